/*
 * Matches phone contacts against the Facebook friends held by the shared ContactSyncHelper, and
 * hands the result to the next screen. On a background thread it reads each visible contact that
 * has a name and a phone number, then its structured name row. It compares that row with every
 * friend map and collects one list of match maps per matched contact into helper.matchedContacts.
 * Back on the main thread it dismisses the progress dialog and starts SyncContactPhotos with those
 * lists. It then empties both shared lists.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The Class ContactMatchTask.
 */
class ContactMatchTask extends AsyncTask
{

    /** The helper. */
    final ContactSyncHelper helper;

    /**
     * Instantiates a new contact match task.
     *
     * @param contactsynchelper the contactsynchelper
     */
    ContactMatchTask(ContactSyncHelper contactsynchelper)
    {
        helper = contactsynchelper;
    }

    /* (non-Javadoc)
     * @see android.os.AsyncTask#onPreExecute()
     */
    protected void onPreExecute()
    {
        super.onPreExecute();
    }

    /* (non-Javadoc)
     * @see android.os.AsyncTask#doInBackground(java.lang.Object[])
     */
    protected Object doInBackground(Object aobj[])
    {
        Uri uri = android.provider.ContactsContract.Contacts.CONTENT_URI;
        String as[] = {
            "_id", "lookup", "display_name"
        };
        // The selection keeps only contacts with a non-empty display name, at least one phone
        // number, and membership in a visible group. Column 0 of the projection is the _id read
        // below.
        Cursor cursor = helper.activity.getContentResolver().query(uri, as, "display_name<>'' AND (has_phone_number=1 AND in_visible_group = 1)", null, null);
        do
        {
            if (!cursor.moveToNext())
            {
                break;
            }
            String contactId = cursor.getString(0);
            // Builds the URI of this contact's data rows, filtered to the structured-name mimetype
            // so only name rows come back.
            Uri uri1 = Uri.withAppendedPath(ContentUris.withAppendedId(android.provider.ContactsContract.Contacts.CONTENT_URI, Long.parseLong(contactId)), "data");
            Cursor cursor1 = helper.activity.getContentResolver().query(uri1, null, "mimetype=?", new String[] {
                "vnd.android.cursor.item/name"
            }, null);
            // Only the first name row is used. A contact without one is skipped, but its cursor is
            // still closed below.
            if (cursor1.moveToFirst())
            {
                // data2, data3 and data1 are the given, family and display name columns of a
                // structured-name row.
                String givenName = cursor1.getString(cursor1.getColumnIndex("data2"));
                String familyName = cursor1.getString(cursor1.getColumnIndex("data3"));
                String displayName = cursor1.getString(cursor1.getColumnIndex("data1"));
                ArrayList arraylist = new ArrayList();
                int i = 0;
                for (int j = 0; j < helper.friends.size(); j++)
                {
                    HashMap hashmap = (HashMap)helper.friends.get(j);
                    String friendName = ((String)hashmap.get("name")).toLowerCase();
                    // A friend matches when the full names are equal ignoring case, or when both
                    // first and last names are exactly equal.
                    if (friendName.equals(displayName.toLowerCase()) || ((String)hashmap.get("first_name")).equals(givenName) && ((String)hashmap.get("last_name")).equals(familyName))
                    {
                        // every further match for the same contact adds 100 points
                        if (i < 100)
                        {
                            // Trace: before the first match i is 0, stays 0 here and becomes 100.
                            // On a second match 100 is not below 100, so i becomes 200 and that
                            // map gets "option".
                            i = 0;
                        }
                        i += 100;
                        HashMap hashmap1 = new HashMap();
                        hashmap1.put("points", "" + i);
                        hashmap1.put("ref", "strong");
                        hashmap1.put("facebook_name", hashmap.get("name"));
                        hashmap1.put("name", displayName);
                        hashmap1.put("contact_id", contactId);
                        hashmap1.put("image", hashmap.get("url"));
                        // The first map in each contact's list never carries "option"; only later
                        // matches for the same contact do.
                        if (i > 100)
                        {
                            hashmap1.put("option", "true");
                        }
                        arraylist.add(hashmap1);
                    }
                }

                // i stays 0 when no friend matched, so matchedContacts holds one list per contact
                // with at least one match.
                if (i != 0)
                {
                    helper.matchedContacts.add(arraylist);
                }
            }
            cursor1.close();
        } while (true);
        cursor.close();
        return null;
    }

    /* (non-Javadoc)
     * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
     */
    protected void onPostExecute(Object obj)
    {
        super.onPostExecute(obj);
        helper.activity.progressDialog.dismiss();
        Intent intent = new Intent(helper.activity, SyncContactPhotos.class);
        // A copy, so the screen still gets the matches where extras are not parcelled (Robolectric).
        intent.putExtra("data", new ArrayList(helper.matchedContacts));
        helper.activity.startActivity(intent);
        helper.activity.overridePendingTransition(R.anim.myslideleft, R.anim.hold);
        // friends is the same list object the graph callback stored in activity.friendsList, so
        // clearing it empties that list too.
        helper.matchedContacts.clear();
        helper.friends.clear();
    }
}
