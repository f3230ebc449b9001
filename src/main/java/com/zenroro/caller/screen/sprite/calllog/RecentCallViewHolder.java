/*
 * Holds the views of one recents row. RecentCallsAdapter.newView fills them once and stores the
 * holder as the row's tag, so bindView reuses them without searching the layout again.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Per-row view cache. The tag on itemLayout holds the cursor position that every row listener
 * reads.
 */
class RecentCallViewHolder {
    TextView nameText;
    TextView numberText;
    TextView dateText;
    ImageView contactImage;
    ImageView typeIcon;
    LinearLayout itemLayout;
    LinearLayout optionsLayout;
    LinearLayout actionsLayout;
    LinearLayout buttonsLayout;
    LinearLayout swipeLayout;
    View divider;
}
