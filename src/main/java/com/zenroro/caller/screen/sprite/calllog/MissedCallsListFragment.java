/*
 * Queries the call log for missed calls and shows them through CallLogAdapter merged with a banner
 * ad. A row can be dialed on a SIM chosen from settings, opened in a contact or call-log detail
 * screen, or long-pressed for a popup of messaging apps. A slide-up dialog clears the log.
 * onCreate finds controls in the host activity and loads the interstitial, onCreateView queries
 * and loads the theme, onStart builds the popup and attaches listeners, and onDestroy closes the
 * cursor and drops the theme.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.v4.app.ListFragment;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.commonsware.cwac.merge.MergeAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.zenroro.caller.screen.sprite.coc.callmanager.AppMessenger;
import com.zenroro.caller.screen.sprite.coc.callmanager.ContactKeyHelper;

import java.io.IOException;
import java.util.Random;

/**
 * Lists missed calls from the system call log, newest first, with a banner ad as the last list
 * item. A long press on a row opens a full-screen popup of app shortcuts for that number.
 */
public class MissedCallsListFragment extends ListFragment {
    String sortOrder = null;
    Boolean showAllCalls = true;
    /**
     * The cursor built in onCreateView. The adapter reads from it, row click listeners reposition
     * it, and onDestroy closes it.
     */
    Cursor callLogCursor;
    CallLogAdapter callLogAdapter;
    String callLogSelection;
    TextView editButton, cancelButton;
    LinearLayout popupOptionLayout, editDoneButton, popupOptionLayoutHolder;
    int missCallTextColor, dateTimeTextColor, dividerColor, deleteButtonColor;
    /**
     * The six shortcut icons and the call icon of the long-press popup, emptied together by
     * clearAppIcons.
     */
    ImageView appOneIcon, appTwoIcon, appThreeIcon, appFourIcon, appFiveIcon, appSixIcon,callButtonIcon;
    Drawable callEndDrawable, contactDetailDrawable;
    boolean showMissedOnly = true;
    private InterstitialAd interstitialAd;
    ThemeManager themeHelper;
    Resources resources;
    SharedPreferences settingsPrefs;
    /**
     * Defaults only. callNumber rereads all four from settings on every call.
     */
    boolean dualSimEnabled = true, alwaysAskSim = true, defaultSim1 = false, defaultSim2 = false;
    Drawable shortcutBackgroundDrawable = null;
    int shortcutBackgroundColor = 0;
    /**
     * Created in onStart and dismissed in onPause if showing.
     */
    PopupWindow popupWindow;
    /**
     * Kept so setCallLogAdapter can append the same banner after a new adapter.
     */
    AdView bannerView;

