/*
 * Lists the call log entries for one number and offers to call or text it. onCreate builds a
 * filter URI from the "number" extra, queries the call log newest first, shows the row count and
 * binds the rows through a SimpleCursorAdapter whose CallLogViewBinder formats each column. A row
 * click, the title's context menu and the options button all lead to handleItemClick or to an SMS
 * intent for the same number.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CallLog;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import java.text.SimpleDateFormat;

/**
 * Every call with one number (extra "number"), newest first, each with its date, time, type and
 * duration and a delete icon. A row calls the number; the options open a menu to call or text it.
 */
public class ViewAllCallHistory extends Activity {

    String contactNumber;
    Uri callLogUri;
    /**
     * Never assigned here, so the query passes a null selection and the filter URI alone picks the
     * rows.
     */
    String selection;
    String sortOrder = CallLog.Calls.DATE + " DESC";
    SimpleCursorAdapter adapter;
    TextView callCountText;
    /** Long-pressing it (or tapping the options) opens the number's menu. */
    View optionsView;
    ThemeManager themeManager;
    Resources themeResources;
    int textColor;
    Drawable incomingIcon, outgoingIcon, missedIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_all_call_history);
        contactNumber = getIntent().getStringExtra("number");
        // The number is URI-encoded before it is appended, so characters such as + or # stay part
        // of the filter path.
        callLogUri = Uri.withAppendedPath(CallLog.Calls.CONTENT_FILTER_URI, Uri.encode(contactNumber));

        themeManager = new ThemeManager(this);
        themeResources = themeManager.getResources();
        textColor = themeManager.getColor("common_text_color", themeResources);
        incomingIcon = themeManager.getDrawable("callincomingicon", themeResources);
        outgoingIcon = themeManager.getDrawable("callicon", themeResources);
        missedIcon = themeManager.getDrawable("callend", themeResources);

        TextView title = (TextView) findViewById(R.id.title_text);
        title.setText(contactNumber);
        // The title is the context menu anchor, so a long press on the number opens the Call /
        // Send message menu.
        optionsView = title;
        registerForContextMenu(optionsView);
        callCountText = (TextView) findViewById(R.id.callCount);
        ListView list = (ListView) findViewById(R.id.historyList);

        Cursor cursor = getContentResolver().query(callLogUri, null, selection, null, sortOrder);
        // Counts every matching row, giving for example "3 Recent Call(s)"; the cursor stays open
        // because the adapter takes it over.
        callCountText.setText(cursor.getCount() + " Recent Call(s)");
        // DATE and _ID each appear twice so one column can fill two views; the binder receives
        // both the time and the date format and decides, per target view, how each value is shown.
        String[] from = { CallLog.Calls.DATE, CallLog.Calls.DATE, CallLog.Calls.TYPE, CallLog.Calls.DURATION,
                CallLog.Calls._ID, CallLog.Calls._ID };
        int[] to = { R.id.name, R.id.number, R.id.calltype, R.id.date, R.id.about, R.id.info_image };
        adapter = new SimpleCursorAdapter(this, R.layout.recent_fragment, cursor, from, to, 0);
        // "hh:mm a" is a 12-hour time with AM/PM, and "dd-MMM-yyyy" is the day, the abbreviated
        // month and a four-digit year.
        adapter.setViewBinder(new CallLogViewBinder(this, new SimpleDateFormat("hh:mm a"),
                new SimpleDateFormat("dd-MMM-yyyy")));
        list.setAdapter(adapter);
        list.setOnItemClickListener(new HistoryItemClickListener(this));

        findViewById(R.id.back).setOnClickListener(new HistoryBackListener(this));
        findViewById(R.id.options).setOnClickListener(new HistoryLongClickListener(this));
    }

    /** Calls the number. */
    void handleItemClick(String number) {
        // ACTION_CALL places the call at once instead of opening the dialer, which needs the
        // CALL_PHONE permission.
        Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Uri.encode(number)));
        startActivity(call);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(contactNumber);
        // Item ids are 0 and 1; onContextItemSelected treats 0 as Call and every other id as Send
        // message.
        menu.add(0, 0, 0, "Call");
        menu.add(0, 1, 1, "Send message");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getItemId() == 0) {
            handleItemClick(contactNumber);
        } else {
            startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + contactNumber)));
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition is set after finishing, so this screen slides out to the right over a
        // still screen underneath.
        overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
    }
}
