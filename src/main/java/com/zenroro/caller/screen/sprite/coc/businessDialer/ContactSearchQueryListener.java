/*
 * Re-queries the phone contacts provider each time the search text changes and gives the new
 * cursor to the adapter. Non-empty text matches a display name or a number (data1) that contains
 * it. Empty text or a single space brings back the full list, and both queries sort by display
 * name.
 */
package com.zenroro.caller.screen.sprite.coc.businessDialer;

import android.database.Cursor;
import android.provider.ContactsContract;
import android.support.v7.widget.SearchView;

class ContactSearchQueryListener implements SearchView.OnQueryTextListener {
    final MultiSelectContactActivity activity;
    ContactSearchQueryListener(MultiSelectContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to SearchView's default handling, since filtering already
        // happens as the text changes.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Only exactly " " counts as blank; two spaces still run the filtered query.
        if(newText.length() > 0 && !newText.equals(" ")) {
            String selection = "display_name like ? " +
                    "OR data1 like ?";
            // Example: "an" becomes "%an%" and matches any name or number containing "an". The
            // text is passed as a selection argument, but % and _ typed by the user still act as
            // LIKE wildcards.
            String pattern = "%" + newText + "%";
            Cursor newcursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, activity.projection, selection, new String[]{pattern, pattern}, "display_name ASC");
            // changeCursor closes the previous cursor and, through ContactListAdapter.swapCursor,
            // moves the indexer to the new one.
            activity.adapter.changeCursor(newcursor);
        } else {
            Cursor newcursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, activity.projection, null, null, "display_name ASC");
            activity.adapter.changeCursor(newcursor);
        }
        return false;
    }
}
