/*
 * A Function whose kind selects a transformation of the input using the stored target. The choices
 * are wrapping a map entry, a NavigableAsMapView helper, or an ImmutableListMultimap helper.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Map;
import java.util.function.Function;

public final class f_2 implements Function {
    public final int a;
    public final Object b;

    public f_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final Object apply(Object input) {
        // Kind 0 requires a Map.Entry input, and any kind above 1 casts the target to Function.
        switch (this.a) {
            case 0:
                return ((AbstractMapBasedMultimap.AsMap) this.b).wrapEntry((Map.Entry) input);
            case 1:
                return Maps.NavigableAsMapView.c((Maps.NavigableAsMapView) this.b, input);
            default:
                return ImmutableListMultimap.e((Function) this.b, input);
        }
    }
}
