/*
 * A BiConsumer that either hands key and value to ImmutableMapKeySet.a with a stored Consumer, or
 * puts them into a Maps.Accumulator.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

public final class g0_2 implements BiConsumer {
    public final int a;
    public final Object b;

    public g0_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void accept(Object first, Object second) {
        switch (this.a) {
            case 0:
                ImmutableMapKeySet.a((Consumer) this.b, first, second);
                return;
            default:
                ((Maps.Accumulator) this.b).put((Enum) first, second);
                return;
        }
    }
}
