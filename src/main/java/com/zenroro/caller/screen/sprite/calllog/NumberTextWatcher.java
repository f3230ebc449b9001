/*
 * Watches the number field so the action buttons appear when it gains its first character and fade
 * out when it becomes empty.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.text.Editable;
import android.text.TextWatcher;

class NumberTextWatcher implements TextWatcher {

    final DialpadFragment owner;

    NumberTextWatcher(DialpadFragment owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // startupStep records whether the buttons are showing, 0 for hidden and 1 for shown. It
        // makes each transition run only once, not on every keystroke. For example, typing "1"
        // then "2" shows them once, and deleting both hides them once.
        if (owner.numberText.getText().toString().length() > 0) {
            if (owner.startupStep == 0) {
                owner.showActionButtons();
                owner.startupStep = 1;
            }
        } else if (owner.numberText.getText().toString().length() == 0) {
            if (owner.startupStep == 1) {
                owner.fadeOutActionButtons();
                owner.startupStep = 0;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before,	int count) {}
}
