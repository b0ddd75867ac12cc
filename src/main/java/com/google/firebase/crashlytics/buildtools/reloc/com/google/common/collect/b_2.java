/*
 * A Function whose apply picks one of four conversions by the kind passed to the constructor,
 * using the stored target as context.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Map;
import java.util.function.Function;

public final class b_2 implements Function {
    public final int a;
    public final Object b;

    public b_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final Object apply(Object input) {
        // Kinds 1 and 2 need a Map.Entry input, and kind 0 passes target and input untyped. Any
        // kind above 2 casts the target to Function, so a wrong target surfaces as
        // ClassCastException on the first apply.
        switch (this.a) {
            case 0:
                return AbstractMapBasedMultimap.b(this.b, input);
            case 1:
                return StandardTable.b((Map.Entry) this.b, (Map.Entry) input);
            case 2:
                return ((StandardTable.Row) this.b).wrapEntry((Map.Entry) input);
            default:
                return ImmutableSetMultimap.e((Function) this.b, input);
        }
    }
}
