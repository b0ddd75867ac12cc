/*
 * A stateless Function whose conversion is chosen by kind. The choices are three entry-based
 * conversions, copying a LinkedHashMap into an ImmutableMap, building an
 * ImmutableSetMultimap.Builder, and a Streams call on an IntStream.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.IntStream;

public final class c_2 implements Function {
    public final int a;

    public c_2(int kind) {
        this.a = kind;
    }

    @Override
    public final Object apply(Object input) {
        // Every kind above 4 falls through to the IntStream case. The input type must therefore
        // match the kind, or apply throws ClassCastException.
        switch (this.a) {
            case 0:
                return AbstractMapBasedMultimap.d((Map.Entry) input);
            case 1:
                return MutableClassToInstanceMap$2.c((Map.Entry) input);
            case 2:
                return StandardTable.a((Map.Entry) input);
            case 3:
                return ImmutableMap.copyOf((LinkedHashMap) input);
            case 4:
                return ((ImmutableSetMultimap.Builder) input).build();
            default:
                return Streams.f((IntStream) input);
        }
    }
}
