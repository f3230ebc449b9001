/*
 * Shows a multi-choice dialog listing the fragment's groupNames, with the entries named by
 * groupIndexes checked in advance. Changes to the checks go to GroupMultiChoiceListener and OK
 * goes to GroupMembershipConfirmListener. Both receive this listener so they can reach the
 * fragment.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.AlertDialog;
import android.view.View;

import java.util.Arrays;

class GroupSelectClickListener
        implements android.view.View.OnClickListener {


    final ContactDetailFragment fragment;

    GroupSelectClickListener(ContactDetailFragment fragment) {

        this.fragment = fragment;
    }


    public void onClick(View v) {


        final CharSequence[] sequence = fragment.groupNames.toArray(new
                CharSequence[fragment.groupNames.size()]);


        // Each value in groupIndexes is a position in groupNames, and one outside 0 to size-1
        // throws ArrayIndexOutOfBoundsException. Example: names [Family, Work, Friends] with
        // indexes [2] pre-check only Friends.
        final boolean[] checked = new boolean[fragment.groupNames.size()];
        Arrays.fill(checked, false);
        for (int i = 0; i < fragment.groupIndexes.size(); i++)
            checked[fragment.groupIndexes.get(i)] = true;


        // Multi-select dialog with a Material light alert theme. OK goes to
        // GroupMembershipConfirmListener and Cancel only dismisses.
        AlertDialog alert = new AlertDialog.Builder(fragment.getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert)

                .setTitle("Select Groups").setMultiChoiceItems(sequence,
                        checked,
                        new GroupMultiChoiceListener(this))
                .
                        setPositiveButton("OK", new
                                GroupMembershipConfirmListener(this)).setNegativeButton("Cancel",
                        new DialogDismissListener(this)).create();
        alert.show();


    }
}
