/*
 * Opens an app's link on tap: the row position picks the item, and its link value is viewed
 * through an ACTION_VIEW intent.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class MoreAppClickListener implements View.OnClickListener {
  final MoreAppsAdapter adapter;
  final int position;

  MoreAppClickListener(final MoreAppsAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  public void onClick(final View v) {
    // Stores the tapped item in the adapter's shared current field before its link is read.
    adapter.current = adapter.items.get(position);

    Intent intent = new Intent(Intent.ACTION_VIEW,
        Uri.parse(adapter.current.get(adapter.linkKey)));
    adapter.context.startActivity(intent);
  }
}
