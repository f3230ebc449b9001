/*
 * Opens the note screen ViewContactNote for the contact shown in a ContactDetailFragment. It
 * passes every distinct number of that contact in a nested bundle, and the new screen slides in
 * from the side while the current one holds still.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenroro.caller.screen.sprite.coc.quickbubble.ViewContactNote;

class ContactNotesOpenListener implements View.OnClickListener {

    final ContactDetailFragment fragment;


    ContactNotesOpenListener(ContactDetailFragment fragment)
    {
        this.fragment=fragment;
    }


    @Override
    public void onClick(View v) {
        // The numbers are wrapped in a Bundle under "all_number", and that bundle goes under
        // "numbers". The receiver must unpack both levels.
        Bundle number = new Bundle();
        // distinctNumbers is read when the click happens, not when the listener is made, so
        // numbers loaded after binding are still sent.
        number.putStringArrayList("all_number",
                fragment.distinctNumbers);
        Intent intent = new Intent(fragment.getActivity(),
                ViewContactNote.class);
        intent.putExtra("numbers", number);
        fragment.getActivity().startActivity(intent);
        // The transition must follow startActivity to apply to this launch.
        fragment.getActivity().overridePendingTransition(R.anim.myslideleft,
                R.anim.hold);
    }
}
