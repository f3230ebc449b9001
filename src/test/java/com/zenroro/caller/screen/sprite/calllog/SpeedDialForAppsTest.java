/*
 * Robolectric test of the app speed-dial screen. Picking an app for a slot swaps it with the slot
 * it came from, and the order is kept in "settings" under app_pos keys. The first open writes a
 * default order, which the test reads before changing it.
 */
package com.zenroro.caller.screen.sprite.calllog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SpeedDialForAppsTest {

    @Test
    public void pickingAnAppSwapsItWithTheSlotItCameFrom() {
        // The first open writes the app_pos keys, with Whatsapp in slot 0.
        SpeedDialForApps activity = Robolectric.buildActivity(SpeedDialForApps.class).setup().get();
        SharedPreferences settings = RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE);
        // The default "null" only comes back if app_pos was never written.
        assertFalse(settings.getString("app_pos", "null").equals("null"));
        assertEquals("Whatsapp", settings.getString("app_pos0", null));
        assertEquals("Whatsapp", ((TextView) activity.findViewById(R.id.app_label0)).getText().toString());

        // Clicking slot 0 opens a chooser dialog whose option 5 is SMS.
        activity.findViewById(R.id.app_slot0).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        TextView sms = (TextView) chooser.findViewById(R.id.app_option5);
        assertEquals("SMS", sms.getText().toString());
        // Picking SMS closes the dialog and swaps: slot 0 gets SMS and slot 5, where SMS stood,
        // gets Whatsapp.
        sms.performClick();
        assertFalse(chooser.isShowing());
        assertEquals("SMS", settings.getString("app_pos0", null));
        assertEquals("Whatsapp", settings.getString("app_pos5", null));
        assertEquals("SMS", ((TextView) activity.findViewById(R.id.app_label0)).getText().toString());
        assertEquals("Whatsapp", ((TextView) activity.findViewById(R.id.app_label5)).getText().toString());

        // the order stays when the screen opens again
        SpeedDialForApps again = Robolectric.buildActivity(SpeedDialForApps.class).setup().get();
        // A new instance tags each slot view with the app name read from the stored order.
        assertEquals("SMS", again.findViewById(R.id.app_slot0).getTag());

        activity.findViewById(R.id.backButton).performClick();
        assertTrue(activity.isFinishing());
    }
}
