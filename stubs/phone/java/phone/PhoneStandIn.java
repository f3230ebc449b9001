// Stands in for the phone's providers (contacts, call log, SMS) in Robolectric runs; fills them from stubs/phone/seed.txt.
package phone;

import static java.nio.charset.StandardCharsets.UTF_8;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCallLogCalls;

/**
 * Registers {@link PhoneProvider} for com.android.contacts, call_log and sms and fills it from the seed file.
 * Call it at the start of a test: each call starts from fresh data.
 */
public final class PhoneStandIn {

    private static final String SEED = "stubs/phone/seed.txt";
    private static final List<String> PHONE_TYPES = Arrays.asList("custom", "home", "mobile", "work", "fax_work",
            "fax_home", "pager", "other");
    private static final List<String> CALL_TYPES = Arrays.asList("", "incoming", "outgoing", "missed", "voicemail",
            "rejected", "blocked");
    private static final Pattern AGE = Pattern.compile("(\\d+)([dhm])");
    private static PhoneProvider installed;

    private PhoneStandIn() {
    }

    public static void install() {
        if (installed != null) installed.shutdown();
        installed = Robolectric.setupContentProvider(PhoneProvider.class,
                ContactsContract.AUTHORITY + ";" + CallLog.AUTHORITY + ";sms");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        try {
            seed(resolver, Files.readAllLines(Paths.get(SEED), UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + SEED, e);
        }
        // Robolectric answers CallLog.Calls.getLastOutgoingCall itself: give it the seeded call log's answer
        Cursor c = resolver.query(CallLog.Calls.CONTENT_URI, new String[] {"number"}, "type = 2", null, "date DESC");
        // Unlike the platform's CallLog.Calls.getLastOutgoingCall, which queries the call log on
        // each call, Robolectric's shadow returns the fixed number set here. A call inserted later
        // in a test therefore does not change that answer until install runs again.
        ShadowCallLogCalls.setLastOutgoingCall(c.moveToFirst() ? c.getString(0) : "");
        c.close();
    }

    private static void seed(ContentResolver resolver, List<String> lines) {
        String accountType = null, accountName = null;
        Map<String, String> groups = new HashMap<>();
        long raw = -1;
        long now = System.currentTimeMillis();
        for (String line : lines) {
            if (line.trim().isEmpty() || line.trim().startsWith("#")) continue;
            String[] words = line.trim().split("\\s+", 2);
            String key = words[0], rest = words.length > 1 ? words[1] : "";
            String[] parts = rest.split("\\s+");
            switch (key) {
                case "account":
                    accountType = parts[0];
                    accountName = parts[1];
                    break;
                case "group":
                    groups.put(rest, id(resolver.insert(ContactsContract.Groups.CONTENT_URI, values("title", rest,
                            "account_type", accountType, "account_name", accountName, "group_visible", 1))));
                    break;
                case "contact":
                    raw = ContentUris.parseId(resolver.insert(ContactsContract.RawContacts.CONTENT_URI,
                            values("account_type", accountType, "account_name", accountName)));
                    data(resolver, raw, CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, "data1", rest);
                    break;
                case "phone": {
                    int type = Math.max(0, PHONE_TYPES.indexOf(parts[0]));
                    data(resolver, raw, Phone.CONTENT_ITEM_TYPE, "data1", rest.substring(parts[0].length()).trim(),
                            "data2", type, "data3", type == 0 ? parts[0] : null);
                    break;
                }
                case "email": data(resolver, raw, CommonDataKinds.Email.CONTENT_ITEM_TYPE, "data1", rest, "data2", 1); break;
                case "birthday":
                    data(resolver, raw, CommonDataKinds.Event.CONTENT_ITEM_TYPE, "data1", rest,
                            "data2", CommonDataKinds.Event.TYPE_BIRTHDAY);
                    break;
                case "company": data(resolver, raw, CommonDataKinds.Organization.CONTENT_ITEM_TYPE, "data1", rest); break;
                case "note": data(resolver, raw, CommonDataKinds.Note.CONTENT_ITEM_TYPE, "data1", rest); break;
                case "website": data(resolver, raw, CommonDataKinds.Website.CONTENT_ITEM_TYPE, "data1", rest); break;
                case "nickname": data(resolver, raw, CommonDataKinds.Nickname.CONTENT_ITEM_TYPE, "data1", rest); break;
                case "address":
                    data(resolver, raw, CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE, "data1", rest, "data2", 1);
                    break;
                case "groups":
                    for (String title : rest.split(",")) {
                        data(resolver, raw, CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE,
                                "data1", groups.get(title.trim()));
                    }
                    break;
                case "photo": data(resolver, raw, CommonDataKinds.Photo.CONTENT_ITEM_TYPE, "data15", png(rest),
                        "is_super_primary", 1); break;
                case "starred": rawUpdate(resolver, raw, values("starred", 1)); break;
                case "ringtone": rawUpdate(resolver, raw, values("custom_ringtone", rest)); break;
                case "call":
                    resolver.insert(CallLog.Calls.CONTENT_URI, cachedName(resolver, parts[0], values("number", parts[0],
                            "type", CALL_TYPES.indexOf(parts[1]), "date", now - age(parts[2]),
                            "duration", Long.parseLong(parts[3]), "new", parts.length > 4 ? 1 : 0,
                            "is_read", parts.length > 4 ? 0 : 1)));
                    break;
                case "sms": {
                    boolean in = parts[1].equals("in");
                    resolver.insert(Uri.parse(in ? "content://sms/inbox" : "content://sms/sent"), values("address",
                            parts[0], "date", now - age(parts[2]), "body", rest.split("\\s+", 4)[3]));
                    break;
                }
                default: throw new IllegalArgumentException(SEED + ": cannot read " + line);
            }
        }
    }

    private static void data(ContentResolver resolver, long raw, String mimetype, Object... pairs) {
        ContentValues v = values(pairs);
        v.put("raw_contact_id", raw);
        v.put("mimetype", mimetype);
        resolver.insert(ContactsContract.Data.CONTENT_URI, v);
    }

    private static void rawUpdate(ContentResolver resolver, long raw, ContentValues v) {
        resolver.update(ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, raw), v, null, null);
    }

    /** Like the phone, a call keeps the name that the contacts had for its number. */
    private static ContentValues cachedName(ContentResolver resolver, String number, ContentValues call) {
        Cursor c = resolver.query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(number)), new String[] {"display_name"}, null, null, null);
        if (c.moveToFirst()) {
            call.put("name", c.getString(0));
        }
        c.close();
        return call;
    }

    /** An age like 2d3h or 45m in milliseconds. */
    private static long age(String text) {
        long minutes = 0;
        Matcher m = AGE.matcher(text);
        while (m.find()) {
            minutes += Long.parseLong(m.group(1)) * ("d".equals(m.group(2)) ? 1440 : "h".equals(m.group(2)) ? 60 : 1);
        }
        return minutes * 60_000L;
    }

    /** A small square photo of one colour (rrggbb). */
    private static byte[] png(String rgb) {
        Bitmap bitmap = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff000000 | Integer.parseInt(rgb, 16));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static String id(Uri uri) {
        return uri.getLastPathSegment();
    }

    private static ContentValues values(Object... pairs) {
        ContentValues v = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) v.putObject((String) pairs[i], pairs[i + 1]);
        return v;
    }
}
