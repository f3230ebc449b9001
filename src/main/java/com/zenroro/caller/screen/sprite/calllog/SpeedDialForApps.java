/*
 * Lets the user arrange six app shortcuts among six slots. onCreate writes the default slot
 * preferences once, then shows each slot's app as an icon and a label. Each icon is tagged with
 * its app name, and tapping a slot goes through AppSlotClickListener. showAppChooser opens a
 * dialog whose six option listeners each get the tapped slot's icon, label and index.
 * findSlotForApp and findIconForApp turn an app name back into its current slot through the icon
 * tags. Those tags are therefore the in-memory slot map and must stay in step with the stored
 * app_pos keys.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Setup of the app shortcuts that dialpad keys 4 to 9 show for a matched contact. Slot n holds
 * the app of key n + 4, stored as "app_pos<n>" in the "settings" preferences; "app_pos" marks
 * that the slots have been written.
 */
public class SpeedDialForApps extends Activity {

    /** The six apps, in the default slot order and the order of the chooser's options. */
    static final String[] APPS = { "Whatsapp", "Hike", "Viber", "Skype", "Whatsapp Call", "SMS" };

    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    ThemeManager themeResolver;
    Resources resources;
    /**
     * Indexed by slot, 0 to 5. Each icon's tag holds the name of the app now in that slot.
     */
    ImageView[] appIcons = new ImageView[6];
    TextView[] appLabels = new TextView[6];
    ImageView swapIcon;
    /**
     * Replaced on every showAppChooser call, so it always refers to the dialog shown last.
     */
    Dialog appDialog;
    /**
     * Reassigned each time the chooser opens; they point at the option views of the latest dialog.
     */
    TextView firstAppOption, secondAppOption, thirdAppOption, fourthAppOption, fifthAppOption, sixthAppOption;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.speeddial_apps);
        themeResolver = new ThemeManager(this);
        resources = themeResolver.getResources();
        // The background uses the app's own resources, while the title colour and text below come
        // from the theme's resources.
        findViewById(R.id.maincontainer).setBackgroundColor(getResources().getColor(R.color.appbackground));
        TextView title = (TextView) findViewById(R.id.numberTextView);
        title.setTextColor(themeResolver.getColor("common_text_title", resources));
        title.setText(themeResolver.getString("speed_dial_app_text", resources));

        prefs = getSharedPreferences("settings", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // The readers use the default order until "app_pos" is set, so the defaults are written
        // with it.
        if (prefs.getString("app_pos", "null").equals("null")) {
            // Slot i gets APPS[i]; for example app_pos3 is Skype. This is the same order used as
            // the fallback when the slots are read below.
            for (int i = 0; i < 6; i++) {
                prefsEditor.putString("app_pos" + i, APPS[i]);
            }
            // The marker goes into the same commit as the six slots, so it is never stored without
            // them.
            prefsEditor.putString("app_pos", "set");
            prefsEditor.commit();
        }

        // Both id arrays are in slot order, so iconIds[i] and labelIds[i] belong to slot i.
        int[] iconIds = { R.id.app_slot0, R.id.app_slot1, R.id.app_slot2, R.id.app_slot3, R.id.app_slot4, R.id.app_slot5 };
        int[] labelIds = { R.id.app_label0, R.id.app_label1, R.id.app_label2, R.id.app_label3, R.id.app_label4, R.id.app_label5 };
        for (int i = 0; i < 6; i++) {
            appIcons[i] = (ImageView) findViewById(iconIds[i]);
            appLabels[i] = (TextView) findViewById(labelIds[i]);
            appLabels[i].setTextColor(themeResolver.getColor("common_text_color", resources));
            // APPS[i] is only a fallback, because after the seeding above every key exists.
            String app = prefs.getString("app_pos" + i, APPS[i]);
            // The tag records the slot's app so findSlotForApp can find it later without reading
            // the preferences again.
            appIcons[i].setTag(app);
            setAppIcon(app, appIcons[i]);
            setAppLabel(app, appLabels[i]);
            // Each listener keeps its own slot index i, and that index is later passed on to the
            // chooser.
            appIcons[i].setOnClickListener(new AppSlotClickListener(this, i));
        }
        ImageView backButton = (ImageView) findViewById(R.id.backButton);
        backButton.setImageDrawable(themeResolver.getDrawable("backnormal", resources));
        backButton.setOnClickListener(new SpeedDialForAppsCloseListener(this));
    }

    /** Offers the six apps for a slot; the chosen one swaps places with the slot's app. */
    void showAppChooser(ImageView icon, int index, TextView label) {
        // A new dialog and new option listeners are built on every call, so nothing from an
        // earlier chooser is reused.
        appDialog = new Dialog(this);
        appDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        appDialog.setContentView(R.layout.speeddial_apps_chooser);
        firstAppOption = (TextView) appDialog.findViewById(R.id.app_option0);
        secondAppOption = (TextView) appDialog.findViewById(R.id.app_option1);
        thirdAppOption = (TextView) appDialog.findViewById(R.id.app_option2);
        fourthAppOption = (TextView) appDialog.findViewById(R.id.app_option3);
        fifthAppOption = (TextView) appDialog.findViewById(R.id.app_option4);
        sixthAppOption = (TextView) appDialog.findViewById(R.id.app_option5);
        TextView[] options = { firstAppOption, secondAppOption, thirdAppOption, fourthAppOption, fifthAppOption, sixthAppOption };
        // Options always list APPS in fixed order, so option n names APPS[n] whatever the slots
        // currently hold.
        for (int i = 0; i < 6; i++) {
            options[i].setText(APPS[i]);
        }
        // Every option listener gets the same icon, label and slot index; only the listener class
        // tells which app was picked.
        firstAppOption.setOnClickListener(new AppPickFirstListener(this, icon, label, index));
        secondAppOption.setOnClickListener(new AppPickSecondListener(this, icon, label, index));
        thirdAppOption.setOnClickListener(new AppPickThirdListener(this, icon, label, index));
        fourthAppOption.setOnClickListener(new AppPickFourthListener(this, icon, label, index));
        fifthAppOption.setOnClickListener(new AppPickFifthListener(this, icon, label, index));
        sixthAppOption.setOnClickListener(new AppPickSixthListener(this, icon, label, index));
        appDialog.show();
    }

    /** The slot that holds the app; every app sits in one slot, slot 0 if the tags were lost. */
    int findSlotForApp(String app) {
        // A linear scan of the six tags. For example, with Skype tagged on slot 3,
        // findSlotForApp("Skype") returns 3.
        for (int i = 0; i < 6; i++) {
            // Relies on every icon having a tag, which onCreate sets for all six slots.
            if (app.equals(appIcons[i].getTag().toString())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Maps an app name to the icon of the slot that holds it, falling back to slot 0 as
     * findSlotForApp does.
     */
    ImageView findIconForApp(String app) {
        return appIcons[findSlotForApp(app)];
    }

    /** The same icons as the dialpad's keys show for each app. */
    void setAppIcon(String app, ImageView icon) {
        // Only the six names in APPS map to a drawable. Any other name returns early and leaves
        // the icon as it was.
        String name = null;
        switch (app) {
            case "Whatsapp": name = "whatsapp_speeddial"; break;
            case "Hike": name = "hike_speeddial"; break;
            case "Viber": name = "viber_icon_png"; break;
            case "Skype": name = "skype_icon_png"; break;
            case "Whatsapp Call": name = "whatsapp_call_icon"; break;
            case "SMS": name = "msg_speeddial"; break;
            default: return;
        }
        icon.setImageDrawable(themeResolver.getDrawable(name, resources));
    }

    void setAppLabel(String app, TextView label) {
        // Shows the app name exactly as stored, e.g. "Whatsapp Call".
        label.setText(app);
    }
}
