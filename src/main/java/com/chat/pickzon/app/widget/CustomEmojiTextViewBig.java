/*
 * Text view that switches to the regular typeface supplied by CoreController, but only outside the
 * layout editor and once CoreController has an instance. All three constructors go through the
 * same init.
 */
package com.chat.pickzon.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.chat.pickzon.core.CoreController;

/** The chat's message text view (emoji are ordinary text), in the app's regular font. */
public class CustomEmojiTextViewBig extends AppCompatTextView {

    public CustomEmojiTextViewBig(Context context) {
        super(context);
        init();
    }

    public CustomEmojiTextViewBig(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomEmojiTextViewBig(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // isInEditMode skips the typeface lookup in layout previews, where no CoreController runs.
        if (!isInEditMode() && CoreController.getInstance() != null) {
            setTypeface(CoreController.getInstance().getAvnNextLTProRegularTypeface());
        }
    }
}
