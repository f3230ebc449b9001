/*
 * Handles a tap in the group picker: it either fills in the chosen title or goes on to the account
 * choice for a new group.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A pick in the group list. An existing group's title goes into the group row; "Create Group"
 * (id "999") first asks which account the new group belongs to: "Phone" or "(Google) <account>".
 */
class GroupChoiceListener implements DialogInterface.OnClickListener {

    final AddNewContactActivity activity;
    final TextView groupView;

    GroupChoiceListener(AddNewContactActivity activity, TextView groupView) {
        this.activity = activity;
        this.groupView = groupView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is a position in the dialog list, so dialogGroupIds and dialogGroupTitles must be
        // in the same order as the items shown.
        if (!activity.dialogGroupIds.get(which).equals("999")) {
            groupView.setText(activity.dialogGroupTitles.get(which));
            return;
        }
        // Reloads accountNames before the labels are built from them.
        activity.loadAccountNames();
        List<CharSequence> accounts = new ArrayList<CharSequence>();
        accounts.add("Phone");
        for (String name : activity.accountNames) {
            // Null names are skipped, so two accounts of which one is null give "Phone" plus a
            // single Google entry.
            if (name != null) {
                accounts.add("(Google) " + name);
            }
        }
        // The dialog and the listener get the same array, so the index passed back matches the
        // label that was shown.
        CharSequence[] items = accounts.toArray(new CharSequence[accounts.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
        builder.setTitle(" Select Account ");
        builder.setItems(items, new GroupAccountListener(activity, groupView, items));
        builder.show();
    }
}
