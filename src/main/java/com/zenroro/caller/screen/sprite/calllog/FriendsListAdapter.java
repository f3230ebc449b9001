/*
 * List adapter for friend maps that binds names and circular photos into rows, filters through
 * FriendFilter and writes a chosen image into the contacts provider as a contact's photo. Each
 * bind starts an image download and attaches a FriendClickListener. That listener leads through
 * FriendsFetcher and FriendsResponseCallback to ContactPhotoUploadTask, which calls getPhotoSize
 * and setContactPhoto here and uses progressDialog and activity. release clears activity, so
 * binding rows or storing photos after it fails.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class FriendsListAdapter extends BaseAdapter {

    /**
     * Contact id as decimal text; ContactPhotoUploadTask parses it as a long.
     */
    String contactId;
    LayoutInflater inflater;
    Activity activity;
    ProgressDialog progressDialog;
    /**
     * displayedFriends is what the rows show, unfilteredFriends is restored by an empty filter
     * query, and friendsSource is what non-empty queries search.
     */
    ArrayList<HashMap<String, String>> displayedFriends;
    ArrayList<HashMap<String, String>> unfilteredFriends;
    ArrayList<HashMap<String, String>> friendsSource;
    String filterQuery = "";
    Resources resources;
    ThemeManager resourceHelper;
    int nameColor;

    /**
     * If content is empty, both the shown and the unfiltered lists fall back to filteredContent.
     * friendsSource is filteredContent in both cases, so filtering searches it even when content
     * is being shown.
     */
    public FriendsListAdapter(Activity activity, ArrayList<HashMap<String, String>> content, ArrayList<HashMap<String, String>> filteredContent, String contactId){
        if(content.size() > 0) {
            this.displayedFriends = content;
            this.unfilteredFriends = content;
        }
        else {
            this.displayedFriends = filteredContent;
            this.unfilteredFriends = filteredContent;
        }
        this.contactId = contactId;
        this.activity = activity;
        this.friendsSource = filteredContent;
        resourceHelper = new ThemeManager(this.activity);
        resources = resourceHelper.getResources();
        nameColor = resourceHelper.getColor("contact_name_txt", resources);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return (displayedFriends != null ? displayedFriends.size() : 0);
    }

    @Override
    public Object getItem(int id) {
        return (displayedFriends != null ? displayedFriends.get(id) : null);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int id, View view, ViewGroup parent) {

        FriendViewHolder holder;
        // A new row is inflated only when no recycled view is given. Its holder is stored as the
        // view's tag so later binds can reuse it.
        if (view == null) {
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.friends_list_item, parent, false);
            holder = new FriendViewHolder(this);

            holder.nameText = (TextView) view.findViewById(R.id.contact_name);
            holder.nameText.setTextColor(nameColor);
            holder.photo = (ImageView) view.findViewById(R.id.contact_photo);
            holder.friendLayout = (LinearLayout) view.findViewById(R.id.single_friend);
            view.setTag(holder);
        }
        else{
            holder = (FriendViewHolder) view.getTag();
        }

        // Each bind starts a new download for the row's image. Any failure while binding is
        // swallowed and leaves the row as it was.
        try {
            HashMap<String, String> friendMap = displayedFriends.get(id);
            holder.nameText.setText(friendMap.get("facebook_name"));
            FriendImageLoadTask imgLoadTask = new FriendImageLoadTask(this, holder.photo);
            imgLoadTask.execute(new String[]{friendMap.get("image")});
            // FriendClickListener reads this position tag to find the tapped friend.
            holder.nameText.setTag(id);
            holder.friendLayout.setOnClickListener(new FriendClickListener(this, holder));
        }
        catch(Exception e) {

        }

        return view;
    }

    /**
     * A new filter is made on each call, but all of them share state through this adapter's
     * fields.
     */
    public Filter getFilter() {
        return new FriendFilter(this);
    }

    /**
     * Fills a circle centred in the bitmap with a radius of half the width, then draws the source
     * in SRC_IN mode so only pixels inside the circle remain. For a 100x60 bitmap the circle is
     * centred at (50,30) with radius 50, so the corners become transparent.
     */
    public Bitmap toCircleBitmap(Bitmap sourceBitmap) {
        Bitmap output = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect src = new Rect(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());

        paint.setAntiAlias(true);
        // Clears the new bitmap to fully transparent before the circle is drawn.
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawCircle(sourceBitmap.getWidth() / 2, sourceBitmap.getHeight() / 2, sourceBitmap.getWidth() / 2.0F, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(sourceBitmap, src, src, paint);
        return output;
    }

    /**
     * On API 14 and later, reads the largest display photo dimension from the contacts provider;
     * older versions get 96. An empty result makes getInt throw, but the finally block still
     * closes the cursor.
     */
    public int getPhotoSize(Context context) {
        if (Build.VERSION.SDK_INT >= 14) {
            Uri displayMaxPhotoUri = ContactsContract.DisplayPhoto.CONTENT_MAX_DIMENSIONS_URI;
            String columnName = "display_max_dim";
            String projection[] = new String[]{
                    columnName
            };
            Cursor cursor = context.getContentResolver().query(displayMaxPhotoUri, projection, null,null, null);
            try {
                cursor.moveToFirst();
                int photoSize = cursor.getInt(0);
                return photoSize;
            }
            finally {
                cursor.close();
            }
        }
        else {
            return 96;
        }
    }

    /**
     * Finds the contact's first raw contact, then that raw contact's first photo data row. It
     * updates that row, or inserts a new one, with the image marked super primary. Any failure,
     * such as a contact with no raw contacts, is swallowed and nothing is written.
     */
    public void setContactPhoto(byte[] photo, long id) {
        try {
            ContentValues values = new ContentValues();
            Cursor c = activity.getContentResolver().query(
                    ContactsContract.RawContacts.CONTENT_URI,
                    null,
                    ContactsContract.RawContacts.CONTACT_ID + "=?",
                    new String[]{
                            String.valueOf(id)
                    },
                    null);
            c.moveToFirst();
            long rawContactId = c.getLong(c.getColumnIndex(ContactsContract.RawContacts._ID));
            c.close();

            // SQLite accepts == as equality, so this selects rows of the photo mimetype for that
            // raw contact.
            String where = ContactsContract.Data.RAW_CONTACT_ID + " = " + rawContactId + " AND " + ContactsContract.Data.MIMETYPE + "=='" + ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE + "'";
            Cursor cursor2 = activity.getContentResolver().query(
                    ContactsContract.Data.CONTENT_URI,
                    null,
                    where,
                    null,
                    null);
            int photoRawId;
            int idIdx = cursor2.getColumnIndexOrThrow(ContactsContract.Data._ID);
            // -1 means the raw contact has no photo row yet, which chooses insert below.
            if(cursor2.moveToFirst())
                photoRawId = cursor2.getInt(idIdx);
            else
                photoRawId = -1;
            cursor2.close();

            values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
            values.put(ContactsContract.Data.IS_SUPER_PRIMARY, 1);
            values.put(ContactsContract.CommonDataKinds.Photo.PHOTO, photo);
            values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE);
            if(photoRawId >= 0)
                activity.getContentResolver().update(
                        ContactsContract.Data.CONTENT_URI,
                        values,
                        ContactsContract.Data._ID + " = " + photoRawId,
                        null);
            else
                activity.getContentResolver().insert(
                        ContactsContract.Data.CONTENT_URI,
                        values);
        }
        catch(Exception e) {

        }
    }

    /**
     * Clears the activity and theme references and resets the theme helper. After this, getView
     * and setContactPhoto cannot work, because both read activity.
     */
    public void release() {
        activity = null;
        resourceHelper.reset();
        resources = null;
        resourceHelper = null;
    }
}
