/*
 * A BinaryOperator whose kind selects how two partial results merge. Kinds 0 to 2 call the first
 * operand's combine with the second, for a TopKSelector, a Maps.Accumulator or an
 * ImmutableRangeSet builder. Any other kind merges two ImmutableTable builders through
 * ImmutableTable.h.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.BinaryOperator;

public final class z_2 implements BinaryOperator {
    // Selects which combine operation this instance performs.
    public final int a;

    public z_2(int kind) {
        this.a = kind;
    }

    @Override
    public final Object apply(Object first, Object second) {
        switch (a) {
            case 0:
                return ((TopKSelector) first).combine((TopKSelector) second);
            case 1:
                return ((Maps.Accumulator) first).combine((Maps.Accumulator) second);
            case 2:
                return ((ImmutableRangeSet.Builder) first).combine((ImmutableRangeSet.Builder) second);
            default:
                return ImmutableTable.h((ImmutableTable.Builder) first, (ImmutableTable.Builder) second);
        }
    }
}
