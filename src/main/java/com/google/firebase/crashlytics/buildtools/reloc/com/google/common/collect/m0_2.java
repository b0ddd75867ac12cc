/*
 * Merges two partial results of the same type, with the kind fixed at construction choosing how:
 * combining set-multimap builders, merging multisets, or calling Tables.a.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.BinaryOperator;

// Merge operator whose body is chosen by the index in a.
public final class m0_2 implements BinaryOperator {

  public final int a;

  public m0_2(int kind) {
    this.a = kind;
  }

  @Override
  public final Object apply(Object builder1, Object builder2) {
    switch (a) {
      case 0:
        // The first builder's combine receives the second, and whatever it returns is used as the
        // merged result.
        return ((ImmutableSetMultimap.Builder) builder1).combine((ImmutableSetMultimap.Builder) builder2);
      case 1:
        return ImmutableSortedMultiset.j((Multiset) builder1, (Multiset) builder2);
      default:
        return Tables.a(builder1, builder2);
    }
  }
}
