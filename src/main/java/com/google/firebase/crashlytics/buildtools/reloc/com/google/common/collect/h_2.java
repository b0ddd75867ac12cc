/*
 * An IntFunction mapping an index to an element: kind 0 calls ArrayTable.b with the stored table,
 * and any other kind reads from the stored ImmutableList.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.io.Serializable;
import java.util.function.IntFunction;

public final class h_2 implements IntFunction {
    public final int a;
    public final Serializable b;

    public h_2(Serializable target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final Object apply(int index) {
        switch (this.a) {
            case 0:
                return ArrayTable.b((ArrayTable) this.b, index);
            default:
                // The index is not checked here; an out-of-range value throws from get.
                return ((ImmutableList) this.b).get(index);
        }
    }
}
