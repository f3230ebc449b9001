// Stand-in for the Heyzap ad SDK: the offer wall's virtual-currency balance request, callback and error.
package com.heyzap.sdk.ads;

import android.content.Context;

import com.heyzap.mediation.config.ConfigLoader;

public class OfferWall {

    public static void requestVirtualCurrencyBalance(Context context, VirtualCurrencyCallback callback, String currencyName) {
        ConfigLoader.addListener(context, new VirtualCurrencyConfigListener(callback, currencyName));
    }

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
