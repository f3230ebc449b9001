/*
 * Lists contact groups from two parallel lists, names and group IDs, both indexed by row position,
 * and turns an Add tap into a launcher shortcut. getView reuses rows through GroupViewHolder and
 * attaches a GroupItemClickListener to each row, which calls createShortcut. The shortcut intent
 * reopens Starting_Activity with GoToContacts and the group ID as extras. release drops references
 * and clears both lists, after which getCount returns 0.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/*
 * Adapter for the group list; each row adds a home screen shortcut
 * for its group.
 */
public class GroupShortcutAdapter extends BaseAdapter {

	ArrayList<String> names;
	/**
	 * Must stay the same length as names, since both are read at the same position.
	 */
	ArrayList<String> groupIds;
	Context context;
	LayoutInflater inflater;
	ThemeManager themeManager;
	Resources resources;

	public GroupShortcutAdapter(ArrayList<String> list,
			ArrayList<String> groupIds, Context context) {
		this.names = list;
		this.groupIds = groupIds;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.themeManager = new ThemeManager(context);
		this.resources = themeManager.getResources();
	}

	@Override
	public int getCount() {
		return names.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GroupViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.icon_creater_grouplist_each_view, parent, false);
			// The holder themes the row once, when it is inflated; recycled rows keep that styling
			// and only get new text and a new listener.
			holder = new GroupViewHolder(this,convertView);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}
		holder.title.setText(names.get(position));
		// A new listener is set on each bind, so a recycled button always points at its current
		// position.
		holder.addButton.setOnClickListener(new GroupItemClickListener(this,position));
		return convertView;
	}

	final void createShortcut(String name, int iconResId, int groupId, Bitmap bitmap) {
		Intent shortcutIntent = new Intent(context.getApplicationContext(),
				Starting_Activity.class);
		shortcutIntent.putExtra("GoTo", "GoToContacts");
		shortcutIntent.putExtra("ShortcutGroup", groupId);
		shortcutIntent.setAction(Intent.ACTION_MAIN);
		Intent intent = new Intent();
		intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
		intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
		// A null bitmap adds no icon extra. A bitmap up to 256 by 256 uses the packaged drawable
		// iconResId rather than the bitmap itself. A larger one, such as 512 by 300, is scaled to
		// 256 by 256 and attached directly.
		if (bitmap != null) {
			if (bitmap.getWidth() <= 256 && bitmap.getHeight() <= 256) {
				Parcelable iconResource = Intent.ShortcutIconResource
						.fromContext(context.getApplicationContext(), iconResId);
				intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
						iconResource);
			} else {
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, 256, 256, true);
				scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
				intent.putExtra(Intent.EXTRA_SHORTCUT_ICON, scaledBitmap);
			}
		}
		// The legacy launcher install action; the shortcut appears only if the home app handles
		// this broadcast.
		intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
		context.getApplicationContext().sendBroadcast(intent);
		Toast.makeText(context, "\"" + name + "\" Shortcut is added to home screen.",
				Toast.LENGTH_SHORT).show();
	}

	public void release() {
		try {
			context = null;
			themeManager.reset();
			themeManager = null;
			resources = null;
			groupIds.clear();
			names.clear();
		} catch (Exception e) {
		}
	}
}
