/*
 * Presents a native ad fetch exception as a HeyzapAds.NativeError. The error message and failure
 * reason are read straight from the wrapped exception.
 */
package com.heyzap.sdk.ads;

import com.heyzap.internal.Constants;

class NativeFetchErrorWrapper implements HeyzapAds.NativeError {

    NativeAdLoader nativeFetchAdapter;
    NativeAd.NativeFetchException nativeFetchException;

    NativeFetchErrorWrapper(NativeAdLoader nativeFetchAdapter, NativeAd.NativeFetchException nativeFetchException) {
        this.nativeFetchAdapter = nativeFetchAdapter;
        this.nativeFetchException = nativeFetchException;
    }

    @Override
    public String getErrorMessage() {
        return nativeFetchException.getMessage();
    }

    @Override
    public Constants.FetchFailureReason getErrorCode() {
        // The error code is the exception's FetchFailureReason, unchanged.
        return nativeFetchException.getFetchFailureReason();
    }
}
