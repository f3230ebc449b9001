/*
 * Binds group members from GroupDatabase cursors. Each row shows the name, the number without
 * separators and the checked flag, plus a highlight when the color column is nonzero. Delete mode
 * decides whether the row shows a delete button or a checkbox. The photo is looked up by number
 * and clipped round, with a red letter avatar when that fails. Each bind attaches new delete and
 * check listeners that share the bound cursor and the position tag. getCursorByFilter chooses the
 * query from the activity's filterFlag, and clearReferences makes later binds fail.
 */
package com.zenroro.caller.screen.sprite.coc.businessDialer;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.zenroro.caller.screen.sprite.calllog.CircleBitmapTransformer;
import com.zenroro.caller.screen.sprite.calllog.R;

import java.io.IOException;
import java.util.Random;

public class MemberListAdapter extends CursorAdapter {

    LayoutInflater inflater;
    /**
     * When true, rows show the delete button and hide the checkbox container.
     */
    boolean showDeleteMode = false;
    /**
     * When true, each bind in delete mode replays the slide-in. setDeleteMode turns it on, and
     * CursorReloadRunnable turns it off after a deletion.
     */
    boolean animateOnBind = true;
    Animation slideInAnimation;
    GroupDatabase database;

    public MemberListAdapter(Context context, Cursor memberCursor, int flags, boolean deleteMode, GroupDatabase database) {
        super(context, memberCursor, flags);
        inflater = LayoutInflater.from(context);
        this.database = database;
        // One Animation instance, loaded once, is shared by all rows.
        slideInAnimation = AnimationUtils.loadAnimation(context, R.anim.pull_in_from_right);
        slideInAnimation.setRepeatCount(0);
        this.showDeleteMode = deleteMode;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        View rowView = inflater.inflate(R.layout.single_member_layout, viewGroup, false);
        MemberViewHolder holder = new MemberViewHolder(this);
        holder.deleteButton = (LinearLayout) rowView.findViewById(R.id.delete_member);
        holder.nameView = (TextView) rowView.findViewById(R.id.memberName);
        holder.numberView = (TextView) rowView.findViewById(R.id.memberNumber);
        holder.photoView = (ImageView) rowView.findViewById(R.id.commonIcon);
        holder.checkBox = (CheckBox) rowView.findViewById(R.id.markMember);
        holder.checkBoxContainer = (LinearLayout) rowView.findViewById(R.id.checkBox_Container);
        rowView.setTag(holder);
        return rowView;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {

        MemberViewHolder holder = (MemberViewHolder) view.getTag();
        // Columns are found by name on each bind, so the order of columns in the query does not
        // matter.
        String name = cursor.getString(cursor.getColumnIndex(database.nameColumn));
        holder.nameView.setText(name);
        // stripSeparators turns "+1 (555) 010-9999" into "+15550109999"; the stripped form is
        // shown and also used for the photo lookup.
        String number = PhoneNumberUtils.stripSeparators(cursor.getString(cursor.getColumnIndex(database.numberColumn)));
        int checkedFlag = cursor.getInt(cursor.getColumnIndex(database.checkedColumn));
        holder.numberView.setText(number);
        // The delete and check listeners both read this position tag to find their row in the
        // cursor.
        holder.deleteButton.setTag(cursor.getPosition());
        // A flag of 0 is unchecked, and any other value is checked.
        if(checkedFlag == 0) {
            holder.checkBox.setChecked(false);
        } else {
            holder.checkBox.setChecked(true);
        }
        // Both branches set a background, so a recycled row never keeps a previous row's
        // highlight.
        if (cursor.getInt(cursor.getColumnIndex(database.colorColumn)) != 0) {
            view.setBackgroundColor(context.getResources().getColor(R.color.divider_color));
        } else {
            view.setBackgroundColor(Color.TRANSPARENT);
        }
        // Each branch sets both views' visibility, because rows are recycled.
        if(showDeleteMode) {
            if(animateOnBind) {
                holder.deleteButton.startAnimation(slideInAnimation);
            }
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.checkBoxContainer.setVisibility(View.GONE);
        } else {
            holder.checkBoxContainer.setVisibility(View.VISIBLE);
            holder.deleteButton.setVisibility(View.INVISIBLE);
        }
        try {
            // Any failure here (no matching contact, no photo, a number that doesn't parse or a
            // decode error) falls through to the letter avatar.
            Bitmap photoBmp = loadContactPhoto(context, Long.parseLong(lookupContactId(context, number)));
            Bitmap circularBmp = new CircleBitmapTransformer().transform(photoBmp);

            holder.photoView.setImageBitmap(circularBmp);
        }catch (Exception e) {
            // A null or empty name shows "X".
            String firstAlphabet = name != null && !name.isEmpty() ? name.substring(0, 1) : "X";
            TextDrawable drawable = TextDrawable.builder()
                    .beginConfig()
                    .textColor(Color.WHITE)
                    .toUpperCase()
                    .endConfig()
                    .buildRound(firstAlphabet, Color.RED);
            holder.photoView.setImageDrawable(drawable);
        }
        // New listeners capture this cursor, which they reposition by tag when clicked.
        holder.deleteButton.setOnClickListener(new MemberDeleteClickListener(this, cursor, context));
        holder.checkBox.setOnClickListener(new MemberCheckClickListener(this, holder, cursor, context));
    }

    /**
     * The context must be a MembersActivity. filterFlag 0 selects all members, 1 checked members
     * and 2 unchecked members; any other value also selects all.
     */
    public Cursor getCursorByFilter(int groupId, Context context) {
        Cursor c;
        MembersActivity activity = (MembersActivity)context;
        switch (activity.filterFlag) {
            case 0:
                c = database.getMembersAll(groupId);
                break;
            case 1:
                c = database.getMembersChecked(groupId);
                break;
            case 2:
                c = database.getMembersUnchecked(groupId);
                break;
            default:
                c = database.getMembersAll(groupId);
                break;
        }
        return c;
    }

    /**
     * Opens the contact's display-photo stream; when the contact has no photo the open throws, and
     * bindView catches it.
     */
    private Bitmap loadContactPhoto(Context context, Long contactId) throws IOException {
        Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
        return MediaStore.Images.Media.getBitmap(context.getContentResolver(), Uri.withAppendedPath(uri, ContactsContract.Contacts.Photo.DISPLAY_PHOTO));
    }

    /**
     * Looks the number up with the PhoneLookup filter URI. If several contacts match, the last
     * row's _ID wins. If none match, the random starting value is returned, and the result comes
     * back as a decimal string.
     */
    String lookupContactId(Context context, String number) {
        String encodedNumber = Uri.encode(number);
        int id = new Random().nextInt();
        Cursor contactCursor = context.getContentResolver().query(
                Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, encodedNumber),
                new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup._ID},
                null,
                null,
                null);
        while (contactCursor.moveToNext()) {
            id = contactCursor.getInt(contactCursor.getColumnIndexOrThrow(ContactsContract.PhoneLookup._ID));
        }
        contactCursor.close();
        return "" + id;
    }

    public void setDeleteMode(boolean deleteMode) {
        // Turning animation back on makes the next binds slide the delete buttons in.
        this.showDeleteMode = deleteMode;
        animateOnBind = true;
    }

    /**
     * After this, bindView and getCursorByFilter fail because database is null.
     */
    public void clearReferences() {
        inflater = null;
        database = null;
        slideInAnimation = null;
    }
}
