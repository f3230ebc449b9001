/*
 * Decodes the image file named in the intent, crops and optionally scales it once in onCreate, and
 * keeps the result in a field until a button is pressed. The activity itself handles both buttons
 * in onClick, which either writes JPEG over the source file or cancels, and finishes in every
 * case. A missing path or a file that will not decode finishes at once with RESULT_CANCELED.
 */
package com.zenroro.caller.screen.sprite.coc.cropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.zenroro.caller.screen.sprite.calllog.R;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crops the image at extra "image-path" to the centred area of ratio aspectX:aspectY, scaled to
 * outputX by outputY when "scale" is set, and shows the result. Save writes it back over the same
 * file and returns RESULT_OK with "image-path"; Cancel returns RESULT_CANCELED.
 */
public class CropImage extends Activity implements View.OnClickListener {

    private String imagePath;
    private Bitmap cropped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cropimage);
        Intent intent = getIntent();
        imagePath = intent.getStringExtra("image-path");
        Bitmap source = imagePath == null ? null : BitmapFactory.decodeFile(imagePath);
        if (source == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        cropped = crop(source, intent.getIntExtra("aspectX", 0), intent.getIntExtra("aspectY", 0));
        int outputX = intent.getIntExtra("outputX", 0);
        int outputY = intent.getIntExtra("outputY", 0);
        if (intent.getBooleanExtra("scale", false) && outputX > 0 && outputY > 0) {
            // Scaling ignores the crop's ratio, so outputX and outputY set the final size exactly.
            cropped = Bitmap.createScaledBitmap(cropped, outputX, outputY, true);
        }
        ((ImageView) findViewById(R.id.image)).setImageBitmap(cropped);
        findViewById(R.id.save).setOnClickListener(this);
        findViewById(R.id.discard).setOnClickListener(this);
    }

    /** The largest centred area of the given ratio; no ratio keeps the whole image. */
    static Bitmap crop(Bitmap source, int aspectX, int aspectY) {
        // A zero or negative ratio part, including the extras' default of 0, keeps the source
        // uncropped.
        if (aspectX <= 0 || aspectY <= 0) {
            return source;
        }
        int width = source.getWidth();
        // Tries the full width first: a 400x300 image at 1:1 gives a height of 400, which is too
        // tall.
        int height = width * aspectY / aspectX;
        if (height > source.getHeight()) {
            // So the height is capped at 300 and the width becomes 300 * 1 / 1 = 300.
            height = source.getHeight();
            width = height * aspectX / aspectY;
        }
        // The offsets centre the area, x (400 - 300) / 2 = 50 and y 0 in that example; integer
        // division leaves an odd leftover pixel on the right or bottom.
        return Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.save) {
            try {
                FileOutputStream out = new FileOutputStream(imagePath);
                try {
                    // Always JPEG at quality 90, whatever the source format; the file keeps its
                    // name.
                    cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } finally {
                    // Closed in finally so a failed compress still releases the file.
                    out.close();
                }
                setResult(RESULT_OK, new Intent().putExtra("image-path", imagePath));
            } catch (IOException e) {
                setResult(RESULT_CANCELED);
            }
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
