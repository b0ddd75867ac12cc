/*
 * Picasso transformation that crops a bitmap to a centered square, draws it as an anti-aliased
 * circle on a new bitmap and recycles the source.
 */
package com.chat.pickzon.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public final class CircleTransformation implements Transformation {
    public CircleTransformation() {}

    /**
     * Converts dp to pixels using the horizontal physical density, xdpi / 160. At xdpi 320, 10 dp
     * gives 20 px.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(context.getResources().getDisplayMetrics().xdpi / 160.0f * dp);
    }

    @Override
    public Bitmap transform(Bitmap bitmap) {
        try {
            // The square's side is the shorter edge. A 200×100 bitmap gives size 100, offsetX 50
            // and offsetY 0.
            int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
            int offsetX = (bitmap.getWidth() - size) / 2;
            int offsetY = (bitmap.getHeight() - size) / 2;
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            // Center the square crop on the source bitmap
            matrix.setTranslate(-offsetX, -offsetY);
            shader.setLocalMatrix(matrix);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(shader);
            Bitmap output = Bitmap.createBitmap(size, size, bitmap.getConfig());
            new Canvas(output).drawOval(new RectF(0.0f, 0.0f, size, size), paint);
            // The source is recycled because a new bitmap is returned, as Picasso expects of a
            // transformation.
            bitmap.recycle();
            return output;
        }
        catch(Exception e) {
            // Any failure yields null instead of a bitmap.
            return null;
        }
    }

    @Override
    public String key() {
        // The random suffix makes the key differ from one call to the next.
        return "circle" + Math.random();
    }
}
