// Stand-in for the Heyzap ad SDK: the outcome of an ad fetch.
package com.heyzap.common.lifecycle;

import com.heyzap.internal.Constants;

public class FetchResult {
    public boolean success;
    public FetchFailure fetchFailure;

    public static class FetchFailure {
        private final Constants.FetchFailureReason errorType;
        private final String message;

        public FetchFailure(Constants.FetchFailureReason errorType, String message) {
            this.errorType = errorType;
            this.message = message;
        }

        public Constants.FetchFailureReason getErrorType() {
            return errorType;
        }

        public String getMessage() {
            return message;
        }
    }
}
