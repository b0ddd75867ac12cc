/*
 * Bulk forms of add, encloses and remove for a RangeSet; each walks the given ranges in iteration
 * order and applies the single-range call to each one.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Iterator;

// Static helpers that apply a RangeSet operation to every range of an Iterable.
public final class l1_2<C extends Comparable> {

  public static void a(RangeSet rangeSet, Iterable ranges) {
    Iterator it = ranges.iterator();
    while (it.hasNext()) {
      rangeSet.add((Range) it.next());
    }
  }

  /**
   * Stops at the first range that is not enclosed, and an empty iterable yields true.
   */
  public static boolean b(RangeSet rangeSet, Iterable ranges) {
    Iterator it = ranges.iterator();
    while (it.hasNext()) {
      if (!rangeSet.encloses((Range) it.next())) {
        return false;
      }
    }
    return true;
  }

  public static void c(RangeSet rangeSet, Iterable ranges) {
    Iterator it = ranges.iterator();
    while (it.hasNext()) {
      rangeSet.remove((Range) it.next());
    }
  }
}
