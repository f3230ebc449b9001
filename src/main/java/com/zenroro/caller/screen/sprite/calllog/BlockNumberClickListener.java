/*
 * Toggles blocking of the shown number. The label text decides the current state, the label is
 * flipped, and a boolean keyed by the number is written to the settings preferences.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.PhoneNumberUtils;
import android.view.View;

class BlockNumberClickListener implements View.OnClickListener {
    final CalllogDetailActivity activity;

    BlockNumberClickListener(CalllogDetailActivity calllogDetailActivity) {
        this.activity = calllogDetailActivity;
    }

    @Override
    public void onClick(View v) {
        // State is read from the visible label, so only text exactly equal to block_con leads to a
        // block. Any other text, including unblock_con, takes the unblock branch.
        if (this.activity.blockContactText.getText().toString().equals(this.activity.themeHelper.getString("block_con", this.activity.resources))) {
            this.activity.blockContactText.setText(this.activity.themeHelper.getString("unblock_con", this.activity.resources));
            this.activity.settings = this.activity.getSharedPreferences("settings", Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsEditor = this.activity.settings.edit();
            // The key is the displayed number with separators stripped, e.g. "+1 555-0100" becomes
            // "+15550100". commit writes synchronously.
            prefsEditor.putBoolean(PhoneNumberUtils.stripSeparators(String.valueOf(this.activity.phoneNumberText.getText())), true);
            prefsEditor.commit();
        } else {
            this.activity.blockContactText.setText(this.activity.themeHelper.getString("block_con", this.activity.resources));
            this.activity.settings = this.activity.getSharedPreferences("settings", Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsEditor = this.activity.settings.edit();
            prefsEditor.putBoolean(PhoneNumberUtils.stripSeparators(String.valueOf(this.activity.phoneNumberText.getText())), false);
            prefsEditor.commit();
        }
    }
}
