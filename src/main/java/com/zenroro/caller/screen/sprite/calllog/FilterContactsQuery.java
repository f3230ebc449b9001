/*
 * Query constants used when display_by_lastname is off; when ContactKeyHelper.isHoneycombOrNewer()
 * is true they use the alternative display name and sort key, otherwise the display name.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.Contacts;

import com.zenroro.caller.screen.sprite.coc.callmanager.ContactKeyHelper;

public interface FilterContactsQuery {

    static final Uri contentUri = Contacts.CONTENT_URI;
    static final Uri filterUri = Contacts.CONTENT_FILTER_URI;

    /**
     * Keeps contacts that have a non-empty name, at least one phone number and membership in a
     * visible group.
     */
    public final static String selection = (ContactKeyHelper.isHoneycombOrNewer()?ContactsContract.Contacts.DISPLAY_NAME_ALTERNATIVE:ContactsContract.Contacts.DISPLAY_NAME) + "<>''"
            + " AND (" + ContactsContract.Contacts.HAS_PHONE_NUMBER
            + "=1 AND " + ContactsContract.Contacts.IN_VISIBLE_GROUP
            + " = 1)"
            ;

    public static final String sortOrder = (ContactKeyHelper.isHoneycombOrNewer()?ContactsContract.Contacts.SORT_KEY_ALTERNATIVE: ContactsContract.Contacts.DISPLAY_NAME);

    /**
     * Code reads these columns by position: 0 _ID and 1 LOOKUP_KEY for click lookups, 2 the shown
     * name, and 4 the sort key for the indexer. Column 3 falls back to _ID.
     */
    public static final String[] projection = {
            ContactsContract.Contacts._ID,
            ContactsContract.Contacts.LOOKUP_KEY,
            ContactKeyHelper.isHoneycombOrNewer()?ContactsContract.Contacts.DISPLAY_NAME_ALTERNATIVE:ContactsContract.Contacts.DISPLAY_NAME,
            ContactKeyHelper.isHoneycombOrNewer() ? ContactsContract.Contacts.PHOTO_THUMBNAIL_URI : ContactsContract.Contacts._ID,
            sortOrder

    };
}
