/*
 * Handles key-value pairs with the stored consumer, the kind fixed at construction choosing
 * whether each pair goes to RegularImmutableBiMap.Inverse.c or to ImmutableMultimap.c.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Collection;
import java.util.function.BiConsumer;

// BiConsumer whose body is chosen by the index in a.
public final class m1_2 implements BiConsumer {

  public final int a;
  public final BiConsumer b;

  public m1_2(BiConsumer consumer, int kind) {
    this.a = kind;
    this.b = consumer;
  }

  @Override
  public final void accept(Object key, Object value) {
    switch (a) {
      case 0:
        RegularImmutableBiMap.Inverse.c(b, key, value);
        return;
      default:
        // For any kind but 0 the value is cast to Collection, so values of other types throw
        // ClassCastException.
        ImmutableMultimap.c(b, key, (Collection) value);
        return;
    }
  }
}
