/*
 * Edits nine speed-dial slots, numbered 1 to 9, each shown as a themed button with a label. Slot
 * data lives in the "speeddialpref" preferences as two strings per slot: the number under the slot
 * digit and the contact name under the digit plus "name". onCreate applies the theme background,
 * then runs initViews, setupListeners and loadSpeedDialEntries in that order. A click goes to
 * SpeedDialPickContactListener and a long click to SpeedDialClearListener, and both receive this
 * activity. A contact result with request code 1 arrives in onActivityResult, which stores it in
 * the slot named by currentSlot.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SpeedDialActivity extends Activity {
    //region instance variables
    SharedPreferences prefs;
    ThemeManager themeResolver;
    Resources resources;
    LinearLayout container;
    int backgroundColor;
    Drawable backgroundDrawable;
    View dividerView;
    private ImageView backButton;
    private TextView titleText;
    /**
     * Sized 10 and indexed by slot number, so index 0 stays null; slotLabels follows the same
     * layout.
     */
    private ImageView[] slotButtons;
    TextView[] slotLabels;
    /**
     * First slot index; every slot loop here runs from it up to 9.
     */
    public final int minSlot = 1;
    /**
     * Names, as a digit string, the slot that onActivityResult writes to. loadSpeedDialEntries
     * leaves it at "9", so it has to name the chosen slot before a contact result arrives.
     */
    public String currentSlot = "";
    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.speeddial);
        themeResolver = new ThemeManager(this);
        resources = themeResolver.getResources();

        container = (LinearLayout) findViewById(R.id.maincontainer);
        // Gives a three-way result: true means drawable, false means color, and null means the
        // theme has no "bg".
        Boolean isDrawable = themeResolver.isDrawableResource("bg", resources);
        if (isDrawable != null) {
            if (isDrawable) { // Drawable resource
                backgroundDrawable = themeResolver.getDrawable("bg", resources);
            } else { // Color resource
                backgroundColor = themeResolver.getColor("bg", resources);
            }
        } else { // No background resource
            // -999 stands for "no theme color" and makes the app's own appbackground color apply.
            backgroundColor = -999;
            backgroundDrawable = null;
        }
        // Set the layout's background
        if (backgroundDrawable != null) container.setBackground(backgroundDrawable);
        else if (backgroundColor != -999) container.setBackgroundColor(backgroundColor);
        else container.setBackgroundColor(getResources().getColor(R.color.appbackground));

        // initViews has to run first, because the other two read the view arrays it fills.
        initViews();
        setupListeners();
        loadSpeedDialEntries();

    }

    //region setupListeners
    private void loadSpeedDialEntries(){

        // Replaces the "empty_text" labels set by initViews with the stored contact names.
        String name = "", num = "";
        for (int i = minSlot; i < 10; i++) {
            currentSlot = "" + i;
            prefs = getSharedPreferences("speeddialpref", MODE_PRIVATE);
            // A slot that was never saved yields "" for both of its keys.
            num = prefs.getString(currentSlot, "");
            name = prefs.getString(currentSlot + "name", "");
            if (num != "")
                slotLabels[Integer.parseInt(currentSlot)].setText(name);
        }

    }
    private void setupListeners() {

        // The back button shows "backhover" while pressed and "backnormal" otherwise.
        applyPressedStateDrawable(backButton, themeResolver.getDrawable("backhover", resources), themeResolver.getDrawable("backnormal", resources));

        titleText.requestFocus();

        //region pick contact listeners
        for (int i = minSlot; i < 10; i++) {
            // The tag carries the slot number i, boxed as an Integer, for the listener to read.
            slotButtons[i].setTag(i);
            slotButtons[i].setOnClickListener(new SpeedDialPickContactListener(this));
        }
        //endregion

        //region clear listeners
        for (int i = minSlot; i < 10; i++) {
            // The tags are set again to the same values; each slot also gets its own
            // SpeedDialClearListener for long presses.
            slotButtons[i].setTag(i);
            slotButtons[i].setOnLongClickListener(new SpeedDialClearListener(this));
        }
        //endregion

        //region backButton
        backButton.setOnClickListener(new SpeedDialCloseListener(this));
        //endregion

    }
    //endregion

    //region on activity result
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the only one handled; other codes and cancelled results change
        // nothing.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                Uri contactData = data.getData();
                String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME};
                // Queries the returned contact URI for its number and display name, and reads only
                // the first row.
                Cursor c = getContentResolver().query(contactData, projection, null, null, null);
                c.moveToFirst();
                int column = c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                String number = c.getString(column);
                column = c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                String name = c.getString(column);
                c.close();
                prefs = getSharedPreferences("speeddialpref", MODE_PRIVATE);
                SharedPreferences.Editor edit = prefs.edit();
                // For slot "3" this writes the keys "3" and "3name", the same keys that
                // loadSpeedDialEntries reads.
                edit.putString(currentSlot, number);
                edit.putString(currentSlot + "name", name);
                // commit writes synchronously, so the values are stored before the label changes.
                edit.commit();
                slotLabels[Integer.parseInt(currentSlot)].setText(name);
            }
        }
    }
    //endregion

    //region init views
    private void initViews() {

        titleText = (TextView) findViewById(R.id.numberTextView);
        titleText.setTextColor(themeResolver.getColor("common_text_title", resources));
        titleText.setText(themeResolver.getString("speed_dial_setup_text", resources));
        backButton = (ImageView) findViewById(R.id.backButton);
        // Ten entries let slot numbers index the array directly; only 1 through 9 are filled.
        slotButtons = new ImageView[10];
        slotButtons[1] = (ImageView) findViewById(R.id.button1);
        slotButtons[2] = (ImageView) findViewById(R.id.button2);
        slotButtons[3] = (ImageView) findViewById(R.id.button3);
        slotButtons[4] = (ImageView) findViewById(R.id.button4);
        slotButtons[5] = (ImageView) findViewById(R.id.button5);
        slotButtons[6] = (ImageView) findViewById(R.id.button6);
        slotButtons[7] = (ImageView) findViewById(R.id.button7);
        slotButtons[8] = (ImageView) findViewById(R.id.button8);
        slotButtons[9] = (ImageView) findViewById(R.id.button9);
        slotLabels = new TextView[10];
        slotLabels[1] = (TextView) findViewById(R.id.button1text);
        slotLabels[2] = (TextView) findViewById(R.id.button2text);
        slotLabels[3] = (TextView) findViewById(R.id.button3text);
        slotLabels[4] = (TextView) findViewById(R.id.button4text);
        slotLabels[5] = (TextView) findViewById(R.id.button5text);
        slotLabels[6] = (TextView) findViewById(R.id.button6text);
        slotLabels[7] = (TextView) findViewById(R.id.button7text);
        slotLabels[8] = (TextView) findViewById(R.id.button8text);
        slotLabels[9] = (TextView) findViewById(R.id.button9text);
        dividerView = findViewById(R.id.view1);
        // Each slot button gets its own theme selector drawable, from btn1_selector to
        // btn9_selector.
        slotButtons[1].setImageDrawable(themeResolver.getDrawable("btn1_selector", resources));
        slotButtons[2].setImageDrawable(themeResolver.getDrawable("btn2_selector", resources));
        slotButtons[3].setImageDrawable(themeResolver.getDrawable("btn3_selector", resources));
        slotButtons[4].setImageDrawable(themeResolver.getDrawable("btn4_selector", resources));
        slotButtons[5].setImageDrawable(themeResolver.getDrawable("btn5_selector", resources));
        slotButtons[6].setImageDrawable(themeResolver.getDrawable("btn6_selector", resources));
        slotButtons[7].setImageDrawable(themeResolver.getDrawable("btn7_selector", resources));
        slotButtons[8].setImageDrawable(themeResolver.getDrawable("btn8_selector", resources));
        slotButtons[9].setImageDrawable(themeResolver.getDrawable("btn9_selector", resources));
        slotLabels[1].setTextColor(themeResolver.getColor("common_text_color", resources));
        slotLabels[2].setTextColor(themeResolver.getColor("common_text_color", resources));
        slotLabels[3].setTextColor(themeResolver.getColor("common_text_color", resources));
        slotLabels[4].setTextColor(themeResolver.getColor("common_text_color", resources));
        slotLabels[5].setTextColor(themeResolver.getColor("common_text_color", resources));
        slotLabels[6].setTextColor(themeResolver.getColor("common_text_color", resources));
        slotLabels[7].setTextColor(themeResolver.getColor("common_text_color", resources));
        slotLabels[8].setTextColor(themeResolver.getColor("common_text_color", resources));
        slotLabels[9].setTextColor(themeResolver.getColor("common_text_color", resources));
        // Every label starts with the theme's empty text until loadSpeedDialEntries fills in the
        // saved slots.
        slotLabels[1].setText(themeResolver.getString("empty_text", resources));
        slotLabels[2].setText(themeResolver.getString("empty_text", resources));
        slotLabels[3].setText(themeResolver.getString("empty_text", resources));
        slotLabels[4].setText(themeResolver.getString("empty_text", resources));
        slotLabels[5].setText(themeResolver.getString("empty_text", resources));
        slotLabels[6].setText(themeResolver.getString("empty_text", resources));
        slotLabels[7].setText(themeResolver.getString("empty_text", resources));
        slotLabels[8].setText(themeResolver.getString("empty_text", resources));
        slotLabels[9].setText(themeResolver.getString("empty_text", resources));
        dividerView.setBackgroundColor(themeResolver.getColor("divider_color", resources));
    }
    //endregion

    //region applyPressedStateDrawable
    private void applyPressedStateDrawable(ImageView v, Drawable pressedState, Drawable defaultState) {
        // A StateListDrawable uses the first state set that matches. The pressed entry therefore
        // has to come before the empty set, which matches every state.
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressedState);
        drawable.addState(new int[]{}, defaultState);
        v.setImageDrawable(drawable);
    }
    //endregion

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Clears the images, click listeners and texts of all nine slots and drops their
            // references; any Exception thrown here is caught and ignored.
            for (int i = minSlot; i < 10; i++) {
                slotButtons[i].setImageBitmap(null);
                slotButtons[i].setOnClickListener(null);
                slotLabels[i].setText(null);
                slotLabels[i] = null;
                slotButtons[i] = null;
            }
            // Then resets the theme manager and releases the remaining references.
            themeResolver.reset();
            themeResolver = null;
            resources = null;
            slotButtons = null;
            container.setBackground(null);
            backButton.setImageBitmap(null);
        } catch (Exception e) {

        }

    }
}
