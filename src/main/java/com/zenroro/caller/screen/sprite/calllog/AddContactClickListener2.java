/*
 * Handles a tap on the dialpad's add-contact button by saving the typed number on the fragment and
 * looking up a contact id for it. When the returned id passes the check, it opens a full-window
 * popup with three buttons and a tappable backdrop. Each of those four listeners receives this
 * listener and the same dialog, and reaches the fragment through owner. The popup's inner panel is
 * stored on the fragment so that every closing path can slide it down before the dialog is
 * dismissed.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zenroro.caller.screen.sprite.coc.callmanager.ContactKeyHelper;

class AddContactClickListener2 implements View.OnClickListener {

    final DialpadFragment owner;

    AddContactClickListener2(DialpadFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The number is kept in storedNumber because the create and add-to-contact runnables read
        // it later, after the popup has closed.
        owner.storedNumber = owner.numberText.getText().toString();
        String contactId = ContactKeyHelper.lookupContactId(owner.activity.getApplicationContext(), owner.storedNumber);

        if (contactId == "") {
            final Dialog dialog = new Dialog(owner.activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.addcontactpopup);

            Window window = dialog.getWindow();
            window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // With dimming cleared and a transparent background, the dialpad stays visible around
            // the popup layout even though the window fills the screen.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            RelativeLayout relativeLayout = (RelativeLayout) dialog.findViewById(R.id.rela_popup);
            // Stored on the fragment, not in a local, because each popup listener starts its
            // slide-down animation on this field.
            owner.speedDialLayout = (LinearLayout) dialog.findViewById(R.id.pop_lin);

            owner.animateSpeedDialUp();

            Button createContactBtn = (Button) dialog.findViewById(R.id.createcontact);
            Button addToContactBtn = (Button) dialog.findViewById(R.id.addtocontact);
            Button cancelBtn = (Button) dialog.findViewById(R.id.btnCancel);

            dialog.show();

            // The backdrop layout closes the popup the same way the cancel button does: slide
            // down, then dismiss.
            relativeLayout.setOnClickListener(new PopupLayoutClickListener(AddContactClickListener2.this, dialog));
            createContactBtn.setOnClickListener(new CreateContactClickListener2(AddContactClickListener2.this, dialog));
            addToContactBtn.setOnClickListener(new AddToContactClickListener2(AddContactClickListener2.this, dialog));
            cancelBtn.setOnClickListener(new CancelClickListener2(AddContactClickListener2.this, dialog));
        }
    }
}
