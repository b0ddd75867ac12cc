/*
 * Merges two accumulators of the kind-selected type: kinds 0 and 1 call combine on an accumulator
 * or builder, kind 2 uses Maps.e, and any other kind uses Multimaps.a.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.BinaryOperator;

// Merge operator whose body is chosen by the index in a.
public final class u1_2 implements BinaryOperator {
  public final int a;

  public u1_2(int kind) {
    this.a = kind;
  }

  @Override
  public final Object apply(Object acc, Object acc2) {
    switch (a) {
      case 0:
        return ((Sets.Accumulator) acc).combine((Sets.Accumulator) acc2);
      case 1:
        return ((ImmutableListMultimap.Builder) acc).combine((ImmutableListMultimap.Builder) acc2);
      case 2:
        return Maps.e(acc, acc2);
    }
    // Only kinds outside 0 to 2 reach this line, because each case returns.
    return Multimaps.a((Multimap) acc, (Multimap) acc2);
  }
}
