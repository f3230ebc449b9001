/*
 * Queries Groups for id and title, sorted by title, and keeps the titled rows in two parallel
 * lists. GroupShortcutAdapter takes those lists and fills the list view, and the adapter is
 * released in onDestroy.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Lists the phone's contact groups; each row adds a home screen shortcut that opens the group on
 * the contacts page.
 */
public class Icon_Create_Group extends Activity {
	ListView groupList;
	GroupShortcutAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.icon_create_group);
		overridePendingTransition(R.anim.myslideleft, R.anim.hold);
		ArrayList<String> names = new ArrayList<String>();
		ArrayList<String> groupIds = new ArrayList<String>();
		Cursor cursor = getContentResolver().query(ContactsContract.Groups.CONTENT_URI,
				new String[] { ContactsContract.Groups._ID, ContactsContract.Groups.TITLE }, null, null,
				ContactsContract.Groups.TITLE);
		// A null cursor leaves both lists empty, so the list shows no rows.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// Untitled groups are dropped from both lists together, so index i in names and in
				// groupIds always refers to the same group.
				if (cursor.getString(1) != null) {
					groupIds.add(String.valueOf(cursor.getLong(0)));
					names.add(cursor.getString(1));
				}
			}
			cursor.close();
		}
		adapter = new GroupShortcutAdapter(names, groupIds, this);
		groupList = (ListView) findViewById(R.id.group_list);
		groupList.setAdapter(adapter);
		findViewById(R.id.back).setOnClickListener(new CloseIconCreateGroupClickListener(this));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		adapter.release();
	}
}
