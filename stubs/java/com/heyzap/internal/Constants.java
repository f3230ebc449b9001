// Stand-in for the Heyzap ad SDK: the ad-unit and fetch-failure kinds.
package com.heyzap.internal;

public final class Constants {

    private Constants() {
    }

    public enum AdUnit {
        INTERSTITIAL, INCENTIVIZED
    }

    public enum FetchFailureReason {
        NO_FILL
    }
}
