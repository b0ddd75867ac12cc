// Stand-in for com.github.mohan-dev1248:PosterSlider (JitPack only): the poster slider view. The
// app only looks the view up, so it is a plain container here.
package com.asura.library.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PosterSlider extends FrameLayout {
    public PosterSlider(Context context) {
        super(context);
    }

    public PosterSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
