package com.chat.pickzon.app.new_ui.progressdialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Loading spinner shown while a list loads; start() runs the animation, stop() halts it.
 */
public class CamomileSpinner extends ProgressBar {

    public CamomileSpinner(Context context) {
        super(context);
    }

    public CamomileSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CamomileSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void start() {
        setIndeterminate(true);
    }

    public void stop() {
        setIndeterminate(false);
    }
}
