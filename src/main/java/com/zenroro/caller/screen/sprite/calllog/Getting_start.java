/*
 * Inflates the getting-started layout, opens the "preferences" file and gives the button to
 * NotificationAccessClickListener together with this activity.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

/**
 * The getting-started screen, opened by Starting_Activity while "preferences" first_screen is
 * unset or true. Its button asks for notification access, or clears first_screen once given.
 */
public class Getting_start extends Activity {

    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.getting_start);
        // Assigned before the listener is set, so the field is ready by the time the button can be
        // pressed.
        preferences = getSharedPreferences("preferences", MODE_PRIVATE);
        findViewById(R.id.getStartedButton).setOnClickListener(new NotificationAccessClickListener(this));
    }
}
