/*
 * Predicate picked by kind over a stored collection: kind 0 asks Sets$3.a, with the collection
 * treated as a Set, and any other kind tests plain membership.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Collection;
import java.util.Set;
import java.util.function.Predicate;

// Predicate whose body is chosen by the index in a.
public final class r1_2 implements Predicate {

  public final int a;
  public final Collection b;

  public r1_2(Collection collection, int kind) {
    this.a = kind;
    this.b = collection;
  }

  @Override
  public final boolean test(Object element) {
    switch (a) {
      case 0:
        // Kind 0 requires b to be a Set, or the cast throws.
        return Sets$3.a((Set) b, element);
      default:
        return b.contains(element);
    }
  }
}
