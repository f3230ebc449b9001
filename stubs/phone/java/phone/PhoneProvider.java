// Stands in for the phone's own providers (contacts, call log, SMS) in Robolectric runs: real SQL over an in-memory SQLite database.
package phone;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Event;
import android.provider.ContactsContract.CommonDataKinds.GroupMembership;
import android.provider.ContactsContract.CommonDataKinds.Nickname;
import android.provider.ContactsContract.CommonDataKinds.Note;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.CommonDataKinds.Website;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One provider for the authorities com.android.contacts, call_log and sms (registered by {@link PhoneStandIn}).
 * Contacts are stored as the phone stores them: contacts, raw_contacts, data rows by MIME type and groups;
 * the contact columns (display name, sort keys, photo, has_phone_number) are views computed from the data rows.
 */
public class PhoneProvider extends ContentProvider {

    private static final String C = ContactsContract.AUTHORITY;
    private static final int CONTACTS = 1, CONTACT = 2, CONTACTS_FILTER = 3, VCARD = 4, RAW = 5, RAW_ID = 6,
            DATA = 7, DATA_ID = 8, PHONES = 9, EMAILS = 10, PHONE_LOOKUP = 11, GROUPS = 12, DIMENSIONS = 13,
            CALLS = 14, CALLS_FILTER = 15, SMS = 16, SMS_BOX = 17;
    private static final UriMatcher URIS = new UriMatcher(UriMatcher.NO_MATCH);
    static {
        URIS.addURI(C, "contacts", CONTACTS);
        URIS.addURI(C, "contacts/filter", CONTACTS_FILTER);
        URIS.addURI(C, "contacts/filter/*", CONTACTS_FILTER);
        URIS.addURI(C, "contacts/as_vcard/*", VCARD);
        // contacts/<id>, contacts/lookup/<key>[/<id>], each optionally followed by data, photo or display_photo
        for (String p : new String[] {"#", "#/*", "lookup/*/#/*", "lookup/*/#", "lookup/*", "lookup/*/*"}) {
            URIS.addURI(C, "contacts/" + p, CONTACT);
        }
        URIS.addURI(C, "raw_contacts", RAW);
        URIS.addURI(C, "raw_contacts/#", RAW_ID);
        URIS.addURI(C, "data", DATA);
        URIS.addURI(C, "data/phones", PHONES);
        URIS.addURI(C, "data/emails", EMAILS);
        URIS.addURI(C, "data/#", DATA_ID);
        URIS.addURI(C, "phone_lookup/*", PHONE_LOOKUP);
        URIS.addURI(C, "groups", GROUPS);
        URIS.addURI(C, "photo_dimensions", DIMENSIONS);
        URIS.addURI(CallLog.AUTHORITY, "calls", CALLS);
        URIS.addURI(CallLog.AUTHORITY, "calls/filter/*", CALLS_FILTER);
        URIS.addURI("sms", null, SMS);
        URIS.addURI("sms", "*", SMS_BOX);
    }
    private static final List<String> SMS_BOXES = Arrays.asList("all", "inbox", "sent", "draft", "outbox");
    /** The columns of a contact that live on the contact, not on its raw contacts. */
    private static final List<String> CONTACT_COLUMNS = Arrays.asList("starred", "custom_ringtone");

    /** Digits of a number column, and its last seven digits, which is how the phone matches numbers. */
    private static String digits(String column) {
        String s = column;
        for (String c : new String[] {" ", "-", "(", ")", ".", "/", "+"}) s = "replace(" + s + ",'" + c + "','')";
        return s;
    }

    private static String minMatch(String column) {
        return "substr(" + digits(column) + ",-7)";
    }

    private static String lastDigits(String number) {
        String d = number.replaceAll("[^0-9]", "");
        return d.length() > 7 ? d.substring(d.length() - 7) : d;
    }

    /**
     * The display name falls back from the structured name to organization, phone and e-mail, and
     * a nickname is never used, while the phone ranks a nickname ahead of an organization;
     * sort_key here is the display name itself, without the phone's locale rules.
     */
    private static String first(String column, String mimetype, String extra) {
        return "(SELECT " + column + " FROM data_rc d WHERE d.contact_id = c._id AND d.mimetype = '" + mimetype + "'"
                + extra + " ORDER BY d.is_super_primary DESC, d._id LIMIT 1)";
    }

