/*
 * Supplier that returns a fresh ImmutableSetMultimap builder on every get call and keeps no state
 * of its own.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.Supplier;

public final class l0_2 implements Supplier {

  public l0_2() {}

  @Override
  public final Object get() {
    return ImmutableSetMultimap.builder();
  }
}
