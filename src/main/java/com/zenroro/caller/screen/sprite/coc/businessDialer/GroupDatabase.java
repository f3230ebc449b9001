/*
 * Stores the business dialer's groups and members in a local SQLite database and provides the
 * queries the screens and the call service need. A groups row has an autoincrement id, a name and
 * a favourite flag. A members row carries its group id, a name, a number, a checked flag that the
 * member filters select on, and a called mark set by the call service. Every method opens the
 * database through the helper itself, and the cursors returned by the getters are left for the
 * caller to close.
 */
package com.zenroro.caller.screen.sprite.coc.businessDialer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The business dialer's groups and their members. In the members table idColumn holds the group
 * id, so a member is identified by its group and its number.
 */
public class GroupDatabase extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "business_groups.db";
    private static final int DATABASE_VERSION = 1;
    private static final String GROUPS = "groups";
    private static final String MEMBERS = "members";

    /**
     * This is the primary key in groups and the group reference in members; cursor adapters need a
     * column named _id.
     */
    public final String idColumn = "_id";
    public final String nameColumn = "name";
    public final String favoriteColumn = "favorite";
    public final String numberColumn = "number";
    /**
     * Holds 0 or 1, and getMembersChecked and getMembersUnchecked select on exactly these values.
     */
    public final String checkedColumn = "checked";
    /** Nonzero once the call service has called the member in the current run. */
    public final String colorColumn = "color";

    public GroupDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT means the id of a deleted group is never handed out again.
        db.execSQL("CREATE TABLE " + GROUPS + " (" + idColumn + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + nameColumn + " TEXT, " + favoriteColumn + " INTEGER NOT NULL DEFAULT 0)");
        // The UNIQUE pair (group, number) lets insertMember skip duplicates and lets the member
        // methods address one row by group and number.
        db.execSQL("CREATE TABLE " + MEMBERS + " (" + idColumn + " INTEGER NOT NULL, " + nameColumn + " TEXT, "
                + numberColumn + " TEXT NOT NULL, " + checkedColumn + " INTEGER NOT NULL DEFAULT 0, "
                + colorColumn + " INTEGER NOT NULL DEFAULT 0, UNIQUE (" + idColumn + ", " + numberColumn + "))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Returns the new group's id. */
    public long createGroup(String name) {
        ContentValues values = new ContentValues();
        values.put(nameColumn, name);
        // insert returns -1 when the row cannot be written.
        return getWritableDatabase().insert(GROUPS, null, values);
    }

    /** Groups in the order they were created. */
    public Cursor getAllGroups() {
        return getReadableDatabase().query(GROUPS, null, null, null, null, null, idColumn);
    }

    public Cursor getFavoriteGroups() {
        // Returns only rows whose favorite value is exactly 1, as setFavorite writes it for a
        // favourite.
        return getReadableDatabase().query(GROUPS, null, favoriteColumn + " = 1", null, null, null, idColumn);
    }

    /** The group's name, or null when it does not exist. */
    public String getGroupName(int id) {
        Cursor c = getReadableDatabase().query(GROUPS, new String[]{nameColumn}, idColumn + " = ?",
                new String[]{"" + id}, null, null, null);
        try {
            // Reads the first matching row; since _id is the primary key, there is at most one.
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    public void renameGroup(String name, int id) {
        ContentValues values = new ContentValues();
        values.put(nameColumn, name);
        getWritableDatabase().update(GROUPS, values, idColumn + " = ?", new String[]{"" + id});
    }

    public void setFavorite(int id, int fav) {
        ContentValues values = new ContentValues();
        values.put(favoriteColumn, fav);
        getWritableDatabase().update(GROUPS, values, idColumn + " = ?", new String[]{"" + id});
    }

    /** Deletes the group and its members. */
    public void deleteGroup(int id) {
        SQLiteDatabase db = getWritableDatabase();
        // Members are deleted first, so a failure between the two deletes leaves a group without
        // members rather than members without a group.
        db.delete(MEMBERS, idColumn + " = ?", new String[]{"" + id});
        db.delete(GROUPS, idColumn + " = ?", new String[]{"" + id});
    }

    /** A number already in the group is not added twice. */
    public void insertMember(int groupId, String number, String name) {
        ContentValues values = new ContentValues();
        values.put(idColumn, groupId);
        values.put(numberColumn, number);
        values.put(nameColumn, name);
        // Because of the UNIQUE constraint, adding a number already in the group keeps the old
        // row, including its name and flags, and writes nothing.
        getWritableDatabase().insertWithOnConflict(MEMBERS, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public void removeMember(int groupId, String number) {
        getWritableDatabase().delete(MEMBERS, idColumn + " = ? AND " + numberColumn + " = ?",
                new String[]{"" + groupId, number});
    }

    public void setMemberChecked(int groupId, String number, int flag) {
        ContentValues values = new ContentValues();
        values.put(checkedColumn, flag);
        // Changes at most one row, since the group and number pair is unique; an unknown number
        // changes none.
        getWritableDatabase().update(MEMBERS, values, idColumn + " = ? AND " + numberColumn + " = ?",
                new String[]{"" + groupId, number});
    }

    /** Sets the called mark of one member, or of every member of the group when number is null. */
    public void setMemberColor(int groupId, String number, int color) {
        ContentValues values = new ContentValues();
        values.put(colorColumn, color);
        if (number == null) {
            // A null number resets the whole group, as BusinessCallService does at the start of a
            // run.
            getWritableDatabase().update(MEMBERS, values, idColumn + " = ?", new String[]{"" + groupId});
        } else {
            getWritableDatabase().update(MEMBERS, values, idColumn + " = ? AND " + numberColumn + " = ?",
                    new String[]{"" + groupId, number});
        }
    }

    /** Members in the order they were added. */
    public Cursor getMembersAll(int groupId) {
        // "" + groupId turns the id into the string that the selection argument needs.
        return members(idColumn + " = ?", new String[]{"" + groupId});
    }

    public Cursor getMembersChecked(int groupId) {
        return members(idColumn + " = ? AND " + checkedColumn + " = 1", new String[]{"" + groupId});
    }

    public Cursor getMembersUnchecked(int groupId) {
        return members(idColumn + " = ? AND " + checkedColumn + " = 0", new String[]{"" + groupId});
    }

    private Cursor members(String selection, String[] args) {
        // Sorted by SQLite's rowid, which follows insertion order while no rowid is reused, so a
        // list position means the same member from one query to the next.
        return getReadableDatabase().query(MEMBERS, new String[]{idColumn, nameColumn, numberColumn, checkedColumn,
                colorColumn}, selection, args, null, null, "rowid");
    }
}
