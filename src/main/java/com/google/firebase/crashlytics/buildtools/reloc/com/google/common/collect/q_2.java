/*
 * Adapts an int index callback to CollectSpliterators$1_1WithCharacteristics.b, passing along the
 * stored consumer and index-to-element generator with each index.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.Consumer;
import java.util.function.IntConsumer;
import java.util.function.IntFunction;

public final class q_2 implements IntConsumer {

  public final Consumer a;
  public final IntFunction b;

  public q_2(Consumer consumer, IntFunction generator) {
    this.a = consumer;
    this.b = generator;
  }

  @Override
  public final void accept(int i) {
    CollectSpliterators$1_1WithCharacteristics.b(a, b, i);
  }
}
