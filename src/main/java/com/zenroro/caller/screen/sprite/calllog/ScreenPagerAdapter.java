/*
 * Backs a ViewPager with a fixed list of fragments. getItem and getCount read the supplied list by
 * index, while startUpdate and destroyItem only defer to FragmentPagerAdapter.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class ScreenPagerAdapter extends FragmentPagerAdapter {

    List<Fragment> pages;

    public ScreenPagerAdapter(FragmentManager fm,
                              final List<Fragment> pages) {
        super(fm);
        this.pages = pages;
    }

    @Override
    public void startUpdate( ViewGroup container) {
        super.startUpdate(container);
    }

    @Override
    public Fragment getItem( int index) {
        // The index must be within the list, and FragmentPagerAdapter calls this only when it has
        // no fragment for that position yet.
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
        return POSITION_NONE;
    }
}
