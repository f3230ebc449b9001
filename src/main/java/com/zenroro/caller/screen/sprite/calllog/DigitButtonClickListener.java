/*
 * Handles a tap on one of the dialpad's digit buttons. A button tagged "empty" appends its digit,
 * searches contacts for the new number and shows the first match. Any other tag is treated as an
 * app identifier, which is stored as the selected app and launched.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.text.TextUtils;
import android.view.View;

import com.zenroro.caller.screen.sprite.coc.model.ContactEntry;

class DigitButtonClickListener implements View.OnClickListener {

    final DialpadFragment owner;
    /**
     * index picks this button in the fragment's digitButtons array, and digit is the text it
     * appends.
     */
    final int index;
    final String digit;

    DigitButtonClickListener(DialpadFragment owner, int index, String digit) {
        this.owner = owner;
        this.index = index;
        this.digit = digit;
    }

    @Override
    public void onClick(View v) {
        if (owner.digitButtons[index].getTag().toString().equals("empty")) {
            // typedDigitCount only grows with digit taps, so showTapIntro runs on taps 2 through
            // 9. Tap 1 and taps 10 and beyond skip it.
            owner.typedDigitCount++;
            if (owner.typedDigitCount >= 2 && owner.typedDigitCount < 10) {
                owner.showTapIntro();
            }

            String tag = "" + digit;

            // The digit is appended to the current text. The field is then forced to one line with
            // an end ellipsis, so a long number is cut at the right edge.
            owner.numberText.setText(owner.numberText.getText() + tag);
            owner.numberText.setEllipsize(TextUtils.TruncateAt.END);
            owner.numberText.setSingleLine(true);
            owner.speedDialManager.search(owner.numberText.getText().toString());

            // With no match, the name, add icon, speed-dial buttons and call button are all reset,
            // because the number no longer points to a known contact.
            if (owner.speedDialManager.getMatches().size() > 0) {
                ContactEntry entry = (ContactEntry) owner.speedDialManager.getMatches().get(0);
                owner.nameText.setText(entry.getName());
            } else {
                owner.nameText.setText("");
                owner.addButton.setImageDrawable(owner.themeManager.getDrawable("d_add", owner.resources));
                owner.resetSpeedDialButtons();
                owner.resetCallButton();
            }

            owner.playKeySound(digit, owner.clickPlayer);
            // Resetting the index makes the next cycle through matches start at the first entry
            // for the new number.
            owner.nextSpeedDialIndex = 0;

        } else {
            owner.selectedApp = owner.digitButtons[index].getTag().toString();
            owner.launchApp(owner.selectedApp);
        }
    }
}
