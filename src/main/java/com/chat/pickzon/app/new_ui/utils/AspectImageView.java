/*
 * An image view whose height follows its measured width divided by the divider of the
 * CollageAndroidview.ImageForm it was built with. Without a parent it keeps the size the
 * superclass measured.
 */
package com.chat.pickzon.app.new_ui.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public final class AspectImageView extends AppCompatImageView {
    /**
     * Square is the default, but each of the three constructors replaces it with the form passed
     * in.
     */
    private CollageAndroidview.ImageForm imageForm = CollageAndroidview.ImageForm.IMAGE_FORM_SQUARE;

    public AspectImageView(Context context, CollageAndroidview.ImageForm imageForm) {
        super(context);
        this.imageForm = imageForm;
    }

    public AspectImageView(Context context, AttributeSet attrs, CollageAndroidview.ImageForm imageForm) {
        super(context, attrs);
        this.imageForm = imageForm;
    }

    public AspectImageView(Context context, AttributeSet attrs, CollageAndroidview.ImageForm imageForm, int defStyle) {
        super(context, attrs, defStyle);
        this.imageForm = imageForm;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getParent() != null) {
            // The layout params height is written too, so the parent's next layout sees the same
            // height. Example: a width spec of 900 with a divider of 2 gives 450 for both the
            // params and the measured height.
            getLayoutParams().height = (MeasureSpec.getSize(widthMeasureSpec) / imageForm.getDivider());
            final int width = MeasureSpec.getSize(widthMeasureSpec);
            final int height = width / imageForm.getDivider();
            setMeasuredDimension(width, height);
        }
    }
}
