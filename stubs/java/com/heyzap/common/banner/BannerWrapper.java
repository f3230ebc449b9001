// Stand-in for the Heyzap ad SDK: the wrapper around a network's banner view.
package com.heyzap.common.banner;

import android.view.View;
import android.view.ViewGroup;

public class BannerWrapper {
    private final View view;
    private final int width;
    private final int height;

    public BannerWrapper(View view, int width, int height) {
        this.view = view;
        this.width = width;
        this.height = height;
    }

    public interface OnSizeChangeListener {
        void onSizeChange(int width, int height);
    }

    public View getView() {
        return view;
    }

    /** The banner's size is known from the start, so a new listener is told it at once. */
    public void setOnSizeChangeListener(OnSizeChangeListener listener) {
        listener.onSizeChange(width, height);
    }

    public void destroyBanner(boolean immediately) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
