/*
 * Accumulation step for a table collector that merges values: each input goes to ImmutableTable.f
 * together with the collector state, the row, column and value functions, and the merge operator.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.BiConsumer;
import java.util.function.BinaryOperator;
import java.util.function.Function;

public final class r0_2 implements BiConsumer {

  public final Function a;
  public final Function b;
  public final Function c;
  public final BinaryOperator d;

  public r0_2(Function rowFunction, Function columnFunction, Function valueFunction,
      BinaryOperator mergeFunction) {
    this.a = rowFunction;
    this.b = columnFunction;
    this.c = valueFunction;
    this.d = mergeFunction;
  }

  @Override
  public final void accept(Object builder, Object input) {
    // The container passed in is cast to ImmutableTable.CollectorState.
    ImmutableTable.f(a, b, c, d,
        (ImmutableTable.CollectorState) builder, input);
  }
}
