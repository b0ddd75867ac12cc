/*
 * A BiConsumer that adds an element to a mutable container, casting the container according to
 * kind, in the accumulator shape collectors use.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.BiConsumer;

public final class f1_2 implements BiConsumer {
    public final int a;

    public f1_2(int kind) {
        this.a = kind;
    }

    @Override
    public final void accept(Object container, Object element) {
        // Kind 1 routes a ToOptionalState through MoreCollectors.a instead of calling add
        // directly. Any kind above 3 treats the container as an ImmutableSortedSet.Builder.
        switch (this.a) {
            case 0:
                ((MoreCollectors.ToOptionalState) container).add(element);
                return;
            case 1:
                MoreCollectors.a((MoreCollectors.ToOptionalState) container, element);
                return;
            case 2:
                ((ImmutableList.Builder) container).add(element);
                return;
            case 3:
                ((ImmutableSet.Builder) container).add(element);
                return;
            default:
                ((ImmutableSortedSet.Builder) container).add(element);
                return;
        }
    }
}
