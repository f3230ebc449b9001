/*
 * Holds one SMS row's sender and receiver views so that recycled rows skip findViewById. The
 * adapter reference is stored but not read here.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.widget.LinearLayout;
import android.widget.TextView;

class SmsViewHolder {
    LinearLayout senderLayout;
    LinearLayout receiverLayout;
    TextView receiverBody;
    TextView receiverDateTime;
    TextView senderBody;
    TextView senderDateTime;

    final SmsListAdapter adapter;

    SmsViewHolder(final SmsListAdapter adapter) {
        this.adapter = adapter;
    }
}
