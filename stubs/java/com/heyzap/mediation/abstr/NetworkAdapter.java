// Stand-in for the Heyzap ad SDK: one ad network's adapter. No ad server can be reached: an initialised network
// answers at once with a plain local ad, the others with no fill.
package com.heyzap.mediation.abstr;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.heyzap.common.banner.BannerWrapper;
import com.heyzap.common.concurrency.ListenableFuture;
import com.heyzap.common.lifecycle.FetchResult;
import com.heyzap.internal.Constants;
import com.heyzap.internal.Utils;

public abstract class NetworkAdapter {
    private final FetchStore fetchStore = new FetchStore();

    public abstract String getCanonicalName();

    public abstract String getMarketingName();

    public boolean isInitialized() {
        return false;
    }

    public FetchStore getFetchStore() {
        return fetchStore;
    }

    public ListenableFuture<FetchResult> fetch(Constants.AdUnit adUnit) {
        FetchResult result = new FetchResult();
        result.success = isInitialized();
        if (!result.success) {
            result.fetchFailure = new FetchResult.FetchFailure(Constants.FetchFailureReason.NO_FILL, "No ad available");
        }
        return new ListenableFuture<FetchResult>(result);
    }

    /** A 320x50 dp banner that shows the network's name, or null when the network has none. */
    public BannerWrapper fetchBanner(Context context) {
        if (!isInitialized()) {
            return null;
        }
        TextView banner = new TextView(context);
        banner.setText(getMarketingName());
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.WHITE);
        banner.setBackgroundColor(Color.rgb(21, 101, 192));
        return new BannerWrapper(banner, Utils.dpToPx(context, 320), Utils.dpToPx(context, 50));
    }

    public static class FetchStore {
    }
}
