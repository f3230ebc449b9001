package com.zenroro.caller.screen.sprite.calllog;

import android.support.v4.b.ah;
import android.support.v4.b.aw;
import android.support.v4.b.bl;
import android.view.ViewGroup;

import java.util.List;

public class ScreenPagerAdapter extends bl {

    /**
     * Held by reference, so changes to the caller's list change the page count.
     */
    List<ah> pages;

    public ScreenPagerAdapter(aw fm,
                              final List<ah> pages) {
        super(fm);
        this.pages = pages;
    }

    @Override
    public void startUpdate( ViewGroup container) {
        super.startUpdate(container);
    }

    @Override
    public ah a( int index) {
        return pages.get(index);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public void destroyItem( ViewGroup container, int position,  Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getItemPosition( Object object) {
        // POSITION_NONE: pages are always rebuilt
        return -2;
    }
}
