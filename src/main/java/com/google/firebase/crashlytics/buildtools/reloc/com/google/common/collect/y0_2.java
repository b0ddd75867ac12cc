/*
 * A single Function whose kind, chosen at construction, picks one of twenty unary conversions.
 * They finish an accumulator or builder into its result, read a key or value from a map entry or
 * table cell, or take a collection's spliterator. Other cases delegate optionals, multisets and
 * multimaps to static helpers. The switch runs on every apply, and the input is cast to the type
 * that case expects.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Collection;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

public final class y0_2 implements Function {
    // Selects which function this instance applies.
    public final int a;

    public y0_2(int kind) {
        this.a = kind;
    }

    @Override
    public final Object apply(Object input) {
        switch (a) {
            case 0:
                // Kinds 0 to 2 accept the same state types that x0_2 kinds 0 to 2 merge.
                return ((Maps.Accumulator) input).toImmutableMap();
            case 1:
                return ((MoreCollectors.ToOptionalState) input).getOptional();
            case 2:
                return MoreCollectors.b((MoreCollectors.ToOptionalState) input);
            case 3:
                return ((Collection) input).spliterator();
            case 4:
                return ((Table.Cell) input).getValue();
            case 5:
                // Kinds 5 through 11 build the same builder types, in the same order, that x0_2
                // kinds 3 through 9 combine.
                return ((ImmutableList.Builder) input).build();
            case 6:
                return ((ImmutableSet.Builder) input).build();
            case 7:
                return ((ImmutableSortedSet.Builder) input).build();
            case 8:
                return ((ImmutableSortedMap.Builder) input).build();
            case 9:
                return ((ImmutableMap.Builder) input).build();
            case 10:
                return ((ImmutableBiMap.Builder) input).build();
            case 11:
                return ((ImmutableRangeMap.Builder) input).build();
            case 12:
                return Comparators.b((Optional) input);
            case 13:
                return Maps.unmodifiableEntry((Map.Entry) input);
            case 14:
                // Kinds 14 and 18 read the value and the key of a Map.Entry.
                return ((Map.Entry) input).getValue();
            case 15:
                return ImmutableMultimap.b((Map.Entry) input);
            case 16:
                return ImmutableMultiset.c((Multiset) input);
            case 17:
                return ImmutableSetMultimap.copyOf((SetMultimap) input);
            case 18:
                return ((Map.Entry) input).getKey();
            // Any kind above 18 or below 0 reaches this default and treats the input as a
            // Multiset.Entry.
            default:
                return Multisets.c((Multiset.Entry) input);
        }
    }
}
