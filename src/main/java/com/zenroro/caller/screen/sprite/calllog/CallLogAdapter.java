/*
 * Cursor-backed list adapter that turns each call-log row into a view showing the name, number, a
 * call-type icon and a date or time. newView inflates the row layout and caches its child views in
 * a MissedCallViewHolder stored as the view's tag. bindView fills that holder from the current
 * cursor row, using colors and drawables held on the fragment. Each row records its cursor
 * position on the about view and gets fresh tap, long-press, detail and delete listeners that all
 * share this adapter's cursor. The editing flag decides whether rows show a delete button or an
 * info icon.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

// adapter for call log
class CallLogAdapter extends android.support.v4.widget.CursorAdapter {

    final MissedCallsListFragment callLogFragment;
    /**
     * When false, rows show the delete layout; when true, they show the info layout.
     */
    boolean editing;
    /**
     * Flipped on each bindView call.
     */
    boolean alternateRow;

    private LayoutInflater inflater;
    /**
     * Controls whether the delete layout slides in from the right each time a row is bound outside
     * edit mode.
     */
    boolean animateNew = true;
    /**
     * Overwritten by every bindView, so these fields hold only the values of the last row drawn.
     */
    String number, name, type, id;

    public CallLogAdapter(MissedCallsListFragment callLogFragment, Context context,
                          boolean editing, Cursor c, boolean alternateRow) {
        super(context, c, 0);
        this.callLogFragment = callLogFragment;
        this.inflater = LayoutInflater.from(context);
        this.editing = editing;
        this.alternateRow = alternateRow;

    }

    @Override
    public int getCount() {
        // A null cursor counts as zero rows instead of reaching the base count.
        return getCursor() == null ? 0 : super.getCount();
    }


    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = inflater.inflate(R.layout.recent_fragment, parent, false);

        // The holder caches the child views so that bindView avoids repeated findViewById calls
        // when rows are recycled.
        final MissedCallViewHolder viewHolder = new MissedCallViewHolder(callLogFragment);

        // get the id of the fields
        viewHolder.name = (TextView) view.findViewById(R.id.name);
        viewHolder.number = (TextView) view.findViewById(R.id.number);
        viewHolder.date = (TextView) view.findViewById(R.id.date);
        viewHolder.callType = (ImageView) view.findViewById(R.id.calltype);

        viewHolder.about = (LinearLayout) view.findViewById(R.id.about);
        viewHolder.deleteLayout = (LinearLayout) view.findViewById(R.id.delete_layout);
        viewHolder.aboutLayout = (LinearLayout) view.findViewById(R.id.about_layout);
        viewHolder.deleteImageLayout = (LinearLayout) view.findViewById(R.id.del_img_lay);
        viewHolder.infoImage = (ImageView) view.findViewById(R.id.info_image);
        viewHolder.logView = (LinearLayout) view.findViewById(R.id.logview);

        viewHolder.callLogView = view.findViewById(R.id.call_log_view);

        view.setTag(viewHolder);
        return view;
    }

    @Override
    public void bindView(final View view, final Context context, final Cursor cursor) {
        final MissedCallViewHolder viewHolder = (MissedCallViewHolder) view.getTag();

        number = cursor.getString(cursor.getColumnIndex("number"));
        name = cursor.getString(cursor.getColumnIndex("name"));
        type = cursor.getString(cursor.getColumnIndex("type"));
        id = cursor.getString(cursor.getColumnIndex("_id"));


        viewHolder.date.setTextColor(callLogFragment.dateTimeTextColor);
        viewHolder.callLogView.setBackgroundColor(callLogFragment.dividerColor);

        viewHolder.number.setText(number);

        viewHolder.infoImage.setBackground(callLogFragment.contactDetailDrawable);

        // The name comes from the call-log name first, then from a contact lookup by number, and
        // is "Unknown" if both are null.
        if (name != null) {
            viewHolder.name.setText(name);
        } else {
            name = callLogFragment.lookupContactName(context, cursor.getString(cursor.getColumnIndex("number")));
            viewHolder.name.setText(name);
        }

        if (name == null) {
            viewHolder.name.setText("Unknown");
        }


        // Type codes follow CallLog.Calls: 1 is incoming, 2 is outgoing and 3 is missed. Any other
        // type gets the call-end drawable.
        viewHolder.callType.setTag("null");
        if (type.equals("1")) {
            viewHolder.callType.setImageResource(R.drawable.callincomingicon);
        } else if (type.equals("2")) {
            viewHolder.callType.setImageResource(R.drawable.callicon);
        } else if (type.equals("3")) {
            viewHolder.callType.setImageDrawable(callLogFragment.callEndDrawable);
            // This marker tag is how the color check below recognises a missed call. Every other
            // type leaves the tag as "null".
            viewHolder.callType.setTag("2130837644");
        } else {
            viewHolder.callType.setImageDrawable(callLogFragment.callEndDrawable);
        }

        if(viewHolder.callType.getTag() != null) {
            if (viewHolder.callType.getTag().toString().equals("2130837644")) {
                // Missed calls use the fragment's missed-call color. All other rows are reset to
                // black, since recycled views keep the colors of earlier rows.
                viewHolder.number.setTextColor(callLogFragment.missCallTextColor);
                viewHolder.name.setTextColor(callLogFragment.missCallTextColor);
            } else {
                viewHolder.number.setTextColor(Color.BLACK);
                viewHolder.name.setTextColor(Color.BLACK);
            }
        }

        Calendar myCalendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
        // Today's date and the call's date are compared as dd-MMM-yyyy strings. A call at 21:05
        // today shows "09:05 PM", while an older call shows only its date.
        String datenow = sdf.format(myCalendar.getTime());
        String dateLong = cursor.getString(cursor.getColumnIndex("date"));
        String dateCall = new SimpleDateFormat("dd-MMM-yyyy").format(new Date(Long.parseLong(dateLong)));
        String time = new SimpleDateFormat("hh:mm a").format(new Date(Long.parseLong(dateLong)));
        if (datenow.equalsIgnoreCase(dateCall)) {
            viewHolder.date.setText(time);
        } else
            viewHolder.date.setText(dateCall);

        if (alternateRow)
            alternateRow = false;
        else
            alternateRow = true;

        // determine if we are showing the delete confirmation button (which can
        // be clicked to delete an item from the log) or not
        viewHolder.about.setTag(cursor.getPosition());
        // The position stored just above is what the row listeners use to move the shared cursor
        // back to this row when clicked.
        viewHolder.deleteLayout.setBackgroundColor(callLogFragment.deleteButtonColor);

        // Both layouts are reset first because a recycled view may carry the state of another row.
        viewHolder.deleteLayout.setVisibility(View.GONE);
        viewHolder.aboutLayout.setVisibility(View.VISIBLE);

        if (!editing) {
            // We are not in the edit mode, so show the Trash icon instead of
            // the Info icon
            if (animateNew) {
                // The slide-in animation runs on every bind while animateNew is true, including
                // rebinds during scrolling.
                Animation animation = AnimationUtils.loadAnimation(context,
                        R.anim.pull_in_from_right);
                animation.setRepeatCount(0);
                viewHolder.deleteLayout.startAnimation(animation);
            }
            viewHolder.deleteLayout.setVisibility(View.VISIBLE);
            viewHolder.aboutLayout.setVisibility(View.GONE);

        } else {
            // Show the info icon
            viewHolder.deleteLayout.setVisibility(View.GONE);
            viewHolder.aboutLayout.setVisibility(View.VISIBLE);
        }


        // setup click listeners for the view of this call log item
        viewHolder.about.setOnClickListener(new CallItemClickListener(this, cursor, viewHolder));

        // tap to call the number
        viewHolder.logView.setOnClickListener(new MissedCallDialClickListener(this, cursor, viewHolder));

        // long click listener
        viewHolder.logView.setOnLongClickListener(new CallItemLongClickListener(this, cursor, viewHolder));

        // New listeners are created on each bind so they capture the current holder, whose about
        // tag gives the row position.
        viewHolder.deleteLayout.setOnClickListener(new DeleteCallClickListener(this, cursor, viewHolder, context));
    }

}
