// Stand-in for the Heyzap ad SDK (ads never fill): the ad-unit and fetch-failure kinds.
package com.heyzap.internal;

public final class Constants {

    private Constants() {
    }

    public enum AdUnit {
    }

    public enum FetchFailureReason {
    }
}
