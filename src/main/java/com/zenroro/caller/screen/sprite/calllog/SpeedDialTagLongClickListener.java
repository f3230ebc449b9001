/*
 * A long press on a speed-dial key looks up the number stored under that key's tag in the
 * "speeddialpref" preferences. In the found branch it loads that number with its contact details.
 * In the other branch it shows a toast explaining how to set up speed dial.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.zenroro.caller.screen.sprite.coc.model.ContactEntry;

class SpeedDialTagLongClickListener implements View.OnLongClickListener {

    final DialpadFragment owner;
    /**
     * tag is the preference key for this button's stored speed-dial number.
     */
    final String tag;

    SpeedDialTagLongClickListener(DialpadFragment owner, String tag) {
        this.owner = owner;
        this.tag = tag;
    }

    @Override
    public boolean onLongClick(View v) {
        String tempTag = "" + tag;
        // owner.appPrefs is pointed at the speed-dial store here, replacing whatever it held.
        owner.appPrefs = owner.getActivity().getSharedPreferences("speeddialpref", Context.MODE_PRIVATE);
        String numberToDial = owner.appPrefs.getString(tempTag, "");

        if (numberToDial != "") {
            owner.numberText.setText(numberToDial);
            owner.speedDialManager.search(numberToDial);

            // With a match, the first entry's name, photo and speed dials are shown. Otherwise the
            // contact-specific UI is reset, as when typing an unknown number.
            if (owner.speedDialManager.getMatches().size() > 0) {
                ContactEntry entry = (ContactEntry) owner.speedDialManager.getMatches().get(0);
                owner.nameText.setText(entry.getName());
                owner.showContactPhoto(numberToDial);
                owner.loadSpeedDials();
            } else {
                owner.resetSpeedDialButtons();
                owner.nameText.setText("");
                owner.addButton.setImageDrawable(owner.themeManager.getDrawable("d_add", owner.resources));
                owner.resetCallButton();
            }

        } else {
            Toast.makeText(owner.getActivity().getApplicationContext(), "Tap & Hold # to Setup Speed Dial", Toast.LENGTH_SHORT).show();
        }

        // The cycling index is reset in both branches, so the previous-entry long press starts
        // again from the top.
        owner.nextSpeedDialIndex = 0;
        return true;
    }
}
