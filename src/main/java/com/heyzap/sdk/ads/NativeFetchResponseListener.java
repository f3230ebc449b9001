/*
 * Turns a house ad fetch result into native ads. On success each model becomes a
 * HeyzapNativeAd.Ad, and the list plus the request tag form a FetchResponse. That response is
 * stored in HeyzapNativeAd.lastResponse and passed to the optional listener. onModelsReceived does
 * nothing, so only onFetchResponse produces output.
 */
package com.heyzap.sdk.ads;

import com.heyzap.house.model.AdModel;
import com.heyzap.house.model.NativeModel;
import com.heyzap.house.request.FetchRequest;

import java.util.ArrayList;
import java.util.List;

final class NativeFetchResponseListener implements FetchRequest.OnFetchResponse {
    final HeyzapNativeAd.OnFetchListener listener;
    NativeFetchResponseListener(HeyzapNativeAd.OnFetchListener listener){
        this.listener = listener;
    }
    @Override
    public void onModelsReceived(List<AdModel> models) {

    }

    @Override
    public void onFetchResponse(List<AdModel> ads, FetchRequest request, Throwable error) {

        // Stays null when error is set, so a failed fetch gives a null response.
        ArrayList native_ads = null;

        if (error == null) {
            native_ads = new ArrayList();
            // ads is read only when error is null, so a successful fetch must supply a non-null
            // list.
            for(int i = 0; i < ads.size(); i++) {
                // Every entry is cast to NativeModel; null entries are skipped, not added.
                NativeModel model = (NativeModel) ads.get(i);

                if (model != null) {
                    native_ads.add(new HeyzapNativeAd.Ad(model));
                }
            }
        }

        HeyzapNativeAd.FetchResponse response = null;
        if (native_ads != null) {
            // Example: three models with one null give a response of two ads, and zero models give
            // an empty but non-null response.
            response = new HeyzapNativeAd.FetchResponse(native_ads, request.getTag());
        }

        // Overwritten on every fetch, including failures, where it becomes null.
        HeyzapNativeAd.lastResponse = response;

        if (this.listener != null) {
            // The listener always gets the request tag and the error, whether or not the fetch
            // succeeded.
            this.listener.onResponse(response, request.getTag(), error);
        }
    }
}
