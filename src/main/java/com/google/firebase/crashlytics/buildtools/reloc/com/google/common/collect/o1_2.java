/*
 * Static bridges that forward to the _2 variants of entries, get, removeAll and replaceValues on a
 * SetMultimap, passing arguments through and returning the Collection result unchanged.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import com.google.firebase.crashlytics.buildtools.reloc.com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.firebase.crashlytics.buildtools.reloc.org.checkerframework.checker.nullness.compatqual.NullableDecl;

import java.util.Collection;

// Static helpers forwarding to the SetMultimap _2 methods.
public final class o1_2<K, V> {

  public static Collection a(SetMultimap multimap) {
    return multimap.entries_2();
  }

  public static Collection b(SetMultimap multimap, @NullableDecl Object key) {
    return multimap.get_2(key);
  }

  /**
   * CanIgnoreReturnValue marks the removeAll and replaceValues bridges as called for their effect,
   * so callers that drop the result are not flagged.
   */
  @CanIgnoreReturnValue
  public static Collection c(SetMultimap multimap, @NullableDecl Object obj) {
    return multimap.removeAll_2(obj);
  }

  @CanIgnoreReturnValue
  public static Collection d(SetMultimap multimap, Object key, Iterable values) {
    return multimap.replaceValues_2(key, values);
  }
}
