/*
 * A BiConsumer whose kind picks one of two accumulations. Kind 0 offers the element to a
 * TopKSelector, and any other kind casts it to Range and adds it to an ImmutableRangeSet builder.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.BiConsumer;

public final class y_2 implements BiConsumer {
    // Selects which consumer this instance performs.
    public final int a;

    public y_2(int kind) {
        this.a = kind;
    }

    @Override
    public final void accept(Object target, Object element) {
        switch (a) {
            case 0:
                ((TopKSelector) target).offer(element);
                return;
            default:
                ((ImmutableRangeSet.Builder) target).add((Range) element);
                return;
        }
    }
}
