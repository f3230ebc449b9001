/*
 * Builds one RecordingListAdapter per distinct number, each over that number's newest-first cursor
 * from CallRecordingStore. A MergeAdapter joins them so the sections scroll as one list. Row
 * counts are summed to decide whether the empty view shows. Theme colours and call-type icons are
 * resolved once in onCreate and kept in fields. The store is closed in onDestroy.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.Activity;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.commonsware.cwac.merge.MergeAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The call recordings of a contact's numbers (extra "numbers" holding the list "all_number"): one
 * list section per number; a tap plays a recording, its delete icon removes it, and "Delete all"
 * removes every one.
 */
public class ContactCallRecording extends Activity {

    CallRecordingStore database;
    ListView recordingList;
    View emptyView;
    /** The numbers whose recordings are shown. */
    List<String> recordingNumbers = new ArrayList<>();
    boolean removeWithData;
    boolean removeAllWithData;
    LinearLayout.LayoutParams layoutParams;
    ThemeManager themeManager;
    Resources resources;
    int textColor;
    int backgroundColor;
    Drawable incomingIcon, outgoingIcon, missedIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_call_recording);
        recordingList = (ListView) findViewById(R.id.recordingList);
        emptyView = findViewById(R.id.emptyView);
        TextView deleteAll = (TextView) findViewById(R.id.deleteAll);

        database = new CallRecordingStore(this);
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        themeManager = new ThemeManager(this);
        resources = themeManager.getResources();
        textColor = themeManager.getColor("common_text_color", resources);
        backgroundColor = themeManager.getColor("divider_color", resources);
        incomingIcon = themeManager.getDrawable("callincomingicon", resources);
        outgoingIcon = themeManager.getDrawable("callicon", resources);
        missedIcon = themeManager.getDrawable("callend", resources);

        // Different spellings of one number share their recordings, so each is listed once.
        HashSet<String> seen = new HashSet<>();
        Bundle numbers = getIntent().getBundleExtra("numbers");
        // A missing bundle or list leaves recordingNumbers empty, which gives an empty list and
        // the empty view.
        ArrayList<String> all = numbers != null ? numbers.getStringArrayList("all_number") : null;
        if (all != null) {
            for (String number : all) {
                // For example, "+44 7700 900101" and "07700900101" both key to "0900101", so only
                // the first is listed.
                if (number != null && seen.add(CallRecordingStore.minMatch(number))) recordingNumbers.add(number);
            }
        }

        // from and to pair by position: the saved time goes to the view named name, the type to
        // calltype, the path to date and the id to info_image.
        String[] from = { database.savedTimeColumn, database.numberColumn, database.typeColumn, database.pathColumn,
                database.idColumn };
        int[] to = { R.id.name, R.id.number, R.id.calltype, R.id.date, R.id.info_image };
        MergeAdapter adapter = new MergeAdapter();
        int count = 0;
        for (String number : recordingNumbers) {
            Cursor cursor = database.queryRecordings(number);
            count += cursor.getCount();
            RecordingListAdapter numberAdapter = new RecordingListAdapter(this, this, R.layout.recent_fragment, cursor,
                    from, to, 0, number);
            numberAdapter.setViewBinder(new CallRecordingViewBinder(this));
            adapter.addAdapter(numberAdapter);
        }
        recordingList.setAdapter(adapter);
        // The empty view shows only when no number has any recording, including when there are no
        // numbers at all.
        emptyView.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        recordingList.setOnItemClickListener(new RecordingPlayClickListener(this));
        deleteAll.setOnClickListener(new DeleteAllRecordingsClickListener(this));
    }

    int dpToPx(int dp) {
        // Rounds dp times the screen density; for example, 8 dp at density 2.75 gives 22 px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    /** The date and time a recording was saved. */
    String formatTime(Long millis) {
        // Day, short month name, four-digit year and twelve-hour time with an AM/PM marker.
        return DateFormat.format("dd MMM yyyy, hh:mm a", millis).toString();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the helper's database that the queries in onCreate opened.
        database.close();
    }
}
