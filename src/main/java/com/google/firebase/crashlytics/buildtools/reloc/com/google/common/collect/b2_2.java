/*
 * Builds primitive-array spliterators over a half-open index range, from fromIndex inclusive to
 * toIndex exclusive, through Spliterators.spliterator.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Spliterator;
import java.util.Spliterators;

public final class b2_2 {
    // No additional characteristics.
    public static Spliterator.OfDouble h(int fromIndex, double[] array, int toIndex) {
        // The parameter order differs between the two methods: here the start index comes before
        // the array, while i takes the array first.
        return Spliterators.spliterator(array, fromIndex, toIndex, 0);
    }

    // 1040 = IMMUTABLE | ORDERED
    public static Spliterator.OfInt i(int[] array, int fromIndex, int toIndex) {
        return Spliterators.spliterator(array, fromIndex, toIndex, 1040);
    }
}
