/*
 * A Predicate that casts each value to Long and returns AtomicLongMap.g's result for it.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.util.concurrent;

import java.util.function.Predicate;

public final class g_2 implements Predicate {
    @Override
    public final boolean test(Object value) {
        return AtomicLongMap.g((Long) value);
    }
}
