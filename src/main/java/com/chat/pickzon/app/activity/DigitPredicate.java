/*
 * Tests whether an int code point is a digit, via Character.isDigit.
 */
package com.chat.pickzon.app.activity;

import java.util.function.IntPredicate;

public final class DigitPredicate implements IntPredicate {
    @Override
    public final boolean test(int ch) {
        return Character.isDigit(ch);
    }
}
