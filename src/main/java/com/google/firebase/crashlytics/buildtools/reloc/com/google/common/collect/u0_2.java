/*
 * Per-entry consumer picked by kind: kind 0 hands a Map.Entry and a BiConsumer to
 * JdkBackedImmutableMap.c, kind 1 calls set on b with the element, and any other kind passes a
 * Multiset.Entry to j1_2.d.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

// Consumer whose body is chosen by the index in a.
public final class u0_2 implements Consumer {

  public final int a;
  public final Object b;

  public u0_2(Object target, int kind) {
    this.a = kind;
    this.b = target;
  }

  @Override
  public final void accept(Object entry) {
    switch (a) {
      case 0:
        JdkBackedImmutableMap.c((BiConsumer) b, (Map.Entry) entry);
        break;
      case 1:
        ((_1OptionalState) b).set(entry);
        break;
      default:
        j1_2.d((Consumer) b, (Multiset.Entry) entry);
        break;
    }
  }
}
