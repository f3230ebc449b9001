/*
 * Binds the rows of a notes cursor for one phone number to single_note_view cards. newView
 * inflates a card and stores its child views in a NoteViewHolder tag. bindView fills in the note,
 * the number and a formatted date. It also wires the card to open the note and the remove icon to
 * delete it. The store and the number are kept so the delete handler can query again and swap the
 * cursor.
 */
package com.zenroro.caller.screen.sprite.coc.quickbubble;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenroro.caller.screen.sprite.calllog.CallRecordingStore;
import com.zenroro.caller.screen.sprite.calllog.R;

import java.util.Calendar;

public class NoteCursorAdapter extends CursorAdapter {

    private LayoutInflater inflater;
    CallRecordingStore database;
    String number;

    public NoteCursorAdapter(Context context, Cursor c, String number) {
        super(context, c, 0);
        inflater = LayoutInflater.from(context);
        // Supplies the column names read in bindView and the deleteNote and getNotes calls used by
        // NoteDeleteClickListener.
        database = new CallRecordingStore(context);
        this.number = number;
    }

    // The newView method is used to inflate a new view and return it
    @Override
    public View newView(final Context context, final Cursor cursor, ViewGroup parent) {
        View singleNoteView = inflater.inflate(R.layout.single_note_view, parent, false);
        NoteViewHolder viewHolder = new NoteViewHolder(NoteCursorAdapter.this);

        viewHolder.noteText = (TextView) singleNoteView.findViewById(R.id.viewNote);
        viewHolder.noteText.setTextColor(Color.BLACK);
        viewHolder.removeButton = (ImageView) singleNoteView.findViewById(R.id.removeNote);
        viewHolder.dateText = (TextView) singleNoteView.findViewById(R.id.noteDate);
        viewHolder.numberText = (TextView) singleNoteView.findViewById(R.id.contactNumber);
        viewHolder.cardView = (CardView) singleNoteView.findViewById(R.id.cardviewNote);

        singleNoteView.setTag(viewHolder);

        // Return the completed view to render on screen
        return singleNoteView;
    }

    /**
     * Overwritten on every bindView call, so they hold only the row bound most recently.
     */
    String noteText;
    Long noteTime;

    // The bindView method is used to bind all data to a given view
    // such as setting the text on a TextView.
    @Override
    public void bindView(View view, final Context context, final Cursor cursor) {
        final NoteViewHolder holder = (NoteViewHolder) view.getTag();

        noteText = cursor.getString(cursor.getColumnIndex(database.columnNote));
        noteTime = cursor.getLong(cursor.getColumnIndex(database.columnDate));


        holder.noteText.setText(noteText);
        holder.dateText.setText(formatDate(noteTime));
        holder.numberText.setText(cursor.getString(cursor.getColumnIndex(database.columnNumber)));
        // By the time a click arrives, the shared cursor is on another row, so the row position is
        // kept here for both click listeners to move back to.
        holder.removeButton.setTag(cursor.getPosition());

        // Listeners are created on every bind, so a recycled view always acts on the row it
        // currently shows.
        holder.cardView.setOnClickListener(new NoteClickListener( NoteCursorAdapter.this, cursor, holder, context));

        holder.removeButton.setOnClickListener(new NoteDeleteClickListener(NoteCursorAdapter.this, cursor, holder));

    }

    /**
     * Notes from today show the time, notes from yesterday show "Yesterday", and older notes show
     * the full date; a note from 14:05 today gives "2:05 PM".
     */
    public String formatDate(long dateMillis) {
        String answer = "";

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(dateMillis);

        Calendar now = Calendar.getInstance();
        Calendar yesterday = Calendar.getInstance();
        // Subtracting a day through Calendar also rolls the year back, so on the first day of a
        // year a note from the previous day still reads "Yesterday".
        yesterday.add(Calendar.DAY_OF_YEAR, -1);

        if(now.get(Calendar.YEAR) == c.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == c.get(Calendar.DAY_OF_YEAR)) {
            answer += DateFormat.format("h:mm a", c);
        } else if (yesterday.get(Calendar.YEAR) == c.get(Calendar.YEAR)
                && yesterday.get(Calendar.DAY_OF_YEAR) == c.get(Calendar.DAY_OF_YEAR)) {
            answer += "Yesterday";
        } else {
            answer += DateFormat.format("MMMM d, yyyy", c).toString();
        }

        return answer;
    }


}
