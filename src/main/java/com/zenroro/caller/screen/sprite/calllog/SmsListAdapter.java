package com.zenroro.caller.screen.sprite.calllog;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows one message per row: type "1" uses the receiver bubble, and any other type uses the sender
 * bubble.
 */
class SmsListAdapter extends ArrayAdapter<String> {
    Context context;
    ArrayList<String> items;

    public SmsListAdapter(Context context, int n, ArrayList<String> items) {
        super(context, n, items);
        this.context = context;
        this.items = items;
    }

    /**
     * Parses epoch milliseconds. A non-numeric value throws NumberFormatException. "hh" is a
     * 12-hour clock with no AM/PM marker.
     */
    private String formatTimestamp(String s) {
        return DateFormat.format("dd/MM/yyyy hh:mm", Long.parseLong(s)).toString();
    }

    @Override
    public View getView(final int n, View inflate, final ViewGroup viewGroup) {
        final String s = this.items.get(n);
        Log.i("", s);
        // Item format: fields separated by ';' -> [0];date;body;type
        final String[] split = s.split(";");
        final String string = "" + split[0].toString();
        final String string2 = "" + split[1].toString();
        // The body may itself hold ';', so it is everything between the date and the last field.
        final String string3 = s.substring(split[0].length() + split[1].length() + 2, s.lastIndexOf(';'));
        final String string4 = s.substring(s.lastIndexOf(';') + 1);
        SmsViewHolder tag;
        // The holder is created only when a new row is inflated. Recycled rows reuse the one
        // stored in their tag.
        if (inflate == null) {
            inflate = LayoutInflater.from(this.getContext()).inflate(R.layout.sms_list_item, viewGroup, false);
            tag = new SmsViewHolder(this);
            inflate.setTag(tag);
            tag.receiverBody = (TextView) inflate.findViewById(R.id.recieverBodyTextView);
            tag.receiverDateTime = (TextView) inflate.findViewById(R.id.receiverDateTimeTextView);
            tag.senderBody = (TextView) inflate.findViewById(R.id.senderBodyTextView);
            tag.senderDateTime = (TextView) inflate.findViewById(R.id.senderDateTimeTextView);
            tag.senderLayout = (LinearLayout) inflate.findViewById(R.id.senderLinearLayout);
            tag.receiverLayout = (LinearLayout) inflate.findViewById(R.id.reciverLinearLayout);
        } else {
            tag = (SmsViewHolder) inflate.getTag();
        }
        // Both branches set all six visibilities, so a recycled row never keeps the other bubble
        // visible.
        if (string4.equalsIgnoreCase("1")) {
            tag.senderBody.setVisibility(8);
            tag.senderDateTime.setVisibility(8);
            tag.senderLayout.setVisibility(8);
            tag.receiverBody.setVisibility(0);
            tag.receiverDateTime.setVisibility(0);
            tag.receiverLayout.setVisibility(0);
            tag.receiverBody.setText(string3);
            tag.receiverDateTime.setText("" + this.formatTimestamp(string2));
        } else {
            tag.receiverBody.setVisibility(8);
            tag.receiverDateTime.setVisibility(8);
            tag.receiverLayout.setVisibility(8);
            tag.senderBody.setVisibility(0);
            tag.senderDateTime.setVisibility(0);
            tag.senderLayout.setVisibility(0);
            tag.senderBody.setText(string3);
            tag.senderDateTime.setText("" + this.formatTimestamp(string2));
        }
        return inflate;
    }
}
