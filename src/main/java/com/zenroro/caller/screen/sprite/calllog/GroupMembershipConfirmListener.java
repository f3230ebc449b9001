/*
 * Runs when the group picker's confirm button is pressed and works on state the fragment holds,
 * reached through GroupSelectClickListener: contactId, groupNames and the ticked groupIndexes. The
 * steps must go in this order: delete every existing membership, then add "My Contacts" and each
 * ticked group back through addContactToGroup, then rewrite the group label and value views. A
 * failure at any step is printed and skips the steps after it, so the memberships can be left
 * partly rebuilt.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.ContentProviderOperation;
import android.content.DialogInterface;
import android.provider.ContactsContract;
import android.view.View;

import java.util.ArrayList;

/**
 * Confirm handler of the group picker. It replaces all of the contact's group memberships with the
 * groups ticked in the list, then refreshes the group row.
 */
class GroupMembershipConfirmListener implements android.content.DialogInterface.OnClickListener {
    /**
     * Gives access to the fragment that holds the contact and the picker state.
     */
    final GroupSelectClickListener parent;

    @Override
    public void onClick(DialogInterface dialog, int i)
    {
        try
        {
            ArrayList operations = new ArrayList();
            // Bound in order to the two ? placeholders: first the contact id, then the
            // group-membership MIME type.
            String selectionArgs[] = new String[2];
            selectionArgs[0] = parent.fragment.contactId;
            selectionArgs[1] = "vnd.android.cursor.item/group_membership";
            // Deletes every group_membership row for the contact in one batch, so unticked groups
            // are dropped before the chosen ones are added again.
            operations.add(ContentProviderOperation.newDelete(ContactsContract.Data.CONTENT_URI).withSelection("contact_id = ? AND mimetype = ?", selectionArgs).build());
            // The delete is applied before any add, so it cannot remove the groups added below. If
            // it throws, no group is added and the views are not updated.
            parent.fragment.getActivity().getContentResolver().applyBatch("com.android.contacts", operations);
            // "My Contacts" is added back on every confirm, whatever was ticked.
            parent.fragment.addContactToGroup(parent.fragment.contactId, "My Contacts", parent.fragment.getActivity());
            String groupList = "";
            // groupIndexes holds positions into groupNames, filled by GroupMultiChoiceListener.
            for(int j = 0; j < parent.fragment.groupIndexes.size(); j++)
            {
                // Looks the name up by its stored position. An index outside groupNames throws
                // into the catch, which keeps the groups added so far.
                parent.fragment.addContactToGroup(parent.fragment.contactId, parent.fragment.groupNames.get(parent.fragment.groupIndexes.get(j)), parent.fragment.getActivity());
                // Each name is prepended with a comma after it, so ticking "A" then "B" gives
                // "B,A,".
                groupList = (new StringBuilder()).append(parent.fragment.groupNames.get(parent.fragment.groupIndexes.get(j))).append(",").append(groupList).toString();
            }

            dialog.dismiss();
            // With nothing ticked, the row shows only "Add to" plus the field label and the value
            // view is hidden.
            if(parent.fragment.groupIndexes.size() > 0)
            {
                parent.fragment.addGroupValue.setVisibility(View.VISIBLE);
                parent.fragment.addGroupText.setText(parent.fragment.themeHelper.getString("group_field", parent.fragment.themeResources));
                // Cuts the trailing comma: "B,A," becomes "B,A". This runs only when something is
                // ticked, so groupList is never empty here.
                parent.fragment.addGroupValue.setText(groupList.substring(0, -1 + groupList.length()));
            } else
            {
                parent.fragment.addGroupText.setText((new StringBuilder()).append("Add to ").append(parent.fragment.themeHelper.getString("group_field", parent.fragment.themeResources)).toString());
                parent.fragment.addGroupValue.setVisibility(View.GONE);
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    GroupMembershipConfirmListener(GroupSelectClickListener groupselectclicklistener) {
        super();
        parent = groupselectclicklistener;
    }
}
