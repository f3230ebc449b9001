/*
 * Toggles the call list between its two modes when the edit button is pressed. It flips
 * showAllCalls and updates the button text and the cancel button. It then queries the call log
 * newest first and installs a new CallLogAdapter whose editing flag is the new showAllCalls value.
 * When showAllCalls is true the rows show info icons; when it is false they show delete buttons,
 * and an interstitial ad is requested.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.provider.CallLog;
import android.view.View;

class EditToggleListener implements View.OnClickListener {
    final MissedCallsListFragment callLogFragment;

    EditToggleListener(MissedCallsListFragment callLogFragment) {
        this.callLogFragment = callLogFragment;
    }

    @Override
    public void onClick(View v) {
        // Both branches give the list a new cursor and adapter, so the shown adapter's cursor is
        // closed here, and so is one a long press left.
        callLogFragment.callLogAdapter.changeCursor(null);
        if (callLogFragment.callLogCursor != null) {
            callLogFragment.callLogCursor.close();
        }
        // showAllCalls is false while delete buttons are showing, so this press returns to the
        // info view with the "edit_text" label.
        if (!callLogFragment.showAllCalls) {
            callLogFragment.editButton.setText(callLogFragment.themeHelper.getString("edit_text", callLogFragment.resources));
            callLogFragment.cancelButton.setVisibility(View.GONE);
            callLogFragment.showAllCalls = true;
            // getting data from database
            callLogFragment.callLogCursor = callLogFragment.getActivity().getContentResolver().query(CallLog.Calls.CONTENT_URI, // Uri
                    null, // projection
                    callLogFragment.callLogSelection, // selection
                    null, // selectionArgs
                    CallLog.Calls.DATE + " DESC"); // sortOrder
            callLogFragment.callLogAdapter = new CallLogAdapter(callLogFragment, callLogFragment.getActivity().getApplicationContext(), callLogFragment.showAllCalls, callLogFragment.callLogCursor, callLogFragment.showMissedOnly);
            callLogFragment.setCallLogAdapter(callLogFragment.callLogAdapter);
        } else {
            // Entering delete mode first asks the fragment to show its interstitial ad.
            callLogFragment.showInterstitialAd();
            callLogFragment.editButton.setText(callLogFragment.themeHelper.getString("done_text", callLogFragment.resources));
            callLogFragment.cancelButton.setVisibility(View.VISIBLE);

            // The flag is set before the query so that the new adapter receives false as its
            // editing value and shows delete buttons.
            callLogFragment.showAllCalls = false;
            // getting data from database
            callLogFragment.callLogCursor = callLogFragment.getActivity().getContentResolver().query(CallLog.Calls.CONTENT_URI, // Uri
                    null, // projection
                    callLogFragment.callLogSelection, // selection
                    null, // selectionArgs
                    CallLog.Calls.DATE + " DESC"); // sortOrder
            callLogFragment.callLogAdapter = new CallLogAdapter(callLogFragment, callLogFragment.getActivity().getApplicationContext(), callLogFragment.showAllCalls, callLogFragment.callLogCursor, callLogFragment.showMissedOnly);
            callLogFragment.setCallLogAdapter(callLogFragment.callLogAdapter);
        }
    }
}
