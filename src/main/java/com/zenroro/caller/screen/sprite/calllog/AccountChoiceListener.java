/*
 * Takes the account picked in the Save to dialog and writes its label into the activity's account
 * selector.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.DialogInterface;

// Listener for dialog box

class AccountChoiceListener implements DialogInterface.OnClickListener { final CharSequence[] items;
    final AccountSelectListener owner;
    AccountChoiceListener(AccountSelectListener owner, CharSequence[] items)
    {
        this.owner=owner;
        this.items=items;
    }
    /**
     * Puts items[which] into owner.owner.accountSelector. which is the chosen index into items.
     */
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        owner.owner.accountSelector.setText(items[which]);
    }
}
