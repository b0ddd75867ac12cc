/*
 * Stand-in for com.budiyev.android:circular-progress-bar (published on JCenter only, not on Maven
 * Central): the circular progress view of the chat's document rows, drawn as the platform's
 * circular ProgressBar.
 */
package com.budiyev.android.circularprogressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class CircularProgressBar extends ProgressBar {
    public CircularProgressBar(Context context) {
        super(context);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(float progress) {
        setProgress(Math.round(progress));
    }
}
