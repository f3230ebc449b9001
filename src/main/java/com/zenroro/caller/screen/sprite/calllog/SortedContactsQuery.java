/*
 * Query constants used when display_by_lastname is on: the primary display name, sorted by the
 * primary sort key when ContactKeyHelper.isHoneycombOrNewer() is true, otherwise by the display
 * name.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.Contacts;

import com.zenroro.caller.screen.sprite.coc.callmanager.ContactKeyHelper;

public interface SortedContactsQuery {

    static final Uri contentUri = Contacts.CONTENT_URI;
    static final Uri filterUri = Contacts.CONTENT_FILTER_URI;

    /**
     * The same filter as FilterContactsQuery, but always on the primary DISPLAY_NAME: a non-empty
     * name, a phone number and a visible group.
     */
    @SuppressLint("InlinedApi")
    public final static String selection = ContactsContract.Contacts.DISPLAY_NAME + "<>''"
            + " AND (" + ContactsContract.Contacts.HAS_PHONE_NUMBER
            + "=1 AND " + ContactsContract.Contacts.IN_VISIBLE_GROUP
            + " = 1)"
            ;

    @SuppressLint("InlinedApi")
    public static final String sortOrder = ContactKeyHelper.isHoneycombOrNewer() ? ContactsContract.Contacts.SORT_KEY_PRIMARY
            : ContactsContract.Contacts.DISPLAY_NAME;

    /**
     * Column positions match FilterContactsQuery, so the click listener's columns 0 and 1, the
     * adapter's column 2 and the indexer's column 4 hold for both sort settings.
     */
    @SuppressLint("InlinedApi")
    public static final String[] projection = {
            ContactsContract.Contacts._ID,
            ContactsContract.Contacts.LOOKUP_KEY,
            ContactsContract.Contacts.DISPLAY_NAME,
            ContactKeyHelper.isHoneycombOrNewer() ? ContactsContract.Contacts.PHOTO_THUMBNAIL_URI : ContactsContract.Contacts._ID,
            sortOrder

    };
}
