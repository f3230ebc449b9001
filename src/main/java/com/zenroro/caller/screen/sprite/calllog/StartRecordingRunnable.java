/*
 * Runnable form of service.recorder.startRecording(), for code that schedules the start instead of
 * calling it directly.
 */
package com.zenroro.caller.screen.sprite.calllog;

class StartRecordingRunnable implements Runnable {
    final CallRecordService service;

    StartRecordingRunnable(CallRecordService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.recorder.startRecording();
    }
}
