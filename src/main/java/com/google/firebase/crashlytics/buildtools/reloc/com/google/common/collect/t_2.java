/*
 * Predicate picked by kind over a stored collection: kind 0 forwards to
 * Collections2.FilteredCollection.a, and any other kind tests membership with the collection cast
 * to Set.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Collection;
import java.util.Set;
import java.util.function.Predicate;

// Predicate whose body is chosen by the index in a.
public final class t_2 implements Predicate {

  public final int a;
  public final Collection b;

  public t_2(Collection collection, int kind) {
    this.a = kind;
    this.b = collection;
  }

  @Override
  public final boolean test(Object key) {
    switch (a) {
      case 0:
        return Collections2.FilteredCollection.a(b, key);
      default:
        // If the collection is not a Set, this cast throws.
        return ((Set) b).contains(key);
    }
  }
}
