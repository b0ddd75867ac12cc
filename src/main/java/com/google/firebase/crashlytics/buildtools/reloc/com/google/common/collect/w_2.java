package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Spliterator;
import java.util.Spliterators;

public final class w_2 {
    /**
     * Returns a {@code Spliterator} over the elements of {@code array}.
     */
    public static Spliterator c(Object[] array) {
        // These flags promise no nulls and no duplicates, so callers must pass an array that has
        // neither.
        int flags = Spliterator.IMMUTABLE
                | Spliterator.NONNULL
                | Spliterator.ORDERED
                | Spliterator.DISTINCT;
        return Spliterators.spliterator(array, flags);
    }
}
