/*
 * Static helpers for iterating a Multiset. a walks entrySet and hands each entry to u0_2 kind 2. b
 * walks entrySet and reports each element with its count through i1_2 and e. c delegates
 * spliterator creation to Multisets.spliteratorImpl.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import com.google.firebase.crashlytics.buildtools.reloc.com.google.common.annotations.Beta;
import com.google.firebase.crashlytics.buildtools.reloc.com.google.common.base.Preconditions;

import java.util.Spliterator;
import java.util.function.Consumer;
import java.util.function.ObjIntConsumer;

public final class j1_2<E> {
    public static void a(Multiset multiset, Consumer consumer) {
        Preconditions.checkNotNull(consumer);
        multiset.entrySet().forEach(new u0_2(consumer, 2));
    }

    @Beta
    public static void b(Multiset multiset, ObjIntConsumer consumer) {
        // Null is rejected up front, so a null consumer fails even for an empty multiset.
        Preconditions.checkNotNull(consumer);
        multiset.entrySet().forEach(new i1_2(consumer));
    }

    /**
     * Splits one entry, so the consumer sees each distinct element once together with its
     * multiplicity.
     */
    public static void e(ObjIntConsumer consumer, Multiset.Entry entry) {
        consumer.accept(entry.getElement(), entry.getCount());
    }

    // Passes the entry's element to the consumer once per occurrence.
    public static void d(Consumer consumer, Multiset.Entry entry) {
        // For an entry with count 3 the consumer receives the same element three times; a count of
        // 0 or less sends nothing.
        Object element = entry.getElement();
        int count = entry.getCount();
        for (int i = 0; i < count; i++) {
            consumer.accept(element);
        }
    }

    public static Spliterator c(Multiset multiset) {
        return Multisets.spliteratorImpl(multiset);
    }
}
