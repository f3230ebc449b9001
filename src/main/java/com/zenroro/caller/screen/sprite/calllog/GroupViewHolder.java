/*
 * Holds the views of one group row and applies theme colours and drawables to them once, at
 * construction, using the adapter's ThemeManager and resources.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class GroupViewHolder {
	
	TextView title;
	ImageView shortcutImage;
	Button addButton;
	View divider;
	final GroupShortcutAdapter adapter;
	/**
	 * Must be built before release is called on the adapter, because it reads adapter.themeManager
	 * and adapter.resources.
	 */
	public GroupViewHolder(GroupShortcutAdapter adapter, View root) {
		this.adapter = adapter;
		title = (TextView) root.findViewById(R.id.textView1);
		title.setTextColor(adapter.themeManager
				.getColor("common_text_color", adapter.resources));
		shortcutImage = ((ImageView) root
				.findViewById(R.id.group_shortcut_image));
		shortcutImage.setImageDrawable(adapter.themeManager
				.getDrawable("group_shortcut", adapter.resources));
		addButton = (Button) root.findViewById(R.id.group_shortcut_btn);
		// setBackground requires API 16.
		addButton
				.setBackground(adapter.themeManager
						.getDrawable(
								"icon_creater_add_button", adapter.resources));
		divider = root.findViewById(R.id.group_shortcut_divider);
		divider.setBackgroundColor(adapter.themeManager.getColor(
				"divider_color", adapter.resources));
	}
}
