package com.chat.pickzon.app.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's round image view, used in layouts under this name: the circle image view of
 * de.hdodenhof (border colour and width, circle background).
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
