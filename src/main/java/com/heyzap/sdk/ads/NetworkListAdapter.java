/*
 * Builds each row of the mediation test network list in code. The network name sits on the left,
 * and an on/off badge sits on the right. In debug builds a checkbox also appears that turns the
 * network on or off. A row's status is found by scanning the activity's currentNetworks for a
 * matching display name. The checkbox reads and writes the disabled flag under that network's
 * canonical name. Rows are built new on every getView call, and convertView is never reused.
 */
package com.heyzap.sdk.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.heyzap.internal.Utils;
import com.heyzap.sdk.mediation.testactivity.NetworkStatus;

import java.util.Map;
import java.util.TreeMap;

class NetworkListAdapter extends ArrayAdapter<String> {
    final MediationTestActivity activity;
    final Context context;
    final String[] names;
    TreeMap<String, NetworkStatus> networkStatuses;

    NetworkListAdapter(MediationTestActivity activity, Context context, String[] names, TreeMap networkStatuses) {
        // getView builds every row itself and never calls super.getView, so the -1 layout resource
        // is never inflated.
        super(context, -1, names);
        this.activity = activity;
        this.context = context;
        this.names = names;
        this.networkStatuses = networkStatuses;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RelativeLayout rowView = new RelativeLayout(context);
        rowView.setMinimumHeight(Utils.dpToPx(context, 50));

        int padding = Utils.dpToPx(context, 15);

        // ns is dereferenced below without a null check, so every name in names needs a status
        // with the same display name.
        String name = names[position];
        NetworkStatus ns = findNetworkStatus(name);
        // The canonical name, not the display name, is the key for the disabled-networks store; it
        // is null when no status matches.
        String canonicalName = findCanonicalName(name);

        TextView textView = new TextView(context);
        textView.setText(name);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextSize(18);
        textView.setPadding(padding, 0, 0, 0);
        // Row children are made non-focusable so that taps still reach the ListView's item click
        // listener.
        textView.setFocusable(false);
        textView.setFocusableInTouchMode(false);

        RelativeLayout.LayoutParams textViewLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        textViewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rowView.addView(textView, textViewLayoutParams);

        //Adding the on/off status textbox
        LinearLayout statusLayout = new LinearLayout(context);
        statusLayout.setOrientation(LinearLayout.HORIZONTAL);

        RelativeLayout.LayoutParams statusLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        statusLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        statusLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

        TextView statusText = new TextView(context);
        // A single boolean drives the text, colour and alpha: true gives a green "on" badge, false
        // gives a red "off" badge.
        statusText.setText((ns.getNetworkStatus()) ? "on" : "off");
        statusText.setBackgroundColor((ns.getNetworkStatus()) ? Color.GREEN : Color.RED);
        statusText.setTextColor(Color.BLACK);
        // Background alpha runs from 0 to 255: the green badge uses 130 and the red badge 180, so
        // "off" is drawn more opaque than "on".
        statusText.getBackground().setAlpha((ns.getNetworkStatus()) ? 130 : 180);
        statusText.setTextSize(12);
        statusText.setTypeface(null, Typeface.BOLD);
        statusText.setGravity(Gravity.CENTER);

        // The badge is a fixed 30 dp wide and fills the row height, with the 15 dp row padding as
        // a right margin before the checkbox or the row edge.
        LinearLayout.LayoutParams textLayoutParms = new LinearLayout.LayoutParams(Utils.dpToPx(context, 30), ViewGroup.LayoutParams.MATCH_PARENT);
        textLayoutParms.setMargins(0, 0, padding, 0);
        statusLayout.addView(statusText, textLayoutParms);

        // The enable/disable checkbox is added only when Utils.isDebug(context) is true, so other
        // builds show the badge alone.
        if (Utils.isDebug(context)) {
            final CheckBox checkBox = new CheckBox(context);

            checkBox.setGravity(Gravity.CENTER_VERTICAL);
            // Like the text view, the checkbox is kept out of focus so that a tap elsewhere on the
            // row still opens the network.
            checkBox.setFocusable(false);
            checkBox.setFocusableInTouchMode(false);
            checkBox.setPadding(padding, padding, padding, padding);
            // The store records "disabled", so the box is checked when the network is not
            // disabled.
            boolean isNetworkEnabled = !MediationTestActivityDisabledNetworks.isNetworkDisabled(context, canonicalName);
            checkBox.setChecked(isNetworkEnabled);

            checkBox.setOnClickListener(new NetworkDisableClickListener(this, canonicalName));

            LinearLayout.LayoutParams checkBoxLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            statusLayout.addView(checkBox, checkBoxLayoutParams);
        }

        rowView.addView(statusLayout, statusLayoutParams);

        return rowView;
    }

    /**
     * Returns null when no status has display name s; otherwise returns that status's adapter's
     * canonical name, which means a second scan of currentNetworks.
     */
    private String findCanonicalName(String s) {
        NetworkStatus ns = findNetworkStatus(s);
        if (ns == null) {
            return null;
        } else {
            return ns.getNetworkAdapter().getCanonicalName();
        }
    }

    /**
     * Performs a linear scan of currentNetworks that never stops early and returns null when
     * nothing matches.
     */
    private NetworkStatus findNetworkStatus(String s) {
        NetworkStatus currentNS = null;
        for (Map.Entry<String, NetworkStatus> ns : activity.currentNetworks.entrySet()) {
            // Each match overwrites the previous one, so if two statuses share a display name, the
            // last one in iteration order wins.
            currentNS = ns.getValue().getName().equals(s) ? ns.getValue() : currentNS;
        }
        return currentNS;
    }
}
