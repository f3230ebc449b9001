/*
 * Binds phone-contact rows into a checkbox list with alphabet fast-scrolling. The cursor's column
 * 0 is an id, column 1 the display name and column 2 the number. The checked rows are remembered
 * in selectedPhoneIds, which bindView reads to restore each checkbox and ContactSelectDoneListener
 * copies as the result. swapCursor keeps the AlphabetIndexer on the current cursor, and release
 * must be the last call because it drops every reference.
 */
package com.zenroro.caller.screen.sprite.coc.businessDialer;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AlphabetIndexer;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.zenroro.caller.screen.sprite.calllog.R;

import java.util.ArrayList;
import java.util.List;

public class ContactListAdapter extends CursorAdapter implements SectionIndexer {

    // Field to store the AlphabetIndexer
    private AlphabetIndexer indexer;
    Context context;
    /**
     * Holds the column-0 ids of checked rows; contains() scans the list on every bind.
     */
    public List<String> selectedPhoneIds;

    public ContactListAdapter(Context context, Cursor cursor) {
        super(context, cursor, 0);
        this.context = context;
        selectedPhoneIds = new ArrayList<>();
        // Sections come from column 1, the display name, with the alphabet string resource as
        // section letters. AlphabetIndexer expects the cursor sorted by that column, which the
        // "display_name ASC" queries provide.
        indexer = new AlphabetIndexer(cursor, 1, context.getString(R.string.alphabet));
    }

    // Inflate a contact row and cache its views
    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        View rowView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.single_contact_item, viewGroup, false);
        // The holder caches the row's views so bindView does not call findViewById on every bind.
        ContactViewHolder holder = new ContactViewHolder(this);
        holder.nameView = (TextView) rowView.findViewById(R.id.contactName);
        holder.numberView = (TextView) rowView.findViewById(R.id.contactNumber);
        holder.checkBox = (CheckBox) rowView.findViewById(R.id.selectedContact);
        holder.container = (LinearLayout) rowView.findViewById(R.id.singleContact);
        rowView.setTag(holder);
        return rowView;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {

        ContactViewHolder holder = (ContactViewHolder) view.getTag();
        String name = cursor.getString(1);
        holder.nameView.setText(name);
        holder.numberView.setText(PhoneNumberUtils.stripSeparators(cursor.getString(2)));
        // The row's cursor position is stored on the checkbox so its listener can map a click back
        // to the row.
        holder.checkBox.setTag(cursor.getPosition());
        // Listeners are replaced on every bind, so a recycled row never keeps the previous row's
        // listener or cursor.
        holder.checkBox.setOnCheckedChangeListener(new ContactCheckChangeListener(this, cursor, context));

        holder.container.setOnClickListener(new ContactItemClickListener(this));

        String id = cursor.getString(0);
        // Checked state comes from selectedPhoneIds rather than from the view, because row views
        // are recycled.
        if(selectedPhoneIds.contains(id)) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
    }

    @Override
    public Cursor swapCursor(Cursor cursor) {
        // The indexer is repointed before the base class swaps. CursorAdapter.changeCursor also
        // routes through swapCursor, so search results keep the index in step.
        indexer.setCursor(cursor);
        return super.swapCursor(cursor);
    }

    @Override
    public Object[] getSections() {
        return indexer.getSections();
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Maps a section letter to the first row whose name sorts under it, for fast scrolling.
        return indexer.getPositionForSection(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        return indexer.getSectionForPosition(position);
    }

    /**
     * After this call, binding or swapping fails because selectedPhoneIds and indexer are null.
     */
    public void release() {
        selectedPhoneIds.clear();
        selectedPhoneIds = null;
        indexer = null;
        context = null;
    }
}
