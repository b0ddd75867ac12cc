/*
 * Static helper that returns whatever multimap unfiltered_2 gives for the passed
 * FilteredSetMultimap.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

public final class b0_2<K, V> {
    public static Multimap a(FilteredSetMultimap multimap) {
        return multimap.unfiltered_2();
    }
}
