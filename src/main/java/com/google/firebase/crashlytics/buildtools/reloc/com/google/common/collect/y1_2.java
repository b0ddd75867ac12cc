/*
 * Returns a SortedMultisetBridge's element set through a single call to elementSet.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Set;

public final class y1_2<E> {
    public static Set a(SortedMultisetBridge multiset) {
        return multiset.elementSet();
    }
}
