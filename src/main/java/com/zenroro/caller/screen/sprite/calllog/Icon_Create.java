/*
 * Wires one button per shortcut to a listener that calls createShortcut with a name, an icon
 * resource and a theme bitmap. The names are read from string resources in onCreate, and
 * createShortcut compares against them to choose the page. themeManager is created here, supplies
 * the theme resources and is reset in onDestroy.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Home screen shortcuts to the main screen's pages (contacts, recents, favourites) and to the app
 * itself, added with the launcher's INSTALL_SHORTCUT broadcast.
 */
public class Icon_Create extends Activity {
	ThemeManager themeManager;
	Resources resources;
	/**
	 * Set in onCreate. createShortcut compares the given name against these, so a listener must
	 * pass the very same string to reach a page.
	 */
	String contactsShortcutName, recentsShortcutName, favShortcutName, themeIconShortcutName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.icon_create);
		// The slide-in on open is paired with the slide-out in onBackPressed.
		overridePendingTransition(R.anim.myslideleft, R.anim.hold);
		themeManager = new ThemeManager(this);
		resources = themeManager.getResources();
		contactsShortcutName = getString(R.string.contacts_shortcut_name);
		recentsShortcutName = getString(R.string.recents_shortcut_name);
		favShortcutName = getString(R.string.favorites_text);
		themeIconShortcutName = getString(R.string.app_name);
		findViewById(R.id.contacts_shortcut).setOnClickListener(new ContactsShortcutClickListener(this));
		findViewById(R.id.recents_shortcut).setOnClickListener(new RecentsShortcutClickListener(this));
		findViewById(R.id.fav_shortcut).setOnClickListener(new FavShortcutClickListener(this));
		findViewById(R.id.theme_icon_shortcut).setOnClickListener(new ThemeIconShortcutClickListener(this));
		findViewById(R.id.back).setOnClickListener(new CloseIconCreateClickListener(this));
	}

	/**
	 * The shortcut opens Starting_Activity on the page its name stands for ("GoTo" extra); the app
	 * icon shortcut opens it as the launcher does. The icon is the packaged resource, or the theme
	 * bitmap scaled to 256x256 when the theme's is larger; without a theme bitmap there is no icon.
	 */
	final void createShortcut(String name, int iconResId, Bitmap bitmap) {
		Intent shortcutIntent = new Intent(getApplicationContext(), Starting_Activity.class);
		shortcutIntent.setAction(Intent.ACTION_MAIN);
		// A name that matches none of the three, such as the app name, gets no "GoTo" extra.
		if (name.equals(contactsShortcutName)) {
			shortcutIntent.putExtra("GoTo", "GoToContacts");
		} else if (name.equals(recentsShortcutName)) {
			shortcutIntent.putExtra("GoTo", "GoToRecents");
		} else if (name.equals(favShortcutName)) {
			shortcutIntent.putExtra("GoTo", "GoToFavorites");
		}
		Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
		intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
		if (bitmap != null) {
			// The bitmap is scaled only when a side is over 256. A 192x192 theme bitmap uses the
			// packaged resource, while a 512x256 one is scaled to 256x256 and its aspect changes.
			if (bitmap.getWidth() <= 256 && bitmap.getHeight() <= 256) {
				intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
						Intent.ShortcutIconResource.fromContext(getApplicationContext(), iconResId));
			} else {
				intent.putExtra(Intent.EXTRA_SHORTCUT_ICON, Bitmap.createScaledBitmap(bitmap, 256, 256, true));
			}
		}
		// The result of the broadcast is not checked, so the toast always appears.
		getApplicationContext().sendBroadcast(intent);
		Toast.makeText(this, "\"" + name + "\" Shortcut is added to home screen.", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the ThemeManager created in onCreate.
		themeManager.reset();
	}
}
