/*
 * Static bridges that forward to the _2 variants of get, removeAll and replaceValues on a
 * ListMultimap and return the Collection they give back unchanged.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import com.google.firebase.crashlytics.buildtools.reloc.com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.firebase.crashlytics.buildtools.reloc.org.checkerframework.checker.nullness.compatqual.NullableDecl;

import java.util.Collection;

// Static helpers forwarding to the ListMultimap _2 methods.
public final class v0_2<K, V> {

  /**
   * NullableDecl marks the key as allowed to be null at this call site; the multimap decides how a
   * null key is handled.
   */
  public static Collection a(ListMultimap multimap, @NullableDecl Object key) {
    return multimap.get_2(key);
  }

  @CanIgnoreReturnValue
  public static Collection b(ListMultimap multimap, @NullableDecl Object obj) {
    return multimap.removeAll_2(obj);
  }

  @CanIgnoreReturnValue
  public static Collection c(ListMultimap multimap, Object key, Iterable values) {
    return multimap.replaceValues_2(key, values);
  }
}
