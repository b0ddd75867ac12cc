/*
 * Static bridges that let callers reach rowKeySet_2 and rowMap_2 on a RowSortedTable through plain
 * static calls, returning the result unchanged.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Map;
import java.util.Set;

// Static helpers forwarding to the RowSortedTable _2 methods.
public final class n1_2<R, C, V> {

  public static Set a(RowSortedTable table) {
    return table.rowKeySet_2();
  }

  public static Map b(RowSortedTable table) {
    return table.rowMap_2();
  }
}
