// Stand-in for the Heyzap ad SDK (ads never fill): the offer wall's virtual-currency callback and error.
package com.heyzap.sdk.ads;

public class OfferWall {

    public interface VirtualCurrencyCallback {
        void onError(VirtualCurrencyErrorResponse response);
    }

    public static class VirtualCurrencyErrorResponse {
        public enum ErrorType {
            ERROR_OTHER
        }

        public VirtualCurrencyErrorResponse(ErrorType errorType, String code, String message) {
        }
    }
}
