/*
 * Opens a full-window, title-less add-contact dialog over the call log detail screen and wires its
 * four clickable views. Every listener wired here shares this host and the dialog. Each one starts
 * the slide-down animation on the activity's detailLayout and then dismisses the dialog in a
 * posted runnable, so detailLayout must be set here before any of them runs.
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

class AddContactDialogClickListener implements View.OnClickListener {
    final CalllogDetailActivity activity;

    AddContactDialogClickListener(CalllogDetailActivity calllogDetailActivity) {
        this.activity = calllogDetailActivity;
    }

    @Override
    public void onClick(View view) {
        final Dialog dialog = new Dialog(this.activity);
        // It has to be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.addcontactpopup);
        Window window = dialog.getWindow();
        // The dialog covers the whole window.
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // With FLAG_DIM_BEHIND cleared and a transparent background, only the layout's
        // own backdrop shows.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        RelativeLayout parentView = (RelativeLayout) dialog.findViewById(R.id.rela_popup);
        // Stored on the activity before slideUpLayout runs and read later by every button
        // listener, so each new dialog replaces the previous layout reference.
        this.activity.detailLayout = (LinearLayout) dialog.findViewById(R.id.pop_lin);
        this.activity.slideUpLayout();
        Button createcontact = (Button) dialog.findViewById(R.id.createcontact);
        Button addtocontact = (Button) dialog.findViewById(R.id.addtocontact);
        Button cancel = (Button) dialog.findViewById(R.id.btnCancel);
        dialog.show();
        // Tapping the backdrop outside the content acts like Cancel: it animates down, then
        // dismisses.
        parentView.setOnClickListener(new DialogAnimateDismissListener(this, dialog));
        createcontact.setOnClickListener(new CreateContactClickListener(this, dialog));
        addtocontact.setOnClickListener(new AddToContactClickListener(this, dialog));
        cancel.setOnClickListener(new CancelDialogClickListener(this, dialog));
    }
}
