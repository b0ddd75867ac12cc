/*
 * Iterates a multimap's entries and splits each one into key and value for a BiConsumer. a routes
 * every entry through e2_2 kind 1, which calls b.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import com.google.firebase.crashlytics.buildtools.reloc.com.google.common.base.Preconditions;

import java.util.Map;
import java.util.function.BiConsumer;

public final class g1_2<K, V> {
    public static void a(Multimap multimap, BiConsumer consumer) {
        // The check runs before iteration, so a null consumer fails even when the multimap is
        // empty.
        Preconditions.checkNotNull(consumer);
        multimap.entries().forEach(new e2_2(consumer, 1));
    }

    public static void b(BiConsumer consumer, Map.Entry entry) {
        consumer.accept(entry.getKey(), entry.getValue());
    }
}
