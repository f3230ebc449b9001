/*
 * Once the mediation config loads, asks the Fyber exchange adapter for a virtual currency balance
 * update for currencyName. If Fyber is not on board, the callback instead receives an ERROR_OTHER
 * response with the code "not-on-board" and a readable message. Either way the callback is passed
 * along, and this listener gives no other result.
 */
package com.heyzap.sdk.ads;

import com.heyzap.mediation.config.ConfigLoader;
import com.heyzap.mediation.config.MediationConfig;
import com.heyzap.sdk.mediation.adapter.FyberAdapter;

final class VirtualCurrencyConfigListener implements ConfigLoader.MediationConfigListener {
    final OfferWall.VirtualCurrencyCallback callback;
    final String currencyName;

    VirtualCurrencyConfigListener(OfferWall.VirtualCurrencyCallback callback, String currencyName) {
        this.callback = callback;
        this.currencyName = currencyName;
    }

    @Override
    public void onConfigLoaded(MediationConfig config) {
        // The pool entry under "fyber_exchange" must exist and be a FyberAdapter; otherwise the
        // cast or the isOnBoard call throws.
        FyberAdapter adapter = (FyberAdapter)config.getAdapterPool().get("fyber_exchange");

        if (adapter.isOnBoard()) {
            // The callback is handed to the adapter, which is then responsible for delivering the
            // balance or an error.
            adapter.requestVirtualCurrencyUpdate(callback, currencyName);
        } else {
            callback.onError(new OfferWall.VirtualCurrencyErrorResponse(OfferWall.VirtualCurrencyErrorResponse.ErrorType.ERROR_OTHER, "not-on-board", "Fyber is not integrated. Virtual currency balance is unavailable."));
        }
    }
}
