package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row view cache created in newView and stored as the view tag so that bindView can skip
 * findViewById.
 */
class CallLogViewHolder3 {

    final CallLogFragment2 callLogFragment2;
    TextView name;
    TextView number;
    TextView date;
    ImageView callType;
    ImageView infoImage;
    LinearLayout about;
    LinearLayout deleteLayout;
    LinearLayout logView;
    LinearLayout aboutLayout;
    LinearLayout deleteImageLayout;
    View callLogView;

    CallLogViewHolder3(CallLogFragment2 callLogFragment2) {
        this.callLogFragment2 = callLogFragment2;
    }

}
