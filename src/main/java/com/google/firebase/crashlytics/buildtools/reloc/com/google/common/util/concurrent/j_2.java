/*
 * A BiFunction that holds a LongUnaryOperator and returns AtomicLongMap.c applied to that
 * operator, the key and the value cast to Long.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.util.concurrent;

import java.util.function.BiFunction;
import java.util.function.LongUnaryOperator;

public final class j_2 implements BiFunction {
    public final LongUnaryOperator a;

    public j_2(LongUnaryOperator longUnaryOperator) {
        this.a = longUnaryOperator;
    }

    @Override
    public final Object apply(Object key, Object value) {
        return AtomicLongMap.c(a, key, (Long) value);
    }
}
