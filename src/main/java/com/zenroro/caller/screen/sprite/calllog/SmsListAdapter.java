/*
 * List adapter that shows one SMS per row from strings packed as ';'-separated fields. getView
 * unpacks each item into a date, a body and a type. It reuses a recycled row's cached views
 * through SmsViewHolder, or inflates a new row and caches them. A type of "1" shows the receiver
 * views, and any other type shows the sender views.
 */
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

class SmsListAdapter extends ArrayAdapter<String> {
    Context context;
    /**
     * The same list handed to the ArrayAdapter superclass, read directly by position in getView.
     */
    ArrayList<String> items;

    public SmsListAdapter(Context context, int n, ArrayList<String> items) {
        super(context, n, items);
        this.context = context;
        this.items = items;
    }

    private String formatTimestamp(String s) {
        // Parses the string as epoch milliseconds, so a non-numeric date field throws
        // NumberFormatException. The output uses the 12-hour hh clock.
        return DateFormat.format("dd/MM/yyyy hh:mm", Long.parseLong(s)).toString();
    }

    @Override
    public View getView(final int position, View inflate, final ViewGroup viewGroup) {
        final String s = this.items.get(position);
        Log.i("", s);
        // Item format: fields separated by ';' -> [0];date;body;type
        final String[] split = s.split(";");
        // Each item needs at least three ';' separators. With fewer, split[1] or the substring
        // bounds below throw.
        final String person = "" + split[0];
        final String date = "" + split[1];
        // The body may itself hold ';', so it is everything between the date and the last field.
        final String body = s.substring(split[0].length() + split[1].length() + 2, s.lastIndexOf(';'));
        // The type is whatever follows the last ';'. A trailing ';' gives an empty type, which
        // takes the sender branch.
        final String type = s.substring(s.lastIndexOf(';') + 1);
        SmsViewHolder tag;
        // A null view means nothing can be recycled. A new row is inflated and its views are
        // looked up once and kept in the holder stored as the row's tag.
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
        // Both branches set every view's visibility, because a recycled row may still show the
        // other layout from its previous item.
        if (type.equalsIgnoreCase("1")) {
            tag.senderBody.setVisibility(View.GONE);
            tag.senderDateTime.setVisibility(View.GONE);
            tag.senderLayout.setVisibility(View.GONE);
            tag.receiverBody.setVisibility(View.VISIBLE);
            tag.receiverDateTime.setVisibility(View.VISIBLE);
            tag.receiverLayout.setVisibility(View.VISIBLE);
            tag.receiverBody.setText(body);
            tag.receiverDateTime.setText("" + this.formatTimestamp(date));
        } else {
            tag.receiverBody.setVisibility(View.GONE);
            tag.receiverDateTime.setVisibility(View.GONE);
            tag.receiverLayout.setVisibility(View.GONE);
            tag.senderBody.setVisibility(View.VISIBLE);
            tag.senderDateTime.setVisibility(View.VISIBLE);
            tag.senderLayout.setVisibility(View.VISIBLE);
            tag.senderBody.setText(body);
            tag.senderDateTime.setText("" + this.formatTimestamp(date));
        }
        return inflate;
    }
}
