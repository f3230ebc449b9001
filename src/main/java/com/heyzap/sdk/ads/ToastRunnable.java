/*
 * Shows the stored message as a short toast over the activity when it is run, for example when
 * posted with runOnUiThread.
 */
package com.heyzap.sdk.ads;

import android.widget.Toast;

class ToastRunnable implements Runnable {
    final MediationTestActivity activity;
    final String message;

    ToastRunnable(MediationTestActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
