package com.chat.pickzon.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.chat.pickzon.core.CoreController;

/**
 * A text view drawn in the app's Avenir Next LT Pro font (the typeface CoreController loads from
 * assets); without a running CoreController it keeps the default font.
 */
public class CustomDemiTextView extends AppCompatTextView {

    public CustomDemiTextView(Context context) {
        super(context);
        init();
    }

    public CustomDemiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomDemiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (!isInEditMode() && CoreController.getInstance() != null) {
            setTypeface(CoreController.getInstance().getAvnNextLTProDemiTypeface());
        }
    }
}
