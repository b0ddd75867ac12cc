/*
 * Predicate that is true exactly when the stored set contains the tested value, so its answer
 * follows later changes to that set.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Set;
import java.util.function.Predicate;

public final class q1_2 implements Predicate {

  public final Set a;

  public q1_2(Set set) {
    this.a = set;
  }

  @Override
  public final boolean test(Object value) {
    return a.contains(value);
  }
}
