/*
 * Adds each enum value to a Sets.Accumulator; values that are not enums fail the Enum cast.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.BiConsumer;

public final class t1_2 implements BiConsumer {

  @Override
  public final void accept(Object acc, Object obj) {
    ((Sets.Accumulator) acc).add((Enum) obj);
  }
}
