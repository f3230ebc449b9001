/*
 * Builds and shows a list dialog of the given account names on each click; AccountChoiceListener
 * writes the chosen name back.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.AlertDialog;
import android.view.View;

import java.util.List;

/**
 * Offers the accounts the new contact can be saved to: the Google accounts and "Phone".
 */
class AccountSelectListener implements View.OnClickListener {

    final AddNewContactActivity owner;
    final List<String> accounts;

    AccountSelectListener(AddNewContactActivity owner, List<String> accounts) {
        this.owner = owner;
        this.accounts = accounts;
    }

    @Override
    public void onClick(View v) {
        // Rebuilt on every click, so changes to the list between clicks appear the next time the
        // dialog opens.
        CharSequence[] items = accounts.toArray(new CharSequence[accounts.size()]);
        // Uses a platform Material alert theme, which needs API 21 or later.
        AlertDialog.Builder builder = new AlertDialog.Builder(owner, android.R.style.Theme_Material_Light_Dialog_Alert);
        builder.setTitle("Save to");
        builder.setItems(items, new AccountChoiceListener(this, items));
        builder.show();
    }
}
