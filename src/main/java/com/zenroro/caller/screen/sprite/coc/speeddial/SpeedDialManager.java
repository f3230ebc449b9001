/*
 * A process-wide searcher over the device's contact phone numbers. getInstance creates it once,
 * setCallback registers a listener, and search runs the contacts query on the calling thread,
 * refills one shared list and then notifies the callback. getMatches and getEntries both return
 * that same live list, so its contents change on the next search.
 */
package com.zenroro.caller.screen.sprite.coc.speeddial;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.telephony.PhoneNumberUtils;

import com.zenroro.caller.screen.sprite.coc.model.ContactEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Finds the contacts that match what is typed on the dialpad: numbers that hold the typed digits
 * (or are the same number), then names whose words start with the typed digits on the phone
 * keypad (T9, e.g. "52" finds "Jack"). One shared instance; search replaces the matches.
 */
public class SpeedDialManager {

    private static SpeedDialManager instance;

    /** Letters of keys 2 to 9, by the letter's position in the alphabet. */
    private static final String KEYPAD = "22233344455566677778889999";

    private final Context context;
    private final List<ContactEntry> matches = new ArrayList<ContactEntry>();
    private DialpadCallback callback;

    private SpeedDialManager(Context context) {
        this.context = context;
    }

    public static synchronized SpeedDialManager getInstance(Context context) {
        if (instance == null) {
            // The application context is stored, so the shared instance never holds on to an
            // Activity.
            instance = new SpeedDialManager(context.getApplicationContext());
        }
        return instance;
    }

    public void setCallback(DialpadCallback callback) {
        this.callback = callback;
    }

    /** The matches of the last search, number matches first, each group in name order. */
    public List<ContactEntry> getMatches() {
        return matches;
    }

    /** The entries the dialpad cycles through when the name is tapped: the same matches. */
    public List<ContactEntry> getEntries() {
        return matches;
    }

    /** Searches the contacts' phone numbers for the typed text; null or "" clears the matches. */
    public void search(String typed) {
        // Cleared first, so a null cursor or a search with no hits leaves an empty list rather
        // than stale matches.
        matches.clear();
        String digits = typed == null ? "" : typed.replaceAll("[^0-9]", "");
        if (digits.isEmpty()) {
            if (callback != null) callback.onSpeedDialsChanged();
            return;
        }
        // Names are matched only when the input is bare digits: "52" qualifies, while "+52" or
        // "5-2" do not, though both still match numbers.
        boolean onlyKeys = typed.trim().matches("[0-9]+");
        List<ContactEntry> byName = new ArrayList<ContactEntry>();
        // Sorting by display name is what keeps each group of matches in name order.
        Cursor cursor = context.getContentResolver().query(Phone.CONTENT_URI,
                new String[] { Phone.DISPLAY_NAME, Phone.NUMBER }, null, null, Phone.DISPLAY_NAME + " ASC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String name = cursor.getString(0);
                    String number = cursor.getString(1);
                    if (number == null) {
                        continue;
                    }
                    ContactEntry entry = new ContactEntry(name, number);
                    // Formatting is stripped before the substring test, e.g. "+1 555-0123" becomes
                    // "15550123", which contains "0123". A row matched here is never also added by
                    // name.
                    if (number.replaceAll("[^0-9]", "").contains(digits) || PhoneNumberUtils.compare(number, typed)) {
                        matches.add(entry);
                    } else if (onlyKeys && name != null && nameMatches(name, digits)) {
                        byName.add(entry);
                    }
                }
            } finally {
                cursor.close();
            }
        }
        matches.addAll(byName);
        // Loaded is reported even when nothing matched.
        if (callback != null) callback.onSpeedDialsLoaded();
    }

    /** True when a word of the name, spelled on the keypad, starts with the digits. */
    private static boolean nameMatches(String name, String digits) {
        // After lower-casing, anything outside a-z and 0-9, including accented letters, splits
        // words. E.g. "Mary-Jane" gives "mary" and "jane", and "jane" spells 5263 on the keypad (j
        // is index 9, so '5'), which starts with "52".
        for (String word : name.toLowerCase(Locale.US).split("[^a-z0-9]+")) {
            StringBuilder keys = new StringBuilder();
            for (char c : word.toCharArray()) {
                keys.append(c >= 'a' && c <= 'z' ? KEYPAD.charAt(c - 'a') : c);
            }
            // The length check skips the empty first word that a leading separator produces.
            if (keys.length() > 0 && keys.toString().startsWith(digits)) {
                return true;
            }
        }
        return false;
    }
}
