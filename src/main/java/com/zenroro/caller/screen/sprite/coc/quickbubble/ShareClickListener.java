/*
 * Builds an ACTION_SEND intent of type text/plain that carries the note in EXTRA_TEXT. It wraps
 * the intent in a chooser and starts it through the FloatingWindow it holds.
 */
package com.zenroro.caller.screen.sprite.coc.quickbubble;

import android.content.Intent;
import android.view.View;

/**
 * Shares the shown note as plain text through the "Share via" chooser.
 */
class ShareClickListener implements View.OnClickListener {

    final FloatingWindow window;
    /**
     * Captured when the listener is created, so later edits to the note are not what gets shared.
     */
    final String note;

    ShareClickListener(FloatingWindow window, String note) {
        this.window = window;
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, note);
        window.startActivity(Intent.createChooser(shareIntent, "Share via"));
    }
}
