/*
 * Runs once a fetch future completes and reports the outcome as a short toast in the mediation
 * test activity. The FutureRunnable base receives the future, and run delegates to
 * showFetchResult. A success names the network's marketing name and the ad unit. A failure names
 * the network and then the failure's error type and message.
 */
package com.heyzap.sdk.ads;

import com.heyzap.common.concurrency.FutureUtils;
import com.heyzap.common.concurrency.ListenableFuture;
import com.heyzap.common.lifecycle.FetchResult;
import com.heyzap.internal.Constants;
import com.heyzap.sdk.mediation.testactivity.NetworkStatus;

class FetchResultRunnable extends FutureUtils.FutureRunnable<FetchResult> {
    final MediationTestActivity activity;
    final NetworkStatus status;
    final Constants.AdUnit adUnit;

    FetchResultRunnable(MediationTestActivity activity, ListenableFuture<FetchResult> future, NetworkStatus status, Constants.AdUnit adUnit) {
        super(future);
        this.activity = activity;
        this.status = status;
        this.adUnit = adUnit;
    }

    @Override
    public void run(FetchResult fetchResult, Exception e) {
        showFetchResult(fetchResult, e);
    }

    public void showFetchResult(FetchResult fetchResult, Exception e){
        if(fetchResult.success){
            // Example: a successful fetch shows the marketing name, a space, the ad unit's string
            // form, then " Ad Available.".
            activity.shortToast(status.getNetworkAdapter().getMarketingName() + " " + adUnit + " Ad Available.");
        }
        else{
            // The newline puts the network name on the first line and "type: message" on the
            // second.
            activity.shortToast(status.getNetworkAdapter().getMarketingName() + "\n" + fetchResult.fetchFailure.getErrorType() + ": " + fetchResult.fetchFailure.getMessage());
        }
    }
}
