/*
 * FlaggedNumbersListFragment builds this adapter only when its table has rows, passing itself and
 * its open cursor. Every colour, icon and column index used here is read from fields that the
 * fragment set in onCreateView before that. newView inflates each row once and caches its views in
 * a FlaggedNumberViewHolder. bindView refills them and attaches new delete and new-contact
 * listeners each time a row is reused.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binds rows of the fragment's table cursor to flag_item_layout, with per-row delete and
 * open-contact actions.
 */
class FlaggedNumbersAdapter extends CursorAdapter {
    final FlaggedNumbersListFragment fragment;
    LayoutInflater inflater;
    boolean enabled;

    public FlaggedNumbersAdapter(FlaggedNumbersListFragment fragment, Context context, Cursor c) {
        // With flags 0 there is no auto-requery and no content observer, so rows added to or
        // deleted from the table show only with a new cursor.
        super(context, c, 0);

        this.fragment = fragment;

        enabled = true;
        inflater = LayoutInflater.from(context);

        // Hides the empty-list intro view whenever an adapter is built; a missing activity or view
        // is ignored.
        try {
            fragment.getActivity().findViewById(R.id.flag_intro).setVisibility(View.GONE);
        }
        catch(Exception e) {

        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Inflated with the parent for its layout params but not attached; the list adds the view
        // itself.
        View view = inflater.inflate(R.layout.flag_item_layout, parent, false);
        // Child views are looked up once per row and cached in the holder kept as the view's tag.
        FlaggedNumberViewHolder holder = new FlaggedNumberViewHolder(fragment);

        holder.nameText = (TextView) view.findViewById(R.id.name);
        holder.numberText = (TextView) view.findViewById(R.id.number);
        holder.dateText = (TextView) view.findViewById(R.id.date);
        holder.typeIcon = (ImageView) view.findViewById(R.id.calltype);
        holder.aboutBar = (LinearLayout) view.findViewById(R.id.about);
        holder.deleteLayout = (LinearLayout) view.findViewById(R.id.delete_layout);
        holder.aboutLayout = (LinearLayout) view.findViewById(R.id.about_layout);
        holder.deleteImageLayout = (LinearLayout) view.findViewById(R.id.del_img_lay);
        holder.infoIcon = (ImageView) view.findViewById(R.id.info_image);
        holder.logLayout = (LinearLayout) view.findViewById(R.id.logview);
        holder.callLogView = view.findViewById(R.id.call_log_view);
        view.setTag(holder);

        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        FlaggedNumberViewHolder holder = (FlaggedNumberViewHolder) view.getTag();

        // The column indexes come from the fragment; a column missing from the table has index -1,
        // and getString then throws.
        String number = cursor.getString(fragment.numberColumn);
        String name = cursor.getString(fragment.nameColumn);

        // Every row gets the same delete icon, colours and unknown-number icon, and the date stays
        // hidden.
        holder.infoIcon.setImageDrawable(fragment.getResources().getDrawable(R.drawable.flag_delete_icon));

        holder.dateText.setTextColor(fragment.dateTimeColor);
        holder.callLogView.setBackgroundColor(fragment.dividerColor);
        holder.typeIcon.setImageDrawable(fragment.unknownNumberIcon);
        holder.dateText.setVisibility(View.INVISIBLE);

        // Null names show as "Unknown"; NewContactClickListener treats that text as no name.
        if(name == null)
            name = "Unknown";

        holder.nameText.setText(name);
        holder.numberText.setTextColor(fragment.inOutTextList);
        holder.nameText.setTextColor(fragment.inOutTextList);
        holder.numberText.setText(number);

        // The raw number is also kept as numberText's tag, which the listeners can reach through
        // the holder.
        holder.numberText.setTag(number);
        // The row position is stored so click handlers can move the shared cursor back to this
        // row.
        holder.infoIcon.setTag(cursor.getPosition());

        // Both listeners hold the cursor current at bind time and read the position from
        // infoIcon's tag.
        holder.infoIcon.setOnClickListener(new DeleteCallLogClickListener(this,holder,cursor));
        // typeIcon shows the unknown-number icon on every row and also acts as the button for
        // NewContactClickListener.
        holder.typeIcon.setOnClickListener(new NewContactClickListener(this,holder,cursor));
    }
}
