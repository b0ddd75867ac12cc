/*
 * Static helper returning the values_2 collection of the given BiMap.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Collection;

public final class j_2<K, V> {
    public static Collection a(BiMap map) {
        return map.values_2();
    }
}
