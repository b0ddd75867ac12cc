/*
 * Per-element consumer picked by kind. Kind 0 passes the element, a stored function and a
 * downstream consumer to the flat-map spliterator helper, and any other kind passes it to
 * ImmutableMultimap.d with b as a BiConsumer.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

// Consumer whose body is chosen by the index in a.
public final class p_2 implements Consumer {

  public final int a;
  public final Object b;
  public final Object c;

  public p_2(int kind, Object operand, Object action) {
    this.a = kind;
    this.b = operand;
    this.c = action;
  }

  @Override
  public final void accept(Object object) {
    switch (a) {
      case 0:
        Function function = (Function) b;
        CollectSpliterators$1_1FlatMapSpliterator.a((Consumer) c, function, object);
        break;
      default:
        ImmutableMultimap.d((BiConsumer) b, c, object);
    }
  }
}
