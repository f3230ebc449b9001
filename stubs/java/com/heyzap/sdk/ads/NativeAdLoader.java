// Stand-in for the Heyzap ad SDK: the native ad loader. It fetches from the SDK's own network and hands on the
// ads, or the fetch's failure as a NativeError.
package com.heyzap.sdk.ads;

import android.content.Context;

import java.util.List;

public class NativeAdLoader implements HeyzapNativeAd.OnFetchListener {
    private final NativeListener listener;

    public NativeAdLoader(NativeListener listener) {
        this.listener = listener;
    }

    public interface NativeListener {
        void onAdsLoaded(List<HeyzapNativeAd.Ad> ads);

        void onError(HeyzapAds.NativeError error);
    }

    public void load(Context context, String tag) {
        HeyzapNativeAd.fetch(context, tag, this);
    }

    @Override
    public void onResponse(HeyzapNativeAd.FetchResponse response, String tag, Throwable error) {
        if (error != null) {
            listener.onError(new NativeFetchErrorWrapper(this, (NativeAd.NativeFetchException) error));
        } else {
            listener.onAdsLoaded(response.ads);
        }
    }
}
