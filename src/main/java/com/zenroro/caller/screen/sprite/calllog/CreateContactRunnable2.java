/*
 * Runs after the slide-down delay: it dismisses the popup, opens AddNewContactActivity with the
 * stored number in the "number" extra, and resets the cycling index.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Intent;

class CreateContactRunnable2 implements Runnable {

    final CreateContactClickListener2 parent;

    CreateContactRunnable2(CreateContactClickListener2 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.dialog.dismiss();
        Intent intent = new Intent(parent.parent.owner.getActivity(), AddNewContactActivity.class);
        intent.putExtra("number", "" + parent.parent.owner.storedNumber);
        parent.parent.owner.startActivity(intent);
        parent.parent.owner.nextSpeedDialIndex = 0;
        // overridePendingTransition takes effect because it is called right after startActivity:
        // the new screen rises from the bottom while the current one holds.
        parent.parent.owner.getActivity().overridePendingTransition(R.anim.bottom_popup_dialog_enter, R.anim.hold);
    }
}
