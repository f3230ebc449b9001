/*
 * Opens a Select Number list built from items. The clicked view goes with it to
 * AppChoiceClickListener, whose view id later picks the messaging action for the chosen number.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.AlertDialog;
import android.view.View;

class NumberPickerClickListener implements android.view.View.OnClickListener {
    final ContactDetailFragment fragment;

    final CharSequence items[];

    @Override
    public void onClick(View v) {

        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setTitle("Select Number");
        // Passing v, rather than a stored view, lets one listener serve several app buttons.
        builder.setItems(items, new AppChoiceClickListener(this, v));
        AlertDialog appChooser = builder.show();
        appChooser.show();


    }

     NumberPickerClickListener(ContactDetailFragment contactdetailfragment, CharSequence items[]) {
        super();
        fragment = contactdetailfragment;
        this.items = items;
    }
}
