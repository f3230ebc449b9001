// Stand-in for the Heyzap ad SDK: the outcome of showing a banner.
package com.heyzap.common.lifecycle;

import com.heyzap.common.banner.BannerWrapper;

public class DisplayResult {
    public boolean success;
    public BannerWrapper bannerWrapper;
}
