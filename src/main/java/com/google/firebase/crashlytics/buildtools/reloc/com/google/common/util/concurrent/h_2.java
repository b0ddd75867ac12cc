/*
 * A BiConsumer that puts each key and Long value pair into the AtomicLongMap given at
 * construction.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.util.concurrent;

import java.util.function.BiConsumer;

public final class h_2 implements BiConsumer {
    public final AtomicLongMap a;

    public h_2(AtomicLongMap atomicLongMap) {
        this.a = atomicLongMap;
    }

    @Override
    public final void accept(Object key, Object value) {
        a.put(key, (Long) value);
    }
}
