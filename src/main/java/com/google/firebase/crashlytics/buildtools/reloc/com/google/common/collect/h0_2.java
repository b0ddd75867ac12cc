/*
 * A Function that passes the stored target and the input, by kind, to ImmutableMultimap.a untyped
 * or to ImmutableSetMultimap.f with the target as a Function.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.Function;

public final class h0_2 implements Function {
    public final int a;
    public final Object b;

    public h0_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final Object apply(Object input) {
        // Any nonzero kind takes the Function branch.
        switch (this.a) {
            case 0:
                return ImmutableMultimap.a(this.b, input);
            default:
                return ImmutableSetMultimap.f((Function) this.b, input);
        }
    }
}
