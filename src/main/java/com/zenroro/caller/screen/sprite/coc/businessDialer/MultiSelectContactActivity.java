/*
 * Lists every phone number in the contacts, sorted by name, through ContactListAdapter, and
 * returns the checked ones to the caller. The search view and the Done button each get their own
 * listener holding this activity, and those listeners reach the adapter and the list through its
 * fields. onDestroy detaches the list before the adapter releases its data.
 */
package com.zenroro.caller.screen.sprite.coc.businessDialer;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.widget.ListView;

import com.zenroro.caller.screen.sprite.calllog.R;

/**
 * Picks phone numbers from the contacts, with a search over names and numbers. "Done" returns the
 * checked rows' phone data ids as "all_numbers" with result code 123.
 */
public class MultiSelectContactActivity extends AppCompatActivity {

    /** Column 0 is the row id the selection keeps, 1 the name the index uses, 2 the number. */
    final String[] projection = {Phone._ID, Phone.DISPLAY_NAME, Phone.NUMBER};
    ContactListAdapter adapter;
    ListView contactList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi_select_contact);
        // One row per phone number rather than per contact, so a contact with two numbers appears
        // twice.
        Cursor cursor = getContentResolver().query(Phone.CONTENT_URI, projection, null, null, "display_name ASC");
        adapter = new ContactListAdapter(this, cursor);
        contactList = (ListView) findViewById(R.id.contact_list);
        contactList.setFastScrollEnabled(true);
        contactList.setAdapter(adapter);
        ((SearchView) findViewById(R.id.contact_search)).setOnQueryTextListener(new ContactSearchQueryListener(this));
        findViewById(R.id.select_done).setOnClickListener(new ContactSelectDoneListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detached first so the list stops reading the adapter before it is released.
        contactList.setAdapter(null);
        adapter.release();
    }
}
