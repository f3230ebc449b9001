/*
 * Handles the call button in two stages. If the field is empty, the tap only fills in the last
 * outgoing number and its contact details. If the field has a number, the tap saves it as the last
 * dialed number, clears the display and places an ACTION_CALL intent. Just before calling, the
 * dual-SIM preferences are read again to choose between a SIM chooser dialog, slot 0 and slot 1.
 * The chooser is DialpadSimChoiceListener, which receives the prepared intent.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.CallLog;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.zenroro.caller.screen.sprite.coc.model.ContactEntry;

class DialButtonListener implements View.OnClickListener {

    final DialpadFragment owner;

    DialButtonListener(DialpadFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.nextSpeedDialIndex = 0;

        owner.resetSpeedDialButtons();
        // trim drops surrounding spaces, so a field holding only spaces counts as empty here.
        String number = owner.numberText.getText().toString().trim();
        // getLastOutgoingCall queries the system call log for the most recent number this device
        // dialed.
        String lastNumber = CallLog.Calls.getLastOutgoingCall(owner.getActivity().getApplicationContext());

        // Only the field is filled here. The local number stays empty, so the call block below is
        // skipped and a second tap places the call.
        if (number.isEmpty() && lastNumber != "") {
            owner.numberText.setText(lastNumber);
            owner.speedDialManager.search(lastNumber);

            // With a match, the photo, speed dials and name of the first entry are shown. Without
            // one, the name is blanked.
            if (owner.speedDialManager.getMatches().size() > 0) {
                ContactEntry entry = (ContactEntry) owner.speedDialManager.getMatches().get(0);
                owner.showContactPhoto(entry.getNumber());
                owner.loadSpeedDials();
                owner.nameText.setText(entry.getName());
            } else {
                owner.nameText.setText("");
            }
        }

        if (!number.equals("")) {
            // The number is saved under "lastdialednumber" before the fields are cleared, since
            // clearing removes the only other copy on screen.
            SharedPreferences.Editor edit = owner.settingsPrefs.edit();
            edit.putString("lastdialednumber", number);
            edit.commit();

            owner.nameText.setText("");
            owner.numberText.setText("");

            owner.resetCallButton();
            owner.fadeInCallButton();

            Intent intent = new Intent(Intent.ACTION_CALL);
            // Uri.encode escapes characters that have meaning in a URI. For example, "*123#"
            // becomes "tel:*123%23", so the # is not read as a fragment.
            intent.setData(Uri.parse("tel:" + Uri.encode(number)));

            // These flags are read on every call, so changes made on the dual-SIM setup screen
            // apply to the next call without a restart.
            owner.dualSimEnabled = owner.settingsPrefs.getBoolean("offondualsimservice", false);
            owner.alwaysAskSim = owner.settingsPrefs.getBoolean("offonalwaysask", false);
            owner.sim1Selected = owner.settingsPrefs.getBoolean("offonsim1", false);
            owner.sim2Selected = owner.settingsPrefs.getBoolean("offonsim2", false);

            // Order of choice: when dual SIM is on, always ask wins, then sim1 gives slot 0, and
            // anything else gives slot 1, including when neither option is set.
            if (owner.dualSimEnabled) {
                if (owner.alwaysAskSim) {
                    CharSequence[] items = {"SIM 1", "SIM 2"};

                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            new ContextThemeWrapper(owner.getActivity(), android.R.style.Theme_Holo_Light_Dialog));

                    builder.setTitle("Select SIM");
                    // The dialog's listener gets this listener and the built intent, and it starts
                    // the call after the user picks a SIM.
                    builder.setItems(items, new DialpadSimChoiceListener(this, intent));
                    builder.show();
                } else if (owner.sim1Selected) {
                    // Slot 0 goes to PhoneAccountHelper and is also written under two slot extra
                    // keys that different dialers read.
                    PhoneAccountHelper accountHelper = new PhoneAccountHelper();
                    accountHelper.putPhoneAccountExtra(intent, 0);

                    intent.putExtra("com.android.phone.extra.slot", 0);
                    intent.putExtra("simSlot", 0);
                    owner.startActivity(intent);
                } else {
                    PhoneAccountHelper accountHelper = new PhoneAccountHelper();
                    accountHelper.putPhoneAccountExtra(intent, 1);
                    intent.putExtra("com.android.phone.extra.slot", 1);
                    intent.putExtra("simSlot", 1);
                    owner.startActivity(intent);
                }
            } else {
                // With dual SIM off, the call still carries both slot extras set to 1.
                intent.putExtra("com.android.phone.extra.slot", 1);
                intent.putExtra("simSlot", 1);
                owner.startActivity(intent);
            }
        }
    }
}
