/*
 * Background task that reads one phone contact's structured name and pairs it with entries from a
 * Facebook friends list. doInBackground queries the contact's data rows by the matcher's
 * contactId, compares the display, given and family names with each friend map, and appends
 * "strong" or "weak" match maps to the matcher's shared matches list. onPostExecute runs on the UI
 * thread, builds a FriendsListAdapter from the matches and the full friends list, hooks up search
 * filtering, shows the list and dismisses the progress dialog.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.view.View;

import java.util.HashMap;

class ContactLookupTask extends AsyncTask {

    final FriendMatcher matcher;

    ContactLookupTask(FriendMatcher friendMatcher) {
        matcher=friendMatcher;

    }

    @Override
    protected Object doInBackground(Object[] params) {
        try {

            // If contactId is not a number, Long.parseLong throws and the catch below absorbs it,
            // so onPostExecute still runs with no matches added.
            Uri mContactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(matcher.contactId));
            Uri mContactData = Uri.withAppendedPath(mContactUri, ContactsContract.Contacts.Data.CONTENT_DIRECTORY);
            // The MIME type selection keeps only structured-name rows for this contact.
            Cursor contactDetails = matcher.friendScreen.getContentResolver().query(mContactData, null, ContactsContract.Data.MIMETYPE + "=?", new String[]{ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE}, null);

            // Only the first name row is read; if the cursor has no rows, no matches are added.
            if (contactDetails.moveToFirst()) {
                String contactFirstName = contactDetails.getString(contactDetails.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME));
                String contactLastName = contactDetails.getString(contactDetails.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME));
                String contactName = contactDetails.getString(contactDetails.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME));


                int num = 0;
                for (int i = 0; i < matcher.friends.size(); i++) {
                    // Strong match on the full name, weak match on the first name only
                    if((matcher.friends.get(i)).get("facebook_name").equals(contactName) || ((matcher.friends.get(i)).get("first_name").equals(contactFirstName) && (matcher.friends.get(i)).get("last_name").equals(contactLastName))) {
                        if(num < 100)
                        {
                            num = 0;
                        }
                        num+=100;
                        // Strong when facebook_name equals the display name, or when both first
                        // and last names equal the given and family names; for example, a friend
                        // John/Smith against contact John Smith is strong.
                        HashMap<String, String> temp = new HashMap<String, String>();
                        temp.put("ref", "strong");
                        temp.put("facebook_name", (String) (matcher.friends.get(i)).get("facebook_name"));
                        temp.put("name", contactName);
                        temp.put("contact_id", matcher.contactId);
                        temp.put("image", (String) (matcher.friends.get(i)).get("image"));
                        temp.put("myId", (String) (matcher.friends.get(i)).get("myId"));
                        matcher.matches.add(temp);

                    } else if((matcher.friends.get(i)).get("first_name").equals(contactFirstName)) {
                        HashMap<String, String> temp = new HashMap<String, String>();
                        temp.put("ref", "weak");
                        temp.put("facebook_name", (String) (matcher.friends.get(i)).get("facebook_name"));
                        temp.put("name", contactName);
                        temp.put("contact_id", matcher.contactId);
                        temp.put("image", (String) (matcher.friends.get(i)).get("image"));
                        temp.put("myId", (String) (matcher.friends.get(i)).get("myId"));
                        matcher.matches.add(temp);

                    }
                }
            }
            contactDetails.close();
        } catch (Exception e) {

        }
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        // The adapter gets both the matches and the whole friends list, plus the contact id.
        matcher.friendScreen.adapter = new FriendsListAdapter(matcher.friendScreen, matcher.matches, matcher.friends, matcher.contactId);
        matcher.friendScreen.friendListView.setAdapter(matcher.friendScreen.adapter);
        // The watcher filters through the adapter assigned just above.
        matcher.friendScreen.searchBox.addTextChangedListener(new SearchTextWatcher(this));
        matcher.friendScreen.friendListView.setVisibility(View.VISIBLE);
        // Closes the dialog opened by FriendListResponseCallback.
        matcher.friendScreen.progressDialog.dismiss();
    }
}
