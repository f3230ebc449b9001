// Stand-in for the Heyzap ad SDK: the Fyber network adapter, never on board.
package com.heyzap.sdk.mediation.adapter;

import com.heyzap.mediation.abstr.NetworkAdapter;
import com.heyzap.sdk.ads.OfferWall;

public class FyberAdapter extends NetworkAdapter {

    @Override
    public String getCanonicalName() {
        return "fyber_exchange";
    }

    @Override
    public String getMarketingName() {
        return "Fyber";
    }

    public boolean isOnBoard() {
        return false;
    }

    public void requestVirtualCurrencyUpdate(OfferWall.VirtualCurrencyCallback callback, String currency) {
    }
}
