/*
 * A LongUnaryOperator that holds a binary operator and an amount. Kind 0 calls AtomicLongMap.e and
 * any other kind calls AtomicLongMap.d, each given the operator, the amount and the current long.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.util.concurrent;

import java.util.function.LongBinaryOperator;
import java.util.function.LongUnaryOperator;

public final class e_2 implements LongUnaryOperator {
    // Selects which update this instance applies.
    public final int a;
    public final LongBinaryOperator b;
    public final long c;

    /**
     * The constructor takes kind last, though it is stored first.
     */
    public e_2(LongBinaryOperator operator, long amount, int kind) {
        this.a = kind;
        this.b = operator;
        this.c = amount;
    }

    @Override
    public final long applyAsLong(long value) {
        switch (a) {
            case 0:
                return AtomicLongMap.e(b, c, value);
            default:
                return AtomicLongMap.d(b, c, value);
        }
    }
}
