/*
 * A BiConsumer carrying an element function and a count function. accept gives both, with the
 * Multiset container and the incoming value, to ImmutableMultiset.b or Multisets.a depending on
 * kind.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.ToIntFunction;

public final class i0_2 implements BiConsumer {
    public final int a;
    public final Function b;
    public final ToIntFunction c;

    public i0_2(Function elementFunction, ToIntFunction countFunction, int kind) {
        this.a = kind;
        this.b = elementFunction;
        this.c = countFunction;
    }

    @Override
    public final void accept(Object first, Object second) {
        // The first argument must be a Multiset in both branches; any nonzero kind uses the
        // Multisets path.
        switch (this.a) {
            case 0:
                ImmutableMultiset.b(this.b, this.c, (Multiset) first, second);
                return;
            default:
                Multisets.a(this.b, this.c, (Multiset) first, second);
                return;
        }
    }
}
