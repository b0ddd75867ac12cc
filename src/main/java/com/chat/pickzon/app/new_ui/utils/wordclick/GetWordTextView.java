/*
 * When a WordClickCallback is set, setText splits the text at whitespace and wraps each word in a
 * ClickableSpan. Tapping a word moves a translucent background highlight onto it and passes the
 * word to the callback. Without a callback the text is shown unchanged, so setOnWordClickListener
 * sets the current text again to add the spans. The spannable field keeps the spanned text, so the
 * highlight can be added or removed and the text set again.
 */
package com.chat.pickzon.app.new_ui.utils.wordclick;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/** TextView whose words can be tapped: the tapped word is highlighted and passed to the callback. */
public class GetWordTextView extends AppCompatTextView {

    public interface WordClickCallback {
        void onClick(String word);
    }

    private WordClickCallback wordClickCallback;
    private BackgroundColorSpan selectedSpan;
    private SpannableString spannable;

    public GetWordTextView(Context context) {
        super(context);
    }

    public GetWordTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GetWordTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnWordClickListener(WordClickCallback callback) {
        wordClickCallback = callback;
        setText(getText());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Without a callback, or with null text, the text is shown as given and no word spans are
        // made.
        if (text == null || wordClickCallback == null) {
            super.setText(text, type);
            return;
        }
        spannable = new SpannableString(text);
        String s = text.toString();
        int start = -1;
        // The loop runs one step past the end so that a word touching the end is closed too; for
        // example "hi you" gives spans [0,2) for "hi" and [3,6) for "you".
        for (int i = 0; i <= s.length(); i++) {
            boolean wordChar = i < s.length() && !Character.isWhitespace(s.charAt(i));
            if (wordChar && start < 0) {
                start = i;
            } else if (!wordChar && start >= 0) {
                addWordSpan(s.substring(start, i), start, i);
                start = -1;
            }
        }
        // ClickableSpan receives taps only with LinkMovementMethod; a transparent highlight color
        // hides the default pressed-link color.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
        super.setText(spannable, BufferType.SPANNABLE);
    }

    private void addWordSpan(final String word, final int start, final int end) {
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The previous highlight is cleared first, so at most one word is highlighted at a
                // time.
                dismissSelected();
                selectedSpan = new BackgroundColorSpan(Color.parseColor("#40888888"));
                spannable.setSpan(selectedSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Calls super.setText so the override does not split the text again and rebuild
                // spannable.
                GetWordTextView.super.setText(spannable, BufferType.SPANNABLE);
                if (wordClickCallback != null) {
                    wordClickCallback.onClick(word);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps each word in the view's own color and without an underline, so the text
                // still looks plain.
                ds.setColor(getCurrentTextColor());
                ds.setUnderlineText(false);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** Removes the highlight of the last tapped word. */
    public void dismissSelected() {
        // Does nothing before the first tap or after the highlight has already been cleared.
        if (spannable != null && selectedSpan != null) {
            spannable.removeSpan(selectedSpan);
            selectedSpan = null;
            super.setText(spannable, BufferType.SPANNABLE);
        }
    }
}
