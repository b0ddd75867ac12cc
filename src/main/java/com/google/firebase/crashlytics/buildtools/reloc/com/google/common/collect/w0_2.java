/*
 * Predicate bound to one transforming random-access list and one predicate; it forwards each input
 * with both to Lists.TransformingRandomAccessList.a and returns that answer.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.Predicate;

public final class w0_2 implements Predicate {

  public final Lists.TransformingRandomAccessList a;
  public final Predicate b;

  public w0_2(Lists.TransformingRandomAccessList lists, Predicate predicate) {
    this.a = lists;
    this.b = predicate;
  }

  @Override
  public final boolean test(Object input) {
    return Lists.TransformingRandomAccessList.a(a, b, input);
  }
}
