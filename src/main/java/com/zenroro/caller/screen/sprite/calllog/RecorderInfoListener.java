/*
 * Receives MediaRecorder info events for a CallRecorder and ignores every one. The stored recorder
 * is not read here.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.media.MediaRecorder;

class RecorderInfoListener implements MediaRecorder.OnInfoListener {
    final CallRecorder recorder;

    RecorderInfoListener(CallRecorder callRecorder) {
        this.recorder = callRecorder;
    }

    @Override
    public void onInfo(MediaRecorder mediaRecorder, int what, int extra) {
    }
}
