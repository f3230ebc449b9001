/*
 * Hosts the recents screen. It holds a tab bar of All and Missed buttons, an edit and cancel pair,
 * a tag-number link and a notification access banner above a shared viewfragmiss container. The
 * click listeners in this package write back into its package-private fields, swapping list
 * fragments into that container and recoloring the tabs. onCreateView must run first, because it
 * sets themeHelper, resources, fragmentManager and the views that onResume, the listeners and
 * applyTheme read. onStop and onDestroy undo the child fragments and the theme state.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MissedCallFragment extends Fragment {
    Button allButton;
    LinearLayout accessLayout;
    LinearLayout missedBorder;
    RelativeLayout introLayout;
    /**
     * Created in onCreateView and reused by the All tab. onStop removes it when this fragment is
     * being removed.
     */
    CalllogListFragment allCallsFragment;
    /**
     * Stays null until the Missed tab is first tapped, and onStop skips it while it is null.
     */
    MissedCallsListFragment missedCallsFragment;
    Button missedButton;
    TextView cancelText;
    TextView permissionText;
    TextView editText;
    View dividerView;
    FrameLayout introFrame;
    ImageView introImage;
    TextView introText;
    TextView tagNumberText;
    /**
     * Holds the last transaction started here or by a tab listener. It is set to null after the
     * onStop cleanup commit.
     */
    FragmentTransaction transaction;
    FragmentManager fragmentManager;
    SharedPreferences prefs;
    ThemeManager themeHelper;
    Resources resources;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout root's params are not applied against the
        // container.
        View addCallView = inflater.inflate(R.layout.misscall_container, null);
        this.fragmentManager = getActivity().getSupportFragmentManager();
        // The All list is shown first. commitAllowingStateLoss avoids an exception if the host
        // activity has already saved its state.
        this.allCallsFragment = new CalllogListFragment();
        this.transaction = this.fragmentManager.beginTransaction();
        this.transaction.replace(R.id.viewfragmiss, this.allCallsFragment);
        this.transaction.commitAllowingStateLoss();
        // Two broadcasts to NotificationService.ACTION carry the read_notification and
        // remove_own_notification commands each time this view is built.
        Intent readIntent = new Intent(NotificationService.ACTION);
        readIntent.putExtra("command", "read_notification");
        getActivity().sendBroadcast(readIntent);
        Intent removeIntent = new Intent(NotificationService.ACTION);
        removeIntent.putExtra("command", "remove_own_notification");
        getActivity().sendBroadcast(removeIntent);
        // Every themed string, color and drawable below is looked up by key through themeHelper
        // with these resources.
        this.themeHelper = new ThemeManager(getActivity());
        this.resources = this.themeHelper.getResources();
        this.introLayout = (RelativeLayout) addCallView.findViewById(R.id.intro_for_recent);
        this.introFrame = (FrameLayout) addCallView.findViewById(R.id.frame_for_intro);
        this.introImage = (ImageView) addCallView.findViewById(R.id.introimg);
        this.introImage.setImageDrawable(this.themeHelper.getDrawable("finger_to_swipe", this.resources));
        this.introText = (TextView) addCallView.findViewById(R.id.introimg_txt);
        this.introText.setTextColor(this.themeHelper.getColor("intro_color", this.resources));
        this.dividerView = addCallView.findViewById(R.id.view1);
        this.dividerView.setBackgroundColor(this.themeHelper.getColor("divider_color", this.resources));
        this.tagNumberText = (TextView) addCallView.findViewById(R.id.tag_number_view);
        this.tagNumberText.setTextColor(this.themeHelper.getColor("call_log_edit_btn_clr", this.resources));
        this.missedBorder = (LinearLayout) addCallView.findViewById(R.id.border_for_all_miss);
        this.missedBorder.setBackground(this.themeHelper.getDrawable("button_all_misscall_border", this.resources));
        this.accessLayout = (LinearLayout) addCallView.findViewById(R.id.checkaccess);
        this.permissionText = (TextView) addCallView.findViewById(R.id.ask_permission);
        this.cancelText = (TextView) addCallView.findViewById(R.id.calllog_btn_Cancel);
        this.editText = (TextView) addCallView.findViewById(R.id.btn_edit);
        this.editText.setText(this.themeHelper.getString("edit_text", this.resources));
        this.editText.setTextColor(this.themeHelper.getColor("call_log_edit_btn_clr", this.resources));
        // Cancel starts hidden and the tab listeners keep it hidden.
        this.cancelText.setVisibility(View.GONE);
        this.allButton = (Button) addCallView.findViewById(R.id.allapps);
        this.allButton.setTextColor(this.themeHelper.getColor("all_color", this.resources));
        this.allButton.setBackground(this.themeHelper.getDrawable("button_all", this.resources));
        this.allButton.setText(this.themeHelper.getString("all_text", this.resources));
        this.allButton.setOnClickListener(new AllTabClickListener(this));
        this.missedButton = (Button) addCallView.findViewById(R.id.misscall);
        this.missedButton.setBackground(this.themeHelper.getDrawable("button_misscall", this.resources));
        this.missedButton.setTextColor(this.themeHelper.getColor("missed_call_color", this.resources));
        this.missedButton.setText(this.themeHelper.getString("missed_call_text", this.resources));
        this.missedButton.setOnClickListener(new MissedTabClickListener(this));
        // A null transformation method drops any text transform, such as all-caps, so the themed
        // labels show as given.
        this.allButton.setTransformationMethod(null);
        this.missedButton.setTransformationMethod(null);
        // The tag-number link opens a fresh FlaggedNumbersListFragment on each tap.
        this.tagNumberText.setOnClickListener(new ShowCallsFragmentListener(this));
        return addCallView;
    }

    /**
     * Shows the intro overlay only on the first call ever. The recent_intro flag in loadintro
     * defaults to true and is set to false right after the overlay is made visible; apply saves it
     * asynchronously.
     */
    private void showIntroOnce() {
        this.prefs = getActivity().getApplicationContext().getSharedPreferences("loadintro", Context.MODE_PRIVATE);
        if (this.prefs.getBoolean("recent_intro", true)) {
            this.introLayout.setVisibility(View.VISIBLE);
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.putBoolean("recent_intro", false);
            editor.apply();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleanup runs only when the fragment is actually being removed, not on a plain stop.
        if (isRemoving()) {
            try {
                // Both child lists are removed in one transaction, then a second transaction
                // removes this fragment itself. Any exception is logged and dropped.
                this.transaction = this.fragmentManager.beginTransaction();
                if (this.allCallsFragment != null) {
                    this.transaction.remove(this.allCallsFragment);
                }
                if (this.missedCallsFragment != null) {
                    this.transaction.remove(this.missedCallsFragment);
                }
                this.transaction.commitAllowingStateLoss();
                this.transaction = null;
                getActivity().getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            } catch (Exception e) {
                Log.d("_!Error call_log", " = " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Clears the intro image and resets the theme helper. The try swallows any failure,
            // for example a null field when onCreateView never ran.
            this.introImage.setImageBitmap(null);
            this.themeHelper.reset();
            this.themeHelper = null;
            this.resources = null;
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner is hidden first and shown again on every resume while the check fails, so it
        // disappears once access is granted.
        this.accessLayout.setVisibility(View.GONE);
        // Offer the notification access screen while this app is not an enabled listener
        if (Settings.Secure.getString(getActivity().getApplication().getContentResolver(), "enabled_notification_listeners") == null || !Settings.Secure.getString(getActivity().getApplication().getContentResolver(), "enabled_notification_listeners").contains(getActivity().getApplication().getPackageName())) {
            this.accessLayout.setVisibility(View.VISIBLE);
            this.accessLayout.setOnClickListener(new NotificationSettingsClickListener(this));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Prepares the host Starting_Activity for this tab. It shows the intro once, hides the host's
     * animated view, reads notifications when allowed, and sets the PageFlags. It also gives the
     * recents tab its highlighted background and the other four tabs their normal ones. Any
     * exception, such as a host that is not a Starting_Activity, is swallowed.
     */
    void applyTheme() {
        try {
            showIntroOnce();
            Starting_Activity activity = (Starting_Activity) getActivity();
            activity.animatedView.setAnimation(null);
            activity.animatedView.setVisibility(View.GONE);
            // Notifications are read only on API 18 or later, and only when this package is an
            // enabled notification listener.
            if (Build.VERSION.SDK_INT >= 18 && Settings.Secure.getString(getActivity().getApplication().getContentResolver(), "enabled_notification_listeners") != null && Settings.Secure.getString(getActivity().getApplication().getContentResolver(), "enabled_notification_listeners").contains(getActivity().getApplication().getPackageName())) {
                ((Starting_Activity) getActivity()).notificationReader.readNotifications();
            }
            PageFlags.showFavoritesInterstitial = true;
            PageFlags.addToFavoritesOnPick = false;
            activity.recentsView.setVisibility(View.VISIBLE);
            activity.keypadTab.setBackground(this.themeHelper.getDrawable("keypad", this.resources));
            activity.recentCallsTab.setBackground(this.themeHelper.getDrawable("recentscallshover", this.resources));
            activity.favoritesTab.setBackground(this.themeHelper.getDrawable("favorites", this.resources));
            activity.contactsTab.setBackground(this.themeHelper.getDrawable("contacts", this.resources));
            activity.voicemailTab.setBackground(this.themeHelper.getDrawable("voicemailsettings", this.resources));
        } catch (Exception e) {
        }
    }
}
