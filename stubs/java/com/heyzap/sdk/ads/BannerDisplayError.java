// Stand-in for the Heyzap ad SDK: the error handed on when no banner could be shown (no network filled).
package com.heyzap.sdk.ads;

import com.heyzap.common.lifecycle.DisplayResult;

class BannerDisplayError implements HeyzapAds.BannerError {
    final BannerDisplayListener listener;
    final DisplayResult result;

    BannerDisplayError(BannerDisplayListener listener, DisplayResult result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public String getErrorMessage() {
        return "Banner could not be displayed";
    }
}
