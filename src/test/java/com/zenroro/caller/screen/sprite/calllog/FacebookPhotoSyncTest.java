/*
 * Drives the Facebook photo-sync screens under Robolectric and checks the photos they leave in the
 * contacts provider. The login screen starts SyncContactPhotos, whose "data" extra is a list of
 * one-entry match lists, one per contact. Each photo row is read back through the content resolver
 * and judged by one sampled pixel. AsyncTask work runs inline, so results appear only as the main
 * looper is idled, and waitFor and idle move that looper's clock on in fixed steps. Dialogs are
 * read as ShadowAlertDialog's latest one, so each check or press must follow the dialog it
 * targets.
 */
package com.zenroro.caller.screen.sprite.calllog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.widget.TextView;

import com.facebook.AccessToken;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import phone.PhoneStandIn;

/**
 * Facebook photo sync: sign-in (stand-in), friends from stubs/facebook/friends.json (the Graph
 * server's replacement), contact photos written to the phone's contacts (stand-in).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FacebookPhotoSyncTest {

    /**
     * Directory of picture files; match() turns names under it into absolute file URIs, so the
     * relative path resolves against the test's working directory.
     */
    private static final File PICTURES = new File("stubs/facebook");
    private Application app;

    @Before
    public void setUp() {
        PhoneStandIn.install();
        app = RuntimeEnvironment.getApplication();
        // Clearing the token makes each test start signed out, so no sign-in is left over from an
        // earlier test.
        AccessToken.setCurrentAccessToken(null);
        // An AsyncTask's background work runs to its end as the task starts; its result comes
        // through the main looper.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    @Test
    public void signsInAndSetsTheMatchedFriendsPicturesAsContactPhotos() {
        // setup() takes the activity through create, start and resume, so the login button is
        // wired before the click.
        final FacebookLoginClass login = Robolectric.buildActivity(FacebookLoginClass.class).setup().get();
        login.loginButton.performClick();
        // The click disables the button at once, before any looper time has passed.
        assertFalse(login.loginButton.isEnabled());
        // peek leaves the intent queued so the next line can take it; waitFor gives up after 600
        // steps of 50 ms.
        waitFor("the sync screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(SyncContactPhotos.class.getName(), start.getComponent().getClassName());
        // A finished sign-in records fb_login in facebook_pref, the flag
        // setsAFriendsPictureForOneContact writes by hand instead.
        assertTrue(app.getSharedPreferences("facebook_pref", 0).getBoolean("fb_login", false));

        // The started intent is passed on unchanged, so the sync screen gets the extras the login
        // screen put in it.
        final SyncContactPhotos sync = Robolectric.buildActivity(SyncContactPhotos.class, start).setup().get();
        // By the whole name ignoring case ("katherine johnson") or by first and last name ("Grace Brewster
        // Hopper"); Alan Turing has only the default silhouette, Linus Torvalds is no contact.
        assertEquals(Arrays.asList("Ada Lovelace", "Grace Hopper", "Katherine Johnson", "Margaret Hamilton"),
                sync.contactNames);
        // Waits for the flag and for the last contact's photo, so the colour checks below never
        // run against a row not yet written.
        waitFor("the sync's end", () -> !sync.syncing && photo("Margaret Hamilton") != null);
        assertEquals("100%", sync.percentText.getText().toString());
        assertEquals("Completed", sync.statusText.getText().toString());
        assertEquals("+447700900107", sync.numberText.getText().toString());
        // Each value is one pixel of the decoded photo sampled by colour(), so a different
        // friend's picture for a contact gives a different value.
        assertEquals(0xFFD81B60, colour(photo("Ada Lovelace")));
        assertEquals(0xFF43A047, colour(photo("Grace Hopper")));
        assertEquals(0xFFFB8C00, colour(photo("Katherine Johnson")));
        assertEquals(0xFF00897B, colour(photo("Margaret Hamilton")));
        // photo() gives null when no photo row matches, so this means no row at all, not a blank
        // picture.
        assertNull(photo("Alan Turing"));
        // message() also asserts that the completion dialog is still showing.
        assertEquals("Photo sync completed.", message());
    }

    /** A picture that can't be fetched, or a name no contact has any more, is passed over. */
    @Test
    public void skipsAFailedDownloadAndAMissingContact() {
        // Each match() makes a one-entry list, so this sync has three contacts: a missing file, a
        // name with no contact, and one good picture.
        final SyncContactPhotos sync = sync(match("Edsger Dijkstra", "no-such-picture.png"),
                match("Nobody Here", "linus.png"), match("Charles Babbage", "linus.png"));
        // The last contact is the only one that gets a photo, so its row marks the end of the run.
        waitFor("the sync's end", () -> !sync.syncing && photo("Charles Babbage") != null);
        // The failed download writes no row, and the run still goes on to the following contacts.
        assertNull(photo("Edsger Dijkstra"));
        assertEquals(0xFF1E88E5, colour(photo("Charles Babbage")));
        // Skipped contacts still count toward progress, so it ends at 100%.
        assertEquals("100%", sync.percentText.getText().toString());
    }

    @Test
    public void setsAFriendsPictureForOneContact() {
        // Marks the user signed in without going through FacebookLoginClass.
        app.getSharedPreferences("facebook_pref", 0).edit().putBoolean("fb_login", true).commit();
        // The lookup URI built from _id and the lookup key is what tells ContactDetailActivity
        // which contact to show.
        Cursor c = app.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                new String[] {"_id", "lookup"}, "display_name = ?", new String[] {"Grace Hopper"}, null);
        assertTrue(c.moveToFirst());
        Intent detail = new Intent(app, ContactDetailActivity.class).putExtra("backlabel", "Contacts")
                .setData(ContactsContract.Contacts.getLookupUri(c.getLong(0), c.getString(1)));
        c.close();
        Robolectric.buildActivity(ContactDetailActivity.class, detail).setup().get()
                .findViewById(R.id.single_photo_sync).performClick();
        // With fb_login set, the photo button starts the friends list.
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(ListOfFacebookFriend.class.getName(), start.getComponent().getClassName());

        final ListOfFacebookFriend friends = Robolectric.buildActivity(ListOfFacebookFriend.class, start).setup().get();
        // adapter stays null until the friends are loaded, so its presence marks the end of
        // loading.
        waitFor("the friends", () -> friends.adapter != null);
        // Her namesake first; the search runs over all friends but those with the default silhouette.
        assertEquals(Arrays.asList("Grace Brewster Hopper"), names(friends));
        // The search ignores case, and each setText searches all friends again: "lin" finds a
        // friend that the earlier "ALAN" result did not hold.
        friends.searchBox.setText("ALAN");
        waitFor("the search", () -> names(friends).equals(Arrays.asList("Alan Kay")));
        friends.searchBox.setText("lin");
        waitFor("the search", () -> names(friends).equals(Arrays.asList("Linus Torvalds")));

        // Builds a fresh view for position 0, the only friend left by the last search, and clicks
        // it; the activity finishes once the picture is stored.
        friends.adapter.getView(0, null, friends.friendListView).findViewById(R.id.single_friend).performClick();
        waitFor("the photo", () -> friends.isFinishing());
        // Same colour as linus.png gave in skipsAFailedDownloadAndAMissingContact, since the
        // clicked row is the one left by the "lin" search.
        assertEquals(0xFF1E88E5, colour(photo("Grace Hopper")));
    }

    @Test
    public void showsThePrivacyAndInfoDialogs() {
        FacebookLoginClass login = Robolectric.buildActivity(FacebookLoginClass.class).setup().get();
        login.findViewById(R.id.privacy_text).performClick();
        // message() reads the latest dialog, so this checks the one the privacy link just opened.
        assertEquals(app.getString(R.string.sync_data_privacy), message());
        press(login.privacyDialog, DialogInterface.BUTTON_POSITIVE);
        // press has idled the looper, so the positive button's dismissal has taken effect.
        assertFalse(login.privacyDialog.isShowing());

        // One match is enough to reach the info button; the test doesn't wait for the sync to
        // finish.
        SyncContactPhotos sync = sync(match("Ada Lovelace", "ada.png"));
        sync.findViewById(R.id.sync_info).performClick();
        assertEquals(app.getString(R.string.sync_info), message());
        press(sync.infoDialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(sync.infoDialog.isShowing());
    }

    @Test
    public void backStopsTheSyncAndGoesHome() {
        FacebookLoginClass login = Robolectric.buildActivity(FacebookLoginClass.class).setup().get();
        login.findViewById(R.id.back).performClick();
        // The login screen's back finishes it with no confirmation dialog.
        assertTrue(login.isFinishing());

        // Five contacts give the sync enough steps that it is still running when back is pressed
        // after 100 ms of looper time.
        SyncContactPhotos sync = sync(match("Ada Lovelace", "ada.png"), match("Grace Hopper", "grace.png"),
                match("Margaret Hamilton", "margaret.png"), match("Katherine Johnson", "katherine.png"),
                match("Charles Babbage", "linus.png"));
        idle(100);
        sync.findViewById(R.id.back).performClick();
        // "No" lets the sync go on.
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        // After "No", continueSync is still true.
        assertTrue(sync.continueSync);
        sync.findViewById(R.id.back).performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        // "Yes" starts the main screen with CLEAR_TOP, as assertHome checks.
        assertHome(sync);
        // The step already planned still runs; no later one does.
        int done = sync.syncIndex;
        // Ten seconds of looper time let every queued message run; syncIndex may grow by at most
        // one and stays below 5, so the last contact is never reached.
        idle(10000);
        assertTrue(sync.syncIndex <= done + 1);
        assertTrue(sync.syncIndex < 5);

        // With no friend matching a contact there is nothing to sync.
        SyncContactPhotos none = sync();
        assertEquals("No matching contacts", none.statusText.getText().toString());
        // The OK button of the "No matching contacts" dialog goes home the same way.
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertHome(none);

        // A contact_id extra alone is enough to open the friends list, and its back button
        // finishes it.
        Intent list = new Intent(app, ListOfFacebookFriend.class).putExtra("contact_id", "1");
        ListOfFacebookFriend friends = Robolectric.buildActivity(ListOfFacebookFriend.class, list).setup().get();
        friends.findViewById(R.id.back).performClick();
        assertTrue(friends.isFinishing());
    }

    private void assertHome(Activity from) {
        // Takes the next started intent from that activity's queue, so call it once for each
        // expected start.
        Intent home = shadowOf(from).getNextStartedActivity();
        assertEquals(Starting_Activity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    /** One contact's matches as ContactMatchTask hands them on: the friend's picture for the contact's name. */
    private static ArrayList<HashMap<String, String>> match(String name, String picture) {
        HashMap<String, String> match = new HashMap<String, String>();
        match.put("name", name);
        // The image is a file URI of an absolute path, fetched by the sync like any other picture
        // address.
        match.put("image", new File(PICTURES, picture).getAbsoluteFile().toURI().toString());
        // Returned as a mutable ArrayList, the list type the sync() helper wraps into its extra.
        return new ArrayList<HashMap<String, String>>(Arrays.asList(match));
    }

    @SafeVarargs
    private final SyncContactPhotos sync(ArrayList<HashMap<String, String>>... matches) {
        // A list of lists, one per contact; putExtra takes the outer ArrayList as a Serializable
        // extra.
        Intent intent = new Intent(app, SyncContactPhotos.class).putExtra("data", new ArrayList<>(Arrays.asList(matches)));
        return Robolectric.buildActivity(SyncContactPhotos.class, intent).setup().get();
    }

    private static ArrayList<String> names(ListOfFacebookFriend friends) {
        ArrayList<String> names = new ArrayList<String>();
        // Calls getView with no recycled view for every position, so rows off the screen are
        // counted too.
        for (int i = 0; i < friends.adapter.getCount(); i++) {
            TextView name = (TextView) friends.adapter.getView(i, null, friends.friendListView)
                    .findViewById(R.id.contact_name);
            names.add(name.getText().toString());
        }
        return names;
    }

    private static String message() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Asserts that the dialog is showing before reading it, so a dismissed dialog fails here
        // instead of giving its old text.
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** The contact's photo, or null. */
    private Bitmap photo(String name) {
        // Looks for a photo-type Data row by display name; no row and a row with a null blob both
        // give null.
        Cursor c = app.getContentResolver().query(ContactsContract.Data.CONTENT_URI, new String[] {Photo.PHOTO},
                "mimetype = ? AND display_name = ?", new String[] {Photo.CONTENT_ITEM_TYPE, name}, null);
        try {
            byte[] bytes = c.moveToFirst() ? c.getBlob(0) : null;
            return bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } finally {
            c.close();
        }
    }

    /** The colour of the picture's disc, left of its letters. */
    private static int colour(Bitmap photo) {
        assertNotNull(photo);
        // Samples a point a sixth of the way across and half way down; on a 96x96 picture that is
        // pixel (16, 48).
        return photo.getPixel(photo.getWidth() / 6, photo.getHeight() / 2);
    }

    /** A dialog's buttons hand the click on through the main looper. */
    private static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        idle(10);
    }

    private static void idle(long ms) {
        // idleFor moves the looper's clock on by ms and runs every message due by then, delayed
        // ones included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets the main looper run, its clock moving on, until done holds; no work runs on a clock of its own. */
    private static void waitFor(String what, BooleanSupplier done) {
        // 600 steps of 50 ms allow up to 30 seconds of looper time; done is checked only after
        // each step, never before the first.
        for (int i = 0; i < 600; i++) {
            idle(50);
            if (done.getAsBoolean()) {
                return;
            }
        }
        throw new AssertionError("no " + what);
    }
}
