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
class GroupDeleteClickListener implements android.content.DialogInterface.OnClickListener {
    final GroupSelectClickListener parent;

    @Override
    public void onClick(DialogInterface dialog, int i)
    {
        try
        {
            ArrayList arraylist = new ArrayList();
            String as[] = new String[2];
            as[0] = parent.fragment.contactId;
            as[1] = "vnd.android.cursor.item/group_membership";
            // Deletes every group_membership row for the contact in one batch, so unticked groups
            // are dropped before the chosen ones are added again.
            arraylist.add(ContentProviderOperation.newDelete(ContactsContract.Data.CONTENT_URI).withSelection("contact_id = ? AND mimetype = ?", as).build());
            parent.fragment.getActivity().getContentResolver().applyBatch("com.android.contacts", arraylist);
            // "My Contacts" is added back on every confirm, whatever was ticked.
            parent.fragment.addContactToGroup(parent.fragment.contactId, "My Contacts", parent.fragment.getActivity());
            String s1 = "";
            // groupIndexes holds positions into groupNames, filled by GroupMultiChoiceListener.
            for(int j = 0; j < parent.fragment.groupIndexes.size(); j++)
            {
                ArrayList arraylist1 = parent.fragment.groupNames;
                ArrayList arraylist2 = parent.fragment.groupIndexes;
                parent.fragment.addContactToGroup(parent.fragment.contactId, (String)arraylist1.get(((Integer)arraylist2.get(j)).intValue()), parent.fragment.getActivity());
                ArrayList arraylist3 = parent.fragment.groupNames;
                ArrayList arraylist4 = parent.fragment.groupIndexes;
                // Each name is prepended with a comma after it, so ticking "A" then "B" gives
                // "B,A,".
                s1 = (new StringBuilder()).append((String)arraylist3.get(((Integer)arraylist4.get(j)).intValue())).append(",").append(s1).toString();
            }

            dialog.dismiss();
            if(parent.fragment.groupIndexes.size() > 0)
            {
                parent.fragment.addGroupValue.setVisibility(View.VISIBLE);
                parent.fragment.addGroupText.setText(parent.fragment.themeHelper.getString("group_field", parent.fragment.themeResources));
                // Cuts the trailing comma: "B,A," becomes "B,A". This runs only when something is
                // ticked, so s1 is never empty here.
                String s2 = s1.substring(0, -1 + s1.length());
                parent.fragment.addGroupValue.setText(s2);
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

    GroupDeleteClickListener(GroupSelectClickListener groupselectclicklistener) {
        super();
        parent = groupselectclicklistener;
    }
}
