/*
 * Supplier that builds a comparator-based container on each get call, with the kind fixed at
 * construction choosing between two CollectCollectors factories and ImmutableSortedMap.c.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Comparator;
import java.util.function.Supplier;

// Supplier whose result is chosen by the index in a.
public final class l_2 implements Supplier {

  public final int a;
  public final Comparator b;

  public l_2(Comparator comparator, int kind) {
    this.a = kind;
    this.b = comparator;
  }

  @Override
  public final Object get() {
    switch (a) {
      case 0:
        return CollectCollectors.a(b);
      case 1:
        return CollectCollectors.f(b);
      // Any kind other than 0 or 1 reaches this branch.
      default:
        return ImmutableSortedMap.c(b);
    }
  }
}
