/*
 * Builds the main screen in onCreate. It starts the ad and helper objects, wires each tab view to
 * its listener, fills the pager with five fragments in a fixed order and picks the start page from
 * the intent. The pager lives in a static field that other classes reach. onResume rebinds that
 * field to this activity's pager and rereads the stored transition effect, and onDestroy clears
 * the field only while it still points at this activity's pager. The start page's first refresh is
 * deferred through a posted StartPageRunnable to onPagesReady. The applyPageEffect methods each
 * begin from resetPage, so one effect leaves no transform behind for another.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.heyzap.sdk.ads.HeyzapAds;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: a pager of five pages (0 favourites, 1 recents, 2 contacts, 3 dialpad,
 * 4 settings) above a tab bar. It opens on the dialpad, or on the contacts page when the intent
 * carries GoTo=GoToContacts, and shows the getting-started screen until that screen is done.
 */
public class Starting_Activity extends AppCompatActivity {

    /**
     * These must match the order in which onCreate adds the pages.
     */
    static final int PAGE_CONTACTS = 2;
    static final int PAGE_DIALPAD = 3;

    /**
     * Static, so it outlives this instance. onResume and onDestroy keep it pointed at the pager
     * that is on screen.
     */
    static ViewPager viewPager;
    /**
     * Static and reassigned by every onCreate.
     */
    static FirebaseAnalytics tracker;

    /**
     * Kept so onPagesReady can run the same page-selected handling that a swipe gets.
     */
    StartingPageChangeListener pageChangeListener;

    FavoritesContainerFragment favoritesFragment;
    MissedCallFragment missedCallFragment;
    DetailNavigation detailNavigation;
    DialpadFragment dialpadFragment;
    SettingsFragment settingsFragment;

    View topBar;
    View recentsView;
    /** The loading view (an animated image and its text), shown until the first page is ready. */
    View animatedView;
    View tabHintText;
    boolean overlayVisible;

    View favoritesTab;
    View recentCallsTab;
    View contactsTab;
    View keypadTab;
    View voicemailTab;

    /** Page animation, "settings" transition_effect: 0 depth, 1 zoom-out, 2 rotate, 3 cube, 4 slide. */
    int transitionEffect = 4;

    InterstitialAd interstitialAd;
    AdRequest adRequest;
    AdRequest interstitialAdRequest;

