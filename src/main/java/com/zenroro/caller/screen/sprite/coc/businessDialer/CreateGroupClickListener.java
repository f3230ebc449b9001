/*
 * Handles the create button of the new-group dialog built by GroupListFragment.buildDialog. A
 * non-empty name is stored through the fragment's database, the soft keyboard is hidden,
 * MembersActivity opens with the new group id, and the fragment's dialog is closed. An empty name
 * only shows a toast.
 */
package com.zenroro.caller.screen.sprite.coc.businessDialer;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

class CreateGroupClickListener implements View.OnClickListener{
     final GroupListFragment fragment;
     final EditText nameInput;

    CreateGroupClickListener(GroupListFragment fragment, EditText nameInput) {
        this.fragment = fragment;
        this.nameInput = nameInput;
    }

    @Override
    public void onClick(View view) {
        // Only the exact empty string is rejected, so a name of one space is accepted and stored.
        if(!nameInput.getText().toString().equals("")){
            InputMethodManager inputMethodManager = (InputMethodManager)fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(nameInput.getWindowToken(), 0);
            // The id from createGroup is turned into text and parsed back with Integer.parseInt,
            // so a value beyond int range would throw NumberFormatException.
            String groupId = ""+fragment.database.createGroup(nameInput.getText().toString());
            Intent i = new Intent(fragment.getActivity(), MembersActivity.class);
            i.putExtra("group_id",Integer.parseInt(groupId));
            fragment.startActivity(i);
            fragment.dialog.dismiss();
        }else{
            Toast.makeText(fragment.getActivity().getApplicationContext(),"Group name can't be empty",Toast.LENGTH_SHORT).show();
        }
    }
}
