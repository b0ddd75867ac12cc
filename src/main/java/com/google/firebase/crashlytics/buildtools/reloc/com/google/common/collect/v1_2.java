/*
 * Single-argument conversion picked by kind. It covers finishing a builder or accumulator, making
 * immutable copies of a list multimap or a TreeMap, and turning iterables, spliterators and
 * primitive streams into streams through Streams.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Spliterator;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.stream.DoubleStream;
import java.util.stream.LongStream;

// Function whose body is chosen by the index in a.
public final class v1_2 implements Function {

  public final int a;

  public v1_2(int kind) {
    this.a = kind;
  }

  @Override
  public final Object apply(Object object) {
    switch (a) {
      case 0:
        return ((Sets.Accumulator) object).toImmutableSet();
      case 1:
        return ((ImmutableListMultimap.Builder) object).build();
      case 2:
        return ImmutableListMultimap.copyOf((ListMultimap) object);
      case 3:
        // copyOfSorted keeps the order of the TreeMap's own comparator rather than re-sorting by
        // natural order.
        return ImmutableSortedMap.copyOfSorted((TreeMap) object);
      case 4:
        return Streams.stream((Iterable) object);
      case 5:
        return Streams.b((LongStream) object);
      case 6:
        return Streams.a((Spliterator) object);
      // Kinds 7 and above, and negative kinds, treat the input as a DoubleStream.
      default:
        return Streams.c((DoubleStream) object);
    }
  }
}
