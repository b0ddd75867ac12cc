/*
 * A Function that passes the stored target and the input, by kind, either to
 * ImmutableListMultimap.f as a Function or to ImmutableSortedMultiset.f as a Comparator with a
 * Multiset input.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Comparator;
import java.util.function.Function;

public final class f0_2 implements Function {
    public final int a;
    public final Object b;

    public f0_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final Object apply(Object input) {
        // Every kind other than 0 takes the Comparator branch, so the input must then be a
        // Multiset.
        switch (this.a) {
            case 0:
                return ImmutableListMultimap.f((Function) this.b, input);
            default:
                return ImmutableSortedMultiset.f((Comparator) this.b, (Multiset) input);
        }
    }
}
