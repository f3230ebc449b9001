// Stand-in for the Heyzap ad SDK: the native ad's image and fetch-error types.
package com.heyzap.sdk.ads;

import com.heyzap.internal.Constants;

public class NativeAd {

    public interface Image {
        int getHeight();

        int getWidth();

        String getUrl();
    }

    public static class NativeFetchException extends Exception {
        private final Constants.FetchFailureReason reason;

        public NativeFetchException(String message, Constants.FetchFailureReason reason) {
            super(message);
            this.reason = reason;
        }

        public Constants.FetchFailureReason getFetchFailureReason() {
            return reason;
        }
    }
}
