/*
 * Binds group-member rows to list items and gives the list alphabet sections for fast scrolling.
 * It finds the name column by name, and it reads colours and the search text from its owning
 * GroupMembersFragment on every bind. A change to the fragment's searchText therefore shows up at
 * the next bind. Each new cursor goes through swapCursor, which repoints the AlphabetIndexer
 * first.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.support.v4.widget.CursorAdapter;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AlphabetIndexer;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.Locale;

class GroupMemberAdapter extends CursorAdapter
        implements SectionIndexer
{

    private AlphabetIndexer indexer;

    private LayoutInflater inflater;
    String currentName;
    /**
     * Supplies the colours and the current searchText; highlightColor must be set before
     * construction, because the constructor reads it.
     */
    final GroupMembersFragment owner;
    boolean searching;
    public ForegroundColorSpan highlightSpan;

    public GroupMemberAdapter(GroupMembersFragment theOwner, Context context, boolean areWeSearching, Cursor cursor) {

        super(context, cursor, 0);
        this.owner = theOwner;

        inflater = LayoutInflater.from(context);
        searching = areWeSearching;
        // column 2 of the projection holds the display name
        indexer = new AlphabetIndexer(cursor,2, context.getString(R.string.alphabet));

        highlightSpan = new ForegroundColorSpan(owner.highlightColor);
    }

    @Override
    public int getCount() {
        // A null cursor, as a failed query can return, shows as an empty list.
        return getCursor() == null ? 0 : super.getCount();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {

        View v = inflater.inflate(R.layout.contact_list_item, parent, false);
        GroupMemberViewHolder holder = new GroupMemberViewHolder(owner) ;
        holder.nameView = (TextView) v.findViewById(android.R.id.text1);
        holder.dividerView = v.findViewById(R.id.contact_view);

        v.setTag(holder);

        return v;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        GroupMemberViewHolder holder = (GroupMemberViewHolder) view.getTag();



        // The DISPLAY_NAME index is looked up on every bind, so this read does not depend on
        // column order, unlike the indexer's fixed column 2.
        currentName =  cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

        int index = findMatchIndex(currentName);
        boolean isMatched =(index != -1);
        // Both colours are reset on each bind because a recycled view keeps the previous row's
        // settings.
        holder.nameView.setTextColor(owner.nameTextColor);
        holder.dividerView.setBackgroundColor(owner.dividerColor);


        if(isMatched &&(!owner.searchText.equals(""))){
            SpannableString styledResults = new SpannableString(currentName);
            // The span runs from the match for the search text's length: "an" in "Diana" matches
            // at 2, so characters 2 to 4 are coloured.
            styledResults.setSpan(highlightSpan, index, (index+ owner.searchText.length()), 0);
            holder.nameView.setText(styledResults);
            // Both branches tag the name view with its cursor position, so the tag always belongs
            // to the row being bound.
            holder.nameView.setTag(cursor.getPosition());
        }
        else{
            holder.nameView.setText(currentName);
            holder.nameView.setTag(cursor.getPosition());
        }
    }

    /**
     * Case-insensitive substring search in the default locale; returns -1 when searchText is null
     * or empty.
     */
    private int findMatchIndex(String str){
        if(!TextUtils.isEmpty(owner.searchText)){
            return str.toLowerCase(Locale.getDefault())
                    .indexOf(owner.searchText
                            .toLowerCase(Locale.getDefault()));
        }
        else{
            return -1;
        }
    }

    @Override
    public Cursor swapCursor(Cursor cursor) {
        // Repointing the indexer first keeps section lookups on the new cursor; changeCursor from
        // CursorSwapRunnable also ends up here.
        indexer.setCursor(cursor);
        return super.swapCursor(cursor);
    }


    @Override
    public Object[] getSections() {
        // Get the section array from the indexer
        return indexer.getSections();
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        return indexer.getPositionForSection(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        return indexer.getSectionForPosition(position);
    }

}
