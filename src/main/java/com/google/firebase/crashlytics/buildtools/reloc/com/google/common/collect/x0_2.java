/*
 * Implements one BinaryOperator whose kind, fixed at construction, chooses which two partial
 * results it merges. Ten of the thirteen cases call the left operand's own combine method with the
 * right operand. Kind 10, kind 11 and the default instead pass both operands to static helpers on
 * ImmutableMultiset, Multimaps and Multisets.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.BinaryOperator;

public final class x0_2 implements BinaryOperator {
    // Selects which combine operation this instance performs.
    public final int a;

    /**
     * The kind is stored without a range check; the switch in apply reads it again on every call.
     */
    public x0_2(int kind) {
        this.a = kind;
    }

    @Override
    public final Object apply(Object lhs, Object rhs) {
        switch (a) {
            case 0:
                return ((Maps.Accumulator) lhs).combine((Maps.Accumulator) rhs);
            case 1:
                return ((MoreCollectors.ToOptionalState) lhs).combine((MoreCollectors.ToOptionalState) rhs);
            // Kinds 1 and 2 do the same merge, so either value gives the same result.
            case 2:
                return ((MoreCollectors.ToOptionalState) lhs).combine((MoreCollectors.ToOptionalState) rhs);
            case 3:
                return ((ImmutableList.Builder) lhs).combine((ImmutableList.Builder) rhs);
            case 4:
                return ((ImmutableSet.Builder) lhs).combine((ImmutableSet.Builder) rhs);
            case 5:
                return ((ImmutableSortedSet.Builder) lhs).combine((ImmutableSortedSet.Builder) rhs);
            case 6:
                return ((ImmutableSortedMap.Builder) lhs).combine((ImmutableSortedMap.Builder) rhs);
            case 7:
                return ((ImmutableMap.Builder) lhs).combine((ImmutableMap.Builder) rhs);
            case 8:
                return ((ImmutableBiMap.Builder) lhs).combine((ImmutableBiMap.Builder) rhs);
            case 9:
                return ((ImmutableRangeMap.Builder) lhs).combine((ImmutableRangeMap.Builder) rhs);
            case 10:
                return ImmutableMultiset.a((Multiset) lhs, (Multiset) rhs);
            case 11:
                return Multimaps.b((Multimap) lhs, (Multimap) rhs);
            // Any kind other than 0 through 11, negative values included, lands here, and a
            // ClassCastException follows if the operands are not Multisets.
            default:
                return Multisets.b((Multiset) lhs, (Multiset) rhs);
        }
    }
}