    /**
     * The views carry only these contact columns, while the phone's have more, such as photo_uri
     * and times_contacted, so a projection naming one of those fails here with an SQL error;
     * in_visible_group is always 1, whatever group_visible says.
     */
    private static final String CONTACT_VIEW_COLUMNS = "c.lookup, c.starred, c.custom_ringtone, c.display_name, "
            + "c.display_name_alt, c.sort_key, c.sort_key_alt, c.has_phone_number, c.photo_id, c.photo_thumb_uri, "
            + "c.in_visible_group";

    /** The whole schema: tables, the views the URIs read, and the cascades of deletes. */
    private static final String[] SCHEMA = {
        "CREATE TABLE contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, lookup TEXT, starred INTEGER NOT NULL DEFAULT 0,"
            + " custom_ringtone TEXT)",
        "CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER, account_name TEXT,"
            + " account_type TEXT)",
        "CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER NOT NULL, mimetype TEXT NOT NULL,"
            + " is_super_primary INTEGER NOT NULL DEFAULT 0, data1 TEXT, data2 TEXT, data3 TEXT, data4 TEXT, data5 TEXT,"
            + " data6 TEXT, data7 TEXT, data8 TEXT, data9 TEXT, data10 TEXT, data11 TEXT, data12 TEXT, data13 TEXT,"
            + " data14 TEXT, data15 BLOB)",
        "CREATE TABLE groups (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, account_name TEXT, account_type TEXT,"
            + " group_visible INTEGER NOT NULL DEFAULT 0)",
        "CREATE TABLE calls (_id INTEGER PRIMARY KEY AUTOINCREMENT, number TEXT, date INTEGER, duration INTEGER,"
            + " type INTEGER, new INTEGER NOT NULL DEFAULT 0, is_read INTEGER NOT NULL DEFAULT 0, name TEXT)",
        "CREATE TABLE sms (_id INTEGER PRIMARY KEY AUTOINCREMENT, thread_id INTEGER, address TEXT, person INTEGER,"
            + " date INTEGER, type INTEGER, body TEXT)",
        "CREATE VIEW data_rc AS SELECT data.*, raw_contacts.contact_id AS contact_id, account_name, account_type"
            + " FROM data JOIN raw_contacts ON raw_contacts._id = data.raw_contact_id",
        "CREATE VIEW contact_names AS SELECT c.*, COALESCE(" + first("data1", StructuredName.CONTENT_ITEM_TYPE, " AND d.data1 <> ''")
            + ", " + first("data1", Organization.CONTENT_ITEM_TYPE, "") + ", " + first("data1", Phone.CONTENT_ITEM_TYPE, "")
            + ", " + first("data1", Email.CONTENT_ITEM_TYPE, "") + ") AS display_name, "
            + first("data3 || ', ' || data2", StructuredName.CONTENT_ITEM_TYPE, "") + " AS name_alt, "
            + "EXISTS (SELECT 1 FROM data_rc d WHERE d.contact_id = c._id AND d.mimetype = '" + Phone.CONTENT_ITEM_TYPE
            + "') AS has_phone_number, " + first("_id", Photo.CONTENT_ITEM_TYPE, " AND d.data15 IS NOT NULL")
            + " AS photo_id FROM contacts c",
        "CREATE VIEW view_contacts AS SELECT _id, lookup, starred, custom_ringtone, display_name,"
            + " COALESCE(name_alt, display_name) AS display_name_alt, display_name AS sort_key,"
            + " COALESCE(name_alt, display_name) AS sort_key_alt, has_phone_number, photo_id,"
            + " CASE WHEN photo_id IS NULL THEN NULL ELSE 'content://" + C + "/contacts/' || _id || '/photo'"
            + " END AS photo_thumb_uri, 1 AS in_visible_group FROM contact_names",
        "CREATE VIEW view_data AS SELECT d.*, " + CONTACT_VIEW_COLUMNS + ", "
            + "CASE WHEN d.mimetype = '" + Phone.CONTENT_ITEM_TYPE + "' THEN " + minMatch("d.data1") + " END AS min_match"
            + " FROM data_rc d JOIN view_contacts c ON c._id = d.contact_id",
        "CREATE VIEW view_raw_contacts AS SELECT r.*, " + CONTACT_VIEW_COLUMNS
            + " FROM raw_contacts r LEFT JOIN view_contacts c ON c._id = r.contact_id",
        "CREATE VIEW view_phone_lookup AS SELECT contact_id AS _id, lookup, display_name, data1 AS number, custom_ringtone,"
            + " min_match FROM view_data WHERE mimetype = '" + Phone.CONTENT_ITEM_TYPE + "'",
        "CREATE TRIGGER contact_deleted AFTER DELETE ON contacts BEGIN"
            + " DELETE FROM raw_contacts WHERE contact_id = old._id; END",
        "CREATE TRIGGER raw_contact_deleted AFTER DELETE ON raw_contacts BEGIN"
            + " DELETE FROM data WHERE raw_contact_id = old._id;"
            + " DELETE FROM contacts WHERE _id = old.contact_id"
            + " AND NOT EXISTS (SELECT 1 FROM raw_contacts WHERE contact_id = old.contact_id); END",
        "CREATE TRIGGER group_deleted AFTER DELETE ON groups BEGIN DELETE FROM data WHERE mimetype = '"
            + GroupMembership.CONTENT_ITEM_TYPE + "' AND data1 = old._id; END",
        "CREATE TRIGGER sms_thread AFTER INSERT ON sms WHEN new.thread_id IS NULL BEGIN UPDATE sms SET thread_id ="
            + " COALESCE((SELECT thread_id FROM sms WHERE " + minMatch("address") + " = " + minMatch("new.address")
            + " AND thread_id IS NOT NULL), (SELECT IFNULL(MAX(thread_id), 0) + 1 FROM sms)) WHERE _id = new._id; END",
    };

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        for (String sql : SCHEMA) db.execSQL(sql);
        return true;
    }

    @Override
    public void shutdown() {
        db.close();
    }

    /** What a URI reads and writes: the view its selection runs on, the table it changes, and its own condition. */
    private static final class Target {
        String view, table, where;
        final List<String> args = new ArrayList<>();
        String suffix = "";

        Target(String view, String table, String where, String... args) {
            this.view = view;
            this.table = table;
            this.where = where;
            this.args.addAll(Arrays.asList(args));
        }

        String where(String selection) {
            if (where == null) return selection;
            return selection == null || selection.isEmpty() ? where : where + " AND (" + selection + ")";
        }

        String[] args(String[] selectionArgs) {
            List<String> all = new ArrayList<>(args);
            if (selectionArgs != null) all.addAll(Arrays.asList(selectionArgs));
            return all.toArray(new String[0]);
        }
    }

    private Target target(Uri uri) {
        List<String> path = uri.getPathSegments();
        String last = uri.getLastPathSegment();
        switch (URIS.match(uri)) {
            case CONTACTS: return new Target("view_contacts", "contacts", null);
            case CONTACT: return contact(path);
            case CONTACTS_FILTER: return filter(path.size() > 2 ? last : "");
            case RAW: return new Target("view_raw_contacts", "raw_contacts", null);
            case RAW_ID: return new Target("view_raw_contacts", "raw_contacts", "_id = ?", last);
            case DATA: return new Target("view_data", "data", null);
            case DATA_ID: return new Target("view_data", "data", "_id = ?", last);
            case PHONES: return new Target("view_data", "data", "mimetype = ?", Phone.CONTENT_ITEM_TYPE);
            case EMAILS: return new Target("view_data", "data", "mimetype = ?", Email.CONTENT_ITEM_TYPE);
            // Rows of view_phone_lookup have no type, label or photo columns, which the phone's
            // PhoneLookup rows carry.
            case PHONE_LOOKUP: return new Target("view_phone_lookup", "data", "min_match = ?", lastDigits(last));
            case GROUPS: return new Target("groups", "groups", null);
            case CALLS: return new Target("calls", "calls", null);
            case CALLS_FILTER: return new Target("calls", "calls", minMatch("number") + " = ?", lastDigits(last));
            case SMS: return new Target("sms", "sms", null);
            case SMS_BOX: {
                // Only the box names in SMS_BOXES match here, so sms/<id>, sms/failed, sms/queued
                // and sms/conversations throw IllegalArgumentException, while the phone's SMS
                // provider answers each of them.
                int box = SMS_BOXES.indexOf(last);
                if (box < 0) break;
                return box == 0 ? new Target("sms", "sms", null) : new Target("sms", "sms", "type = ?", "" + box);
            }
            default: break;
        }
        throw new IllegalArgumentException("Unknown URI " + uri);
    }

    /** contacts/<id> or contacts/lookup/<key>[/<id>], with an optional data, photo or display_photo after it. */
    private Target contact(List<String> path) {
        long id;
        int next;
        if (path.get(1).equals("lookup")) {
            Cursor c = db.rawQuery("SELECT _id FROM contacts WHERE lookup = ?", new String[] {path.get(2)});
            boolean withId = path.size() > 3 && path.get(3).matches("\\d+");
            id = c.moveToFirst() ? c.getLong(0) : withId ? Long.parseLong(path.get(3)) : -1;
            c.close();
            next = withId ? 4 : 3;
        } else {
            id = Long.parseLong(path.get(1));
            next = 2;
        }
        String suffix = path.size() > next ? path.get(next) : "";
        Target t;
        if (suffix.equals("data")) {
            t = new Target("view_data", "data", "contact_id = ?", "" + id);
        } else if (suffix.equals("photo") || suffix.equals("display_photo")) {
            // display_photo reads the same data15 blob as photo, while on the phone data15 holds
            // only the thumbnail and display_photo is a separate, larger file.
            t = new Target("view_data", "data", "_id = (SELECT photo_id FROM view_contacts WHERE _id = ?)", "" + id);
        } else {
            t = new Target("view_contacts", "contacts", "_id = ?", "" + id);
        }
        t.suffix = suffix;
        return t;
    }

    /** Names match on the start of any word, e-mail addresses on their start, numbers on their digits. */
    private static Target filter(String text) {
        String contacts = "SELECT contact_id FROM view_data WHERE (mimetype = ? AND data1 LIKE ? || '%')";
        Target t = new Target("view_contacts", "contacts", null, text, text, text, Email.CONTENT_ITEM_TYPE, text);
        String number = text.replaceAll("[^0-9]", "");
        if (!number.isEmpty() && text.matches("[0-9 ()+.\\-/]+")) {
            contacts += " OR (mimetype = ? AND " + digits("data1") + " LIKE '%' || ? || '%')";
            t.args.add(Phone.CONTENT_ITEM_TYPE);
            t.args.add(number);
        }
        t.where = "(display_name LIKE ? || '%' OR display_name LIKE '% ' || ? || '%' OR display_name_alt LIKE ? || '%'"
                + " OR _id IN (" + contacts + "))";
        return t;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (URIS.match(uri) == DIMENSIONS) {
            MatrixCursor c = new MatrixCursor(new String[] {"display_max_dim"});
            // The maximum is fixed at 720 and the cursor has no thumbnail_max_dim column, while
            // the phone reports both, sized for its own screen.
            c.addRow(new Object[] {720});
            return c;
        }
        Target t = target(uri);
        if (sortOrder == null && (t.table.equals("calls") || t.table.equals("sms"))) sortOrder = "date DESC";
        String sql = SQLiteQueryBuilder.buildQueryString(false, t.view, projection, t.where(selection), null, null,
                sortOrder, null);
        Cursor c = db.rawQuery(sql, t.args(selectionArgs));
        c.setNotificationUri(getContext().getContentResolver(), root(uri));
        return c;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = URIS.match(uri);
        ContentValues v = new ContentValues(values);
        String table;
        switch (match) {
            case RAW: {
                // Every inserted raw contact gets a contact of its own; unlike the phone, no
                // aggregation joins raw contacts of the same person, and nothing joins or splits
                // them later.
                long contact = db.insertOrThrow("contacts", "lookup", take(v, CONTACT_COLUMNS));
                v.put("contact_id", contact);
                long raw = db.insertOrThrow("raw_contacts", null, v);
                db.execSQL("UPDATE contacts SET lookup = ? WHERE _id = ?", new Object[] {"0r" + raw, contact});
                return changed(uri, raw);
            }
            case DATA:
                if (StructuredName.CONTENT_ITEM_TYPE.equals(v.getAsString("mimetype"))) splitName(v);
                table = "data";
                break;
            case GROUPS: table = "groups"; break;
            case CALLS: table = "calls"; break;
            case SMS: case SMS_BOX: {
                // thread_id is set by a trigger that matches earlier messages by the last seven
                // digits of the address, while the phone keeps threads in a table of their own,
                // shared with MMS.
                table = "sms";
                int box = match == SMS_BOX ? SMS_BOXES.indexOf(uri.getLastPathSegment()) : 0;
                if (box > 0) v.put("type", box);
                if (!v.containsKey("date")) v.put("date", System.currentTimeMillis());
                break;
            }
            default: throw new IllegalArgumentException("Cannot insert into " + uri);
        }
        return changed(uri, db.insertOrThrow(table, null, v));
    }

    /** The phone fills the display name from the given and family names, and the other way round. */
    private static void splitName(ContentValues v) {
        String full = v.getAsString("data1"), given = v.getAsString("data2"), family = v.getAsString("data3");
        if (full == null) {
            v.put("data1", ((given == null ? "" : given) + " " + (family == null ? "" : family)).trim());
        } else if (given == null && family == null) {
            // The last word becomes the family name and the rest the given name, so "Mary Ann
            // Smith" gives data2 "Mary Ann" and data3 "Smith"; the phone's name splitter also
            // fills a prefix, middle name and suffix into data4 to data6.
            int space = full.trim().lastIndexOf(' ');
            v.put("data2", space < 0 ? full.trim() : full.trim().substring(0, space));
            if (space > 0) v.put("data3", full.trim().substring(space + 1));
        }
    }

    private static ContentValues take(ContentValues from, List<String> keys) {
        ContentValues taken = new ContentValues();
        for (String key : keys) {
            if (from.containsKey(key)) {
                taken.putObject(key, from.get(key));
                from.remove(key);
            }
        }
        return taken;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Target t = target(uri);
        ContentValues v = new ContentValues(values);
        int count = 0;
        if (t.table.equals("raw_contacts")) {
            ContentValues contact = take(v, CONTACT_COLUMNS);
            if (contact.size() > 0) count = write("contacts", contact, "contact_id", t, selection, selectionArgs);
        }
        if (v.size() > 0) count = write(t.table, v, "_id", t, selection, selectionArgs);
        if (count > 0) getContext().getContentResolver().notifyChange(root(uri), null);
        return count;
    }

    private int write(String table, ContentValues v, String idColumn, Target t, String selection, String[] args) {
        String where = t.where(selection);
        return db.update(table, v, "_id IN (SELECT " + idColumn + " FROM " + t.view
                + (where == null ? "" : " WHERE " + where) + ")", t.args(args));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Target t = target(uri);
        String where = t.where(selection);
        // Rows are removed at once, whatever their account, while the phone only marks a raw
        // contact of a sync account deleted until its sync adapter removes it.
        int count = db.delete(t.table, "_id IN (SELECT _id FROM " + t.view + (where == null ? "" : " WHERE " + where)
                + ")", t.args(selectionArgs));
        if (count > 0) getContext().getContentResolver().notifyChange(root(uri), null);
        return count;
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        db.beginTransaction();
        try {
            ContentProviderResult[] results = super.applyBatch(operations);
            db.setTransactionSuccessful();
            return results;
        } finally {
            db.endTransaction();
        }
    }

    /** Nothing asks the type of these URIs (intents that need one carry it). */
    @Override
    public String getType(Uri uri) {
        // This always returns null, while the phone's providers return MIME types here, such as
        // Contacts.CONTENT_TYPE for the contacts list.
        return null;
    }

    /** A contact's photo (contacts/<id>/photo or display_photo) and a contact's vCard (contacts/as_vcard/<key>). */
    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        byte[] bytes = null;
        if (URIS.match(uri) == VCARD) {
            Cursor c = query(ContactsContract.Contacts.CONTENT_LOOKUP_URI.buildUpon()
                    .appendPath(uri.getLastPathSegment()).appendPath("data").build(), null, null, null, "mimetype, _id");
            bytes = vcard(c);
            c.close();
        } else if (URIS.match(uri) == CONTACT && target(uri).suffix.endsWith("photo")) {
            Cursor c = query(uri, new String[] {"data15"}, null, null, null);
            if (c.moveToFirst()) bytes = c.getBlob(0);
            c.close();
        }
        if (bytes == null) throw new FileNotFoundException("No file at " + uri);
        try {
            File file = File.createTempFile("phone", null, getContext().getCacheDir());
            file.deleteOnExit();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
            return new AssetFileDescriptor(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY), 0,
                    bytes.length);
        } catch (IOException e) {
            throw new FileNotFoundException(e.toString());
        }
    }

    private static final String[] VCARD_PHONE_TYPES = {"VOICE", "HOME", "CELL", "WORK", "WORK,FAX", "HOME,FAX", "PAGER"};

    /** A vCard 3.0 of one contact's data rows, or null when there are none. */
    private static byte[] vcard(Cursor c) {
        StringBuilder card = new StringBuilder();
        String name = null;
        while (c.moveToNext()) {
            name = c.getString(c.getColumnIndexOrThrow("display_name"));
            String value = esc(c.getString(c.getColumnIndexOrThrow("data1")));
            int kind = c.getInt(c.getColumnIndexOrThrow("data2"));
            switch (c.getString(c.getColumnIndexOrThrow("mimetype"))) {
                case StructuredName.CONTENT_ITEM_TYPE:
                    card.append("N:").append(esc(c.getString(c.getColumnIndexOrThrow("data3")))).append(';')
                            .append(esc(c.getString(c.getColumnIndexOrThrow("data2")))).append(";;;\r\n");
                    break;
                case Phone.CONTENT_ITEM_TYPE:
                    card.append("TEL;TYPE=").append(kind < VCARD_PHONE_TYPES.length ? VCARD_PHONE_TYPES[kind] : "VOICE")
                            .append(':').append(value).append("\r\n");
                    break;
                case Email.CONTENT_ITEM_TYPE: card.append("EMAIL;TYPE=INTERNET:").append(value).append("\r\n"); break;
                case Organization.CONTENT_ITEM_TYPE: card.append("ORG:").append(value).append("\r\n"); break;
                case Event.CONTENT_ITEM_TYPE:
                    if (kind == Event.TYPE_BIRTHDAY) card.append("BDAY:").append(value).append("\r\n");
                    break;
                case Note.CONTENT_ITEM_TYPE: card.append("NOTE:").append(value).append("\r\n"); break;
                case Website.CONTENT_ITEM_TYPE: card.append("URL:").append(value).append("\r\n"); break;
                case Nickname.CONTENT_ITEM_TYPE: card.append("NICKNAME:").append(value).append("\r\n"); break;
                case StructuredPostal.CONTENT_ITEM_TYPE: card.append("ADR;TYPE=HOME:;;").append(value).append(";;;;\r\n"); break;
                default: break;
            }
        }
        if (name == null) return null;
        return ("BEGIN:VCARD\r\nVERSION:3.0\r\nFN:" + esc(name) + "\r\n" + card + "END:VCARD\r\n").getBytes(UTF_8);
    }

    private static String esc(String text) {
        return text == null ? "" : text.replace("\\", "\\\\").replace(",", "\\,").replace(";", "\\;").replace("\n", "\\n");
    }

    private Uri changed(Uri uri, long id) {
        getContext().getContentResolver().notifyChange(root(uri), null);
        return ContentUris.withAppendedId(uri, id);
    }

    private static Uri root(Uri uri) {
        return Uri.parse("content://" + uri.getAuthority());
    }
}
