/*
 * Finishes removing a favorite after the slide-out animation. It hides the row, unstars the
 * contact, marks its saved default number as "empty" and puts a requeried starred-contacts cursor
 * on the adapter.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.view.View;
import com.zenroro.caller.screen.sprite.coc.callmanager.ContactKeyHelper;

class StarRemovalTask implements Runnable {
	final FavoriteRemoveClickListener listener;
	final String name;
	final String contactId;
	final Cursor cursor;

	StarRemovalTask(FavoriteRemoveClickListener listener, String name, String contactId, Cursor cursor) {
		this.listener = listener;
		this.name = name;
		this.contactId = contactId;
		this.cursor = cursor;
	}

	@Override
	public void run() {
		// The row is hidden before the database work, so it stays gone even if the update below
		// fails.
		listener.holder.contactRow.setVisibility(View.GONE);
		// Unstar the contact and clear its default number
		try {
			ContentValues contentvalues = new ContentValues();
			contentvalues.put("starred", Integer.valueOf(0));
			// The update is keyed on the name column the list shows, so every contact with that name is unstarred.
			listener.adapter.context.getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, contentvalues, (listener.adapter.displayByLastName ? "display_name" : "display_name_alt") + "= ?", new String[]{"" + name});
			// The preference key is default_number followed by the contact id, for example
			// default_number42 for id 42; commit writes it synchronously.
			SharedPreferences.Editor editor = listener.adapter.prefs.edit();
			editor.putString("default_number" + contactId, "empty");
			editor.commit();
		} catch (Exception exception) {
			// Errors from the update or the preference write are dropped, and the requery below
			// still runs.
			exception.getMessage();
		}

		Cursor newCursor;
		// This uses the same column choice as the update: with displayByLastName false and
		// useSortKey true, the query reads display_name_alt ordered by sort_key_alt.
		if (listener.adapter.displayByLastName) {
			String[] projection = {"display_name", "_id", "has_phone_number", "photo_id"};
			String sortOrder = ContactKeyHelper.useSortKey() ? "sort_key" : "display_name";
			newCursor = listener.adapter.context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, projection, "starred=?", new String[] {
					"1"
			}, sortOrder);
		} else {
			String[] projection = {"display_name_alt", "_id", "has_phone_number", "photo_id"};
			String sortOrder = ContactKeyHelper.useSortKey() ? "sort_key_alt" : "display_name_alt";
			newCursor = listener.adapter.context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, projection, "starred=?", new String[] {
					"1"
			}, sortOrder);
		}
		listener.adapter.swapCursor(newCursor);
	}

}
