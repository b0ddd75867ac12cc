/*
 * Supplier whose stored source is cast by kind: kind 0 treats it as an Iterable for Iterables$1.a,
 * kind 1 builds a list multimap from its builder, and any other kind hands it to Maps.c as a
 * BinaryOperator.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.BinaryOperator;
import java.util.function.Supplier;

// Supplier whose result is chosen by the index in a.
public final class t0_2 implements Supplier {

  public final int a;
  public final Object b;

  public t0_2(Object source, int kind) {
    this.a = kind;
    this.b = source;
  }

  @Override
  public final Object get() {
    switch (a) {
      case 0:
        return Iterables$1.a((Iterable) b);
      case 1:
        return ((MultimapBuilder.ListMultimapBuilder) b).build();
      default:
        return Maps.c((BinaryOperator) b);
    }
  }
}
