/*
 * Static bridges between spliterators and streams: sequential stream creation, SUBSIZED checks and
 * an array spliterator.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Spliterator;
import java.util.Spliterators;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public final class c1_2 {
    public static Stream t(Spliterator spliterator) {
        // The false argument makes the stream sequential; a caller that wants parallelism must
        // request it itself.
        return StreamSupport.stream(spliterator, false);
    }

    // 16384 = SUBSIZED
    public static boolean B(Spliterator.OfDouble spliterator) {
        return spliterator.hasCharacteristics(16384);
    }

    /**
     * Same test as B but for an object spliterator, so callers can check whether splits keep exact
     * sizes.
     */
    public static boolean C(Spliterator spliterator) {
        return spliterator.hasCharacteristics(16384);
    }

    // 1296 = IMMUTABLE | NONNULL | ORDERED
    public static Spliterator k(Object[] array) {
        return Spliterators.spliterator(array, 1296);
    }
}
