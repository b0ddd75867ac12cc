/*
 * Predicate that ties one collection view to one predicate, with kind choosing whether the view is
 * a transformed collection or a transforming sequential list; each test forwards the input to that
 * class's static helper a.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.AbstractCollection;
import java.util.function.Predicate;

// Predicate whose body is chosen by the index in a.
public final class u_2 implements Predicate {
  public final int a;
  public final AbstractCollection c;
  public final Predicate b;

  public u_2(AbstractCollection collection, Predicate predicate, int kind) {
    this.a = kind;
    this.c = collection;
    this.b = predicate;
  }

  @Override
  public final boolean test(Object input) {
    switch (a) {
      case 0:
        return Collections2.TransformedCollection.a(
            (Collections2.TransformedCollection) c, b, input);
      // Any kind but 0 lands here.
      default:
        return Lists.TransformingSequentialList.a(
            (Lists.TransformingSequentialList) c, b, input);
    }
  }
}
