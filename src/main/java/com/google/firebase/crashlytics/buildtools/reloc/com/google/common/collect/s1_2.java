package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.Supplier;

// Supplier whose result is chosen by the index in a.
public final class s1_2 implements Supplier {

  public final int a;

  /**
   * Each call returns a new accumulator or builder, so the result can serve as a collector
   * supplier.
   */
  public s1_2(int kind) {
    this.a = kind;
  }

  @Override
  public final Object get() {
    // Kind 1 and any value other than 0 give a list multimap builder.
    switch (a) {
      case 0:
        return Sets.Accumulator.a();
      default:
        return ImmutableListMultimap.builder();
    }
  }
}
