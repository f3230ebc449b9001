/*
 * Builds the settings tab and keeps its on/off switches in step with the "settings" preferences
 * file. onCreateView reads each switch's stored value into a boolean field and writes the defaults
 * back. It then calls bindViews to theme the labels and dividers, and wires each switch so that a
 * click flips its field, swaps its drawable and commits that one key. The other rows only start
 * activities or open store pages. onCreateView must run before applyIconBackgrounds, loadAds or
 * showInterstitial, because it sets themeManager, resources and bannerAdView. onDestroy tears the
 * views down through releaseResources and clearTexts.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

/**
 * Settings tab fragment. It reads the on/off switches from the "settings" preferences file, draws
 * every switch, label and divider with drawables, strings and colors from ThemeManager, and opens
 * other screens from its rows. loadAds, showInterstitial and applyIconBackgrounds cast the host to
 * Starting_Activity, so those three only work when that activity hosts the fragment.
 */
public class SettingsFragment extends android.support.v4.app.Fragment {
    /**
     * Row titles, subtitles and section headings. bindViews looks each one up, then sets its text
     * and color from ThemeManager. clearTexts blanks and nulls them when the fragment is
     * destroyed.
     */
    TextView dualSimText, displayContactText,speedDialSetupText,
            effectText, keypadSoundText, blockIdText,
            blockIdSubtext, hideCallerIdServiceText,
            hideCallerIdServiceSubtext, hideCallerIdText,
            hideCallerIdSubtext, childLockText,
            childLockSubtext, outScreenBetaText, outScreenBetaSubtext,
            incomingBetaText, incomingBetaSubtext, callReceiveText, callReceiveSubtext,
            screenDelayText, screenDelaySubtext, fullScreenIdText, fullScreenIdSubtext,
            autoReplySubtext, readmeText, settingText, generalText,
            missedCallManageText, missedCallSubText, speedDialAppsText,
            homeShortcutText, groupShortcutText, privacyText,
            betaFeatureText, betaFeatureOptionalText, autoReplyText, othersText, rateUsText, moreAppText,
            realCallerIdText, realCallerIdSubtext, themeText, aboutText, facebookSyncText,
            quickBubbleText, quickBubbleSubtext, csvLogExportText, exportVcfText,
            callRecordingText, callRecordingSubtext, businessDialerSubtext, businessDialerText, buyProAdText;
    /**
     * Divider fields, one per R.id.viewN id with the same suffix. bindViews colors the views
     * through setDividerColor, which looks each view up by id.
     */
    View dividerView1, dividerView2, dividerView3, dividerView4,
            dividerView5, dividerView6, dividerView7, dividerView8,
            dividerView9, dividerView10,
            dividerView11, dividerView12, dividerView13, dividerView14,
            dividerView15, dividerView16, dividerView17, dividerView21, dividerView18,
            dividerView19, dividerView20,
            dividerView22, dividerView23, dividerView24, dividerView25,
            dividerView26, dividerView27, dividerView28, dividerView29,
            dividerView30, dividerView31, dividerView32, dividerView33,
            dividerView34, dividerView35, dividerView16_1, dividerView30_1,
            dividerView30_2, dividerView17_1, dividerView17_2, dividerView30_3;
    /**
     * The switch icons. Each shows the theme's "button_on" or "button_off" drawable for the
     * boolean field it mirrors.
     */
    ImageView fullScreenIdButton, outgoingScreenButton, incomingScreenButton,
            callReceivedButton, touchSoundButton, hideAllIdButton,
            hideIdButton, blockIdButton, quickBubbleButton;
    /**
     * adRequest feeds the banner. interstitialAdRequest is rebuilt each time the fragment
     * interstitial is loaded, in loadAds and in showInterstitial.
     */
    AdRequest adRequest, interstitialAdRequest;
    /**
     * Resources returned by themeManager. Every getDrawable, getString and getColor call in this
     * class passes it back to themeManager, so it must be set before bindViews or any switch is
     * drawn.
     */
    Resources resources;
    LinearLayout speedDialLayout, screenDelayLayout, shortcutGroupLayout, simManagementLayout, childLockLayout,
            effectLayout, appDialLayout, shortcutIconLayout, unusedLayoutS, unusedLayoutE
            , unusedLayoutF, aboutLayout, facebookSyncLayout,
            sendSmsLayout, readmeLayout, rateUsLayout, moreAppLayout, buyProLayout, notificationLayout, extraLayout,
            csvLogExportLayout, exportVcfLayout, businessDialerLayout;
    ImageView displayContactsByButton;
    ImageView recordButton;
    String placeholderText = "";
    /**
     * Fragment-level interstitial, created only by loadAds. showInterstitial tries this one before
     * the host activity's interstitial.
     */
    private InterstitialAd interstitialAd;
    /**
     * Handle to the "settings" preferences file, opened in onCreateView. Every switch click
     * handler commits through it.
     */
    SharedPreferences settingsPrefs;
    AdView bannerAdView;
    /**
     * Supplies every themed drawable, string and color. It is created once per onCreateView and
     * reset and dropped in releaseResources.
     */
    ThemeManager themeManager;
    /**
     * In-memory copies of the switch preferences. These initial values are replaced in
     * onCreateView by the stored ones, which default to true for every key except "callRecord",
     * which defaults to false. After that, each click handler flips its field first and then
     * commits it, so the field and the file agree after every click.
     */
    boolean fullScreenIdEnabled = true, outgoingEnabled = true,
            incomingEnabled = true, callReceivedEnabled = true,
            keypadSoundEnabled = true, hideAllIdEnabled = true,
            hideIdEnabled = true, blockIdEnabled = true,
            quickToolEnabled = true, callRecordEnabled = false,
            displayByLastNameEnabled = true;

