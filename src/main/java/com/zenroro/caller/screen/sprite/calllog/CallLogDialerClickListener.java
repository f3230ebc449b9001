/*
 * Call-screen button that starts the system activity for ACTION_CALL_BUTTON and then applies a
 * left slide transition.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Intent;
import android.view.View;

class CallLogDialerClickListener implements View.OnClickListener{
    final CallReceivedScreen screen;
    CallLogDialerClickListener(CallReceivedScreen screen)
    {
    	this.screen=screen;
    }
public void onClick(View v) {
Intent callintent = new Intent(Intent.ACTION_CALL_BUTTON);
                
                screen.startActivity(callintent);
                // overridePendingTransition applies to the activity launch made just before it, so
                // it must follow startActivity.
                screen.overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
}

}
