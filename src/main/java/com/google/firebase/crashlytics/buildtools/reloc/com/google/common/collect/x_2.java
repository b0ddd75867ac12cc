/*
 * A Supplier that captures a kind code and a Comparator and, on each get, passes both to
 * Comparators.a and returns its result.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Comparator;
import java.util.function.Supplier;

public final class x_2 implements Supplier {
    public final int a;
    public final Comparator b;

    public x_2(int kind, Comparator comparator) {
        this.a = kind;
        this.b = comparator;
    }

    @Override
    public final Object get() {
        return Comparators.a(a, b);
    }
}
