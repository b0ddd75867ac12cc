/*
 * Wraps an iterator of known size, or a collection, in a spliterator with fixed characteristic
 * flags.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Collection;
import java.util.Spliterator;
import java.util.Spliterators;

public final class c0 {
    // 1297 = IMMUTABLE | NONNULL | ORDERED | DISTINCT
    public static Spliterator i(UnmodifiableIterator iterator, long size) {
        // The size is reported as exact, so it must match the number of elements the iterator
        // actually yields.
        return Spliterators.spliterator(iterator, size, 1297);
    }

    // 1296 = IMMUTABLE | NONNULL | ORDERED
    public static Spliterator j(Collection collection) {
        return Spliterators.spliterator(collection, 1296);
    }
}
