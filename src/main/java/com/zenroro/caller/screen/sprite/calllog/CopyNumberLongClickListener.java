/*
 * A long press copies the dialed number to the system clipboard and shows a short toast naming
 * what was copied.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

class CopyNumberLongClickListener implements View.OnLongClickListener {

    final DialpadFragment owner;

    CopyNumberLongClickListener(DialpadFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        // On API 11 (Honeycomb) and later, the content ClipboardManager takes a ClipData labelled
        // "number". Older releases only have the text ClipboardManager with setText.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager cm = (ClipboardManager)
                    owner.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("number", "" + owner.numberText.getText().toString());
            cm.setPrimaryClip(clip);
        } else { // For older versions of Android
            android.text.ClipboardManager cm = (android.text.ClipboardManager)
                    owner.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText("" + owner.numberText.getText().toString());
        }

        // The toast shows the field's current text followed by " copied", for example "5551234
        // copied".
        Toast.makeText(owner.activity.getApplicationContext(), owner.numberText.getText().toString() + " copied", Toast.LENGTH_SHORT).show();

        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
