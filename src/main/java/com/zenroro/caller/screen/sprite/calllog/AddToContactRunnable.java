/*
 * Finishes the add-to-existing-contact path: it dismisses the dialog, opens the system
 * insert-or-edit contact screen with the number prefilled, and finishes the detail activity.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Intent;

class AddToContactRunnable implements Runnable {
    final AddToContactClickListener parent;

    AddToContactRunnable(AddToContactClickListener addToContactClickListener) {
        this.parent = addToContactClickListener;
    }

    @Override
    public void run() {
        this.parent.dialog.dismiss();
        Intent intent = new Intent("android.intent.action.INSERT_OR_EDIT");
        intent.putExtra("phone", this.parent.host.activity.contactNumber);
        intent.setType("vnd.android.cursor.item/contact");
        this.parent.host.activity.startActivity(intent);
        // The detail screen finishes right after the launch, so returning from the editor does not
        // land on it.
        this.parent.host.activity.finish();
    }
}
