/*
 * Single-method callback that lets NumberLabelClickListener hand over a row's label, its field and
 * the tapped view.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Shows the label menu of an added phone number row, anchored at the tapped view.
 */
interface NumberLabelMenuHost {

    void showLabelMenu(TextView label, EditText field, View anchor);
}
