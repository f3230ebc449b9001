// Stand-in for the Heyzap ad SDK (ads never fill): the error handed on when a banner could not be shown.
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
