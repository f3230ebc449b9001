/*
 * Call-screen button that starts the system activity for ACTION_CALL_BUTTON and then applies a
 * left slide transition.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Intent;
import android.view.View;

class CallScreenDialerClickListener implements View.OnClickListener{
    final CallReceivedScreen screen;
    CallScreenDialerClickListener(CallReceivedScreen screen)
    {
    	this.screen=screen;
    }
    public void onClick(View v) {
        Intent callintent = new Intent(Intent.ACTION_CALL_BUTTON);
        screen.startActivity(callintent);
        // The transition must be set after startActivity so that it applies to that launch.
        screen.overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);}

}
