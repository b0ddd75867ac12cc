package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Set;
import java.util.function.Predicate;

// Predicate whose body is chosen by the index in a.
public final class p1_2 implements Predicate {

  public final int a;
  public final Set b;

  /**
   * The set is kept and used for every test.
   */
  public p1_2(Set set, int kind) {
    this.a = kind;
    this.b = set;
  }

  @Override
  public final boolean test(Object object) {
    // Kind 1 and any other value other than 0 take the default branch.
    switch (a) {
      case 0:
        return Sets$1.a(b, object);
      default:
        return Sets$3.b(b, object);
    }
  }
}