    public MissedCallsListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater lf, ViewGroup vg, Bundle vb) {
        // On API 18+ show one missed-call entry per number
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // The subquery keeps one _ID for each NUMBER among missed calls, so each number
            // appears once. Which of its calls stands for the number is whichever row the GROUP BY
            // yields.
            callLogSelection = CallLog.Calls._ID + " in (SELECT " + CallLog.Calls._ID + " FROM calls WHERE " + CallLog.Calls.TYPE + " = " + CallLog.Calls.MISSED_TYPE + " GROUP BY " + CallLog.Calls.NUMBER + ")";
        } else {
            // Below API 18 every missed call is listed, so one number can appear many times.
            callLogSelection = CallLog.Calls.TYPE + " = " + CallLog.Calls.MISSED_TYPE;
        }
        // The long-press listener reruns this selection with the same DATE DESC order, so a list
        // position maps to the same call-log row in both cursors.
        callLogCursor = getActivity().getContentResolver().query(CallLog.Calls.CONTENT_URI, null, callLogSelection, null, CallLog.Calls.DATE + " DESC");
        try {
            // A host layout without the intro view makes this throw, and that exception is
            // ignored.
            getActivity().findViewById(R.id.flag_intro).setVisibility(View.GONE);
        } catch (Exception e) {
        }
        // showAllCalls and showMissedOnly are both still true here, and the adapter gets the
        // application context rather than the activity.
        callLogAdapter = new CallLogAdapter(this, getActivity().getApplicationContext(), showAllCalls, callLogCursor, showMissedOnly);
        themeHelper = new ThemeManager(getActivity());
        resources = themeHelper.getResources();
        // Colors and drawables are looked up by resource name in the theme's Resources.
        dateTimeTextColor = themeHelper.getColor("date_time_text", resources);
        dividerColor = themeHelper.getColor("divider_color", resources);
        callEndDrawable = themeHelper.getDrawable("callend", resources);
        missCallTextColor = themeHelper.getColor("miss_call_text_list", resources);
        contactDetailDrawable = themeHelper.getDrawable("contactdetailicon", resources);
        deleteButtonColor = themeHelper.getColor("delete_btn_color", resources);
        // Call-log rows come first and the banner last, so positions below the cursor's count are
        // call-log rows.
        MergeAdapter mergeAdapter = new MergeAdapter();
        // Only the banner_wrapper view of the inflated layout is kept, in both adView and
        // bannerView.
        AdView adView = bannerView = (AdView) getLayoutInflater(getArguments()).inflate(R.layout.ad_view, null)
                .findViewById(R.id.banner_wrapper);
        AdRequest adRequest;
        // Requests from the listed test devices are served test ads.
        adRequest = new AdRequest.Builder()
                .addTestDevice("TEST_DEVICE_ID_PLACEHOLDER")
                .addTestDevice(getResources().getString(R.string.deviceid))
                .build();
        adView.loadAd(adRequest);
        mergeAdapter.addAdapter(callLogAdapter);
        // true makes the banner an enabled, clickable list item.
        mergeAdapter.addView(adView, true);
        setListAdapter(mergeAdapter);
        settingsPrefs = getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE);
        // Returns ListFragment's default list view, which the adapter set above fills.
        return super.onCreateView(lf, vg, vb);
    }

    /** Shows a rebuilt adapter, with the banner after its rows as in onCreateView. */
    void setCallLogAdapter(CallLogAdapter adapter) {
        MergeAdapter mergeAdapter = new MergeAdapter();
        mergeAdapter.addAdapter(adapter);
        // The same AdView instance from onCreateView is reused, so only one banner is ever loaded.
        mergeAdapter.addView(bannerView, true);
        setListAdapter(mergeAdapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the shortcut popup when leaving the screen and empties its icons, so a later long
        // press starts from blank icons.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            clearAppIcons();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, themeHelper and resources are null, so no theme lookup may run once the
        // fragment is destroyed. The list's cursor is closed, and so is one a long press left.
        setListAdapter((ListAdapter) null);
        // changeCursor(null) detaches the adapter and closes the cursor it held.
        callLogAdapter.changeCursor(null);
        if (callLogCursor != null) {
            callLogCursor.close();
        }
        themeHelper.reset();
        themeHelper = null;
        resources = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These views are found in the activity's layout, not the fragment's, so that layout must
        // already be set when the fragment is created.
        editDoneButton = (LinearLayout) getActivity().findViewById(R.id.button_edit_done);
        cancelButton = (TextView) getActivity().findViewById(R.id.calllog_btn_Cancel);
        editButton = (TextView) getActivity().findViewById(R.id.btn_edit);
        // The interstitial is loaded once here. showInterstitialAd then reloads it after every
        // display.
        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(getResources().getString(R.string.ad_recent_id));
        AdRequest adRequest;
        adRequest = new AdRequest.Builder()
                .addTestDevice("TEST_DEVICE_ID_PLACEHOLDER")
                .addTestDevice(getResources().getString(R.string.deviceid))
                .build();
        // Loading runs in the background. showInterstitialAd checks isLoaded before showing.
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Uses themeHelper and resources set in onCreateView, which runs before onStart.
        cancelButton.setTextColor(themeHelper.getColor("call_log_edit_btn_clr", resources));
        cancelButton.setText(themeHelper.getString("clear_text", resources));
        // The selector is drawn above the rows, so press feedback shows over row backgrounds.
        getListView().setDrawSelectorOnTop(true);
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getBaseContext()
                .getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, and the PopupWindow below supplies its window.
        final View popupView = layoutInflater.inflate(R.layout.recent_popup_apps_second, null);

        // The last argument makes the popup focusable. One popupView is created per onStart and
        // reused for every long press.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        getListView().setDivider(null);
        getListView().setVerticalScrollBarEnabled(false);
        // The long-press listener receives the one popupView built above.
        getListView().setOnItemLongClickListener(new CallLogItemLongClickListener(this, popupView));
        editDoneButton.setOnClickListener(new EditToggleListener(this));
        cancelButton.setOnClickListener(new ShowClearPopupClickListener(this));
    }

    /**
     * Shows an interstitial, then a full-screen, transparent, undimmed dialog whose option panel
     * slides up. It offers clear and cancel actions.
     */
    final void showClearLogPopup() {
        showInterstitialAd();
        final Dialog dialog = new Dialog(getActivity());
        // A window feature must be requested before setContentView, or the call throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup);
        Window window = dialog.getWindow();
        // After setContentView, setLayout stretches the dialog to the whole screen, so
        // popupBackground covers everything outside the option panel and receives those taps.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Without FLAG_DIM_BEHIND the screen behind the dialog stays at full brightness.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // The transparent window background leaves only the layout's own drawing visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        RelativeLayout popupBackground = (RelativeLayout) dialog.findViewById(R.id.rela_popup);
        popupOptionLayoutHolder = (LinearLayout) dialog.findViewById(R.id.pop_lin);
        // popupOptionLayoutHolder must be found before the animation starts on it.
        animatePopupOptions();
        Button clearButton = (Button) dialog.findViewById(R.id.btnGallary);
        Button cancel = (Button) dialog.findViewById(R.id.btnCancel);

        dialog.show();
        popupBackground.setOnClickListener(new DialogSlideOutListener(this, dialog));
        clearButton.setOnClickListener(new ClearLogClickListener(this, dialog));
        cancel.setOnClickListener(new SlideOutDialogListener(this, dialog));
    }

    private void animatePopupOptions() {
        Animation bottomUp = AnimationUtils.loadAnimation(getActivity().getApplicationContext(),
                R.anim.up);
        // The animation is loaded from the application context and plays each time the dialog
        // opens.
        popupOptionLayoutHolder.startAnimation(bottomUp);
    }

    /**
     * Returns the display name of the first contact matching the number, or null when none
     * matches.
     */
    String lookupContactName(Context context, String incomingNumber) {
        ContentResolver cr;
        cr = context.getContentResolver();
        String projection[] = {ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup.NUMBER};
        // Uri.encode escapes characters such as '+' and '#', so the number stays one path segment
        // of the filter URI.
        Uri contactUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(incomingNumber));
        Cursor cs = cr.query(contactUri, projection, null, null, null);
        try {
            // Only the first matching row is read, and any further matches are ignored.
            if (cs.moveToFirst()) {
                return cs.getString(cs.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
            }
        } finally {
            cs.close();
        }
        return null;
    }

    /**
     * Sets the themed icon for a shortcut name. Unknown names, including "null", leave the icon as
     * it was.
     */
    void setAppIcon(String featureName, ImageView icon) {
        // A switch on a String calls hashCode and equals, so a null featureName throws
        // NullPointerException instead of matching no case.
        switch (featureName) {
            case "Whatsapp":
                icon.setImageDrawable(themeHelper.getDrawable("whatsapp_speeddial", resources));
                break;
            case "Hike":
                icon.setImageDrawable(themeHelper.getDrawable("hike_speeddial", resources));
                break;
            case "Viber":
                icon.setImageDrawable(themeHelper.getDrawable("viber_icon_png", resources));
                break;
            case "Skype":
                icon.setImageDrawable(themeHelper.getDrawable("skype_icon_png", resources));
                break;
            case "SMS":
                icon.setImageDrawable(themeHelper.getDrawable("msg_speeddial", resources));
                break;
            case "Whatsapp Call":
                icon.setImageDrawable(themeHelper.getDrawable("whatsapp_call_icon", resources));
                break;
        }
    }

    /**
     * WhatsApp chat and call open only for numbers already in the phonebook; otherwise the user is
     * offered to add the contact. "null" returns before the icons are cleared, while an unknown
     * name skips the launch but still clears them.
     */
    void launchApp(String featureName, String phoneNumber) {
        // A null featureName throws here for the same reason as in setAppIcon.
        switch (featureName) {
            case "Whatsapp":
                if (isContactInPhonebook(phoneNumber))
                    new AppMessenger(getActivity()).openWhatsApp(phoneNumber);
                else
                    showWhatsappDialog(phoneNumber);
                break;
            case "Hike":
                new AppMessenger(getActivity()).openHike(phoneNumber);
                break;
            case "Viber":
                new AppMessenger(getActivity()).openViber(phoneNumber);
                break;
            case "Skype":
                new AppMessenger(getActivity()).openSkype(phoneNumber);
                break;
            case "SMS":
                new AppMessenger(getActivity()).sendSms(phoneNumber);
                break;
            case "Whatsapp Call":
                if (isContactInPhonebook(phoneNumber))
                    new AppMessenger(getActivity()).startWhatsappCall(phoneNumber);
                else
                    showWhatsappDialog(phoneNumber);
                break;
            case "null":
                return;
        }
        clearAppIcons();
    }

    /**
     * The icons are null until the first long press; the exception that raises is ignored.
     */
    public void clearAppIcons() {
        try {
            appOneIcon.setImageDrawable(null);
            appTwoIcon.setImageDrawable(null);
            appThreeIcon.setImageDrawable(null);
            appFourIcon.setImageDrawable(null);
            appFiveIcon.setImageDrawable(null);
            appSixIcon.setImageDrawable(null);
            // The call icon holds a bitmap, so it is cleared with setImageBitmap. A null at any
            // icon skips the rest, because the exception leaves the block.
            callButtonIcon.setImageBitmap(null);
        } catch (Exception e) {
        }
    }

    /**
     * Offers to add the number as a contact. "Add" goes to AddContactDialogListener2 with the
     * number, and "Cancel" goes to DismissOnlyDialogListener.
     */
    public void showWhatsappDialog(String phoneNumber) {
        // Theme_Material_Dialog_Alert is a platform style from API 21.
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity(),
                android.R.style.Theme_Material_Dialog_Alert);
        dialog.setMessage(getResources().getString(R.string.whatsapp_condition));
        dialog.setPositiveButton("Add", new AddContactDialogListener2(this, phoneNumber));
        dialog.setNegativeButton("Cancel", new DismissOnlyDialogListener(this));
        dialog.setIcon(themeHelper.getDrawable("contactdetailicon", resources));
        AlertDialog alert = dialog.show();
        alert.show();
    }

    /**
     * Returns true when at least one contact matches the number, and false for a null number. The
     * cursor is closed in every case.
     */
    public boolean isContactInPhonebook(String phoneNumber) {
        if (phoneNumber != null) {
            Uri lookupUri = Uri.withAppendedPath(
                    ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                    Uri.encode(phoneNumber));
            String[] projection = new String[]{
                    ContactsContract.Contacts._ID,
                    ContactsContract.PhoneLookup.NUMBER,
                    ContactsContract.PhoneLookup.DISPLAY_NAME
            };
            String selection = null;
            String[] selectionArgs = null;
            String sortOrder = null;
            Cursor c = getActivity().getContentResolver().query(
                    lookupUri, projection, selection, selectionArgs,
                    sortOrder);
            try {
                // Any row counts as a match, and the projected columns are never read.
                if (c.moveToFirst()) {
                    return true;
                }
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        }
        return false;
    }

    // Returns a random id when no contact matches the number
    String getContactId(String phoneNumber) {
        String uriEncode = Uri.encode(phoneNumber);
        // The random value can be any int, negative ones included, and it is returned when the
        // loop reads no row.
        int contactId = new Random().nextInt();
        Cursor c = getActivity().getContentResolver().query(
                Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, uriEncode),
                new String[]{
                        ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup._ID
                }, null, null, null);
        // When several contacts match, the id of the last row wins.
        while (c.moveToNext()) {
            // PhoneLookup._ID is the matching contact's id, read as an int.
            contactId = c.getInt(c
                    .getColumnIndexOrThrow(ContactsContract.PhoneLookup._ID));
        }
        c.close();
        // Concatenating with "" gives the decimal string, so -17 becomes "-17".
        return contactId + "";
    }

    /**
     * Loads the contact's full display photo. The caller treats any exception here as "no photo".
     */
    Bitmap loadContactPhoto(Long contactId) throws IOException {
        // contactId is unboxed here, so a null Long throws NullPointerException.
        Uri userPicUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
        // DISPLAY_PHOTO is the full-size photo, not the thumbnail.
        Uri photoUri = Uri.withAppendedPath(userPicUri, ContactsContract.Contacts.Photo.DISPLAY_PHOTO);
        return MediaStore.Images.Media.getBitmap(this.getActivity().getContentResolver(), photoUri);
    }

    /**
     * duration is in whole seconds, and a non-numeric value makes parseInt throw. For example, 125
     * becomes "02:05" and 3725 (1 h, 2 min, 5 s) becomes "01:02:05".
     */
    final void openCallDetail(String number, String name, String calltype, String conId, String connectTime, String connectDate, String duration) {
        String lookupKey = ContactKeyHelper.getLookupKey(getContext(), String.valueOf(number));
        Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, lookupKey);
        Intent intent = null;
        String cduration = "";
        String ccalltype = "";
        int dur = Integer.parseInt(duration);
        int hours, mins, secs;
        // Hours come first. mins divides the remainder under an hour by 60, and secs is the
        // remainder under a minute. For 7384: 7384/3600 = 2, 184/60 = 3, 7384%60 = 4, which gives
        // "02:03:04".
        hours = dur / 3600;
        mins = dur % 3600 / 60;
        secs = dur % 60;
        // Hours are shown only when non-zero, so durations under an hour use the two-part form.
        if (hours == 0) {
            cduration = String.format("%02d:%02d", mins, secs);
        } else {
            cduration = String.format("%02d:%02d:%02d", hours, mins, secs);
        }
        // "1", "2" and "3" are the call log's incoming, outgoing and missed types. Missed calls
        // show no duration, an outgoing call of 0 seconds is labelled Canceled, and any other type
        // gets an empty label.
        if (calltype.equals("3")) {
            ccalltype = "Missed";
            cduration = "";
        } else if (calltype.equals("2")) {
            ccalltype = "Outgoing Call";
            // All three parts are zero only when dur is 0.
            if (hours == 0 && mins == 0 && secs == 0)
                ccalltype = "Canceled";
        } else if (calltype.equals("1")) {
            ccalltype = "Incoming Call";
        }
        if (lookupKey == "") {
            intent = new Intent(getContext(), CalllogDetailActivity.class);
            // The "" + prefixes turn a null name or id into the text "null" instead of a missing
            // extra.
            intent.putExtra("name", "" + name);
            intent.putExtra("number", "" + number);
            intent.putExtra("con_id", "" + conId);
            intent.putExtra("call_dur", "" + cduration);
            intent.putExtra("calltype", "" + ccalltype);
            intent.putExtra("conConnectTime", connectTime);
            intent.putExtra("conConnectDate", connectDate);

            startActivity(intent);
        } else {
            intent = new Intent(getContext(), ContactDetailActivity.class);
            intent.setData(uri);
            // backlabel and initbottom are sent only to the contact screen. The call-log screen
            // gets name and con_id instead.
            intent.putExtra("backlabel", "Recents");
            intent.putExtra("initbottom", "2");
            intent.putExtra("number", number);
            intent.putExtra("call_dur", "" + cduration);
            intent.putExtra("calltype", "" + ccalltype);
            intent.putExtra("conConnectTime", connectTime);
            intent.putExtra("conConnectDate", connectDate);

            startActivity(intent);
        }
        // The interstitial is shown after the detail screen starts. The slide transition is then
        // applied to that screen change.
        showInterstitialAd();
        getActivity().overridePendingTransition(R.anim.myslideleft,
                R.anim.hold);
    }

    /**
     * An empty number only shows a toast. Otherwise the number is saved as the last dialed number
     * and a call starts on a SIM slot chosen from settings: dual SIM off gives slot 0, always-ask
     * shows a chooser, sim1 gives slot 0, and any other setting gives slot 1.
     */
    final void callNumber(String number) {
        // equals is called on number, so a null number throws, and callers must pass a non-null
        // string.
        if (!number.equals("")) {
            settingsPrefs = getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE);
            // The edit is made on the freshly reread preferences and overwrites any earlier
            // lastdialednumber.
            SharedPreferences.Editor editor = settingsPrefs.edit();
            editor.putString("lastdialednumber", number);
            // commit() writes synchronously, so the number is stored before the call screen opens.
            editor.commit();
            final Intent intent = new Intent(Intent.ACTION_CALL);
            // Uri.encode keeps characters such as '#' from being read as a URI fragment.
            intent.setData(Uri.parse("tel:" + Uri.encode(number)));
            // The SIM settings are reread on every call, so changes apply without reopening the
            // screen.
            dualSimEnabled = settingsPrefs.getBoolean("offondualsimservice", false);
            alwaysAskSim = settingsPrefs.getBoolean("offonalwaysask", false);
            defaultSim1 = settingsPrefs.getBoolean("offonsim1", false);
            defaultSim2 = settingsPrefs.getBoolean("offonsim2", false);
            // Worked case: dual SIM on, always-ask off and sim1 off gives slot 1, whether or not
            // sim2 is on.
            if (dualSimEnabled) {
                if (alwaysAskSim) {
                    // Item 0 is SIM 1 and item 1 is SIM 2, matching the slot indexes used in the
                    // other branches.
                    final CharSequence[] items = {"SIM 1", "SIM 2"};
                    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(
                            getActivity(), android.R.style.Theme_Holo_Light_Dialog));
                    builder.setTitle("Select SIM");
                    // The intent is not started here. It goes, unstarted, to
                    // SimSlotSelectListener2 with the chooser.
                    builder.setItems(items, new SimSlotSelectListener2(this, intent));
                    builder.show();
                } else if (defaultSim1 == true) {
                    // The slot is written as a phone-account extra and under both plain extra
                    // keys, with the same index in all three.
                    new PhoneAccountHelper().putPhoneAccountExtra(intent, 0);
                    intent.putExtra("com.android.phone.extra.slot", 0);
                    intent.putExtra("simSlot", 0);
                    startActivity(intent);
                } else {
                    new PhoneAccountHelper().putPhoneAccountExtra(intent, 1);
                    intent.putExtra("com.android.phone.extra.slot", 1);
                    intent.putExtra("simSlot", 1);
                    startActivity(intent);
                }
            } else {
                // With dual SIM off no phone-account extra is set, only the two plain slot extras.
                intent.putExtra("com.android.phone.extra.slot", 0);
                intent.putExtra("simSlot", 0);
                startActivity(intent);
            }
            // The transition is applied even when only the SIM chooser is showing and no call has
            // started yet.
            getActivity().overridePendingTransition(R.anim.trans_left_in,
                    R.anim.trans_left_out);
        } else {
            Toast.makeText(getActivity().getApplicationContext(),
                    "Number is not available !", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the second SDK's interstitial, then the loaded one if it is ready. A new request
     * follows so the next call has an ad loading.
     */
    final void showInterstitialAd() {
        // The Heyzap interstitial is displayed on every call, whether or not the AdMob one is
        // ready.
        com.heyzap.sdk.ads.InterstitialAd.display(getActivity());
        // isLoaded is false while a request is pending or after one has failed, and then this ad
        // shows nothing.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        AdRequest adRequest;
        adRequest = new AdRequest.Builder()
                .addTestDevice("TEST_DEVICE_ID_PLACEHOLDER")
                .addTestDevice(getResources().getString(R.string.deviceid))
                .build();
        interstitialAd.loadAd(adRequest);
    }
}
