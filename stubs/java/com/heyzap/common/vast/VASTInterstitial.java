// Stand-in for the Heyzap ad SDK: the video interstitial's error kinds.
package com.heyzap.common.vast;

public class VASTInterstitial {

    public enum VASTError {
        VIDEO_PLAYBACK
    }
}
