/*
 * Cursor adapter over call-log rows. newView inflates a row once and caches its views in a
 * RecentCallViewHolder. bindView fills them from the current cursor row and wires new listeners
 * that all share the cursor and find their row through the position tag. attach must run before
 * the first bindView, because binding reads icons and colours from listFragment. The helper
 * methods forward to that fragment. The long-press popup fields live here so clearIcons and
 * release can empty and close the popup.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.zenroro.caller.screen.sprite.coc.callmanager.ContactKeyHelper;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Rows of the "All" recents list, one per number. The tap, call, popup and lookup work is done by
 * the CalllogListFragment that shows the list (attach), whose theme icons and colours the rows use.
 * With editing false each row shows its delete button instead of the info button.
 */
class RecentCallsAdapter extends android.support.v4.widget.CursorAdapter {
    final Activity activity;
    final boolean editing;
    final ThemeManager themeProvider;
    final Resources resources;
    final LayoutInflater inflater;
    final SharedPreferences settings;
    /**
     * Null until attach; bindView and every forwarding method below dereference it.
     */
    CalllogListFragment listFragment;
    /** Rows slide their delete button in until a delete starts. */
    boolean animateItems = true;
    String sortOrder, recentsFilter;
    // The long-press popup and its views, set by RecentCallItemLongClickListener.
    PopupWindow popupWindow;
    ImageView appIcon1, appIcon2, appIcon3, appIcon4, appIcon5, appIcon6, callButton;
    LinearLayout rootLayout;
    Drawable shortcutBackground;
    int shortcutBackgroundColor;

    /** showNames and interstitialAd go unused: rows always show names, the list shows the ads. */
    RecentCallsAdapter(Activity activity, Boolean editing, Cursor cursor, boolean showNames, ThemeManager themeProvider,
                       Resources resources, InterstitialAd interstitialAd) {
        // Flags 0 register no content observer of the adapter's own, so changed call-log data
        // reaches the rows only through a new cursor, such as the one the fragment's loader
        // restart brings.
        super(activity, cursor, 0);
        this.activity = activity;
        this.editing = editing;
        this.themeProvider = themeProvider;
        this.resources = resources;
        inflater = LayoutInflater.from(activity);
        settings = activity.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /** Joins the adapter to the list that shows it and takes the list's query. */
    void attach(CalllogListFragment fragment) {
        listFragment = fragment;
        recentsFilter = fragment.selection;
        sortOrder = fragment.sortOrder;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // attachToRoot is false because the list adds the row itself; parent is passed only so the
        // row's layout params resolve.
        View view = inflater.inflate(R.layout.recent_fragment, parent, false);
        RecentCallViewHolder holder = new RecentCallViewHolder();
        holder.nameText = (TextView) view.findViewById(R.id.name);
        holder.numberText = (TextView) view.findViewById(R.id.number);
        holder.dateText = (TextView) view.findViewById(R.id.date);
        holder.typeIcon = (ImageView) view.findViewById(R.id.calltype);
        holder.contactImage = (ImageView) view.findViewById(R.id.info_image);
        holder.itemLayout = (LinearLayout) view.findViewById(R.id.about);
        holder.optionsLayout = (LinearLayout) view.findViewById(R.id.delete_layout);
        holder.actionsLayout = (LinearLayout) view.findViewById(R.id.about_layout);
        holder.buttonsLayout = (LinearLayout) view.findViewById(R.id.del_img_lay);
        holder.swipeLayout = (LinearLayout) view.findViewById(R.id.logview);
        holder.divider = view.findViewById(R.id.call_log_view);
        // The holder stays on the row view, so a recycled row reaches its views in bindView
        // without another findViewById.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        RecentCallViewHolder holder = (RecentCallViewHolder) view.getTag();
        String number = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
        String name = cursor.getString(cursor.getColumnIndex(CallLog.Calls.CACHED_NAME));
        // CACHED_NAME can be null; the fragment then looks the number up, and if that also gives
        // null the row reads "Unknown".
        if (name == null) {
            name = lookupContactName(context, number);
        }
        holder.nameText.setText(name == null ? "Unknown" : name);
        holder.numberText.setText(number);
        int type = cursor.getInt(cursor.getColumnIndex(CallLog.Calls.TYPE));
        // Incoming and outgoing calls have their own icons; every other type, missed included,
        // gets callEndIcon.
        if (type == CallLog.Calls.INCOMING_TYPE) {
            holder.typeIcon.setImageDrawable(listFragment.callIncomingIcon);
        } else if (type == CallLog.Calls.OUTGOING_TYPE) {
            holder.typeIcon.setImageDrawable(listFragment.callIcon);
        } else {
            holder.typeIcon.setImageDrawable(listFragment.callEndIcon);
        }
        // Only missed calls take the missed colour, on both name and number; every other type uses
        // inOutTextColor.
        int textColor = type == CallLog.Calls.MISSED_TYPE ? listFragment.missCallTextColor : listFragment.inOutTextColor;
        holder.nameText.setTextColor(textColor);
        holder.numberText.setTextColor(textColor);
        // Today's calls show the time, older ones the date.
        Date date = new Date(cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE)));
        // Both dates are formatted with this day pattern in the default time zone and compared as
        // text. A call at 09:05 today shows "09:05 AM", while a call late last night formats to a
        // different day and shows the day, month abbreviation and year.
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd-MMM-yyyy");
        boolean today = dayFormat.format(new Date()).equals(dayFormat.format(date));
        holder.dateText.setText(today ? new SimpleDateFormat("hh:mm a").format(date) : dayFormat.format(date));
        holder.dateText.setTextColor(listFragment.dateTimeColor);
        holder.divider.setBackgroundColor(listFragment.dividerColor);
        holder.contactImage.setImageDrawable(listFragment.contactDetailIcon);

