/*
 * A single BiConsumer class whose behaviour is fixed by the integer kind given at construction.
 * accept forwards the stored target and both arguments to one of three static helpers.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

public final class b1_2 implements BiConsumer {
    public final int a;
    public final Object b;

    public b1_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void accept(Object first, Object second) {
        // Kinds 0 and 1 cast the target to Consumer. Every other kind, not just 2, treats it as a
        // BiConsumer, so a mismatched target fails with ClassCastException only when accept runs.
        switch (this.a) {
            case 0:
                Maps.KeySet.a((Consumer) this.b, first, second);
                return;
            case 1:
                Maps.Values.a((Consumer) this.b, first, second);
                return;
            default:
                HashBiMap.Inverse.c((BiConsumer) this.b, first, second);
                return;
        }
    }
}
