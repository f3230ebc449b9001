// Stand-in for the Heyzap ad SDK: a native-ad fetch from the house-ads server, which can't be reached. Once the
// SDK is started the answer is one local ad, the app's own icon; before, no fill.
package com.heyzap.house.request;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.heyzap.house.Manager;
import com.heyzap.house.model.AdModel;
import com.heyzap.house.model.NativeModel;
import com.heyzap.internal.Constants;
import com.heyzap.sdk.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

public class FetchRequest {
    private final String tag;

    public FetchRequest(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void execute(Context context, OnFetchResponse listener) {
        if (!Manager.isStarted(context)) {
            listener.onFetchResponse(null, this,
                    new NativeAd.NativeFetchException("No ad available", Constants.FetchFailureReason.NO_FILL));
            return;
        }
        int icon = context.getApplicationInfo().icon;
        Drawable image = context.getResources().getDrawable(icon);
        List<AdModel> models = new ArrayList<AdModel>();
        models.add(new NativeModel("android.resource://" + context.getPackageName() + "/" + icon,
                image.getIntrinsicWidth(), image.getIntrinsicHeight()));
        listener.onModelsReceived(models);
        listener.onFetchResponse(models, this, null);
    }

    public interface OnFetchResponse {
        void onModelsReceived(List<AdModel> models);

        void onFetchResponse(List<AdModel> models, FetchRequest request, Throwable error);
    }
}
