/*
 * Supplier that calls ImmutableSortedMultiset.g with the stored comparator on each get, so every
 * result is tied to that one comparator.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Comparator;
import java.util.function.Supplier;

public final class o0_2 implements Supplier {

  public final Comparator a;

  public o0_2(Comparator comparator) {
    this.a = comparator;
  }

  @Override
  public final Object get() {
    return ImmutableSortedMultiset.g(a);
  }
}
