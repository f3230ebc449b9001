/*
 * Destroys the current banner and makes the given list view the only child of the activity's main
 * content.
 */
package com.heyzap.sdk.ads;

import android.widget.ListView;

class BannerViewSwapper implements Runnable{
    final MediationTestActivity activity;
    final ListView listView;

    BannerViewSwapper(MediationTestActivity activity, ListView listView) {
        this.activity = activity;
        this.listView = listView;
    }

    @Override
    public void run() {
        activity.destroyBanner();
        // Clearing the container first makes the list replace the banner screen instead of being
        // added below it.
        activity.mainContentView.removeAllViews();
        activity.mainContentView.addView(listView);
    }

}
