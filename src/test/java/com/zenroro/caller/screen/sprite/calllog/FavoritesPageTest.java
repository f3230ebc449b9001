/*
 * Opens the main screen on its Favourites page and checks what FavoritesFragment lists against the
 * starred contacts in the provider. openFavourites runs before each test: it turns off
 * first_screen, builds Starting_Activity, moves the static viewPager to page 0 and finds the
 * fragment, and one test calls it again after changing a display setting. Rows are read from the
 * ListView's laid-out children, while starred() reads the provider sorted by display name. Clicks
 * take effect only as the main looper is idled.
 */
package com.zenroro.caller.screen.sprite.calllog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import phone.PhoneStandIn;

/** The Favourites page (pager page 0) of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesPageTest {

    /**
     * Kept so a test can pause and resume the same activity.
     */
    private ActivityController<Starting_Activity> controller;
    private Starting_Activity activity;
    private FavoritesFragment favorites;

    @Before
    public void openFavourites() {
        PhoneStandIn.install();
        // Written before the activity is built, so Starting_Activity reads it when it is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("preferences", Context.MODE_PRIVATE).edit()
                .putBoolean("first_screen", false).commit();
        activity = (controller = Robolectric.buildActivity(Starting_Activity.class).setup()).get();
        // viewPager is static, so it belongs to the last activity built; false switches pages
        // without the scroll animation.
        Starting_Activity.viewPager.setCurrentItem(0, false);
        idle(100);
        // If more than one FavoritesFragment is listed, the last one found is used.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof FavoritesFragment) favorites = (FavoritesFragment) f;
        }
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the pager's page-change scroll to its end, as drawing frames would. */
    private static void settle() {
        // 60 frames of 16 ms, 960 ms of looper time, calling computeScroll after each so the
        // scroller moves on.
        for (int i = 0; i < 60; i++) {
            idle(16);
            Starting_Activity.viewPager.computeScroll();
        }
    }

    private View row(String name) {
        ListView list = favorites.getListView();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only laid-out children are searched, so a name scrolled off the list is not found.
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.name)).getText().toString().equals(name)) return row;
        }
        throw new AssertionError("no row " + name);
    }

    private List<String> names() {
        List<String> names = new ArrayList<String>();
        ListView list = favorites.getListView();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    private List<String> starred() {
        List<String> names = new ArrayList<String>();
        // Sorted by display_name, so the order is first-name order whatever the list itself shows.
        Cursor c = activity.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                new String[] {"display_name"}, "starred=?", new String[] {"1"}, "display_name");
        while (c.moveToNext()) names.add(c.getString(0));
        c.close();
        return names;
    }

    @Test
    public void listsStarredContactsAndEditModeRemovesOne() {
        assertEquals(java.util.Arrays.asList("Ada Lovelace", "Alan Turing", "Katherine Johnson"), names());
        // Outside edit mode the remove control is hidden.
        assertEquals(View.GONE, row("Alan Turing").findViewById(R.id.fav_remove).getVisibility());

        activity.findViewById(R.id.fordelete).performClick();
        idle(100);
        // Entering edit mode must not show this toast text.
        assertNotEquals("You must call HeyzapAds.start() first", ShadowToast.getTextOfLatestToast());
        assertEquals("Done", ((TextView) activity.findViewById(R.id.btn_edit_or_done)).getText().toString());
        View remove = row("Alan Turing").findViewById(R.id.fav_remove);
        assertEquals(View.VISIBLE, remove.getVisibility());

        // Position 1 is the second row, the one with the name checked above; column 1 of the
        // adapter's cursor is the id used in the set_default_fav key.
        favorites.adapter.getCursor().moveToPosition(1);
        String alanId = favorites.adapter.getCursor().getString(1);
        remove.performClick();
        // The removal finishes only as looper time passes, so 700 ms is idled before checking.
        idle(700);
        assertEquals(java.util.Arrays.asList("Ada Lovelace", "Katherine Johnson"), starred());
        assertEquals(2, favorites.adapter.getCount());
        // Removing a favourite overwrites its stored default number with the text "empty", keyed
        // by default_number plus the contact id.
        assertEquals("empty", activity.getSharedPreferences("set_default_fav", Context.MODE_PRIVATE)
                .getString("default_number" + alanId, null));
    }

    @Test
    public void removingAFavouriteShownLastNameFirstUnstarsOnlyThatContact() {
        // With display_by_lastname false the rows read "Last, First" and sort by last name;
        // openFavourites runs again so the new setting is read.
        activity.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putBoolean("display_by_lastname", false).commit();
        openFavourites();
        assertEquals(java.util.Arrays.asList("Johnson, Katherine", "Lovelace, Ada", "Turing, Alan"), names());
        activity.findViewById(R.id.fordelete).performClick();
        idle(100);
        row("Turing, Alan").findViewById(R.id.fav_remove).performClick();
        idle(700);
        assertEquals(java.util.Arrays.asList("Johnson, Katherine", "Lovelace, Ada"), names());
        // The provider still holds the plain names, so the unstarring reached the right contact
        // despite the reordered text.
        assertEquals(java.util.Arrays.asList("Ada Lovelace", "Katherine Johnson"), starred());
    }

    @Test
    public void resumeShowsOtherFavouritesOfTheSameCountAndClosesTheOldList() {
        // Held so the test can check that the resume closes this cursor.
        Cursor shown = favorites.adapter.getCursor();
        ContentValues starred = new ContentValues();
        starred.put("starred", 0);
        // One contact unstarred and another starred keep the count at three, so only a changed
        // list shows that the list was loaded again.
        activity.getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, starred, "display_name = ?", new String[] {"Alan Turing"});
        starred.put("starred", 1);
        activity.getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, starred, "display_name = ?", new String[] {"Grace Hopper"});
        // Pause and resume make the fragment load the list again.
        controller.pause().resume();
        idle(100);
        assertEquals(java.util.Arrays.asList("Ada Lovelace", "Grace Hopper", "Katherine Johnson"), names());
        assertTrue(shown.isClosed());
    }

    @Test
    public void tapOpensTheContactAndLongPressCallsItsDefaultNumber() {
        row("Ada Lovelace").findViewById(R.id.test).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContactDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Favorites", detail.getStringExtra("backlabel"));

        // Ada has two numbers; the stored default is the second one.
        favorites.adapter.getCursor().moveToFirst();
        activity.getSharedPreferences("set_default_fav", Context.MODE_PRIVATE).edit()
                .putString("default_number" + favorites.adapter.getCursor().getString(1), "+442079460101").commit();
        // The rows rebind with the new default once the looper is idled.
        favorites.adapter.notifyDataSetChanged();
        idle(100);
        ListView list = favorites.getListView();
        // The long-click listener is called directly with the row view and position 0.
        list.getOnItemLongClickListener().onItemLongClick(list, row("Ada Lovelace"), 0, 0);
        assertTrue(favorites.adapter.popup.isShowing());
        View popup = favorites.adapter.popup.getContentView();
        assertEquals("+442079460101", ((TextView) popup.findViewById(R.id.numbertext)).getText().toString());
        assertEquals("Whatsapp", favorites.adapter.optionOne.getTag());
        popup.findViewById(R.id.calltolog).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The plus sign is percent-encoded in the tel URI, so the dialled number is the stored
        // default exactly.
        assertEquals("tel:%2B442079460101", call.getDataString());
        assertTrue(!favorites.adapter.popup.isShowing());
    }

    @Test
    public void addButtonOpensTheContactsPageToPickAFavourite() {
        // The flag is static, so it is reset first; the add button has to set it.
        PageFlags.addToFavoritesOnPick = false;
        activity.findViewById(R.id.addFavoriteContact).performClick();
        settle();
        // Page 2 is the contacts page.
        assertEquals(2, Starting_Activity.viewPager.getCurrentItem());
        assertTrue(PageFlags.addToFavoritesOnPick);

        // the next contact tapped on the contacts page becomes a favourite
        ListView contacts = activity.detailNavigation.contactsFragment.getListView();
        for (int i = 0; i < contacts.getChildCount(); i++) {
            View row = contacts.getChildAt(i);
            if (hasText(row, "Grace Hopper")) contacts.performItemClick(row, contacts.getPositionForView(row), 0);
        }
        settle();
        // Picking a contact sends the pager back to page 0 and stars that contact.
        assertEquals(0, Starting_Activity.viewPager.getCurrentItem());
        assertTrue(starred().contains("Grace Hopper"));
        // the page shows a new list when it comes back
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof FavoritesFragment && f.isAdded()) favorites = (FavoritesFragment) f;
        }
        assertEquals(java.util.Arrays.asList("Ada Lovelace", "Alan Turing", "Grace Hopper", "Katherine Johnson"), names());
    }

    /**
     * Searches a view tree depth first for a TextView whose whole text equals text.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView) return ((TextView) view).getText().toString().equals(text);
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (hasText(group.getChildAt(i), text)) return true;
        }
        return false;
    }
}
