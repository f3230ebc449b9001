/*
 * Robolectric tests for an ad SDK's parts: the mediation test screen's network list and detail
 * view, banner ads, native ad loading and the video activity. Each test builds activities with
 * Robolectric and clicks views found by their child positions. It then advances the main looper
 * with idle so posted work runs, and reads the outcome from toasts, started intents or recorded
 * callback names. Results depend on whether the SDK start call has been made: before it, banner
 * and native fetches fail; after it, they are filled.
 */
package com.heyzap.sdk.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.heyzap.common.vast.endcard.CompanionView;
import com.heyzap.internal.Constants;
import com.heyzap.internal.Utils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The ad SDK's pieces, run by the SDK's stand-in hosts. */
@RunWith(RobolectricTestRunner.class)
public class AdSdkTest {

    /** A screen of the SDK's user, with the banner callbacks a BannerAdView can name. */
    public static class HostActivity extends Activity {
        /**
         * Callback names in arrival order; a test can read a later index because an earlier
         * failure already took a slot.
         */
        final List<String> calls = new ArrayList<String>();

        public void bannerLoaded(BannerAdView view) {
            calls.add("loaded");
        }

        public void bannerClicked(BannerAdView view) {
            calls.add("clicked");
        }

        public void bannerFailed(BannerAdView view, HeyzapAds.BannerError error) {
            calls.add("failed: " + error.getErrorMessage());
        }
    }

    private static HostActivity host() {
        // setup drives the activity through create, start, post-create, resume and visible before
        // it is returned.
        return Robolectric.buildActivity(HostActivity.class).setup().get();
    }

