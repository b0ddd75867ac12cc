/*
 * Accumulation step that feeds one input value into a target container using two stored functions.
 * The kind fixed at construction chooses the container type and the static helper that does the
 * work, and the target must match that kind's type or the cast throws ClassCastException.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.BiConsumer;
import java.util.function.Function;

// Accumulator step whose body is chosen by the index in a.
public final class m_2 implements BiConsumer {

  public final int a;
  public final Function b;
  public final Function c;

  public m_2(Function firstFunction, Function secondFunction, int kind) {
    this.a = kind;
    this.b = firstFunction;
    this.c = secondFunction;
  }

  @Override
  public final void accept(Object target, Object value) {
    switch (a) {
      case 0:
        CollectCollectors.d(b, c, (ImmutableSortedMap.Builder) target, value);
        break;
      case 1:
        CollectCollectors.b(b, c, (ImmutableMap.Builder) target, value);
        break;
      case 2:
        CollectCollectors.e(b, c, (ImmutableBiMap.Builder) target, value);
        break;
      case 3:
        CollectCollectors.c(b, c, (ImmutableRangeMap.Builder) target, value);
        break;
      case 4:
        Maps.a(b, c, (Maps.Accumulator) target, value);
        break;
      // Kinds 5 and above, and negative kinds, all treat the target as a Multimap.
      default:
        Multimaps.d(b, c, (Multimap) target, value);
        break;
    }
  }
}
