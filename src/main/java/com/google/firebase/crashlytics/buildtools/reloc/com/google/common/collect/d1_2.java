/*
 * A BiConsumer holding two context objects, b and c, and a kind. The kind decides how b and c are
 * cast and which static helper receives them together with the two accept arguments.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.ToIntFunction;

public final class d1_2 implements BiConsumer {
    public final int a;
    public final Object b;
    public final Object c;

    public d1_2(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override
    public final void accept(Object first, Object second) {
        // In kinds 1 and 2 the first argument is the container being filled, an
        // ImmutableSetMultimap.Builder or a Multiset, matching the accumulator shape of a
        // collector. Kind 0 passes both arguments through uncast, and any kind above 1 takes the
        // Multiset path.
        switch (this.a) {
            case 0:
                Maps.TransformedEntriesMap.c((Maps.TransformedEntriesMap) this.b, (BiConsumer) this.c, first, second);
                return;
            case 1:
                ImmutableSetMultimap.g((Function) this.b, (Function) this.c, (ImmutableSetMultimap.Builder) first, second);
                return;
            default:
                ImmutableSortedMultiset.h((Function) this.b, (ToIntFunction) this.c, (Multiset) first, second);
                return;
        }
    }
}
