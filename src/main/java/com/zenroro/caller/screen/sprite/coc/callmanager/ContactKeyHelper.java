/*
 * Puts contact-provider queries, platform version checks and control of the ringing call behind
 * static methods of a class that is never instantiated. Number lookups go through lookupByNumber
 * and firstString, which close their cursor and turn a missing contact, a null column or a null
 * cursor into the shared empty result. The call-control methods fetch the running Application by
 * reflection, then use TelecomManager on newer platforms or invoke hidden ITelephony methods by
 * name on older ones.
 */
package com.zenroro.caller.screen.sprite.coc.callmanager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

/**
 * Static helpers around the contacts provider (lookups by number, favourites, deletion), the
 * platform-level checks the contact queries depend on, and control of the ringing call.
 * Lookups answer the literal "" when the number belongs to no contact; callers compare with ==.
 */
public class ContactKeyHelper {

    /**
     * Private so the class is used only through its static methods.
     */
    private ContactKeyHelper() {
    }

    /** Lookup key of the first contact with this number, or "". */
    public static String getLookupKey(Context context, String number) {
        return lookupByNumber(context, number, ContactsContract.PhoneLookup.LOOKUP_KEY);
    }

    /** Id of the first contact with this number, or "". */
    public static String lookupContactId(Context context, String number) {
        return lookupByNumber(context, number, ContactsContract.PhoneLookup._ID);
    }

    /** Display name of the contact behind a lookup URI, or "". */
    public static String getContactName(Context context, Uri contactLookupUri) {
        // The lookup URI already selects one contact, so no selection is passed.
        Cursor c = context.getContentResolver().query(contactLookupUri,
                new String[] {ContactsContract.Contacts.DISPLAY_NAME}, null, null, null);
        return firstString(c);
    }

    /** Stars the contacts with this display name. */
    public static void addToFavorites(Context context, String displayName) {
        // Every contact whose display name matches exactly is starred, so two contacts with the
        // same name change together.
        setStarred(context, displayName, 1);
    }

    /** Unstars the contacts with this display name. */
    public static void removeFromFavorites(Context context, String displayName) {
        setStarred(context, displayName, 0);
    }

    /** Deletes the contacts that hold this number and carry this display name. */
    public static void deleteContact(Context context, String number, String displayName) {
        // PhoneLookup compares numbers by the provider's own matching, so differently formatted
        // numbers can match; the name check narrows the result.
        Cursor c = context.getContentResolver().query(
                Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)),
                new String[] {ContactsContract.PhoneLookup.LOOKUP_KEY, ContactsContract.PhoneLookup.DISPLAY_NAME},
                null, null, null);
        if (c == null) {
            return;
        }
        try {
            while (c.moveToNext()) {
                // displayName is the receiver of equals, so a null name throws here, while a null
                // name in a row merely fails to match.
                if (displayName.equals(c.getString(1))) {
                    // Deleting through the lookup URI removes the whole aggregate contact, not
                    // only the phone row.
                    context.getContentResolver().delete(
                            Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, c.getString(0)), null, null);
                }
            }
        } finally {
            // Closed in finally so a failed delete still releases the cursor.
            c.close();
        }
    }

    public static boolean isHoneycombOrNewer() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean isNewApi() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /** Contacts carry sort_key / sort_key_alt columns. */
    public static boolean useSortKey() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /** The contacts provider opens lookup URIs directly. */
    public static boolean isLookupUriSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR;
    }

    /**
     * Ends the ringing call. Throws when the platform refuses; callers catch it.
     */
    public static void blockCall() throws Exception {
        Context context = appContext();
        if (Build.VERSION.SDK_INT >= 28) {
            // TelecomManager.endCall exists from API 28 and needs the ANSWER_PHONE_CALLS
            // permission.
            try {
                ((TelecomManager) context.getSystemService(Context.TELECOM_SERVICE)).endCall();
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        } else {
            // Below 28 the hidden ITelephony endCall is invoked by reflection; its exceptions
            // propagate to the caller.
            telephony(context, "endCall");
        }
    }

    /**
     * Picks up the ringing call where the platform lets an app do it: TelecomManager from API 26,
     * the telephony service below 23 (API 23-25 are answered by the caller itself). Throws when
     * the platform refuses, so that the caller falls back to its own ways.
     */
    public static void prepareForAnswer() throws Exception {
        Context context = appContext();
        // acceptRingingCall is public from API 26.
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                ((TelecomManager) context.getSystemService(Context.TELECOM_SERVICE)).acceptRingingCall();
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        } else if (Build.VERSION.SDK_INT < 23) {
            // silenceRinger runs first; if it throws, answerRingingCall is never reached.
            telephony(context, "silenceRinger");
            telephony(context, "answerRingingCall");
        }
    }

    /**
     * After a call ends: puts back the audio that the in-call screen's mute and speaker buttons
     * changed.
     */
    public static void reset() {
        Context context = appContext();
        // appContext returns null when reflection fails, and the audio reset is then skipped.
        if (context == null) {
            return;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMicrophoneMute(false);
        audioManager.setSpeakerphoneOn(false);
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }

    private static String lookupByNumber(Context context, String number, String column) {
        // Null or empty numbers return "" without a query.
        if (number == null || number.length() == 0) {
            return "";
        }
        // The number is encoded into the filter URI's path, so characters such as + or # do not
        // break it.
        Cursor c = context.getContentResolver().query(
                Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)),
                new String[] {column}, null, null, null);
        return firstString(c);
    }

    /** First column of the first row, or "" when there is none. */
    private static String firstString(Cursor c) {
        if (c == null) {
            return "";
        }
        try {
            // A row whose column is null also counts as not found.
            if (c.moveToFirst() && c.getString(0) != null) {
                return c.getString(0);
            }
            return "";
        } finally {
            c.close();
        }
    }

    private static void setStarred(Context context, String displayName, int starred) {
        ContentValues values = new ContentValues();
        values.put(ContactsContract.Contacts.STARRED, starred);
        // Updates the aggregate contacts table, matching the display name exactly.
        context.getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, values,
                ContactsContract.Contacts.DISPLAY_NAME + "=?", new String[] {displayName});
    }

    /** The running application; these call-control entry points get no Context from callers. */
    private static Context appContext() {
        try {
            // ActivityThread.currentApplication is a hidden static method reached by reflection;
            // any failure yields null.
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    /** Calls a no-argument method of the hidden ITelephony behind TelephonyManager. */
    private static void telephony(Context context, String methodName) throws Exception {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getITelephony is private, hence getDeclaredMethod and setAccessible.
        Method getITelephony = TelephonyManager.class.getDeclaredMethod("getITelephony");
        getITelephony.setAccessible(true);
        Object iTelephony = getITelephony.invoke(telephonyManager);
        // The method is looked up by name on the returned object's class and called with no
        // arguments; a missing method throws NoSuchMethodException to the caller.
        iTelephony.getClass().getMethod(methodName).invoke(iTelephony);
    }
}
