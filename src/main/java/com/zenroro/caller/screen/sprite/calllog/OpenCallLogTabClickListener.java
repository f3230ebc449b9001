/*
 * Moves the static pager of Starting_Activity to page index 2, and does nothing while that pager
 * is null.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class OpenCallLogTabClickListener implements View.OnClickListener{
    final CallReceivedScreen screen;
    OpenCallLogTabClickListener(CallReceivedScreen screen)
    {
    	this.screen=screen;
    }
    public void onClick(View v) {
        if(Starting_Activity.viewPager!=null)
        {
            Starting_Activity.viewPager.setCurrentItem(2);
        }
    }

}
