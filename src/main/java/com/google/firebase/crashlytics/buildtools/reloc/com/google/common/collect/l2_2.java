/*
 * Combines two Table arguments through Tables.b along with the stored operator; any argument that
 * is not a Table fails the cast with ClassCastException.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.BinaryOperator;

public final class l2_2 implements BinaryOperator {

  public final BinaryOperator a;

  public l2_2(BinaryOperator function) {
    this.a = function;
  }

  @Override
  public final Object apply(Object table1, Object table2) {
    return Tables.b(a, (Table) table1, (Table) table2);
  }
}
