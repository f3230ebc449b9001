/*
 * Shows the members of the group whose id arrives in the intent, backed by a GroupDatabase and a
 * MemberListAdapter whose cursor is swapped whenever the filter changes, the screen resumes or
 * members are added. Header buttons, the filter radio group, row clicks and the play/pause button
 * are wired to small listener classes that call back into this activity's package-visible fields
 * and methods. A receiver for the call service's completion broadcast is registered in onCreate
 * and unregistered in onDestroy, where the handler callback, adapter and database are also
 * released. Static helpers choose the SIM slot and place single calls.
 */
package com.zenroro.caller.screen.sprite.coc.businessDialer;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenroro.caller.screen.sprite.calllog.PhoneAccountHelper;
import com.zenroro.caller.screen.sprite.calllog.R;

import java.util.ArrayList;

/**
 * One group's members (extra "group_id"): filter all / checked / unchecked, check, delete and add
 * members, call one member or call them all in turn from a row, and save the list as a new group.
 */
public class MembersActivity extends AppCompatActivity {

    /**
     * Request code for the contact picker; onActivityResult acts only when both this and
     * RESULT_CONTACTS match.
     */
    static final int REQUEST_CONTACTS = 1;
    /** MultiSelectContactActivity's result code. */
    static final int RESULT_CONTACTS = 123;

    /** While set, the wait between two calls of a run stands still. */
    static boolean paused;

    GroupDatabase database;
    MemberListAdapter adapter;
    /**
     * -1 when the intent has no group_id; onCreate still queries the database with it.
     */
    int groupId;
    /** 0 all members, 1 checked, 2 unchecked. */
    int filterFlag;

