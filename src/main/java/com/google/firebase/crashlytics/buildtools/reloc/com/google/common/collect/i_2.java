/*
 * An IntFunction mapping an index to an entry, taken from an ArrayTable.ArrayMap for kind 0 or
 * from an ImmutableSortedMap$1_1EntrySet$1 for any other kind.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.IntFunction;

public final class i_2 implements IntFunction {
    public final int a;
    public final Object b;

    public i_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final Object apply(int index) {
        // The target's type must match the kind, or apply throws ClassCastException.
        switch (this.a) {
            case 0:
                return ((ArrayTable.ArrayMap) this.b).getEntry(index);
            default:
                return ((ImmutableSortedMap$1_1EntrySet$1) this.b).get(index);
        }
    }
}
