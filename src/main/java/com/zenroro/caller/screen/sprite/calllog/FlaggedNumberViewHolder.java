/*
 * Filled by FlaggedNumbersAdapter.newView, which sets every view field, while the fragment is
 * fixed at construction. The adapter passes the whole holder to DeleteCallLogClickListener and
 * NewContactClickListener, which gives them the row's views and the fragment.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Per-row cache of child views, stored as the row's tag by newView and read back in bindView.
 */
class FlaggedNumberViewHolder {
    TextView nameText;
    TextView numberText;
    TextView dateText;
    ImageView typeIcon;
    ImageView infoIcon;
    LinearLayout aboutBar;
    LinearLayout deleteLayout;
    LinearLayout aboutLayout;
    LinearLayout deleteImageLayout;
    LinearLayout logLayout;
    View callLogView;
    final FlaggedNumbersListFragment fragment;

    FlaggedNumberViewHolder(FlaggedNumbersListFragment fragment) {
        this.fragment = fragment;
    }
}
