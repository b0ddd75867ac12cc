/*
 * Static helpers that return a SortedMultiset's element set through elementSet_3, typed as Set by
 * one and SortedSet by the other.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Set;
import java.util.SortedSet;

public final class x1_2<E> {
    public static Set a(SortedMultiset sortedMultiset) {
        return sortedMultiset.elementSet_3();
    }

    public static SortedSet b(SortedMultiset multiset) {
        return multiset.elementSet_3();
    }
}
