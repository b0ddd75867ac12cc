// Stand-in for io.github.armcha:AutoLinkTextViewV2 (JitPack only): a TextView that finds hashtags,
// mentions, URLs and custom patterns in its text, colours them and reports taps on them.
package io.github.armcha.autolink;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Rebuilds every span whenever text is set or a mode, extra span or colour changes. setText runs
 * each added mode's patterns over the plain text, trims surrounding whitespace from each match,
 * and covers the match with a clickable span in the mode's colour, with no underline, plus a
 * wrapped copy of each extra span for that mode. For example, in "hi #tag" the hashtag pattern
 * finds " #tag"; the offset of the trimmed text is 1, so the span runs from 3 to 7. Text set
 * before any mode is added stays plain, and the building flag stops refresh from recursing.
 */
public class AutoLinkTextView extends TextView {

    private static final Pattern HASHTAG = Pattern.compile("(?:^|\\s|$)#[\\p{L}0-9_]+");
    private static final Pattern MENTION = Pattern.compile("(?:^|\\s|$|[.])@[\\p{L}0-9_.]+");

    private final List<Mode> modes = new ArrayList<>();
    private final Map<Mode, List<Object>> spans = new LinkedHashMap<>();
    private Function1<? super AutoLinkItem, Unit> onAutoLinkClick;
    private boolean building;

    private int mentionModeColor = Color.RED;
    private int hashTagModeColor = Color.RED;
    private int customModeColor = Color.RED;
    private int urlModeColor = Color.RED;
    private int phoneModeColor = Color.RED;
    private int emailModeColor = Color.RED;

    public AutoLinkTextView(Context context) {
        this(context, null);
    }

    public AutoLinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    public void addAutoLinkMode(Mode... newModes) {
        for (Mode m : newModes) {
            if (!modes.contains(m)) {
                modes.add(m);
            }
        }
        refresh();
    }

    public void addSpan(Mode mode, Object... newSpans) {
        List<Object> list = spans.get(mode);
        if (list == null) {
            list = new ArrayList<>();
            spans.put(mode, list);
        }
        for (Object s : newSpans) {
            list.add(s);
        }
        refresh();
    }

    public void onAutoLinkClick(Function1<? super AutoLinkItem, Unit> body) {
        this.onAutoLinkClick = body;
    }

    public int getMentionModeColor() { return mentionModeColor; }
    public void setMentionModeColor(int color) { mentionModeColor = color; refresh(); }
    public int getHashTagModeColor() { return hashTagModeColor; }
    public void setHashTagModeColor(int color) { hashTagModeColor = color; refresh(); }
    public int getCustomModeColor() { return customModeColor; }
    public void setCustomModeColor(int color) { customModeColor = color; refresh(); }
    public int getUrlModeColor() { return urlModeColor; }
    public void setUrlModeColor(int color) { urlModeColor = color; refresh(); }
    public int getPhoneModeColor() { return phoneModeColor; }
    public void setPhoneModeColor(int color) { phoneModeColor = color; refresh(); }
    public int getEmailModeColor() { return emailModeColor; }
    public void setEmailModeColor(int color) { emailModeColor = color; refresh(); }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (building || text == null || modes == null || modes.isEmpty()) {
            super.setText(text, type);
            return;
        }
        building = true;
        try {
            super.setText(makeSpannable(text.toString()), BufferType.SPANNABLE);
        } finally {
            building = false;
        }
    }

    private void refresh() {
        CharSequence text = getText();
        if (text != null && !building) {
            setText(text.toString());
        }
    }

    private SpannableString makeSpannable(String text) {
        SpannableString result = new SpannableString(text);
        for (Mode mode : modes) {
            for (Pattern p : patternsOf(mode)) {
                Matcher m = p.matcher(text);
                while (m.find()) {
                    int start = m.start();
                    int end = m.end();
                    String found = m.group();
                    String trimmed = found.trim();
                    start += found.indexOf(trimmed);
                    end = start + trimmed.length();
                    if (start >= end) {
                        continue;
                    }
                    final AutoLinkItem item = new AutoLinkItem(start, end, trimmed, trimmed, mode);
                    final int color = colorOf(mode);
                    result.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (onAutoLinkClick != null) {
                                onAutoLinkClick.invoke(item);
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(color);
                            ds.setUnderlineText(false);
                        }
                    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    List<Object> extra = spans.get(mode);
                    if (extra != null) {
                        for (Object s : extra) {
                            Object copy = s instanceof CharacterStyle ? CharacterStyle.wrap((CharacterStyle) s) : s;
                            result.setSpan(copy, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
            }
        }
        return result;
    }

    private List<Pattern> patternsOf(Mode mode) {
        List<Pattern> list = new ArrayList<>();
        if (mode instanceof MODE_CUSTOM) {
            for (String r : ((MODE_CUSTOM) mode).getRegex()) {
                list.add(Pattern.compile(r));
            }
        } else if (mode == MODE_HASHTAG.INSTANCE) {
            list.add(HASHTAG);
        } else if (mode == MODE_MENTION.INSTANCE) {
            list.add(MENTION);
        } else if (mode == MODE_URL.INSTANCE) {
            list.add(Patterns.WEB_URL);
        } else if (mode == MODE_PHONE.INSTANCE) {
            list.add(Patterns.PHONE);
        } else if (mode == MODE_EMAIL.INSTANCE) {
            list.add(Patterns.EMAIL_ADDRESS);
        }
        return list;
    }

    private int colorOf(Mode mode) {
        if (mode instanceof MODE_CUSTOM) return customModeColor;
        if (mode == MODE_HASHTAG.INSTANCE) return hashTagModeColor;
        if (mode == MODE_MENTION.INSTANCE) return mentionModeColor;
        if (mode == MODE_URL.INSTANCE) return urlModeColor;
        if (mode == MODE_PHONE.INSTANCE) return phoneModeColor;
        return emailModeColor;
    }
}