        // The tag records this row's cursor position; the listeners below share one cursor object
        // and move it back to this position on a tap.
        holder.itemLayout.setTag(cursor.getPosition());
        holder.optionsLayout.setBackgroundColor(listFragment.deleteButtonColor);
        if (!editing) {
            // With repeat count 0 the slide-in plays once per bind, so every rebind of a row, as
            // when scrolling, replays it until animateItems is set false.
            if (animateItems) {
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.pull_in_from_right);
                animation.setRepeatCount(0);
                holder.optionsLayout.startAnimation(animation);
            }
            holder.optionsLayout.setVisibility(View.VISIBLE);
            holder.actionsLayout.setVisibility(View.GONE);
        } else {
            holder.optionsLayout.setVisibility(View.GONE);
            holder.actionsLayout.setVisibility(View.VISIBLE);
        }
        // New listeners are made on every bind so each captures this row's holder; all of them
        // receive the same cursor object.
        holder.itemLayout.setOnClickListener(new RecentCallItemClickListener(this, context, cursor, holder));
        holder.swipeLayout.setOnClickListener(new RecentCallDialClickListener(this, cursor, holder));
        holder.swipeLayout.setOnLongClickListener(new RecentCallItemLongClickListener(this, cursor, holder));
        holder.optionsLayout.setOnClickListener(new CallLogDeleteClickListener(this, cursor, holder, context));
    }

    /**
     * Opens the call's contact (ContactDetailActivity) when the number is saved, else the call-log
     * detail screen, as the Missed list does; duration is in seconds.
     */
    void openCallDetail(String number, String name, String type, String id, String time, String date, String duration) {
        // The code treats an empty lookup key as no matching saved contact, and then opens the
        // call-log detail screen below.
        String lookupKey = ContactKeyHelper.getLookupKey(activity, number);
        // duration must parse as an int, and a non-numeric value throws NumberFormatException. For
        // example "3725" is 1 hour, so it takes the long form "01:02:05", while "125" has 0 hours
        // and gives "02:05".
        int seconds = Integer.parseInt(duration);
        String callDuration = seconds / 3600 == 0
                ? String.format("%02d:%02d", seconds % 3600 / 60, seconds % 60)
                : String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
        String callType = "";
        // type is the call-log TYPE as text. "3" is missed and blanks the duration, "2" is
        // outgoing and reads "Canceled" at zero seconds, and "1" is incoming; any other value
        // leaves callType empty.
        if (type.equals("3")) {
            callType = "Missed";
            callDuration = "";
        } else if (type.equals("2")) {
            callType = seconds == 0 ? "Canceled" : "Outgoing Call";
        } else if (type.equals("1")) {
            callType = "Incoming Call";
        }
        Intent intent;
        if (lookupKey.equals("")) {
            intent = new Intent(activity, CalllogDetailActivity.class);
            // Prefixing with "" makes each extra a String even when the argument is null; it then
            // holds the text "null".
            intent.putExtra("name", "" + name);
            intent.putExtra("number", "" + number);
            intent.putExtra("con_id", "" + id);
        } else {
            intent = new Intent(activity, ContactDetailActivity.class);
            // The contact is addressed by its lookup URI rather than a row id, so the contact
            // screen loads it by lookup key.
            intent.setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, lookupKey));
            intent.putExtra("backlabel", "Recents");
            intent.putExtra("initbottom", "2");
            intent.putExtra("number", number);
        }
        intent.putExtra("call_dur", callDuration);
        intent.putExtra("calltype", callType);
        intent.putExtra("conConnectTime", time);
        intent.putExtra("conConnectDate", date);
        activity.startActivity(intent);
        // The interstitial is requested after the new screen starts, and the slide-left transition
        // is set right after startActivity so it applies to that launch.
        listFragment.showInterstitialAd();
        activity.overridePendingTransition(R.anim.myslideleft, R.anim.hold);
    }

    /**
     * This and the helpers below let row listeners reach the fragment through the adapter; each
     * passes its arguments on unchanged.
     */
    void placeCall(String number) {
        listFragment.dialNumber(number);
    }

    void openMessagingApp(String app, String number) {
        listFragment.callWithApp(app, number);
        // After the fragment opens the chosen app, the popup's icon drawables are dropped ready
        // for the next long press.
        clearIcons();
    }

    String lookupContactName(Context context, String number) {
        return listFragment.getContactName(context, number);
    }

    String lookupContactId(String number) {
        return listFragment.getContactId(number);
    }

    Bitmap loadContactPhoto(long contactId) throws IOException {
        return listFragment.loadContactPhoto(contactId);
    }

    void setAppIcon(String app, ImageView icon) {
        listFragment.setSpeedDialIcon(app, icon);
    }

    /** Empties the popup's icons; they are null until the first long press. */
    void clearIcons() {
        ImageView[] icons = {appIcon1, appIcon2, appIcon3, appIcon4, appIcon5, appIcon6, callButton};
        for (ImageView icon : icons) {
            if (icon != null) {
                icon.setImageDrawable(null);
            }
        }
    }

    /** Closes the popup when the list goes away. */
    void release() {
        // The isShowing check makes release do nothing for a popup that was never shown or is
        // already closed; the icons are cleared either way.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        clearIcons();
    }
}
