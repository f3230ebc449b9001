/*
 * Shows the notes saved for all of a contact's phone numbers in one list. onCreate reads the
 * numbers from the intent, normalizes them and removes duplicates. It then adds one
 * NoteCursorAdapter per number to a MergeAdapter and hides the list when no number has notes.
 * ThemeManager supplies the texts, colors, icons and background. onResume rebuilds the adapters
 * only when refreshPending is true, and onDestroy releases the theme resources.
 */
package com.zenroro.caller.screen.sprite.coc.quickbubble;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.commonsware.cwac.merge.MergeAdapter;
import com.zenroro.caller.screen.sprite.calllog.CallRecordingStore;
import com.zenroro.caller.screen.sprite.calllog.R;
import com.zenroro.caller.screen.sprite.calllog.ThemeManager;

import java.util.ArrayList;

public class ViewContactNote extends Activity {

    TextView backButton;
    TextView addNoteButton;
    ListView notesList;
    TextView addNoteLargeButton;
    ArrayList<String> phoneNumbers;
    MergeAdapter mergeAdapter;
    TextView titleText;

    CallRecordingStore noteDatabase;
    ImageView backArrow;

    /**
     * When true, the next onResume rebuilds every adapter from fresh queries and then clears the
     * flag.
     */
    boolean refreshPending = false;
    /**
     * Starts false and is only ever set to true in this class, so the list stays visible once it
     * has shown notes.
     */
    Boolean hasNotes = false;
    ThemeManager themeHelper;
    Resources resources;
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_contact_note);
        backButton = (TextView) findViewById(R.id.backButton);
        addNoteButton = (TextView) findViewById(R.id.addNote);
        addNoteLargeButton = (TextView) findViewById(R.id.addNoteLarge);
        titleText = (TextView) findViewById(R.id.title_text);
        notesList = (ListView) findViewById(R.id.notes);
        backArrow = (ImageView) findViewById(R.id.back_arrow);

        noteDatabase = new CallRecordingStore(this);
        

        themeHelper = new ThemeManager(this);
        resources = themeHelper.getResources();

        backButton.setText(themeHelper.getString("back", resources));
        backButton.setTextColor(themeHelper.getColor("common_text_title", resources));
        addNoteButton.setTextColor(themeHelper.getColor("common_text_title", resources));

        titleText.setTextColor(themeHelper.getColor("common_text_title", resources));
         titleText.setText(themeHelper.getString("note_field",resources));

        backArrow.setImageDrawable(themeHelper.getDrawable("arrowback",resources) );

        Intent i = getIntent();

        mergeAdapter = new MergeAdapter();

        Drawable backDrawable = null;
        // -999 marks that the theme gave no background color, which selects the app's own color
        // below.
        int color = -999;
        Boolean isBackgroundDrawable = themeHelper.isDrawableResource("appbackground", resources);
        LinearLayout layout = (LinearLayout)findViewById(R.id.mainbackground);
        // A null result leaves both the drawable and the color unset, so the default appbackground
        // color is used.
        if(isBackgroundDrawable != null){
            if(isBackgroundDrawable){
                backDrawable = themeHelper.getDrawable("appbackground", resources);
                // If the theme reports a drawable but getDrawable returns null, color 0 is applied
                // below, which is fully transparent.
                color = 0;
            } else {
                color = themeHelper.getColor("appbackground", resources);
            }
        }

        if(backDrawable != null){
            layout.setBackground(backDrawable);
        } else if(color != -999){
            layout.setBackgroundColor(color);
        } else {
            layout.setBackgroundColor(getResources().getColor(R.color.appbackground));

        }

        if(i != null){
            Bundle numberBundle = i.getBundleExtra("numbers");
            
            // Expects the intent to carry a bundle named "numbers" that holds a string list under
            // "all_number".
            phoneNumbers = numberBundle.getStringArrayList("all_number");
            phoneNumbers = normalizeNumbers(phoneNumbers);
            
            for(int j=0; j<phoneNumbers.size(); j++){
                String number = phoneNumbers.get(j);
                Cursor notesCursor = noteDatabase.getNotes(number);
                // Every number gets an adapter, even one with no notes, so the merged list has one
                // section per normalized number, in order.
                NoteCursorAdapter cursorAdapter = new NoteCursorAdapter(ViewContactNote.this, notesCursor, number);
                if(notesCursor.getCount() > 0){
                    if(!hasNotes){
                        hasNotes = true;
                    }
                }
                mergeAdapter.addAdapter(cursorAdapter);
            }

        }

        // When no number has any notes, the list is hidden.
        if(!hasNotes){
            notesList.setVisibility(View.GONE);
        }

        notesList.setAdapter(mergeAdapter);

        // The large add button forwards to addNoteButton through AddNoteClickListener, so both
        // buttons trigger the same action.
        addNoteButton.setOnClickListener(new AddNoteButtonClickListener(this));
        backArrow.setOnClickListener(new BackArrowClickListener(this));
        addNoteLargeButton.setOnClickListener(new AddNoteClickListener(this));
        backButton.setOnClickListener(new NoteBackClickListener(this));
    }
    

    /**
     * Removes spaces, then separator characters through stripSeparators, and keeps the first copy
     * of each result in input order. For example, "12 34" and "12-34" both become "1234" and
     * appear once. Returns a new list.
     */
    public ArrayList<String> normalizeNumbers(ArrayList<String> incomingNumbers){
        ArrayList<String> numbers = new ArrayList<>();
        
        for(int i = 0; i < incomingNumbers.size(); i++){
            String number = incomingNumbers.get(i);
            number = number.replace(" ", "");
            number = PhoneNumberUtils.stripSeparators(number);
            if(!numbers.contains(number)){
                numbers.add(number);
            }
        }
        return numbers;
    }

    @Override
    protected void onResume() {
        super.onResume();
        
        if(refreshPending){
            refreshPending = false;
            // A new MergeAdapter replaces the old one instead of being updated, so every number is
            // queried again.
            mergeAdapter = new MergeAdapter();
            for(int i=0; i< phoneNumbers.size(); i++){
                String number = phoneNumbers.get(i);
                Cursor notesCursor = noteDatabase.getNotes(number);
                NoteCursorAdapter cursorAdapter = new NoteCursorAdapter(ViewContactNote.this, notesCursor, number);
                mergeAdapter.addAdapter(cursorAdapter);
                if(notesCursor.getCount() > 0){
                    if(!hasNotes){
                        hasNotes = true;
                    }
                }
            }

            notesList.setAdapter(mergeAdapter);

            // Only makes the list visible; it is not hidden here when no notes remain.
            if(hasNotes){
                notesList.setVisibility(View.VISIBLE);
            }
        }

    }
        

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed so the exit plays the hold and slide-out-right
        // animations instead of the default ones.
        overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
    }
    


    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Resets the theme helper, clears the background and drops the theme references; any
            // exception during this is ignored.
            themeHelper.reset();
            findViewById(R.id.mainbackground).setBackground(null);
            themeHelper = null;
            resources = null;
        } catch (Exception e) {
        }
    }
}
