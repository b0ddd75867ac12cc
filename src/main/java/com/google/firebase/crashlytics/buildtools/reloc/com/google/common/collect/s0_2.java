/*
 * Merges two table collector states by passing both, plus the stored merge operator, to
 * ImmutableTable.b; any argument that is not a CollectorState fails the cast.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.BinaryOperator;

public final class s0_2 implements BinaryOperator {

  public final BinaryOperator a;

  public s0_2(BinaryOperator merger) {
    this.a = merger;
  }

  @Override
  public final Object apply(Object state1, Object state2) {
    return ImmutableTable.b(a, (ImmutableTable.CollectorState) state1, (ImmutableTable.CollectorState) state2);
  }
}
