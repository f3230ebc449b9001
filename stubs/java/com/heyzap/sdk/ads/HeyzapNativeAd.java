// Stand-in for the Heyzap ad SDK: native ads, their fetch, response and listener.
package com.heyzap.sdk.ads;

import android.content.Context;

import com.heyzap.house.model.NativeModel;
import com.heyzap.house.request.FetchRequest;

import java.util.List;

public class HeyzapNativeAd {
    static FetchResponse lastResponse;

    public static void fetch(Context context, String tag, OnFetchListener listener) {
        new FetchRequest(tag).execute(context, new NativeFetchResponseListener(listener));
    }

    public interface OnFetchListener {
        void onResponse(FetchResponse response, String tag, Throwable error);
    }

    public static class Ad {
        final NativeModel model;

        Ad(NativeModel model) {
            this.model = model;
        }

        public NativeAd.Image getImage() {
            return new NativeAdImage(this, model.imageWidth, model.imageUrl, model.imageHeight);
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
