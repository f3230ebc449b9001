/*
 * Wired to the search box by DetailNavigation. Only the finished text after each edit is used, and
 * the two earlier callbacks stay empty.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the contacts page's list as the search box changes.
 */
class ContactsSearchWatcher implements TextWatcher {
    final DetailNavigation navigation;

    ContactsSearchWatcher(DetailNavigation navigation) {
        this.navigation = navigation;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every keystroke starts a new search with no delay, and the whole box text is passed
        // rather than the changed part.
        navigation.applySearch(s.toString());
    }
}
