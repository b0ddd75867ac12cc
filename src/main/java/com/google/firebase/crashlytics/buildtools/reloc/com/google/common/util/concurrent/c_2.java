/*
 * A BiFunction that captures an AtomicBoolean and an amount, hands both with each key and Long
 * value to AtomicLongMap.b, and returns its result.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.util.concurrent;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BiFunction;

public final class c_2 implements BiFunction {
    public final AtomicBoolean a;
    public final long b;

    public c_2(AtomicBoolean atomicBoolean, long amount) {
        a = atomicBoolean;
        b = amount;
    }

    @Override
    public final Object apply(Object key, Object value) {
        return AtomicLongMap.b(a, b, key, (Long) value);
    }
}
