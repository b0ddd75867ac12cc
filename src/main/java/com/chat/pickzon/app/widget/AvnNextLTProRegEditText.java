package com.chat.pickzon.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.chat.pickzon.core.CoreController;

/**
 * An edit text drawn in the app's Avenir Next LT Pro font (the typeface CoreController loads from
 * assets); without a running CoreController it keeps the default font.
 */
public class AvnNextLTProRegEditText extends AppCompatEditText {

    public AvnNextLTProRegEditText(Context context) {
        super(context);
        init();
    }

    public AvnNextLTProRegEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AvnNextLTProRegEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (!isInEditMode() && CoreController.getInstance() != null) {
            setTypeface(CoreController.getInstance().getAvnNextLTProRegularTypeface());
        }
    }
}
