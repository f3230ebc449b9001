/*
 * Shows the SMS history for one phone number and a form to write a new message. onCreate takes the
 * number from the "number" intent extra, normalizes it, puts it in the number field and passes it
 * to loadSmsByNumber. That method scans every message in the SMS provider, normalizes each address
 * the same way and keeps the matches as "person;date;body;type" strings for SmsListAdapter. Cancel
 * and send clicks go to listener objects that receive this activity. Receivers for the "SMS_SENT"
 * and "SMS_DELIVERED" broadcasts are registered in onResume and removed in onPause.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class SendSmsActivity extends Activity {

    //region instance variables
    static Boolean enabled = false;

    String number;
    EditText numberInput, messageInput;
    TextView cancelButton, sendButton;
    public String lastMessage;
    SharedPreferences prefs;
    BroadcastReceiver sentReceiver, deliveredReceiver;
    ListView smsList;
    SmsListAdapter smsAdapter;

    public final String prefsName = "trans_call",
            messagePrefsName = "trans_call";
    /**
     * One "person;date;body;type" string per matching message, replaced on every loadSmsByNumber
     * call.
     */
    ArrayList<String> messages = new ArrayList<String>();
    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sendsms);
        overridePendingTransition(R.anim.trans_left_in,
                R.anim.trans_left_out);



        smsList = (ListView) findViewById(R.id.smsListView);

        cancelButton = (TextView) findViewById(R.id.SetSMS_btn_Cancel);
        cancelButton.setOnClickListener(new SendSmsCloseListener(this));

        number = getIntent().getStringExtra("number");
        // Normalizes the number so it can be compared with stored SMS addresses. Thirteen or more
        // characters lose their first three, e.g. "+441234567890" becomes "1234567890". If still
        // longer than ten digits, a leading "0" is dropped, e.g. "01234567890" becomes
        // "1234567890". Without a number extra nothing is normalized and the field starts empty.
        if (number != null && number.length() >= 13)
            number = number.substring(3, number.length());
        if (number != null && number.length() > 10) {
            String ch = "" + number.charAt(0);
            if (ch.equalsIgnoreCase("0"))
                number = number.substring(1, number.length());
        }

        numberInput = (EditText) findViewById(R.id.setnum);

        if (number != null)
            numberInput.setText(number);
        else
            numberInput.setText("");

        messageInput = (EditText) findViewById(R.id.t1);

        sendButton = (TextView) findViewById(R.id.SetSMS_btn_sendSMS);
        sendButton.setOnClickListener(new SendSmsButtonListener(this));


        // With a null number no address can match, since equals(null) is false, so the list is
        // shown empty.
        loadSmsByNumber(number);

    }

    private final String emptyValue = null;

    /**
     * Rebuilds the message list and its adapter from scratch. The query below passes no selection,
     * so every stored SMS row is read and the filtering happens in the loop.
     */
    private void loadSmsByNumber(String number) {

        messages = new ArrayList<String>();
        messages.clear();

        Uri smsUri = Uri.parse("content://sms/");
        ContentResolver cr = this.getContentResolver();
        Cursor c = cr.query(smsUri, new String[] {"_id", "thread_id", "address",
                        "person", "date", "body", "type" }, null, null, null);

        // Entries 0 to 4 name the columns read below, in this order: address, person, date, body,
        // type.
        String[] columns = { "address", "person", "date", "body", "type" };

        if (c.getCount() > 0) {

            while (c.moveToNext()) {
                String address = c.getString(c.getColumnIndex(columns[0]));
                // A message with no address, such as a draft, belongs to no number's thread.
                if (address == null)
                    continue;
                // Uses the same two normalization steps as onCreate, so the address and the extra
                // number are compared in the same form.
                if (address.length() >= 13)
                    address = address.substring(3, address.length());
                if (address.length() > 10) {
                    String ch = "" + address.charAt(0);
                    if (ch.equalsIgnoreCase("0"))
                        address = address.substring(1, address.length());
                }
                if (address.equals(number)) {
                    String person = c.getString(c.getColumnIndex(columns[1]));
                    String date = c.getString(c.getColumnIndex(columns[2]));
                    String body = c.getString(c.getColumnIndex(columns[3]));
                    String type = c.getString(c.getColumnIndex(columns[4]));
                    // String concatenation turns a null person or body into the text "null", e.g.
                    // "null;<date>;Hi;1" for a message with no person.
                    String item = (person + ";" + date + ";" + body + ";" + type);
                    messages.add(item);
                }
            }
        }
        // The cursor is closed before the adapter is built, because every value needed was already
        // copied into the list's strings.
        c.close();

        // A new adapter over the fresh list replaces whatever the ListView showed before.
        smsAdapter = new SmsListAdapter(this, R.layout.sms_list_item, messages);
        smsList.setAdapter(smsAdapter);

    }


    @Override
    public void onResume() {
        super.onResume();

        overridePendingTransition(R.anim.trans_left_in,
                R.anim.trans_left_out);

        // A fresh pair is built on every resume, since onPause drops the previous one.
        sentReceiver = new SendSmsSentReceiver(this);
        deliveredReceiver = new SendSmsDeliveredReceiver(this);

        // Only broadcasts whose action is exactly one of these strings reach the receivers.
        registerReceiver(sentReceiver, new IntentFilter("SMS_SENT"));
        registerReceiver(deliveredReceiver, new IntentFilter("SMS_DELIVERED"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each onResume registers a new pair, so the old pair goes here.
        unregisterReceiver(sentReceiver);
        unregisterReceiver(deliveredReceiver);
        // Nulling marks the pair as unregistered so that onDestroy skips it; unregistering the
        // same receiver twice throws IllegalArgumentException.
        sentReceiver = null;
        deliveredReceiver = null;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        overridePendingTransition(R.anim.hold, android.R.anim.fade_out);
        // The receivers are unregistered here only if onPause has not already cleared them.
        if (sentReceiver != null) unregisterReceiver(sentReceiver);
        if (deliveredReceiver != null) unregisterReceiver(deliveredReceiver);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // The fade-out transition is set after finish so that it applies to this activity's exit.
        overridePendingTransition(R.anim.hold, android.R.anim.fade_out);
    }
}