    private static void idle(long ms) {
        // Advances the main looper's clock by ms and runs every task due by then; idle(0) runs
        // only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static View content(Activity activity) {
        // The first child of the content frame, i.e. the view the activity set as its content.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static View child(View view, int... path) {
        // Each int selects a child of the view reached so far, e.g. child(row, 1, 0) is the first
        // child of the row's second child; stepping through a non-ViewGroup throws
        // ClassCastException.
        for (int i : path) view = ((ViewGroup) view).getChildAt(i);
        return view;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void testScreenListsTheNetworksAndKeepsADisabledOneOff() {
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        HeyzapAds.start("publisher", host());
        MediationTestActivity screen = Robolectric.buildActivity(MediationTestActivity.class).setup().get();
        ListView list = (ListView) screen.mainContentView.getChildAt(0);
        // A null convertView makes the adapter build fresh rows: child 0 is the network name, and
        // child 1 holds the status text (0) and the checkbox (1).
        View fyber = list.getAdapter().getView(0, null, list);
        View heyzap = list.getAdapter().getView(1, null, list);
        assertEquals("Fyber", text(child(fyber, 0)));
        assertEquals("off", text(child(fyber, 1, 0)));
        assertEquals("Heyzap", text(child(heyzap, 0)));
        assertEquals("on", text(child(heyzap, 1, 0)));

        CheckBox fyberBox = (CheckBox) child(fyber, 1, 1);
        assertTrue(fyberBox.isChecked());
        // The first network's box starts checked and one click clears it. A second, freshly built
        // screen shows it still cleared while the second network stays checked, so the choice
        // outlives the screen instance.
        fyberBox.performClick();
        MediationTestActivity reopened = Robolectric.buildActivity(MediationTestActivity.class).setup().get();
        list = (ListView) reopened.mainContentView.getChildAt(0);
        assertFalse(((CheckBox) child(list.getAdapter().getView(0, null, list), 1, 1)).isChecked());
        assertTrue(((CheckBox) child(list.getAdapter().getView(1, null, list), 1, 1)).isChecked());

        // a row opens the network's detail; its fetch is answered at once; back shows the list again
        list.getOnItemClickListener().onItemClick(list, null, 0, 0);
        assertTrue(reopened.inSecondView);
        View detail = reopened.mainContentView.getChildAt(0);
        child(detail, 3, 0).performClick();
        idle(0);
        // The toast joins the network name, a line break, the failure code and its message.
        assertEquals("Fyber\nNO_FILL: No ad available", ShadowToast.getTextOfLatestToast());
        reopened.onBackPressed();
        assertFalse(reopened.inSecondView);
        // Back restores the very same ListView object rather than building a new list.
        assertEquals(list, reopened.mainContentView.getChildAt(0));
    }

    @Test
    public void theDetailsBannerControlsLoadAndDropTheBanner() {
        HeyzapAds.start("publisher", host());
        MediationTestActivity screen = Robolectric.buildActivity(MediationTestActivity.class).setup().get();
        screen.makeSecondaryUI("Heyzap");
        // Detail children by index: 2 is the ad-unit radio group, 3 the button row (fetch at 0,
        // stop at 2), 4 the banner panel and 5 the banner container.
        ViewGroup detail = (ViewGroup) screen.mainContentView.getChildAt(0);
        RadioGroup adUnits = (RadioGroup) detail.getChildAt(2);
        View fetch = child(detail, 3, 0);
        View stop = child(detail, 3, 2);
        LinearLayout panel = (LinearLayout) detail.getChildAt(4);
        ViewGroup banners = (ViewGroup) detail.getChildAt(5);

        assertEquals(View.VISIBLE, fetch.getVisibility());
        // The third unit swaps fetch for stop and at once puts a banner labelled with the
        // network's name into the container.
        adUnits.getChildAt(2).performClick();
        assertEquals(View.GONE, fetch.getVisibility());
        assertEquals(View.VISIBLE, stop.getVisibility());
        assertEquals("Heyzap", text(child(banners, 0, 0)));

        // The fourth unit empties the container and shows the panel; the panel's first child adds
        // one banner and stop removes it again.
        adUnits.getChildAt(3).performClick();
        assertEquals(0, banners.getChildCount());
        assertEquals(View.VISIBLE, panel.getVisibility());
        panel.getChildAt(0).performClick();
        assertEquals(1, banners.getChildCount());
        stop.performClick();
        assertEquals(0, banners.getChildCount());

        adUnits.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, fetch.getVisibility());
        fetch.performClick();
        // The fetch result arrives only after the looper runs, which is why idle(0) comes before
        // the toast check.
        idle(0);
        assertEquals("Heyzap INCENTIVIZED Ad Available.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannerFailsBeforeTheStartAndShowsTheHouseBannerAfter() {
        HostActivity host = host();
        BannerAd unfilled = new BannerAd(host);
        unfilled.bannerAdView.activityOnErrorMethod = "bannerFailed";
        unfilled.show(host);
        idle(0);
        // Before the start call the banner reports through the method named in
        // activityOnErrorMethod and adds no view.
        assertEquals(Arrays.asList("failed: Banner could not be displayed"), host.calls);
        assertEquals(0, unfilled.bannerAdView.getChildCount());

        HeyzapAds.start("publisher", host);
        BannerAd filled = new BannerAd(host);
        filled.bannerAdView.activityOnLoadedMethod = "bannerLoaded";
        filled.bannerAdView.activityOnClickedMethod = "bannerClicked";
        filled.show(host);
        idle(0);
        assertEquals("loaded", host.calls.get(1));
        View banner = filled.bannerAdView.getChildAt(0);
        // The shown banner is laid out at 320 by 50 dp, converted to pixels by Utils.dpToPx for
        // this activity's density.
        assertEquals(Utils.dpToPx(host, 320), banner.getLayoutParams().width);
        assertEquals(Utils.dpToPx(host, 50), banner.getLayoutParams().height);
        banner.performClick();
        // The click callback is delivered through the looper, so it is checked only after idle(0).
        idle(0);
        assertEquals("clicked", host.calls.get(2));
    }

    @Test
    public void nativeFetchGivesTheErrorBeforeTheStartAndTheAppsOwnAdAfter() {
        HostActivity host = host();
        final List<Object> answers = new ArrayList<Object>();
        NativeAdLoader loader = new NativeAdLoader(new NativeAdLoader.NativeListener() {
            @Override
            public void onAdsLoaded(List<HeyzapNativeAd.Ad> ads) {
                answers.add(ads);
            }

            @Override
            public void onError(HeyzapAds.NativeError error) {
                answers.add(error);
            }
        });
        loader.load(host, "home");
        // Read without idling, so the listener must have been called inside load.
        HeyzapAds.NativeError error = (HeyzapAds.NativeError) answers.get(0);
        assertEquals("No ad available", error.getErrorMessage());
        assertEquals(Constants.FetchFailureReason.NO_FILL, error.getErrorCode());
        // A failed load leaves lastResponse null; the filled load below sets it, with the tag
        // passed to load.
        assertNull(HeyzapNativeAd.lastResponse);

        HeyzapAds.start("publisher", host);
        loader.load(host, "home");
        @SuppressWarnings("unchecked")
        List<HeyzapNativeAd.Ad> ads = (List<HeyzapNativeAd.Ad>) answers.get(1);
        assertEquals(1, ads.size());
        NativeAd.Image image = ads.get(0).getImage();
        assertEquals("android.resource://" + host.getPackageName() + "/" + host.getApplicationInfo().icon, image.getUrl());
        assertTrue(image.getWidth() > 0 && image.getHeight() > 0);
        assertEquals("home", HeyzapNativeAd.lastResponse.tag);
    }

    @Test
    public void videoOpensTheStorePageOnAClickAndEndsOnTheEndCard() {
        VASTActivity video = Robolectric.buildActivity(VASTActivity.class).setup().get();
        String storePage = "market://details?id=" + video.getPackageName();
        // Tapping the playing video opens the app's own store page as the next started activity.
        content(video).performClick();
        assertEquals(storePage, shadowOf(video).getNextStartedActivity().getDataString());
        // 6000 ms of looper time lets the video play to completion and replace the content with
        // the end card.
        idle(6000);
        assertTrue(video.completed.get());
        View endCard = content(video);
        assertTrue(endCard instanceof CompanionView);
        // The end card's second child finishes the activity.
        child(endCard, 1).performClick();
        assertTrue(video.isFinishing());

        VASTActivity skipped = Robolectric.buildActivity(VASTActivity.class).setup().get();
        // The first child of the playing video skips it: after the same 6000 ms completed stays
        // false, yet a tap still opens the store page and the activity stays open.
        child(content(skipped), 0).performClick();
        idle(6000);
        assertFalse(skipped.completed.get());
        content(skipped).performClick();
        assertEquals(storePage, shadowOf(skipped).getNextStartedActivity().getDataString());
        assertFalse(skipped.isFinishing());
    }
}
