// Stand-in for the Heyzap ad SDK (ads never fill): the wrapper around a network's banner view.
package com.heyzap.common.banner;

public class BannerWrapper {

    public interface OnSizeChangeListener {
        void onSizeChange(int width, int height);
    }

    public void destroyBanner(boolean immediately) {
    }
}