    NotificationReader notificationReader;
    AppRatingDialog rateDialog;
    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.starting_activity);
        tracker = FirebaseAnalytics.getInstance(this);
        notificationReader = new NotificationReader(this);
        rateDialog = new AppRatingDialog(this, getString(R.string.feedback_email));
        // The "preferences" file holds first_screen; it is a different file from the "settings"
        // file read in onResume.
        preferences = getSharedPreferences("preferences", MODE_PRIVATE);
        // Marks a dual-SIM phone in "settings" (mobile_is_dual), which the call buttons read.
        new PhoneAccountHelper().loadSubscriptions(this);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_main_id));
        // The emulator and the device whose id is in the deviceid string are registered as test
        // devices and get test ads.
        adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice(getString(R.string.deviceid)).build();
        interstitialAd.loadAd(adRequest);
        HeyzapAds.start(getString(R.string.heyzap_publisher_id), this);

        topBar = findViewById(R.id.topBar);
        recentsView = findViewById(R.id.recentsView);
        animatedView = findViewById(R.id.animatedView);
        tabHintText = findViewById(R.id.tabHintText);
        favoritesTab = findViewById(R.id.favoritesTab);
        recentCallsTab = findViewById(R.id.recentCallsTab);
        contactsTab = findViewById(R.id.contactsTab);
        keypadTab = findViewById(R.id.keypadTab);
        voicemailTab = findViewById(R.id.voicemailTab);
        favoritesTab.setOnClickListener(new FavoriteTabListener(this));
        recentCallsTab.setOnClickListener(new RecentTabListener(this));
        contactsTab.setOnClickListener(new ContactsTabListener(this));
        keypadTab.setOnClickListener(new StartingDialPadClickListener(this));
        // The voicemail tab view opens the settings page through SettingsTabListener.
        voicemailTab.setOnClickListener(new SettingsTabListener(this));
        // Runs after all five tab views are found, because it sets a background on each of them.
        applyTabBackgrounds();

        // The loading view covers the pages until the start page's refresh hides it.
        animatedView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.up_down_for_into));
        overlayVisible = true;

        // This order defines the page indexes: favourites 0, recents 1, contacts 2, dialpad 3,
        // settings 4.
        List<Fragment> pages = new ArrayList<Fragment>();
        pages.add(new FavoritesContainerFragment());
        pages.add(new MissedCallFragment());
        pages.add(new DetailNavigation());
        pages.add(new DialpadFragment());
        pages.add(new SettingsFragment());
        viewPager = (ViewPager) findViewById(R.id.mainViewPager);
        viewPager.setAdapter(new ScreenPagerAdapter(getSupportFragmentManager(), pages));
        // Shortcuts name the page to open: GoToFavorites, GoToRecents or GoToContacts.
        String goTo = getIntent().getStringExtra("GoTo");
        // For example, GoTo=GoToRecents opens page 1, while a missing or unknown extra falls
        // through to the dialpad, page 3.
        viewPager.setCurrentItem("GoToContacts".equals(goTo) ? PAGE_CONTACTS
                : "GoToRecents".equals(goTo) ? 1 : "GoToFavorites".equals(goTo) ? 0 : PAGE_DIALPAD);
        // The transformer first runs at the pager's first layout, after onResume has read the effect.
        viewPager.setPageTransformer(true, new StartingPageTransformer(this));
        // Added after setCurrentItem, so the start page's selection never reaches this listener;
        // onPagesReady replays it instead.
        pageChangeListener = new StartingPageChangeListener(this);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // The pages are made at the pager's first layout; the start page's refresh runs after it.
        viewPager.post(new StartPageRunnable(this));

        // first_screen defaults to true, so the getting-started screen opens on top of the main
        // screen until the flag is stored as false.
        if (preferences.getBoolean("first_screen", true)) {
            startActivity(new Intent(this, Getting_start.class));
        }
    }

    /** Runs the start page's refresh, which hides the loading view, and counts the launch. */
    void onPagesReady() {
        // The post can run after the activity has started finishing, or after onDestroy has
        // cleared the static pager. In both cases the refresh is skipped.
        if (isFinishing() || viewPager == null) {
            return;
        }
        // Replays the selection for the current page, for example page 3 on a plain launch,
        // through the listener that swipes use.
        pageChangeListener.onPageSelected(viewPager.getCurrentItem());
        // Launches count toward the rating dialog only once first_screen is false, so runs that
        // still show the getting-started screen are not counted.
        if (!preferences.getBoolean("first_screen", true)) {
            rateDialog.onAppLaunched();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Another main screen opened on top (e.g. after a contact was deleted) may have taken the
        // shared pager; the tab listeners and page links act on the one shown.
        viewPager = (ViewPager) findViewById(R.id.mainViewPager);
        // The effect may have been changed on the settings page's transition screen.
        transitionEffect = getSharedPreferences("settings", MODE_PRIVATE).getInt("transition_effect", 4);
    }

    /** Plain tab images until a page marks its own tab as selected. */
    void applyTabBackgrounds() {
        ThemeManager themeManager = new ThemeManager(this);
        Resources resources = themeManager.getResources();
        favoritesTab.setBackground(themeManager.getDrawable("favorites", resources));
        recentCallsTab.setBackground(themeManager.getDrawable("recentcalls", resources));
        contactsTab.setBackground(themeManager.getDrawable("contacts", resources));
        keypadTab.setBackground(themeManager.getDrawable("keypad", resources));
        voicemailTab.setBackground(themeManager.getDrawable("voicemailsettings", resources));
    }

    /** The dialpad shows its own number bar, so the top bar goes. */
    void onDialpadPageSelected() {
        topBar.setVisibility(View.GONE);
        // recentsView is hidden here too; onOtherPageSelected hides it on every page except page
        // 1.
        recentsView.setVisibility(View.GONE);
        hideKeyboard();
    }

    void onOtherPageSelected() {
        // Nothing shown here makes the tab hint visible again once a non-dialpad page has been
        // selected.
        tabHintText.setVisibility(View.GONE);
        // Page 1 is recents, so recentsView keeps its current visibility there and is hidden on
        // every other page.
        if (viewPager.getCurrentItem() != 1) {
            recentsView.setVisibility(View.GONE);
        }
        hideKeyboard();
    }

    /** A search typed on the contacts page leaves the keyboard up; a page change closes it. */
    void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        // On the contacts page, back leaves a group's members for the full contact list first.
        if (viewPager.getCurrentItem() == PAGE_CONTACTS && detailNavigation != null
                && detailNavigation.showContacts()) {
            return;
        }
        // Any other page, or a false result from showContacts, falls back to the default back
        // handling.
        super.onBackPressed();
    }

    // Page animations for StartingPageTransformer. position: 0 is the centred page, -1 and 1 its
    // neighbours.

    /** Depth: the page leaving to the right fades and shrinks behind the next one. */
    void applyPageEffect0(View view, float position) {
        resetPage(view);
        // Only a page moving off to the right changes; the centred page and the page on the left
        // slide normally.
        if (position > 0 && position < 1) {
            // A translationX of minus position times width cancels the pager's own shift, so the
            // page stays in place while it fades and shrinks. For example, position 0.5 gives
            // alpha 0.5 and scale 0.875.
            float scale = 0.75f + 0.25f * (1 - position);
            view.setAlpha(1 - position);
            view.setTranslationX(view.getWidth() * -position);
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }

    /** Zoom-out: pages off centre shrink and fade. */
    void applyPageEffect1(View view, float position) {
        resetPage(view);
        if (position > -1 && position < 1) {
            // Scale never drops below 0.85. Position 0.1 gives 0.9, and position 0.5 gives 0.85.
            float scale = Math.max(0.85f, 1 - Math.abs(position));
            float margin = view.getHeight() * (1 - scale) / 2;
            float horizontal = view.getWidth() * (1 - scale) / 2;
            // Pulls each page toward the centre by its shrunken side gap, less half of the
            // vertical gap.
            view.setTranslationX(position < 0 ? horizontal - margin / 2 : -horizontal + margin / 2);
            view.setScaleX(scale);
            view.setScaleY(scale);
            // Maps scale 0.85 to 1 onto alpha 0.5 to 1. For example, a scale of 0.9 gives an alpha
            // of about 0.667.
            view.setAlpha(0.5f + (scale - 0.85f) / 0.15f * 0.5f);
        }
    }

    /** Rotate: pages turn about their bottom centre as they leave. */
    void applyPageEffect2(View view, float position) {
        resetPage(view);
        if (position > -1 && position < 1) {
            view.setPivotX(view.getWidth() * 0.5f);
            view.setPivotY(view.getHeight());
            // Turns up to 20 degrees either way; for example, position -0.5 tilts the page by -10
            // degrees.
            view.setRotation(position * 20f);
        }
    }

    /** Cube: pages turn about their shared edge. */
    void applyPageEffect3(View view, float position) {
        resetPage(view);
        if (position > -1 && position < 1) {
            // A page left of centre pivots on its right edge and a page right of centre on its
            // left edge, so both turn about the edge they share.
            view.setPivotX(position < 0 ? view.getWidth() : 0);
            view.setPivotY(view.getHeight() * 0.5f);
            // Turns up to 90 degrees; for example, position 0.5 gives 45 degrees.
            view.setRotationY(position * 90f);
        }
    }

    /** Plain slide: the pager's own movement, with every page left untouched. */
    void applyPageEffect4(View view, float position) {
        resetPage(view);
    }

    /**
     * Clears everything any effect may set, so switching effects or leaving the ranges above
     * leaves no stale alpha, scale, shift or rotation. Pivots are not reset.
     */
    private void resetPage(View view) {
        view.setAlpha(1);
        view.setTranslationX(0);
        view.setScaleX(1);
        view.setScaleY(1);
        view.setRotation(0);
        view.setRotationY(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        rateDialog.releaseContext();
        // Clears the static pager only if it is this activity's own, so a second main screen that
        // finishes leaves the pager of the one underneath in place.
        if (viewPager == findViewById(R.id.mainViewPager)) {
            viewPager = null;
        }
    }
}
