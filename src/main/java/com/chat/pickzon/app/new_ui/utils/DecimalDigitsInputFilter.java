/*
 * An input filter that limits a number to a set count of digits before and after the decimal
 * point. It tests the whole text the edit would produce, not just the typed characters.
 */
package com.chat.pickzon.app.new_ui.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DecimalDigitsInputFilter implements InputFilter {

    Pattern mPattern;

    /**
     * With digitsBeforeZero 5 and digitsAfterZero 3 the pattern is
     * "[0-9]{0,5}+((\.[0-9]{0,3})?)||(\.)?".
     */
    public DecimalDigitsInputFilter(int digitsBeforeZero,int digitsAfterZero) {
        mPattern=Pattern.compile("[0-9]{0,"+digitsBeforeZero+"}+((\\.[0-9]{0,"+digitsAfterZero+"})?)||(\\.)?");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // This builds the text as it would read after the edit: the kept part before dstart, the
        // new source range, then the rest after dend. Typing 4 after 12.345 with three decimals
        // gives 12.3454, which fails, so "" drops the input; null keeps it.
        String result=dest.subSequence(0,dstart).toString()+source.subSequence(start,end)+dest.subSequence(dend,dest.length());
        Matcher matcher=mPattern.matcher(result);
        if(!matcher.matches())
            return "";
        return null;
    }

}
