/*
 * Created anew on each FavoritesAdapter bind, it fixes the row's contact id and chosen number. A
 * tap passes them to the adapter's openContactDetail, so the result does not depend on later
 * cursor moves.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

/**
 * Tap on a favourites row: opens that contact's detail screen.
 */
class FavoriteDetailClickListener implements View.OnClickListener {
    final FavoritesAdapter adapter;
    final String contactId;
    final String number;

    FavoriteDetailClickListener(FavoritesAdapter adapter, String contactId, String number) {
        this.adapter = adapter;
        this.contactId = contactId;
        this.number = number;
    }

    @Override
    public void onClick(View view) {
        adapter.openContactDetail(contactId, number);
    }
}
