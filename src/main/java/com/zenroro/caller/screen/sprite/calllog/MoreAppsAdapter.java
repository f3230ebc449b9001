/*
 * Shows the more-apps list, where each item is a string map with name, link, icon and subtitle
 * keys. getView inflates a new row, colours its texts and divider from ThemeManager, fills in the
 * texts, starts an IconLoadTask for the icon and attaches a MoreAppClickListener. release drops
 * the context, theme and resources references.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class MoreAppsAdapter extends BaseAdapter {
  /**
   * This field is shared by getView and MoreAppClickListener and holds the item most recently
   * drawn or tapped.
   */
  HashMap<String, String> current = new HashMap<String, String>();
  TextView nameView;
  TextView subtitleView;
  View dividerView;
  ImageView iconView;
  /**
   * These are the map keys read from each item, and they match the keys AppListResponseListener
   * writes.
   */
  String nameKey = "name";
  String linkKey = "link";
  String iconKey = "icon";
  String subtitleKey = "subtitle";
  LayoutInflater inflater;
  ArrayList<HashMap<String, String>> items;
  Context context;
  ThemeManager themeResolver;
  Resources resources;

  public MoreAppsAdapter( Context context,
      ArrayList<HashMap<String, String>> items) {
    this.context = context;
    this.items = items;
    themeResolver = new ThemeManager(context);
    resources = themeResolver.getResources();
  }

  public int getCount() {
    return items.size();
  }

  /**
   * getItem and getItemId return fixed values, so rows are reached through items and the position
   * instead.
   */
  public Object getItem( int position) {
    return null;
  }

  public long getItemId( int position) {
    return 0;
  }

  public View getView( int position,  View convertView,  ViewGroup parent) {
    inflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    // convertView is not reused, so each call inflates a new row and starts a new icon download.
    View row = inflater.inflate(R.layout.moreapps_list_item, parent, false);

    current = items.get(position);

    nameView = (TextView) row.findViewById(R.id.name);
    nameView.setTextColor(themeResolver.getColor("more_app_txt",
        resources));
    subtitleView = (TextView) row.findViewById(R.id.subtitle);
    subtitleView.setTextColor(themeResolver.getColor(
        "more_app_subtext", resources));
    dividerView = row.findViewById(R.id.blackV);
    dividerView.setBackgroundColor(themeResolver.getColor(
        "divider_color", resources));
    iconView = (ImageView) row.findViewById(R.id.icon);

    nameView.setText(current.get(nameKey));
    subtitleView.setText(current.get(subtitleKey));
    new IconLoadTask(MoreAppsAdapter.this, iconView)
        .execute(current.get(iconKey));

    row.setOnClickListener(new MoreAppClickListener(this, position));

    return row;
  }

  /**
   * If getView never ran, iconView is null, and the caught exception ends the cleanup after the
   * other fields are cleared.
   */
  public void release() {
    try {
      this.context = null;
      this.themeResolver.reset();
      this.themeResolver = null;
      this.resources = null;
      this.iconView.setImageBitmap(null);
    } catch (Exception e) {
    }
  }
}
