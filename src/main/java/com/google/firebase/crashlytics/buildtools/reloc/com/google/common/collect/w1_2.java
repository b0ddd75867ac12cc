/*
 * Static bridges to the four _2 entry views of a SortedMapDifference (differing, common, left-only
 * and right-only entries), each returned unchanged as a Map.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Map;

// Static helpers forwarding to the SortedMapDifference _2 methods.
public final class w1_2<K, V> {

  public static Map a(SortedMapDifference difference) {
    return difference.entriesDiffering_2();
  }

  public static Map b(SortedMapDifference difference) {
    return difference.entriesInCommon_2();
  }

  public static Map c(SortedMapDifference difference) {
    return difference.entriesOnlyOnLeft_2();
  }

  public static Map d(SortedMapDifference difference) {
    return difference.entriesOnlyOnRight_2();
  }
}
