/*
 * Shows the data privacy text in an alert with an Ok button that only dismisses it, and an icon
 * loaded through the activity's resourceLoader. Before showing, it dismisses any privacy dialog
 * still on screen. activity.privacyDialog then always refers to the newest dialog.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.AlertDialog;
import android.view.View;

/**
 * Shows the data privacy dialog.
 */
class PrivacyDialogClickListener
    implements android.view.View.OnClickListener
{

    /** The activity. */
    final FacebookLoginClass activity;

    /**
     * Instantiates a new privacy dialog click listener.
     *
     * @param facebookloginclass the facebookloginclass
     */
    PrivacyDialogClickListener(FacebookLoginClass facebookloginclass)
    {
        activity = facebookloginclass;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    public void onClick(View view)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Dialog_Alert);
        builder.setMessage(activity.getResources().getString(R.string.sync_data_privacy));
        builder.setPositiveButton("Ok", new DismissDialogListener(this));
        builder.setIcon(activity.resourceLoader.getDrawable("contactdetailicon", activity.resourcePackage));
        // Repeated taps would otherwise stack dialogs, leaving older ones visible but no longer
        // referenced.
        if (activity.privacyDialog != null && activity.privacyDialog.isShowing())
        {
            activity.privacyDialog.dismiss();
        }
        // builder.show() creates and displays the dialog and returns it for the next tap to find.
        activity.privacyDialog = builder.show();
        activity.privacyDialog.show();
    }
}
