/*
 * Serves one fixed file, temp_photo.jpg in the app's files directory, for whatever URI is passed.
 * The file opens read-write for write modes and read-only otherwise, while query, insert, delete
 * and update do nothing.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Lets the camera write the new contact photo into the app's own files (temp_photo.jpg) when no
 * external storage is mounted.
 */
public class InternalStorageContentProvider extends ContentProvider {

    public static final Uri CONTENT_URI = Uri.parse("content://com.zenroro.caller.screen.sprite.calllog.internalstorage");

    @Override
    public boolean onCreate() {
        // There is nothing to set up, because the file is resolved on each openFile call.
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = new File(getContext().getFilesDir(), "temp_photo.jpg");
        // Any mode containing "w", such as "w" or "rw", creates the file if it is missing and
        // opens it truncated, so a new photo replaces the old one.
        if (mode.contains("w")) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                // The IOException is rethrown as FileNotFoundException, the only checked exception
                // openFile may declare.
                throw new FileNotFoundException(e.getMessage());
            }
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_TRUNCATE);
        }
        // Reading before anything was written fails, because open throws FileNotFoundException for
        // a missing file.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
