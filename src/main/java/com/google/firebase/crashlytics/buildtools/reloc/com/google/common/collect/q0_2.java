/*
 * Accumulation step for building a table: each input goes to ImmutableTable.c together with the
 * builder and the stored row, column and value functions.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.BiConsumer;
import java.util.function.Function;

public final class q0_2 implements BiConsumer {

  public final Function a;
  public final Function b;
  public final Function c;

  public q0_2(Function rowFunction, Function columnFunction, Function valueFunction) {
    this.a = rowFunction;
    this.b = columnFunction;
    this.c = valueFunction;
  }

  @Override
  public final void accept(Object builder, Object input) {
    // The builder must be an ImmutableTable.Builder, or the cast throws.
    ImmutableTable.c(a, b, c, (ImmutableTable.Builder) builder, input);
  }
}
