/*
 * Extends the outside-tap closing at both steps: the click wipes the log before the inherited
 * animation starts, and the delayed run reloads the list once the dialog is dismissed.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.Dialog;
import android.view.View;

/**
 * Clear in the clear-log panel: deletes the whole call log, closes the panel and reloads the list.
 */
class PopupClearClickListener extends PopupOutsideClickListener {

    PopupClearClickListener(CalllogListFragment fragment, Dialog dialog) {
        super(fragment, dialog);
    }

    @Override
    public void onClick(View v) {
        new CallLogClearer().clearCallLog(fragment.getActivity().getContentResolver(), null);
        super.onClick(v);
    }

    @Override
    public void run() {
        super.run();
        // Restarting loader 0 with the fragment as callbacks runs its call-log query again, so the
        // emptied log is shown.
        fragment.getLoaderManager().restartLoader(0, null, fragment);
    }
}
