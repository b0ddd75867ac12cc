/*
 * Maps an index to an element of an indexed collection view, with kind choosing between a
 * CompactHashMap entry-set helper and the get of two indexed immutable set types.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.AbstractCollection;
import java.util.function.IntFunction;

// Index-to-element function whose body is chosen by the index in a.
public final class v_2 implements IntFunction {

  public final int a;
  public final AbstractCollection b;

  public v_2(AbstractCollection collection, int kind) {
    this.a = kind;
    this.b = collection;
  }

  @Override
  public final Object apply(int index) {
    switch (a) {
      case 0:
        return CompactHashMap.EntrySetView.a((CompactHashMap.EntrySetView) b, index);
      case 1:
        return ((ImmutableSet.Indexed) b).get(index);
      // Any kind but 0 or 1 casts to IndexedImmutableSet.
      default:
        return ((IndexedImmutableSet) b).get(index);
    }
  }
}
