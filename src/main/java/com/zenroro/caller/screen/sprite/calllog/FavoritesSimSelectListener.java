/*
 * Built by FavoritesAdapter.callNumber for its always-ask dual SIM chooser, it holds the call
 * intent already prepared there. It starts that intent through the adapter's context only after a
 * SIM item is picked; dismissing the dialog without a pick starts no call.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.DialogInterface;
import android.content.Intent;

class FavoritesSimSelectListener implements DialogInterface.OnClickListener {
    final Intent intent;
    final FavoritesAdapter adapter;

    FavoritesSimSelectListener(FavoritesAdapter adapter, Intent intent) {
        this.adapter = adapter;
        this.intent = intent;
    }

    /**
     * The dialog's item index is taken as the SIM slot and written under three extras before the
     * call starts.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        (new PhoneAccountHelper()).putPhoneAccountExtra(intent, which);
        intent.putExtra("com.android.phone.extra.slot", which);
        intent.putExtra("simSlot", which);
        adapter.context.startActivity(intent);
    }
}
