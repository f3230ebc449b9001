/*
 * Runs after the slide-down delay: it dismisses the popup, resets the speed-dial cycling index,
 * and opens the system insert-or-edit contact screen with the stored number prefilled.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Intent;
import android.provider.ContactsContract;

class AddToContactRunnable2 implements Runnable {

    final AddToContactClickListener2 parent;

    AddToContactRunnable2(AddToContactClickListener2 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.dialog.dismiss();
        parent.parent.owner.nextSpeedDialIndex = 0;

        // ACTION_INSERT_OR_EDIT with the contact item type lets the user choose an existing
        // contact to add the phone number to, or make a new one.
        Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, parent.parent.owner.storedNumber);
        intent.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
        parent.parent.owner.startActivity(intent);
    }
}
