/*
 * Predicate bound to one filtered collection and one predicate; it forwards each tested value with
 * both to Collections2.FilteredCollection.b and returns that answer.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.Predicate;

public final class s_2 implements Predicate {

  public final Collections2.FilteredCollection a;
  public final Predicate b;

  public s_2(Collections2.FilteredCollection collection, Predicate predicate) {
    this.a = collection;
    this.b = predicate;
  }

  @Override
  public final boolean test(Object variable) {
    return Collections2.FilteredCollection.b(a, b, variable);
  }
}
