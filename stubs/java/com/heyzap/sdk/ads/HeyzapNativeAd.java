// Stand-in for the Heyzap ad SDK (ads never fill): native ads, their fetch response and listener.
package com.heyzap.sdk.ads;

import com.heyzap.house.model.NativeModel;

import java.util.List;

public class HeyzapNativeAd {
    static FetchResponse lastResponse;

    public interface OnFetchListener {
        void onResponse(FetchResponse response, String tag, Throwable error);
    }

    public static class Ad {
        final NativeModel model;

        Ad(NativeModel model) {
            this.model = model;
        }
    }

    public static class FetchResponse {
        final List<Ad> ads;
        final String tag;

        FetchResponse(List<Ad> ads, String tag) {
            this.ads = ads;
            this.tag = tag;
        }
    }
}
