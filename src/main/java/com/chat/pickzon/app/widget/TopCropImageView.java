/*
 * Image view that scales its drawable uniformly through an image matrix so the picture covers the
 * whole content area, anchored at the top-left corner. The matrix is rebuilt in setFrame each time
 * the view's bounds are set, before the frame change is passed on.
 */
package com.chat.pickzon.app.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image view that fills its width and height with the picture, keeping its top edge (crops the bottom). */
public class TopCropImageView extends AppCompatImageView {

    public TopCropImageView(Context context) {
        super(context);
        // The MATRIX scale type makes the view use the matrix built in setFrame instead of its own
        // scaling.
        setScaleType(ScaleType.MATRIX);
    }

    public TopCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public TopCropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        Drawable drawable = getDrawable();
        // Drawables without an intrinsic size, such as a plain colour, are skipped, which also
        // avoids dividing by zero.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            float width = r - l - getPaddingLeft() - getPaddingRight();
            float height = b - t - getPaddingTop() - getPaddingBottom();
            // The larger factor makes the picture cover both sides. Example: a 100x200 image in a
            // 300x300 area scales by max(3, 1.5) = 3 to 300x600, so the lower 300 pixels fall
            // outside the view.
            float scale = Math.max(width / drawable.getIntrinsicWidth(), height / drawable.getIntrinsicHeight());
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            setImageMatrix(matrix);
        }
        return super.setFrame(l, t, r, b);
    }
}
