/*
 * Toggles hiding the caller ID for the shown number. The label text decides the state, the label
 * is flipped, and a boolean keyed by the number goes into the hidecallerid preferences.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.PhoneNumberUtils;
import android.view.View;

class HideCallerIdClickListener implements View.OnClickListener {
    final CalllogDetailActivity activity;

    HideCallerIdClickListener(CalllogDetailActivity calllogDetailActivity) {
        this.activity = calllogDetailActivity;
    }

    @Override
    public void onClick(View v) {
        // Only a label equal to hide_c_id means the caller ID is currently shown. Any other label
        // takes the unhide branch and writes false.
        if (this.activity.hideContactText.getText().toString().equals(this.activity.themeHelper.getString("hide_c_id", this.activity.resources))) {
            this.activity.hideContactText.setText(this.activity.themeHelper.getString("unhide_c_id", this.activity.resources));
            this.activity.settings = this.activity.getSharedPreferences("hidecallerid", Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsEditor = this.activity.settings.edit();
            // The key strips separators from the displayed number, so formatted and plain forms of
            // one number share an entry. commit writes synchronously.
            prefsEditor.putBoolean(PhoneNumberUtils.stripSeparators(String.valueOf(this.activity.phoneNumberText.getText())), true);
            prefsEditor.commit();
        } else {
            this.activity.hideContactText.setText(this.activity.themeHelper.getString("hide_c_id", this.activity.resources));
            this.activity.settings = this.activity.getSharedPreferences("hidecallerid", Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsEditor = this.activity.settings.edit();
            prefsEditor.putBoolean(PhoneNumberUtils.stripSeparators(String.valueOf(this.activity.phoneNumberText.getText())), false);
            prefsEditor.commit();
        }
    }
}
