package com.chat.pickzon.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.chat.pickzon.core.CoreController;

/**
 * A text view drawn in the app's Avenir Next LT Pro font (the typeface CoreController loads from
 * assets); without a running CoreController it keeps the default font.
 */
public class CustomRegTextView extends AppCompatTextView {

    public CustomRegTextView(Context context) {
        super(context);
        init();
    }

    public CustomRegTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomRegTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (!isInEditMode() && CoreController.getInstance() != null) {
            setTypeface(CoreController.getInstance().getAvnNextLTProRegularTypeface());
        }
    }
}
