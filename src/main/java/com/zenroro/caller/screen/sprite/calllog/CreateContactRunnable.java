/*
 * Dismisses the add-contact dialog, starts AddNewContactActivity with the number and a fromcalllog
 * flag, and finishes the detail screen.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Intent;

class CreateContactRunnable implements Runnable {
    final CreateContactClickListener parent;

    CreateContactRunnable(CreateContactClickListener createContactClickListener) {
        this.parent = createContactClickListener;
    }

    @Override
    public void run() {
        this.parent.dialog.dismiss();
        Intent intent = new Intent(this.parent.host.activity, AddNewContactActivity.class);
        // Concatenating with an empty string always yields a String extra. The fromcalllog flag is
        // sent as the string true, not as a boolean.
        intent.putExtra("number", "" + this.parent.host.activity.contactNumber);
        intent.putExtra("fromcalllog", "true");
        this.parent.host.activity.startActivity(intent);
        this.parent.host.activity.finish();
        this.parent.host.activity.overridePendingTransition(R.anim.bottom_popup_dialog_enter, R.anim.hold);
    }
}
