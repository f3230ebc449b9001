/*
 * Keeps the fragment's groupIndexes in step with the ticks in a multi-choice group dialog. The
 * fragment is reached through the GroupSelectClickListener that created this listener.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.DialogInterface;

class GroupMultiChoiceListener implements android.content.DialogInterface.OnMultiChoiceClickListener {
    final GroupSelectClickListener parent;

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        if (isChecked) {
            parent.fragment.groupIndexes.add(Integer.valueOf(which));
        } else if (parent.fragment.groupIndexes.contains(Integer.valueOf(which))) {
            parent.fragment.groupIndexes.remove(Integer.valueOf(which));
        }
    }

    GroupMultiChoiceListener(GroupSelectClickListener groupselectclicklistener) {
        super();
        parent = groupselectclicklistener;
    }
}
