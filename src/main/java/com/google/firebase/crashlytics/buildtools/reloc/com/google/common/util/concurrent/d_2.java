/*
 * A BiFunction that captures an AtomicLong and a LongUnaryOperator. Each call passes them, with
 * the key and the value cast to Long, to AtomicLongMap.a and returns its result.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.util.concurrent;

import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BiFunction;
import java.util.function.LongUnaryOperator;

public final class d_2 implements BiFunction {
    public final AtomicLong a;
    public final LongUnaryOperator b;

    public d_2(AtomicLong atomicLong, LongUnaryOperator longUnaryOperator) {
        this.a = atomicLong;
        this.b = longUnaryOperator;
    }

    @Override
    public final Object apply(Object key, Object value) {
        return AtomicLongMap.a(a, b, key, (Long) value);
    }
}
