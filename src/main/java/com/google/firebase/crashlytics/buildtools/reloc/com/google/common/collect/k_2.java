/*
 * Yields a new container each time get is called, with the factory picked by the kind value fixed
 * at construction.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.LinkedHashMap;
import java.util.function.Supplier;

// Supplier whose result is chosen by the index in a.
public final class k_2 implements Supplier {

  public final int a;

  public k_2(int kind) {
    this.a = kind;
  }

  @Override
  public final Object get() {
    switch (a) {
      case 0:
        return ImmutableRangeSet.builder();
      case 1:
        return new LinkedHashMap<>();
      case 2:
        return ImmutableTable.d();
      case 3:
        return ImmutableTable.e();
      // Every kind outside 0 to 3, negatives included, lands here.
      default:
        return Maps.d();
    }
  }
}
