/*
 * MediaRecorder error callback that CallRecorder sets on each recorder; onError has an empty body,
 * so reported errors change nothing.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.media.MediaRecorder;

class RecorderErrorListener implements MediaRecorder.OnErrorListener {
    final CallRecorder owner;

    RecorderErrorListener(CallRecorder owner) {
        this.owner = owner;
    }

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
    }
}
