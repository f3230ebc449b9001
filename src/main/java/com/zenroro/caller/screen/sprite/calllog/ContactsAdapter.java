/*
 * Binds contact rows from a contacts cursor to list items and supplies alphabet sections for fast
 * scrolling. Each row's name comes from cursor column 2, with commas stripped when rawNames is
 * false, and the first case-insensitive match of the filter text is coloured. The colours and the
 * filter text are fixed at construction, so a new filter needs a new adapter. A new cursor goes
 * through swapCursor, which also repoints the AlphabetIndexer.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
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

public class ContactsAdapter extends CursorAdapter
        implements SectionIndexer{

    /**
     * Maps the first letters of the sort key to list positions for SectionIndexer; it must point
     * at the same cursor the adapter shows.
     */
    private AlphabetIndexer indexer;

    private LayoutInflater inflater;
    String currentName;
    /**
     * Set from the sort-by-last-name flag: true shows column 2 as stored, false removes every
     * comma from it before display.
     */
    boolean rawNames;
    int nameColor;
    int searchColor;
    String filterText = "";
    int dividerColor;
    boolean searching;
    /**
     * One span, built from the search colour, is reused for every highlighted row;
     * ContactsFragment nulls it in onDestroy.
     */
    public ForegroundColorSpan highlightSpan;

    boolean indexEnabled = true;

    public ContactsAdapter(Context context, boolean areWeSearching, Cursor c, String theFilterText, boolean isSortByLastName
            , ThemeManager themeManager, Resources theResources) {

        super(context, c, 0);

        inflater = LayoutInflater.from(context);
        searching = areWeSearching;

        String str = context.getString(R.string.alphabet);

        // column 4 of the projection holds the sort key
        indexer = new AlphabetIndexer(c,4, str);

        nameColor = themeManager.getColor("contact_name_txt", theResources);
        searchColor = themeManager.getColor("search_text_color", theResources);
        dividerColor = themeManager.getColor("divider_color", theResources);

        filterText = theFilterText;
        rawNames = isSortByLastName;

        highlightSpan = new ForegroundColorSpan(searchColor);
    }

    @Override
    public int getCount() {
        // A failed query leaves the cursor null, and reporting zero rows shows an empty list
        // instead of reading a null cursor.
        return getCursor() == null ? 0 : super.getCount();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {

        View v = inflater.inflate(R.layout.contact_list_item, parent, false);
        ContactViewHolder holder = new ContactViewHolder();
        holder.nameView = (TextView) v.findViewById(android.R.id.text1);
        holder.rowView = v.findViewById(R.id.contact_view);

        v.setTag(holder);

        return v;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // newView attached the holder, so the two findViewById lookups happen once per created
        // row, not on every bind.
        ContactViewHolder holder = (ContactViewHolder) view.getTag();

        if(rawNames){
            currentName =  cursor.getString(2);
        }
        else{

            // With FilterContactsQuery, column 2 is the alternative name when
            // ContactKeyHelper.isHoneycombOrNewer() is true; for example "Smith, John" becomes
            // "Smith John", and match offsets refer to this stripped text.
            currentName = cursor.getString(2);
            currentName = currentName.replaceAll(",", "");
        }

        int index = findMatchIndex(currentName);
        boolean isMatched =(index != -1);
        // Colours are set on every bind because a recycled view keeps whatever the previous row
        // set on it.
        holder.nameView.setTextColor(nameColor);
        holder.rowView.setBackgroundColor(dividerColor);

        if(isMatched &&(!filterText.equals(""))){
            SpannableString styledResults = new SpannableString(currentName);
            // The span runs from the match for the filter's length: filter "jo" in "Smith John"
            // gives index 6, so characters 6 to 8 ("Jo") are coloured.
            styledResults.setSpan(highlightSpan, index, (index+filterText.length()), 0);
            holder.nameView.setText(styledResults);
        }
        else{
            // Plain text replaces any spanned text that a recycled view kept from an earlier
            // highlighted row.
            holder.nameView.setText(currentName);
        }
    }

    /**
     * Lower-cases both strings in the default locale and returns indexOf, giving a
     * case-insensitive substring match; a null or empty filter returns -1 without searching.
     */
    private int findMatchIndex(String str){
        if(!TextUtils.isEmpty(filterText)){
            return str.toLowerCase(Locale.getDefault())
                    .indexOf(filterText
                            .toLowerCase(Locale.getDefault()));
        }
        else{
            return -1;
        }
    }

    @Override
    public Cursor swapCursor(Cursor cursor) {
        // The indexer is repointed before the data changes, so section lookups use the new cursor;
        // changeCursor also routes through here.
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