    ListView memberList;
    TextView deleteToggle;
    ProgressBar progressBar;
    ImageView playPauseButton;
    Handler handler;
    Runnable progressRunnable;
    int progressMillis;
    float progressDegrees;
    CallCompletionReceiver callCompletionReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.members_activity);
        // Read first because the title, the adapter's first cursor and every later query use it.
        groupId = getIntent().getIntExtra("group_id", -1);
        database = new GroupDatabase(this);

        ((TextView) findViewById(R.id.members_title)).setText(database.getGroupName(groupId));
        memberList = (ListView) findViewById(R.id.members_list);
        // The first cursor lists every member, which matches filterFlag starting at 0.
        adapter = new MemberListAdapter(this, database.getMembersAll(groupId), 0, false, database);
        memberList.setAdapter(adapter);
        memberList.setOnItemClickListener(new MemberItemClickListener(this));

        ((RadioGroup) findViewById(R.id.member_filter)).setOnCheckedChangeListener(new MemberFilterListener(this));
        MembersActionClickListener actions = new MembersActionClickListener(this);
        findViewById(R.id.members_back).setOnClickListener(actions);
        findViewById(R.id.add_members).setOnClickListener(actions);
        findViewById(R.id.save_group).setOnClickListener(actions);
        deleteToggle = (TextView) findViewById(R.id.delete_mode);
        deleteToggle.setOnClickListener(actions);

        progressBar = (ProgressBar) findViewById(R.id.call_progress);
        progressBar.setEnabled(false);
        playPauseButton = (ImageView) findViewById(R.id.play_pause);
        playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
        // Created on the main thread, so it posts there; progressRunnable runs on it and is
        // removed again in onDestroy.
        handler = new Handler();
        progressRunnable = new CallProgressRunnable(this);
        callCompletionReceiver = new CallCompletionReceiver(this);
        // Registered here and unregistered only in onDestroy, so completion broadcasts reach this
        // screen for its whole lifetime, including while it is stopped.
        registerReceiver(callCompletionReceiver, new IntentFilter(BusinessCallService.ACTION_CALL_COMPLETED));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows what changed meanwhile, such as the members the call service has called.
        reloadMembers();
    }

    /** Re-queries the members under the current filter. */
    void reloadMembers() {
        // Builds a fresh cursor for the group under the current filter and swaps it into the
        // existing adapter, so the list view and adapter stay the same objects.
        adapter.swapCursor(adapter.getCursorByFilter(groupId, this));
    }

    void toggleDeleteMode() {
        // Flips the adapter's flag, then labels the toggle from the new value, so it reads Done
        // while delete mode is on.
        adapter.setDeleteMode(!adapter.showDeleteMode);
        deleteToggle.setText(adapter.showDeleteMode ? R.string.done_text : R.string.delete_text);
        // Redraws the rows so each one picks up the new delete mode.
        adapter.notifyDataSetChanged();
    }

    void pickContacts() {
        startActivityForResult(new Intent(this, MultiSelectContactActivity.class), REQUEST_CONTACTS);
    }

    /** Asks for a name and saves the members now listed as a new group. */
    void showSaveDialog() {
        // 10 dp in pixels; a density of 2.0 gives 20 px of padding on every side.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        EditText input = new EditText(this);
        input.setHint("Enter group name");
        input.setSingleLine(true);
        input.setImeOptions(EditorInfo.IME_ACTION_DONE);
        layout.addView(input);
        Button save = new Button(this);
        save.setText(R.string.save);
        layout.addView(save);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Save as new group");
        builder.setView(layout);
        // The listeners are attached only after show() because SaveAsGroupClickListener needs the
        // shown dialog in order to dismiss it.
        AlertDialog dialog = builder.show();
        save.setOnClickListener(new SaveAsGroupClickListener(this, input, dialog));
        input.setOnEditorActionListener(new MembersEditorActionListener(this, save));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the picker's result code 123 with data; a back press returns
        // RESULT_CANCELED and is ignored.
        if (requestCode == REQUEST_CONTACTS && resultCode == RESULT_CONTACTS && data != null) {
            addMembers(data.getStringArrayListExtra("all_numbers"));
        }
    }

    /** Adds the phone numbers whose data ids the contact picker returned. */
    void addMembers(ArrayList<String> phoneIds) {
        // Returns early, which also avoids building an empty IN () clause.
        if (phoneIds == null || phoneIds.isEmpty()) {
            return;
        }
        // One ? per id so the ids are bound as arguments; three ids give "?,?,?".
        StringBuilder placeholders = new StringBuilder("?");
        for (int i = 1; i < phoneIds.size(); i++) {
            placeholders.append(",?");
        }
        // Looks the returned ids up in the contacts' phone data to get each number and name; an id
        // that no longer exists just yields no row.
        Cursor c = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME},
                ContactsContract.CommonDataKinds.Phone._ID + " IN (" + placeholders + ")",
                phoneIds.toArray(new String[0]), null);
        if (c != null) {
            while (c.moveToNext()) {
                // Column 0 is the number and 1 the name, in the projection's order; every returned
                // row is inserted as it comes.
                database.insertMember(groupId, c.getString(0), c.getString(1));
            }
            c.close();
        }
        // Re-queries even when the cursor was null, so the list shows whatever was inserted.
        reloadMembers();
    }

    /** True when a service of that class is running. */
    static boolean isServiceRunning(Context activity, Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        // Scans every running service the ActivityManager reports and compares full class names.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Puts the SIM slot chosen in the "settings" preferences into a call intent. Returns false,
     * adding nothing, when dual SIM is on with "always ask".
     */
    static boolean putSimSlot(Context context, Intent intent) {
        SharedPreferences settings = context.getSharedPreferences("settings", MODE_PRIVATE);
        // Dual SIM off: the intent goes out unchanged.
        if (!settings.getBoolean("offondualsimservice", false)) {
            return true;
        }
        // Always ask takes precedence over a stored slot; startSingleCall then shows a chooser.
        if (settings.getBoolean("offonalwaysask", false)) {
            return false;
        }
        // offonsim1 set gives slot 0; anything else, including a missing key, gives slot 1.
        int slot = settings.getBoolean("offonsim1", false) ? 0 : 1;
        new PhoneAccountHelper().putPhoneAccountExtra(intent, slot);
        // The same slot goes into the phone-account extra and into two plain extras, so any of
        // these keys carries it.
        intent.putExtra("com.android.phone.extra.slot", slot);
        intent.putExtra("simSlot", slot);
        return true;
    }

    /** Calls one number, asking for the SIM when the settings say so. */
    static void startSingleCall(MembersActivity activity, String number, Context context) {
        // Uri.encode escapes characters such as # and spaces, so a number like *123# stays intact
        // in the tel: URI.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Uri.encode(number)));
        // context is used to read the settings; activity starts the call and owns the chooser
        // dialog.
        if (putSimSlot(context, intent)) {
            activity.startActivity(intent);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Select SIM");
            // The chooser's listener receives the intent with no slot added yet.
            builder.setItems(new CharSequence[]{"SIM 1", "SIM 2"}, new SimSlotSelectListener(activity, intent));
            builder.show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super so the slide-out animation replaces the default exit transition.
        overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver in onCreate.
        unregisterReceiver(callCompletionReceiver);
        // Stops a pending progress tick from running against a destroyed screen.
        handler.removeCallbacks(progressRunnable);
        // The list is detached and the adapter's references cleared before the database underneath
        // is closed.
        memberList.setAdapter(null);
        adapter.clearReferences();
        database.close();
    }
}
