/*
 * Lets the user edit the SMS text stored under "dangerString" in the "call" preferences, and shows
 * ads. onCreate loads a banner and preloads an interstitial. It then styles the background, title,
 * back button, info text, divider, input and button through ThemeManager lookups by resource name.
 * The input is filled with the saved text, or with the theme's "smsbody" string when none is
 * saved. Saving is left to SmsSaveListener, which receives this activity and can reach its public
 * messageInput. requestAd shows the preloaded interstitial if it is ready and then requests the
 * next one.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class SmsActivity extends Activity {


    //region instance variables
    public EditText messageInput;
    Button sendButton;
    SharedPreferences.Editor prefsEditor;
    SharedPreferences prefs;
    TextView cancelButton, titleText, infoText;
    /**
     * Holds the text read at creation, or the theme default when nothing was saved.
     */
    public String savedMessage;
    ThemeManager themeResolver;
    Resources resources;
    LinearLayout container;
    /**
     * Set to -999 when the theme has no "appbackground" resource; that value makes the code below
     * fall back to the app's own color.
     */
    int backgroundColor;
    Drawable backgroundDrawable;
    View dividerView;
    public final String callPrefsName = "call", callType = "call";
    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setsms);
        overridePendingTransition(R.anim.myslideleft, R.anim.hold);

        // The emulator and the device named in R.string.deviceid are marked as test devices for
        // the banner request.
        AdView adView = (AdView) this.findViewById(R.id.banner_wrapper);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice(getResources().getString(R.string.deviceid))
                .build();
        adView.loadAd(adRequest);

        // The interstitial is created and loaded here so that a later requestAd call can find it
        // already loaded.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.ad_sms_id));

        AdRequest interstitialRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice(getResources().getString(R.string.deviceid))
                .build();
        interstitialAd.loadAd(interstitialRequest);

        themeResolver = new ThemeManager(this);
        resources = themeResolver.getResources();
        container = (LinearLayout) findViewById(R.id.maincontainer);
        // Gives a three-way answer: true for a drawable, false for a color, and null when the
        // theme lacks the name.
        Boolean isDrawable = themeResolver.isDrawableResource("appbackground", resources);
        if (isDrawable != null) {
            if (isDrawable) { // Drawable resource
                backgroundDrawable = themeResolver.getDrawable("appbackground", resources);
            } else { // Color resource
                backgroundColor = themeResolver.getColor("appbackground", resources);
            }
        } else { // No background resource
            backgroundColor = -999;
            backgroundDrawable = null;
        }
        // Set the layout's background
        if (backgroundDrawable != null) container.setBackground(backgroundDrawable);
        else if (backgroundColor != -999) container.setBackgroundColor(backgroundColor);
        else container.setBackgroundColor(getResources().getColor(R.color.appbackground));

        titleText = (TextView) findViewById(R.id.title_text);
        // The same "common_text_title" color is used for the title, back text, info text and
        // button background.
        titleText.setTextColor(themeResolver.getColor("common_text_title", resources));
        titleText.setText(themeResolver.getString("edit_sms_text", resources));
        cancelButton = (TextView) findViewById(R.id.SMSActivity_btn_Cancel);
        cancelButton.setTextColor(themeResolver.getColor("common_text_title", resources));
        cancelButton.setText(themeResolver.getString("back_text", resources));
        infoText = (TextView) findViewById(R.id.sms_info_txt);
        infoText.setTextColor(themeResolver.getColor("common_text_title", resources));
        infoText.setText(themeResolver.getString("sms_info_text", resources));
        dividerView = findViewById(R.id.view1);
        dividerView.setBackgroundColor(themeResolver.getColor("divider_color", resources));
        cancelButton.setOnClickListener(new SmsCloseListener(this));

        messageInput = (EditText) findViewById(R.id.t1);
        messageInput.setBackground(themeResolver.getDrawable("edtcustomtextbg", resources));

        // The text lives under key "dangerString" in the "call" preferences.
        prefs = getSharedPreferences(callPrefsName, MODE_PRIVATE);
        // When the key is missing, the theme's "smsbody" string is returned as the default.
        savedMessage = prefs.getString("dangerString", themeResolver.getString("smsbody", resources));
        // A null or empty result leaves whatever text the layout declares.
        if (savedMessage != null && !savedMessage.equals(""))
            messageInput.setText(savedMessage);

        sendButton = (Button) findViewById(R.id.SetSMSActivity_btn_sendSMS);
        sendButton.setBackgroundColor(themeResolver.getColor("common_text_title", resources));
        sendButton.setTextColor(themeResolver.getColor("set_sms_button_text", resources));
        sendButton.setText(themeResolver.getString("set_as_sms_text", resources));
        // Saving happens in the listener, which receives this activity.
        sendButton.setOnClickListener(new SmsSaveListener(this));
    }

    //region ads section
    private com.google.android.gms.ads.InterstitialAd interstitialAd;
    //region requestAd
    final void requestAd() {

        // Shows the interstitial only if a load has finished, then always starts a new load so
        // that the next call has an ad to show.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }

        // Uses the same test devices as the requests made in onCreate.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice(getResources().getString(R.string.deviceid))
                .build();
        interstitialAd.loadAd(adRequest);
    }
    //endregion

    //region showHeyzapAd
    final void showHeyzapAd() {
        // Displays an interstitial through the Heyzap SDK, independently of the interstitialAd
        // field.
        com.heyzap.sdk.ads.InterstitialAd.display(this);
    }
    //endregion
    //endregion

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Sets the slide-out exit animation.
        overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
        finish();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Resets the theme state and drops the references; any Exception thrown here is caught and
        // ignored.
        try {
            themeResolver.reset();
            themeResolver = null;
            resources = null;
            container.setBackground(null);

        } catch (Exception e) {

        }

    }
}