    /**
     * Only calls the superclass; all preference reading and view setup happens in onCreateView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    // Hides the activity's loading view, restores the tab bar backgrounds and loads ads.
    void applyIconBackgrounds() {
        // Any exception here is swallowed, which skips the remaining steps. That includes a
        // ClassCastException when the host is not Starting_Activity, and a NullPointerException
        // when themeManager is still unset because onCreateView has not run.
        try {
            Starting_Activity ca = (Starting_Activity) getActivity();
            ca.animatedView.setAnimation(null);
            ca.animatedView.setVisibility(View.GONE);
            // Marks the voicemail tab slot, whose layout this fragment inflates, as the selected
            // tab and the keypad tab as not selected.
            TabState.voicemailSelected = true;
            TabState.keypadSelected = false;
            // Resets four tabs to their plain drawables and gives the voicemail tab the
            // "voicemail_s" variant, so only this tab looks selected.
            ca.keypadTab.setBackground(themeManager.getDrawable("keypad",
                    resources));
            ca.recentCallsTab.setBackground(themeManager.getDrawable("recentcalls",
                    resources));
            ca.favoritesTab.setBackground(themeManager.getDrawable("favorites",
                    resources));
            ca.contactsTab.setBackground(themeManager.getDrawable("contacts",
                    resources));
            ca.voicemailTab.setBackground(themeManager
                    .getDrawable("voicemail_s", resources));
            // Called inside the try, so an ad failure here is swallowed like the tab updates
            // above.
            loadAds();
        } catch (Exception e) {

        }
    }

    /**
     * Requires the fragment to be attached to a Starting_Activity and onCreateView to have set
     * bannerAdView. A different host type throws ClassCastException, which only applyIconBackgrounds
     * catches; the rate-us and more-apps click handlers do not. Each call also builds a fresh
     * fragment interstitial and drops the previous one.
     */
    void loadAds() {

        // Runs in this order: the third-party interstitial display call, then the host activity's
        // already loaded interstitial if there is one, then a fresh request so the activity's
        // interstitial is ready for the next call.
        com.heyzap.sdk.ads.InterstitialAd.display(getActivity());
        // isLoaded guards show(), so nothing from the activity's interstitial appears if its
        // previous request has not finished.
        if (((Starting_Activity) getActivity()).interstitialAd.isLoaded()) {
            ((Starting_Activity) getActivity()).interstitialAd.show();
        }
        ((Starting_Activity) getActivity()).interstitialAdRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice(getResources().getString(R.string.deviceid)).build();
        ((Starting_Activity) getActivity()).interstitialAd.loadAd(((Starting_Activity) getActivity()).interstitialAdRequest);

        // A new fragment interstitial replaces the field on every call. Its ad unit id comes from
        // R.string.ad_settings_button_id. It is only loaded here, and showInterstitial is what
        // shows it.
        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(getResources().getString(
                R.string.ad_settings_button_id));
        // Built with the same two test-device ids as the activity's request.
        interstitialAdRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice(getResources().getString(R.string.deviceid)).build();
        interstitialAd.loadAd(interstitialAdRequest);
        // The banner request carries no test devices, unlike the two interstitial requests.
        // bannerAdView comes from onCreateView, so calling this before the view exists throws.
        adRequest = new AdRequest.Builder().build();
        bannerAdView.loadAd(adRequest);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflating with a null root means the layout's root parameters are not resolved against
        // container. The fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.voicemail, null);


        // Kept in a field so that loadAds can load it and releaseResources can destroy it later.
        bannerAdView = (AdView) view.findViewById(R.id.banner_wrapper);

        // themeManager and resources must both exist before bindViews and the switch setup below,
        // which call them on every row.
        themeManager = new ThemeManager(getActivity());
        resources = themeManager.getResources();

        settingsPrefs = this.getActivity().getSharedPreferences("settings",
                Context.MODE_PRIVATE);
        
        // Loads every switch from the file. A missing key falls back to true, except "callRecord",
        // which falls back to false.
        fullScreenIdEnabled = settingsPrefs.getBoolean("offonfullscreenid",
                true);
        outgoingEnabled = settingsPrefs.getBoolean("offonoutgoing", true);
        incomingEnabled = settingsPrefs.getBoolean("offonincoming", true);
        callReceivedEnabled = settingsPrefs.getBoolean("offoncallreceived",
                true);
        hideAllIdEnabled = settingsPrefs.getBoolean("hideallid", true);
        hideIdEnabled = settingsPrefs.getBoolean("hideid", true);
        blockIdEnabled = settingsPrefs.getBoolean("blockid", true);
        quickToolEnabled = settingsPrefs.getBoolean("quickTool", true);
        keypadSoundEnabled = settingsPrefs.getBoolean("keypadsound", true);
        displayByLastNameEnabled = settingsPrefs.getBoolean("display_by_lastname", true);
        callRecordEnabled = settingsPrefs.getBoolean("callRecord", false);
        // Writes the values just read back into the file. On a fresh install this creates the keys
        // with their defaults; for example, "offonfullscreenid" becomes true and "callRecord"
        // false. "hideid" and "blockid" are not part of this batch; only their click handlers
        // write them.
        Editor setPref = settingsPrefs.edit();
        setPref.putBoolean("offonfullscreenid", fullScreenIdEnabled);
        setPref.putBoolean("offonoutgoing", outgoingEnabled);
        setPref.putBoolean("offonincoming", incomingEnabled);
        setPref.putBoolean("offoncallreceived", callReceivedEnabled);
        setPref.putBoolean("hideallid", hideAllIdEnabled);
        setPref.putBoolean("keypadsound", keypadSoundEnabled);
        setPref.putBoolean("display_by_lastname", displayByLastNameEnabled);
        setPref.putBoolean("quickTool", quickToolEnabled);
        setPref.putBoolean("callRecord", callRecordEnabled);
        
        //set realcallerid service false
        setPref.putBoolean("real_id_service", false);
        
        // commit writes synchronously on this thread, so the keys are stored before any view is
        // bound or clicked.
        setPref.commit();

        // Runs after themeManager and resources are set, because every label, color and divider in
        // bindViews comes from them.
        bindViews(view);

        if (Build.VERSION.SDK_INT >= 24) {
        }
        // The store app is tried first through a market URI. If no activity handles it,
        // ActivityNotFoundException jumps past loadAds to the web fallback, so ads load only when
        // the store app opened.
        rateUsLayout = (LinearLayout) view.findViewById(R.id.rateus);
        rateUsLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // The package name is taken from the host at click time, so the page is always
                // this app's own listing.
                Uri uri = Uri.parse("market://details?id="
                        + getActivity().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

                try {
                    startActivity(goToMarket);
                    loadAds();
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("https://play.google.com/store/apps/details?id="
                                    + getActivity().getPackageName())));
                }
            }
        });
        // Works like the rate-us row: a market search first, then the web developer page when no
        // store app resolves. loadAds runs only on the first path.
        moreAppLayout = (LinearLayout) view.findViewById(R.id.moreapp);
        moreAppLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                Uri uri = Uri.parse("market://search?q=pub:ExampleDeveloper");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

                try {
                    startActivity(goToMarket);
                    loadAds();
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper/"
                                    + getActivity().getPackageName())));
                }
            }
        });
        // Opens the in-app purchase screen; nothing else happens on this click.
        buyProLayout = (LinearLayout) view.findViewById(R.id.buypro);
        buyProLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(getActivity(), InAppPurchase.class);
                startActivity(intent);
            }
        });


        // The row is wired only on API 18 and up. Below that it is hidden, so the
        // notification-listener settings screen is never requested there.
        notificationLayout = (LinearLayout) view.findViewById(R.id.notification);
        if (Build.VERSION.SDK_INT >= 18) {
            notificationLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Build.VERSION.SDK_INT >= 18) {
                        Intent intent = new Intent(
                                android.provider.Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                        startActivity(intent);
                    }
                }
            });
        }else{
            notificationLayout.setVisibility(View.GONE);
        }

        // The toast shows first, then the flag is set, and then SmsActivity starts.
        sendSmsLayout = (LinearLayout) view
                .findViewById(R.id.SetSMS_btn_sendSMS);
        sendSmsLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(), themeManager.getString("missed_call_present_tip", resources),
                        Toast.LENGTH_SHORT).show();
                // Sets "shouldMissedCallPresent" to true in the separate MISSED_CALL_SHARED_PREF
                // file. commit is synchronous, so the flag is stored before SmsActivity is
                // started.
                SharedPreferences sharedPre = getActivity().getSharedPreferences("MISSED_CALL_SHARED_PREF", Context.MODE_PRIVATE);
                sharedPre.edit().putBoolean("shouldMissedCallPresent", true).commit();
                getActivity().startActivity(new Intent(getActivity(), SmsActivity.class));
            }
        });

        readmeLayout = (LinearLayout) view.findViewById(R.id.readme);
        readmeLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Adds a "key" extra whose value is also "key" to the README_Activity intent.
                Intent in = new Intent(getActivity(), README_Activity.class);
                in.putExtra("key", "key");
                getActivity().startActivity(in);

            }
        });

        // Lookups for the switches drawn right below. hideIdButton, quickBubbleButton,
        // recordButton and blockIdButton are looked up next to their own setup blocks further
        // down.
        fullScreenIdButton = (ImageView) view
                .findViewById(R.id.fullscreenidbtn);
        outgoingScreenButton = (ImageView) view
                .findViewById(R.id.cb_incoming_call);
        incomingScreenButton = (ImageView) view.findViewById(R.id.offonbtn);
        callReceivedButton = (ImageView) view.findViewById(R.id.callreceivedbtn);
        hideAllIdButton = (ImageView) view.findViewById(R.id.hideallidbtn);
        touchSoundButton = (ImageView) view.findViewById(R.id.touchsoundbtn);
        displayContactsByButton = (ImageView) view.findViewById(R.id.display_contacts_by_btn);

        // Every switch below follows the same pattern: draw its icon from the field, then attach a
        // handler that flips the field, swaps the icon and commits only that key. For example, a
        // stored false shows "button_off", and one click sets the field true, shows "button_on"
        // and commits true.
        if (fullScreenIdEnabled) {
            fullScreenIdButton.setImageDrawable(themeManager.getDrawable("button_on", resources));
            fullScreenIdEnabled = true;
        } else {
            fullScreenIdButton.setImageDrawable(themeManager.getDrawable("button_off", resources));
            fullScreenIdEnabled = false;
        }
        // The handler reads the field rather than the icon, so the field is the only state. Each
        // click's commit replaces the stored value with the new one.
        fullScreenIdButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fullScreenIdEnabled) {
                    fullScreenIdButton.setImageDrawable(themeManager.getDrawable("button_off", resources));
                    fullScreenIdEnabled = false;
                } else {
                    fullScreenIdButton.setImageDrawable(themeManager
                            .getDrawable("button_on", resources));
                    fullScreenIdEnabled = true;
                }
                Editor setPref = settingsPrefs.edit();
                setPref.putBoolean("offonfullscreenid", fullScreenIdEnabled);
                setPref.commit();
            }
        });

        // This switch's icon is the reverse of the others: a true display_by_lastname shows
        // "button_off" and false shows "button_on". The click handler keeps the same reversal.
        if (displayByLastNameEnabled) {
            displayContactsByButton.setImageDrawable(themeManager.getDrawable("button_off", resources));
            displayByLastNameEnabled = true;
        } else {
            displayContactsByButton.setImageDrawable(themeManager
                    .getDrawable("button_on", resources));
            displayByLastNameEnabled = false;
        }
        displayContactsByButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trace: with the field true, a click shows "button_on", sets the field false and
                // commits false. The icon and the stored value stay reversed after every click.
                if (displayByLastNameEnabled) {
                    displayContactsByButton.setImageDrawable(themeManager.getDrawable("button_on", resources));
                    displayByLastNameEnabled = false;
                } else {
                    displayContactsByButton.setImageDrawable(themeManager
                            .getDrawable("button_off", resources));
                    displayByLastNameEnabled = true;
                }
                Editor setPref = settingsPrefs.edit();
                setPref.putBoolean("display_by_lastname", displayByLastNameEnabled);
                setPref.commit();
            }
        });

        // Despite its id, cb_incoming_call, outgoingScreenButton drives outgoingEnabled and the
        // "offonoutgoing" key. incomingScreenButton, further down, drives the incoming one.
        if (outgoingEnabled) {
            outgoingScreenButton.setImageDrawable(themeManager.getDrawable(
                    "button_on", resources));
            outgoingEnabled = true;
        } else {
            outgoingScreenButton.setImageDrawable(themeManager
                    .getDrawable("button_off", resources));
            outgoingEnabled = false;
        }
        // Flips outgoingEnabled and commits only "offonoutgoing"; the other switches' keys are not
        // touched.
        outgoingScreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (outgoingEnabled) {
                    outgoingScreenButton.setImageDrawable(themeManager.getDrawable("button_off", resources));
                    outgoingEnabled = false;
                } else {
                    outgoingScreenButton.setImageDrawable(themeManager
                            .getDrawable("button_on", resources));
                    outgoingEnabled = true;
                }
                Editor setPref = settingsPrefs.edit();
                setPref.putBoolean("offonoutgoing", outgoingEnabled);
                setPref.commit();
            }
        });

        // incomingScreenButton holds incomingEnabled and the "offonincoming" key.
        if (incomingEnabled) {
            incomingScreenButton.setImageDrawable(themeManager.getDrawable("button_on",
                    resources));
            incomingEnabled = true;
        } else {
            incomingScreenButton
                    .setImageDrawable(themeManager.getDrawable("button_off", resources));
            incomingEnabled = false;
        }
        // Commits only "offonincoming"; the outgoing switch above keeps its own key.
        incomingScreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (incomingEnabled) {
                    incomingScreenButton.setImageDrawable(themeManager.getDrawable(
                            "button_off", resources));
                    incomingEnabled = false;
                } else {
                    incomingScreenButton.setImageDrawable(themeManager.getDrawable("button_on",
                            resources));
                    incomingEnabled = true;
                }
                Editor setPref = settingsPrefs.edit();
                setPref.putBoolean("offonincoming", incomingEnabled);
                setPref.commit();
            }
        });

        // Draws the call-received switch from the "offoncallreceived" value read in onCreateView.
        if (callReceivedEnabled) {
            callReceivedButton.setImageDrawable(themeManager.getDrawable("button_on", resources));
            callReceivedEnabled = true;
        } else {
            callReceivedButton.setImageDrawable(themeManager.getDrawable("button_off", resources));
            callReceivedEnabled = false;
        }
        // In the off-to-on branch the field is set before the icon, unlike the other handlers.
        // Nothing reads the field between the two lines, so the order has no effect.
        callReceivedButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callReceivedEnabled) {
                    callReceivedButton.setImageDrawable(themeManager.getDrawable("button_off", resources));
                    callReceivedEnabled = false;
                } else {
                    callReceivedEnabled = true;
                    callReceivedButton.setImageDrawable(themeManager.getDrawable("button_on", resources));
                }
                Editor setPref = settingsPrefs.edit();
                setPref.putBoolean("offoncallreceived", callReceivedEnabled);
                setPref.commit();
            }
        });

        // The packaged drawable set by setImageResource is replaced right away by the themed one
        // from setImageDrawable, so the theme's icon is what shows.
        hideIdButton = (ImageView) view.findViewById(R.id.hideidbutton);
        if (hideIdEnabled) {
            hideIdButton.setImageResource(R.drawable.button_on);
            hideIdButton.setImageDrawable(themeManager.getDrawable(
                    "button_on", resources));
            hideIdEnabled = true;
        } else {
            hideIdButton.setImageResource(R.drawable.button_off);
            hideIdButton.setImageDrawable(themeManager.getDrawable(
                    "button_off", resources));
            hideIdEnabled = false;
        }

        // Writes "hideid". This handler is the only place the shown code writes that key, since
        // the write-back in onCreateView leaves it out.
        hideIdButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hideIdEnabled) {
                    hideIdButton.setImageDrawable(themeManager.getDrawable(
                            "button_off", resources));
                    hideIdEnabled = false;
                } else {
                    hideIdButton.setImageDrawable(themeManager.getDrawable(
                            "button_on", resources));
                    hideIdEnabled = true;
                }
                Editor setPref = settingsPrefs.edit();
                setPref.putBoolean("hideid", hideIdEnabled);
                setPref.commit();
            }
        });

        // The quick-bubble switch stores its state under "quickTool", not under a key named after
        // the button.
        quickBubbleButton = (ImageView) view.findViewById(R.id.quick_bubble_btn);
        if (quickToolEnabled) {
            quickBubbleButton.setImageDrawable(themeManager.getDrawable("button_on", resources));
            quickToolEnabled = true;
        } else {
            quickBubbleButton.setImageDrawable(themeManager.getDrawable("button_off", resources));
            quickToolEnabled = false;
        }
        quickBubbleButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (quickToolEnabled) {
                    quickBubbleButton.setImageDrawable(themeManager.getDrawable("button_off", resources));
                    quickToolEnabled = false;
                } else {
                    quickBubbleButton.setImageDrawable(themeManager.getDrawable("button_on", resources));
                    quickToolEnabled = true;
                }
                Editor setPref = settingsPrefs.edit();
                setPref.putBoolean("quickTool", quickToolEnabled);
                setPref.commit();
            }
        });

        // With no stored "callRecord" this switch starts off, the only switch whose default is
        // false.
        recordButton = (ImageView) view.findViewById(R.id.record_btn);
        if (callRecordEnabled) {
            recordButton.setImageDrawable(themeManager.getDrawable("button_on", resources));
            callRecordEnabled = true;
        } else {
            recordButton.setImageDrawable(themeManager.getDrawable("button_off", resources));
            callRecordEnabled = false;
        }
        recordButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callRecordEnabled) {
                    recordButton.setImageDrawable(themeManager.getDrawable("button_off", resources));
                    callRecordEnabled = false;
                } else {
                    recordButton.setImageDrawable(themeManager.getDrawable("button_on", resources));
                    callRecordEnabled = true;
                }
                Editor setPref = settingsPrefs.edit();
                setPref.putBoolean("callRecord", callRecordEnabled);
                setPref.commit();
            }
        });

        // The view id blockidbutoon is used as it stands in the layout. The switch reads and
        // writes "blockid".
        blockIdButton = (ImageView) view.findViewById(R.id.blockidbutoon);
        if (blockIdEnabled) {
            blockIdButton.setImageDrawable(themeManager.getDrawable(
                    "button_on", resources));
            blockIdEnabled = true;
        } else {
            blockIdButton.setImageDrawable(themeManager.getDrawable(
                    "button_off", resources));
            blockIdEnabled = false;
        }

        // Like "hideid", "blockid" is written only from this handler in the shown code.
        blockIdButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (blockIdEnabled) {
                    blockIdButton.setImageDrawable(themeManager.getDrawable(
                            "button_off", resources));
                    blockIdEnabled = false;
                } else {
                    blockIdButton.setImageDrawable(themeManager.getDrawable(
                            "button_on", resources));
                    blockIdEnabled = true;
                }
                Editor setPref = settingsPrefs.edit();
                setPref.putBoolean("blockid", blockIdEnabled);
                setPref.commit();
            }
        });

        // Draws the switch from "hideallid", which onCreateView reads and also writes back.
        if (hideAllIdEnabled) {
            hideAllIdButton.setImageDrawable(themeManager.getDrawable(
                    "button_on", resources));
            hideAllIdEnabled = true;
        } else {
            hideAllIdButton.setImageDrawable(themeManager.getDrawable(
                    "button_off", resources));
            hideAllIdEnabled = false;
        }
        hideAllIdButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hideAllIdEnabled) {
                    hideAllIdButton.setImageDrawable(themeManager.getDrawable(
                            "button_off", resources));
                    hideAllIdEnabled = false;
                } else {
                    hideAllIdButton.setImageDrawable(themeManager.getDrawable(
                            "button_on", resources));
                    hideAllIdEnabled = true;
                }
                Editor setPref = settingsPrefs.edit();
                setPref.putBoolean("hideallid", hideAllIdEnabled);
                setPref.commit();
            }
        });

        // The keypad sound switch reads and writes "keypadsound".
        if (keypadSoundEnabled) {
            touchSoundButton.setImageDrawable(themeManager.getDrawable(
                    "button_on", resources));
            keypadSoundEnabled = true;
        } else {
            touchSoundButton.setImageDrawable(themeManager.getDrawable(
                    "button_off", resources));
            keypadSoundEnabled = false;
        }
        touchSoundButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (keypadSoundEnabled) {
                    touchSoundButton.setImageDrawable(themeManager.getDrawable(
                            "button_off", resources));
                    keypadSoundEnabled = false;
                } else {
                    touchSoundButton.setImageDrawable(themeManager.getDrawable(
                            "button_on", resources));
                    keypadSoundEnabled = true;
                }
                Editor setPref = settingsPrefs.edit();
                setPref.putBoolean("keypadsound", keypadSoundEnabled);
                setPref.commit();
            }
        });

        // The rows from here on only open other screens. Each builds an explicit intent and starts
        // it through the host activity, so a detached fragment, where getActivity() is null, would
        // throw on click.
        speedDialLayout = (LinearLayout) view.findViewById(R.id.speedial);
        speedDialLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(getActivity(), SpeedDialActivity.class);
                getActivity().startActivity(in);
            }
        });

        screenDelayLayout = (LinearLayout) view
                .findViewById(R.id.screendelay);
        screenDelayLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(getActivity(),
                        ScreenDelayActivity.class);
                getActivity().startActivity(in);
            }
        });

        childLockLayout = (LinearLayout) view.findViewById(R.id.childlock);
        childLockLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(getActivity(),
                        Lockdetail.class);
                getActivity().startActivity(in);
            }
        });

        simManagementLayout = (LinearLayout) view
                .findViewById(R.id.simmanagement);
        simManagementLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent in = new Intent(getActivity(),
                        DualSimSetupActivity.class);
                getActivity().startActivity(in);
            }
        });

        // The handler parameter is also named view and hides the outer view, but only getActivity
        // is used inside.
        effectLayout = (LinearLayout) view.findViewById(R.id.effect);
        effectLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(getActivity(), SelectTransitionEffect.class);
                getActivity().startActivity(in);
            }
        });

        appDialLayout = (LinearLayout) view.findViewById(R.id.appdial);
        appDialLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(getActivity(),
                        SpeedDialForApps.class);
                getActivity().startActivity(in);
            }
        });

        shortcutIconLayout = (LinearLayout) view
                .findViewById(R.id.shortcut_icon);
        shortcutIconLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(getActivity(),
                        Icon_Create.class);
                getActivity().startActivity(in);
            }
        });

        shortcutGroupLayout = (LinearLayout) view.findViewById(R.id.shortcut_icon_group);
        shortcutGroupLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(getActivity(), Icon_Create_Group.class);
                getActivity().startActivity(in);
            }
        });

        aboutLayout = (LinearLayout) view.findViewById(R.id.about_option);
        aboutLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                Intent in = new Intent(getActivity(), About.class);
                getActivity().startActivity(in);
            }
        });
        
        facebookSyncLayout = (LinearLayout) view.findViewById(R.id.facebook_sync);
        facebookSyncLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                Intent in = new Intent(getActivity(), FacebookLoginClass.class);
                getActivity().startActivity(in);
            }
        });

        csvLogExportLayout = (LinearLayout) view.findViewById(R.id.csv_log_export);
        csvLogExportLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Without a "number" extra the whole call log is exported.
                Intent in = new Intent(getActivity(), CreateSingleCallHistoryCSV.class);
                getActivity().startActivity(in);
            }
        });
        
        exportVcfLayout = (LinearLayout) view.findViewById(R.id.export_vcf);
        exportVcfLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Queries all contacts, but only for the LOOKUP_KEY column. The cursor and a
                // target file "contacts.vcf" in the app's external files directory are handed to
                // ShareVcardClickListener.shareVcards. This handler does not close the cursor
                // itself.
                Cursor contacts = getActivity().getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                        new String[] { ContactsContract.Contacts.LOOKUP_KEY }, null, null, null);
                ShareVcardClickListener.shareVcards(getActivity(), contacts,
                        new File(getActivity().getExternalFilesDir(null), "contacts.vcf"));
            }
        });

        // Opens BusinessDialer. This is the last row wired before the inflated view is returned.
        businessDialerLayout = (LinearLayout)view.findViewById(R.id.businessDialer_layout);
            businessDialerLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    Intent in = new Intent(getActivity(), BusinessDialer.class);
                    getActivity().startActivity(in);
                }
            });

        // The returned view is what the fragment manager attaches. All the fields bound above
        // point into it until releaseResources clears them.
        return view;
    }

    /**
     * Looks up every label, heading and divider in the inflated view and themes them: text from
     * themeManager.getString, colors from themeManager.getColor. Any id missing from the layout
     * gives a null from findViewById and a NullPointerException that ends onCreateView.
     */
    private void bindViews(View view) {

        buyProAdText = (TextView) view.findViewById(R.id.buy_pro_ad);
        missedCallManageText = (TextView) view.findViewById(R.id.missed_call_manage_text);
        missedCallSubText = (TextView) view.findViewById(R.id.missed_call_sub_text);
        dualSimText = (TextView) view.findViewById(R.id.dual_sim_text);
        displayContactText = (TextView) view.findViewById(R.id.display_contact_text);
        speedDialSetupText = (TextView) view.findViewById(R.id.speed_dial_setup_text);
        speedDialAppsText = (TextView) view.findViewById(R.id.speen_dial_apps_text);
        homeShortcutText = (TextView) view.findViewById(R.id.home_shortcut_text);
        groupShortcutText = (TextView) view.findViewById(R.id.group_shortcut_text);
        effectText = (TextView) view.findViewById(R.id.effect_text);
        keypadSoundText = (TextView) view.findViewById(R.id.keypad_sound_text);
        blockIdText = (TextView) view.findViewById(R.id.block_id_text);
        hideCallerIdServiceText = (TextView) view.findViewById(R.id.hide_caller_id_service_text);
        hideCallerIdText = (TextView) view.findViewById(R.id.hide_caller_id_text);
        childLockText = (TextView) view.findViewById(R.id.child_lock_text);
        outScreenBetaText = (TextView) view.findViewById(R.id.out_screen_beta_text);
        incomingBetaText = (TextView) view.findViewById(R.id.incoming_beta_text);
        callReceiveText = (TextView) view.findViewById(R.id.call_receive_text);
        screenDelayText = (TextView) view.findViewById(R.id.screen_delay_text);
        fullScreenIdText = (TextView) view.findViewById(R.id.full_screen_id_text);
        autoReplyText = (TextView) view.findViewById(R.id.auto_reply_text);

        readmeText = (TextView) view.findViewById(R.id.readme_text);
        rateUsText = (TextView) view.findViewById(R.id.rateus_text);
        moreAppText = (TextView) view.findViewById(R.id.more_app_text);
        realCallerIdText = (TextView) view.findViewById(R.id.real_caller_id_text);
        aboutText = (TextView) view.findViewById(R.id.about_textview);
        facebookSyncText = (TextView) view.findViewById(R.id.facebook_sync_text);
        quickBubbleText = (TextView) view.findViewById(R.id.quick_bubble_text);
        callRecordingText = (TextView) view.findViewById(R.id.call_recording_text);
        blockIdSubtext = (TextView) view.findViewById(R.id.block_id_subtext);
        hideCallerIdServiceSubtext = (TextView) view.findViewById(R.id.hide_caller_id_service_subtext);
        hideCallerIdSubtext = (TextView) view.findViewById(R.id.hide_caller_id_subtext);
        childLockSubtext = (TextView) view.findViewById(R.id.child_lock_subtext);
        outScreenBetaSubtext = (TextView) view.findViewById(R.id.out_screen_beta_subtext);
        incomingBetaSubtext = (TextView) view.findViewById(R.id.incoming_beta_subtext);
        callReceiveSubtext = (TextView) view.findViewById(R.id.call_receive_subtext);
        screenDelaySubtext = (TextView) view.findViewById(R.id.screen_delay_subtext);
        fullScreenIdSubtext = (TextView) view.findViewById(R.id.full_screen_id_subtext);
        autoReplySubtext = (TextView) view.findViewById(R.id.auto_reply_subtext);

        realCallerIdSubtext = (TextView) view.findViewById(R.id.real_caller_id_subtext);
        themeText = (TextView) view.findViewById(R.id.theme_text);
        quickBubbleSubtext = (TextView) view.findViewById(R.id.quick_bubble_subtext);
        callRecordingSubtext = (TextView) view.findViewById(R.id.call_recording_subtext);
        csvLogExportText = (TextView) view.findViewById(R.id.csv_log_export_text);
        exportVcfText = (TextView) view.findViewById(R.id.export_vcf_text);
        businessDialerText = (TextView) view.findViewById(R.id.businessDialerText);
        businessDialerSubtext = (TextView) view.findViewById(R.id.businessDialerSubtext);

        othersText = (TextView) view.findViewById(R.id.others_text);
        betaFeatureText = (TextView) view.findViewById(R.id.beta_feature_text);
        betaFeatureOptionalText = (TextView) view.findViewById(R.id.beta_feature_optional_text);
        privacyText = (TextView) view.findViewById(R.id.privacy_text);
        generalText = (TextView) view.findViewById(R.id.general_text);
        extraLayout = (LinearLayout) view.findViewById(R.id.extra_layout);
        settingText = (TextView) view.findViewById(R.id.setting_text);


        // Section headings and extraLayout share the "option_heading" background color, which sets
        // the heading bands apart from the rows.
        othersText.setBackgroundColor(themeManager.getColor("option_heading", resources));
        betaFeatureText.setBackgroundColor(themeManager.getColor("option_heading", resources));
        betaFeatureOptionalText.setBackgroundColor(themeManager.getColor("option_heading", resources));
        privacyText.setBackgroundColor(themeManager.getColor("option_heading", resources));
        generalText.setBackgroundColor(themeManager.getColor("option_heading", resources));
        extraLayout.setBackgroundColor(themeManager.getColor("option_heading", resources));

        buyProAdText.setText(themeManager.getString("buypro", resources));
        //SET NOTIFICATION DATA

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            missedCallManageText.setText(themeManager.getString("notionoff_m", resources));
            missedCallSubText.setText(themeManager.getString("noti_subtext_m", resources));
            missedCallManageText.setTextColor(Color.RED);
            missedCallSubText.setTextColor(Color.RED);
        } else {
            // Below API 23 the row uses the plain strings and the theme's field color, and
            // onResume does not change it.
            missedCallManageText.setText(themeManager.getString("notionoff", resources));
            missedCallSubText.setText(themeManager.getString("noti_subtext", resources));
            missedCallManageText.setTextColor(themeManager.getColor("field_text_color", resources));
            missedCallSubText.setTextColor(themeManager.getColor("field_text_color", resources));
        }

        dualSimText.setText(themeManager.getString("simmanagement", resources));

        speedDialSetupText.setText(themeManager.getString("speeddial", resources));

        effectText.setText(themeManager.getString("effect_string", resources));
        keypadSoundText.setText(themeManager.getString("touchsound", resources));
        blockIdText.setText(themeManager.getString("onoffblockid", resources));

        blockIdSubtext.setText(themeManager.getString("block_subtext", resources));

        hideCallerIdServiceText.setText(themeManager.getString("onoffhideid", resources));
        hideCallerIdServiceSubtext.setText(themeManager.getString("hide_service_subtext", resources));
        hideCallerIdText.setText(themeManager.getString("onoffhideallid", resources));
        hideCallerIdSubtext.setText(themeManager.getString("hide_all_subtext", resources));
        childLockText.setText(themeManager.getString("childlockonoff", resources));
        childLockSubtext.setText(themeManager.getString("outgoinglock", resources));
        outScreenBetaText.setText(themeManager.getString("onoffoutgoing", resources));
        outScreenBetaSubtext.setText(themeManager.getString("outgoing_subtext_", resources));
        // The incoming and call-received subtitles reuse the "outgoing_subtext_" string, so all
        // three screen switches show the same subtitle.
        incomingBetaText.setText(themeManager.getString("onoffincoming", resources));
        incomingBetaSubtext.setText(themeManager.getString("outgoing_subtext_", resources));
        callReceiveText.setText(themeManager.getString("onoffcallreceived", resources));
        callReceiveSubtext.setText(themeManager.getString("outgoing_subtext_", resources));
        screenDelayText.setText(themeManager.getString("screendelay", resources));
        screenDelaySubtext.setText(themeManager.getString("delay_subtext", resources));
        fullScreenIdText.setText(themeManager.getString("onofffullscreenid", resources));
        fullScreenIdSubtext.setText(themeManager.getString("full_screen_photo_id_subtext", resources));
        autoReplySubtext.setText(themeManager.getString("auto_reply_subtext", resources));

        readmeText.setText(themeManager.getString("readme", resources));

        settingText.setText(themeManager.getString("setting_text", resources));
        generalText.setText(themeManager.getString("general_option_setting", resources));

        displayContactText.setText(themeManager.getString("display_contact_by_text", resources));
        speedDialAppsText.setText(themeManager.getString("speed_dial_app_text", resources));
        homeShortcutText.setText(themeManager.getString("homescreen_shortcut_text", resources));
        groupShortcutText.setText(themeManager.getString("group_shortcut_text", resources));
        privacyText.setText(themeManager.getString("privacy_option_setting", resources));
        betaFeatureText.setText(themeManager.getString("beta_feature_text", resources));
        betaFeatureOptionalText.setText(themeManager.getString("beta_feature_option_text", resources));
        autoReplyText.setText(themeManager.getString("auto_reply_text", resources));
        othersText.setText(themeManager.getString("others_option_text", resources));
        rateUsText.setText(themeManager.getString("rate_us_text", resources));
        moreAppText.setText(themeManager.getString("more_app_text", resources));
        realCallerIdText.setText(themeManager.getString("real_caller_id_text", resources));
        realCallerIdSubtext.setText(themeManager.getString("real_caller_id_subtext", resources));
        themeText.setText(themeManager.getString("theme_text", resources));
        aboutText.setText(themeManager.getString("about_us", resources));
        facebookSyncText.setText(themeManager.getString("fb_sync_login", resources));
        quickBubbleText.setText(themeManager.getString("quick_tool_text", resources));
        quickBubbleSubtext.setText(themeManager.getString("quick_tool_subtext", resources));
        callRecordingSubtext.setText(themeManager.getString("call_record_subtext", resources));
        callRecordingText.setText(themeManager.getString("call_record_text", resources));
        csvLogExportText.setText(themeManager.getString("export_csv", resources));
        exportVcfText.setText(themeManager.getString("export_vcf", resources));
        businessDialerText.setText(themeManager.getString("business_dialer_text", resources));
        businessDialerSubtext.setText(themeManager.getString("business_dialer_subtext", resources));

        // Row titles use "field_text_color". betaFeatureOptionalText is colored here too, even
        // though it also has the heading background.
        buyProAdText.setTextColor(themeManager.getColor("field_text_color", resources));
        dualSimText.setTextColor(themeManager.getColor("field_text_color", resources));
        displayContactText.setTextColor(themeManager.getColor("field_text_color", resources));
        speedDialSetupText.setTextColor(themeManager.getColor("field_text_color", resources));
        speedDialAppsText.setTextColor(themeManager.getColor("field_text_color", resources));
        homeShortcutText.setTextColor(themeManager.getColor("field_text_color", resources));
        groupShortcutText.setTextColor(themeManager.getColor("field_text_color", resources));
        effectText.setTextColor(themeManager.getColor("field_text_color", resources));
        keypadSoundText.setTextColor(themeManager.getColor("field_text_color", resources));
        blockIdText.setTextColor(themeManager.getColor("field_text_color", resources));
        hideCallerIdServiceText.setTextColor(themeManager.getColor("field_text_color", resources));
        hideCallerIdText.setTextColor(themeManager.getColor("field_text_color", resources));
        childLockText.setTextColor(themeManager.getColor("field_text_color", resources));
        betaFeatureOptionalText.setTextColor(themeManager.getColor("field_text_color", resources));
        outScreenBetaText.setTextColor(themeManager.getColor("field_text_color", resources));
        incomingBetaText.setTextColor(themeManager.getColor("field_text_color", resources));
        callReceiveText.setTextColor(themeManager.getColor("field_text_color", resources));
        screenDelayText.setTextColor(themeManager.getColor("field_text_color", resources));
        fullScreenIdText.setTextColor(themeManager.getColor("field_text_color", resources));

        autoReplyText.setTextColor(themeManager.getColor("field_text_color", resources));

        readmeText.setTextColor(themeManager.getColor("field_text_color", resources));
        rateUsText.setTextColor(themeManager.getColor("field_text_color", resources));
        moreAppText.setTextColor(themeManager.getColor("field_text_color", resources));
        realCallerIdText.setTextColor(themeManager.getColor("field_text_color", resources));
        themeText.setTextColor(themeManager.getColor("field_text_color", resources));
        aboutText.setTextColor(themeManager.getColor("field_text_color", resources));
        facebookSyncText.setTextColor(themeManager.getColor("field_text_color", resources));
        quickBubbleText.setTextColor(themeManager.getColor("field_text_color", resources));
        callRecordingText.setTextColor(themeManager.getColor("field_text_color", resources));
        csvLogExportText.setTextColor(themeManager.getColor("field_text_color", resources));
        exportVcfText.setTextColor(themeManager.getColor("field_text_color", resources));
        businessDialerText.setTextColor(themeManager.getColor("field_text_color", resources));

        // Subtitles use "hint_color_setting", which sets them apart from the titles above.
        blockIdSubtext.setTextColor(themeManager.getColor("hint_color_setting", resources));
        hideCallerIdServiceSubtext.setTextColor(themeManager.getColor("hint_color_setting", resources));
        hideCallerIdSubtext.setTextColor(themeManager.getColor("hint_color_setting", resources));
        childLockSubtext.setTextColor(themeManager.getColor("hint_color_setting", resources));
        outScreenBetaSubtext.setTextColor(themeManager.getColor("hint_color_setting", resources));
        incomingBetaSubtext.setTextColor(themeManager.getColor("hint_color_setting", resources));
        callReceiveSubtext.setTextColor(themeManager.getColor("hint_color_setting", resources));
        screenDelaySubtext.setTextColor(themeManager.getColor("hint_color_setting", resources));
        fullScreenIdSubtext.setTextColor(themeManager.getColor("hint_color_setting", resources));
        autoReplySubtext.setTextColor(themeManager.getColor("hint_color_setting", resources));
        realCallerIdSubtext.setTextColor(themeManager.getColor("hint_color_setting", resources));
        quickBubbleSubtext.setTextColor(themeManager.getColor("hint_color_setting", resources));
        callRecordingSubtext.setTextColor(themeManager.getColor("hint_color_setting", resources));
        businessDialerSubtext.setTextColor(themeManager.getColor("hint_color_setting", resources));

        // Section headings use "option_color" and the screen title uses "title_color";
        // betaFeatureOptionalText is not among them, since it was colored with the row titles.
        othersText.setTextColor(themeManager.getColor("option_color", resources));
        betaFeatureText.setTextColor(themeManager.getColor("option_color", resources));
        privacyText.setTextColor(themeManager.getColor("option_color", resources));
        generalText.setTextColor(themeManager.getColor("option_color", resources));
        settingText.setTextColor(themeManager.getColor("title_color", resources));

        // Only the id argument decides which view each call colors.
        setDividerColor(view, dividerView1, R.id.view1);
        setDividerColor(view, dividerView2, R.id.view2);
        setDividerColor(view, dividerView3, R.id.view3);
        setDividerColor(view, dividerView4, R.id.view4);
        setDividerColor(view, dividerView5, R.id.view5);
        setDividerColor(view, dividerView6, R.id.view6);
        setDividerColor(view, dividerView7, R.id.view7);
        setDividerColor(view, dividerView8, R.id.view8);
        setDividerColor(view, dividerView9, R.id.view9);
        setDividerColor(view, dividerView10, R.id.view10);
        setDividerColor(view, dividerView11, R.id.view11);
        setDividerColor(view, dividerView12, R.id.view12);
        setDividerColor(view, dividerView13, R.id.view13);
        setDividerColor(view, dividerView14, R.id.view14);
        setDividerColor(view, dividerView15, R.id.view15);
        setDividerColor(view, dividerView16, R.id.view16);
        setDividerColor(view, dividerView17, R.id.view17);
        setDividerColor(view, dividerView18, R.id.view18);
        setDividerColor(view, dividerView19, R.id.view19);
        setDividerColor(view, dividerView20, R.id.view20);
        setDividerColor(view, dividerView21, R.id.view21);
        setDividerColor(view, dividerView22, R.id.view22);
        setDividerColor(view, dividerView23, R.id.view23);
        setDividerColor(view, dividerView24, R.id.view24);
        setDividerColor(view, dividerView25, R.id.view25);
        setDividerColor(view, dividerView26, R.id.view26);
        setDividerColor(view, dividerView27, R.id.view27);
        setDividerColor(view, dividerView28, R.id.view28);
        setDividerColor(view, dividerView29, R.id.view29);
        setDividerColor(view, dividerView30, R.id.view30);
        setDividerColor(view, dividerView31, R.id.view31);
        setDividerColor(view, dividerView32, R.id.view32);
        setDividerColor(view, dividerView33, R.id.view33);
        setDividerColor(view, dividerView34, R.id.view34);
        setDividerColor(view, dividerView35, R.id.view35);
        setDividerColor(view, dividerView16_1, R.id.view16_1);
        setDividerColor(view, dividerView30_1, R.id.view30_1);
        setDividerColor(view, dividerView30_2, R.id.view30_2);
        setDividerColor(view, dividerView17_1, R.id.view17_1);
        setDividerColor(view, dividerView17_2, R.id.view17_2);
        setDividerColor(view, dividerView30_3, R.id.view30_3);
    }

    /**
     * Finds the view by dividerId in view and gives it the theme's divider_color background. The
     * second argument is overwritten before it is used, so only the id decides which view is
     * colored, and the field the caller passed in is not assigned.
     */
    public void setDividerColor(View view, View divider, int dividerId) {
        divider = view.findViewById(dividerId);
        // If the layout has no view with dividerId, findViewById returns null and this line
        // throws, which ends bindViews.
        divider.setBackgroundColor(themeManager.getColor("divider_color", resources));
    }

    final void refresh() {
    }

    /**
     * Tries the fragment's own interstitial first and falls back to the host activity's, so at
     * most one interstitial is shown per call. interstitialAd is created only in loadAds, so
     * calling this before loadAds has run throws a NullPointerException.
     */
    final void showInterstitial() {
        com.heyzap.sdk.ads.InterstitialAd.display(getActivity());

        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            if (((Starting_Activity) getActivity()).interstitialAd.isLoaded()) {
                ((Starting_Activity) getActivity()).interstitialAd.show();
            }
        }

        // After the show attempt, the fragment interstitial gets a fresh request so it can be
        // ready for the next call.
        interstitialAdRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice(getResources().getString(R.string.deviceid)).build();
        interstitialAd.loadAd(interstitialAdRequest);

    }

    /**
     * Returns true only when there is an active network that is connected-or-connecting, available
     * and fully connected. For example, a network still connecting passes the first test but fails
     * isConnected, so the result is false. No active network (null) also gives false.
     */
    public boolean isNetworkConnected() {
	ConnectivityManager conMgr = (ConnectivityManager) 
		 this.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
	NetworkInfo info = conMgr.getActiveNetworkInfo();
	if (info==null || !info.isConnectedOrConnecting()) {
	         return false; 
	}else{
	    // Each check calls getActiveNetworkInfo again rather than using info, so each one sees
	    // whatever network is active at that moment.
	    if(conMgr.getActiveNetworkInfo().isAvailable()){
	        if(conMgr.getActiveNetworkInfo().isConnected()){
	            return true; 
	        }
	    }
	}
    return false;  
 }

    /**
     * Runs after onCreateView and every time the tab comes back, so the missed-call row's color
     * follows changes to notification-listener access made in system settings.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (android.os.Build.VERSION.SDK_INT >= 23) {
                // Checks whether this app's package is among the enabled notification-listener
                // packages. For example, once access is granted and the user returns, the row
                // switches from red to the theme's field color.
                if (NotificationManagerCompat.getEnabledListenerPackages(getActivity().getApplicationContext()).contains(getActivity().getApplication().getPackageName())) {
                    missedCallManageText.setTextColor((themeManager.getColor("field_text_color", resources)));
                    missedCallSubText.setTextColor((themeManager.getColor("field_text_color", resources)));
                } else {
                    missedCallManageText.setTextColor((Color.RED));
                    missedCallSubText.setTextColor((Color.RED));
                }
            }
        } catch (Exception en) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * While the fragment is being removed, its removal is committed again with
     * commitAllowingStateLoss. That variant does not throw when the activity has already saved its
     * state.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (isRemoving()) {
            try {
                getActivity().getSupportFragmentManager().beginTransaction().remove(this)
                        .commitAllowingStateLoss();
            } catch (Exception Ex) {
                // A failed removal is only logged; onStop still finishes normally.
                Log.d("_!onDestroyView dialpad", " = " + Ex.getMessage());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Releases view and ad references before the superclass's onDestroy runs.
     */
    @Override
    public void onDestroy() {
        releaseResources();
        super.onDestroy();

    }

    /**
     * Drops icons and backgrounds, destroys the banner and nulls the fields, in that order within
     * one try. The first exception, such as a field still null because onCreateView never ran,
     * skips everything after it and is only logged. After this, click handlers and onResume find
     * null fields; onResume's catch absorbs that.
     */
    public void releaseResources() {
        try {
            outgoingScreenButton.setImageBitmap(null);
            incomingScreenButton.setImageBitmap(null);
            callReceivedButton.setImageBitmap(null);
            displayContactsByButton.setImageDrawable(null);
            recordButton.setImageDrawable(null);

            adRequest = null;
            interstitialAdRequest = null;
            // The banner's child views are removed and the banner is destroyed before the field is
            // nulled, so the ad view is shut down while it can still be reached.
            bannerAdView.removeAllViews();
            bannerAdView.destroy();
            bannerAdView = null;
            interstitialAd = null;

            touchSoundButton.setImageBitmap(null);
            hideAllIdButton.setImageBitmap(null);
            hideIdButton.setImageBitmap(null);
            blockIdButton.setImageBitmap(null);
            quickBubbleButton.setImageBitmap(null);
            fullScreenIdButton.setImageBitmap(null);

            speedDialLayout.setBackground(null);
            screenDelayLayout.setBackground(null);
            simManagementLayout.setBackground(null);
            childLockLayout.setBackground(null);
            effectLayout.setBackground(null);
            appDialLayout.setBackground(null);
            shortcutIconLayout.setBackground(null);
            shortcutGroupLayout.setBackground(null);
            notificationLayout.setBackground(null);
            aboutLayout.setBackground(null);
            facebookSyncLayout.setBackground(null);
            sendSmsLayout.setBackground(null);
            readmeLayout.setBackground(null);
            rateUsLayout.setBackground(null);
            moreAppLayout.setBackground(null);
            csvLogExportLayout.setBackground(null);
            exportVcfLayout.setBackground(null);
            extraLayout.setBackground(null);
            businessDialerLayout.setBackground(null);
            buyProLayout.setBackground(null);

            // clearTexts runs before themeManager is reset. An exception inside clearTexts is
            // swallowed there, so the rest of this method still runs.
            clearTexts();
            unusedLayoutS = null;
            speedDialLayout = null;
            notificationLayout = null;
            screenDelayLayout = null;
            simManagementLayout = null;
            childLockLayout = null;
            effectLayout = null;
            appDialLayout = null;
            shortcutIconLayout = null;
            shortcutGroupLayout = null;
            unusedLayoutE = null;
            unusedLayoutF = null;
            aboutLayout = null;
            facebookSyncLayout = null;
            sendSmsLayout = null;
            readmeLayout = null;
            rateUsLayout = null;
            extraLayout = null;
            csvLogExportLayout = null;
            exportVcfLayout = null;
            moreAppLayout = null;
            buyProLayout = null;
            businessDialerLayout = null;
            // themeManager is reset before its reference and resources are dropped. Any later
            // themeManager call in this fragment would throw.
            themeManager.reset();
            themeManager = null;
            resources = null;

            hideAllIdButton = null;
            hideIdButton = null;
            blockIdButton = null;
            quickBubbleButton = null;
            touchSoundButton = null;

        } catch (Exception ex) {
            Log.d("_!Error setting", " = " + ex.getMessage());
            ex.printStackTrace();
        }

    }

    /**
     * Blanks every label, clears each divider background and then nulls the fields. Any exception
     * silently ends the method and leaves the remaining fields set.
     */
    void clearTexts() {
        try {
            dualSimText.setText(null);
            speedDialSetupText.setText(null);
            effectText.setText(null);
            keypadSoundText.setText(null);
            blockIdText.setText(null);
            blockIdSubtext.setText(null);
            hideCallerIdServiceText.setText(null);
            hideCallerIdServiceSubtext.setText(null);
            hideCallerIdText.setText(null);
            hideCallerIdSubtext.setText(null);
            childLockText.setText(null);
            childLockSubtext.setText(null);
            outScreenBetaText.setText(null);
            outScreenBetaSubtext.setText(null);
            incomingBetaText.setText(null);
            incomingBetaSubtext.setText(null);
            callReceiveText.setText(null);
            callReceiveSubtext.setText(null);
            screenDelayText.setText(null);
            screenDelaySubtext.setText(null);
            fullScreenIdText.setText(null);
            fullScreenIdSubtext.setText(null);
            autoReplySubtext.setText(null);
            readmeText.setText(null);
            settingText.setText(null);
            generalText.setText(null);
            displayContactText.setText(null);
            speedDialAppsText.setText(null);
            homeShortcutText.setText(null);
            groupShortcutText.setText(null);
            privacyText.setText(null);
            betaFeatureText.setText(null);
            betaFeatureOptionalText.setText(null);
            autoReplyText.setText(null);
            othersText.setText(null);
            rateUsText.setText(null);
            moreAppText.setText(null);
            realCallerIdText.setText(null);
            realCallerIdSubtext.setText(null);
            themeText.setText(null);
            aboutText.setText(null);
            facebookSyncText.setText(null);
            quickBubbleText.setText(null);
            quickBubbleSubtext.setText(null);
            callRecordingSubtext.setText(null);
            csvLogExportText.setText(null);
            exportVcfText.setText(null);
            callRecordingText.setText(null);
            businessDialerText.setText(null);
            businessDialerSubtext.setText(null);
            // Each divider's background is cleared before its field is nulled, because the cleared
            // reference is needed to reach the view.
            dividerView1.setBackground(null);
            dividerView1 = null;
            dividerView2.setBackground(null);
            dividerView2 = null;
            dividerView3.setBackground(null);
            dividerView3 = null;
            dividerView4.setBackground(null);
            dividerView4 = null;
            dividerView5.setBackground(null);
            dividerView5 = null;
            dividerView6.setBackground(null);
            dividerView6 = null;
            dividerView7.setBackground(null);
            dividerView7 = null;
            dividerView8.setBackground(null);
            dividerView8 = null;
            dividerView9.setBackground(null);
            dividerView9 = null;
            dividerView10.setBackground(null);
            dividerView10 = null;
            dividerView11.setBackground(null);
            dividerView11 = null;
            dividerView12.setBackground(null);
            dividerView12 = null;
            dividerView13.setBackground(null);
            dividerView13 = null;
            dividerView14.setBackground(null);
            dividerView14 = null;
            dividerView15.setBackground(null);
            dividerView15 = null;
            dividerView16.setBackground(null);
            dividerView16 = null;
            dividerView17.setBackground(null);
            dividerView17 = null;
            dividerView18.setBackground(null);
            dividerView18 = null;
            dividerView19.setBackground(null);
            dividerView19 = null;
            dividerView20.setBackground(null);
            dividerView20 = null;
            dividerView21.setBackground(null);
            dividerView21 = null;
            dividerView22.setBackground(null);
            dividerView22 = null;
            dividerView23.setBackground(null);
            dividerView23 = null;
            dividerView24.setBackground(null);
            dividerView24 = null;
            dividerView25.setBackground(null);
            dividerView25 = null;
            dividerView26.setBackground(null);
            dividerView26 = null;
            dividerView27.setBackground(null);
            dividerView27 = null;
            dividerView28.setBackground(null);
            dividerView28 = null;
            dividerView29.setBackground(null);
            dividerView29 = null;
            dividerView30.setBackground(null);
            dividerView30 = null;
            dividerView31.setBackground(null);
            dividerView31 = null;
            dividerView32.setBackground(null);
            dividerView32 = null;
            dividerView33.setBackground(null);
            dividerView33 = null;
            dividerView34.setBackground(null);
            dividerView34 = null;
            dividerView35.setBackground(null);
            dividerView35 = null;
            dividerView16_1.setBackground(null);
            dividerView16_1 = null;
            dividerView30_1.setBackground(null);
            dividerView30_1 = null;
            dividerView30_2.setBackground(null);
            dividerView30_2 = null;
            dividerView17_1.setBackground(null);
            dividerView17_1 = null;
            dividerView17_2.setBackground(null);
            dividerView17_2 = null;
            dividerView30_3.setBackground(null);
            dividerView30_3 = null;

            // Label fields are nulled only after all texts and dividers are cleared above, since
            // clearing needs the references.
            dualSimText = null;
            speedDialSetupText = null;
            effectText = null;
            keypadSoundText = null;
            blockIdText = null;
            blockIdSubtext = null;
            hideCallerIdServiceText = null;
            hideCallerIdServiceSubtext = null;
            hideCallerIdText = null;
            hideCallerIdSubtext = null;
            childLockText = null;
            childLockSubtext = null;
            outScreenBetaText = null;
            outScreenBetaSubtext = null;
            incomingBetaText = null;
            incomingBetaSubtext = null;
            callReceiveText = null;
            callReceiveSubtext = null;
            screenDelayText = null;
            screenDelaySubtext = null;
            fullScreenIdText = null;
            fullScreenIdSubtext = null;
            autoReplySubtext = null;
            readmeText = null;
            settingText = null;
            generalText = null;
            displayContactText = null;
            speedDialAppsText = null;
            homeShortcutText = null;
            groupShortcutText = null;
            privacyText = null;
            betaFeatureText = null;
            betaFeatureOptionalText = null;
            autoReplyText = null;
            othersText = null;
            rateUsText = null;
            moreAppText = null;
            realCallerIdText = null;
            realCallerIdSubtext = null;
            themeText = null;
            aboutText = null;
            businessDialerText = null;
            businessDialerSubtext = null;
            facebookSyncText = null;
            quickBubbleText = null;
            quickBubbleSubtext = null;
            csvLogExportText = null;
            exportVcfText = null;
            callRecordingSubtext = null;
            callRecordingText = null;

            buyProAdText = null;
        } catch (Exception ex) {
        }
    }

    /**
     * Only returns the superclass's context; it adds no behavior.
     */
    @Override
    public Context getContext() {
        return super.getContext();
    }
}
