package com.zenroro.caller.screen.sprite.calllog;

import android.content.DialogInterface;

/**
 * Dismisses the dialog it is attached to.
 */
class DismissDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    /** The owner. */
    final PrivacyDialogClickListener owner;

    /**
     * Instantiates a new dismiss dialog listener.
     *
     * @param privacydialogclicklistener the privacydialogclicklistener
     */
    DismissDialogListener(PrivacyDialogClickListener privacydialogclicklistener)
    {
        owner = privacydialogclicklistener;
    }

    /* (non-Javadoc)
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     */
    public void onClick(DialogInterface dialoginterface, int j)
    {
        // The button index j is ignored, so any button of the dialog dismisses it.
        dialoginterface.dismiss();
    }
}
