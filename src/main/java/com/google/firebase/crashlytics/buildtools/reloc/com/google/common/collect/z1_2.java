/*
 * Static helpers that forward get, removeAll and replaceValues on a SortedSetMultimap to its
 * _3-suffixed methods. Each is offered twice: once typed as Collection and once as Set.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import com.google.firebase.crashlytics.buildtools.reloc.com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.firebase.crashlytics.buildtools.reloc.org.checkerframework.checker.nullness.compatqual.NullableDecl;

import java.util.Collection;
import java.util.Set;

public final class z1_2<K, V> {

    /**
     * NullableDecl marks the key as allowed to be null; what a null key yields is left to get_3.
     */
    public static Collection a(SortedSetMultimap multimap, @NullableDecl Object key) {
        return multimap.get_3(key);
    }

    public static Set b(SortedSetMultimap sortedSetMultimap, @NullableDecl Object key) {
        return sortedSetMultimap.get_3(key);
    }

    /**
     * CanIgnoreReturnValue lets callers drop the removed values without an Error Prone warning.
     */
    @CanIgnoreReturnValue
    public static Collection c(SortedSetMultimap multimap, @NullableDecl Object key) {
        return multimap.removeAll_3(key);
    }

    @CanIgnoreReturnValue
    public static Set d(SortedSetMultimap sortedSetMultimap, @NullableDecl Object key) {
        return sortedSetMultimap.removeAll_3(key);
    }

    /**
     * Unlike get and removeAll, the key here carries no nullable annotation; key and iterable go
     * to replaceValues_3 as they are.
     */
    @CanIgnoreReturnValue
    public static Collection e(SortedSetMultimap multimap, Object key, Iterable iterable) {
        return multimap.replaceValues_3(key, iterable);
    }

    @CanIgnoreReturnValue
    public static Set f(SortedSetMultimap sortedSetMultimap, Object key, Iterable iterable) {
        return sortedSetMultimap.replaceValues_3(key, iterable);
    }
}
