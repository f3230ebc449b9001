/*
 * Turns a photo into a round avatar. For a 200×100 source, size is 100 and x is 50, so the middle
 * 100×100 square is drawn as a circle of radius 50.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * Crops a photo to a circle, square to its smaller side and centred; outside the circle stays
 * transparent. A null photo gives null.
 */
public class CircleBitmapTransformer {

    public Bitmap transform(Bitmap source) {
        if (source == null) {
            return null;
        }
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The clamped shader paints the squared image wherever the circle is drawn, and
        // anti-aliasing smooths its edge.
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float radius = size / 2f;
        canvas.drawCircle(radius, radius, radius, paint);
        return output;
    }
}
