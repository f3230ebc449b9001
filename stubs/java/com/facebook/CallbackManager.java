// Stand-in for the Facebook SDK's CallbackManager (sign-in is not rebuilt): no login screen ever runs, so no activity result is Facebook's.
package com.facebook;

import android.content.Intent;

public final class CallbackManager {

    private CallbackManager() {
    }

    /** Always false: the stand-in LoginManager answers without a login activity. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public static final class Factory {

        private Factory() {
        }

        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
