/*
 * Activity that shows a note passed in the "note_text" extra, with a back button and a share
 * button that gets the same text; it slides in on open and slides out to the right on back.
 */
package com.zenroro.caller.screen.sprite.coc.quickbubble;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenroro.caller.screen.sprite.calllog.R;

public class FloatingWindow extends Activity {

    TextView noteText;
    ImageView backButton,shareButton,pinImage;

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.floatingwindow);
        overridePendingTransition(R.anim.myslideleft, R.anim.hold);
        noteText = (TextView) findViewById(R.id.note_text);
        backButton = (ImageView) findViewById(R.id.backButton);
        shareButton = (ImageView) findViewById(R.id.shareButton);
        pinImage = (ImageView) findViewById(R.id.pin_image);
        Intent incoming = getIntent();
        String noteTaken = incoming.getStringExtra("note_text");
        noteText.setText(noteTaken);
        backButton.setOnClickListener(new FloatingWindowBackListener(this));
        shareButton.setOnClickListener(new ShareClickListener(this, noteTaken));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed finishes the activity, so the exit animation applies to
        // that finish.
        overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Drops the image bitmaps; an exception skips the remaining steps without notice.
            backButton.setImageBitmap(null);
            shareButton.setImageBitmap(null);
            pinImage.setImageBitmap(null);
            backButton  = null;
            shareButton = null;
            pinImage = null;
        } catch (Exception ignored) {}
    }
}
