package com.chat.pickzon.tools;

import android.view.View;

/** Lays a list out at a phone's size, so that its rows exist to be clicked. */
public final class Views {
    private Views() {
    }

    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
