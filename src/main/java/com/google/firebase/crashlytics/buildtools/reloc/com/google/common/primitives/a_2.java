/*
 * A DoubleConsumer that appends each double it receives to the ImmutableDoubleArray builder given
 * at construction.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.primitives;

import java.util.function.DoubleConsumer;

public final class a_2 implements DoubleConsumer {
    public final ImmutableDoubleArray.Builder a;

    public a_2(ImmutableDoubleArray.Builder builder) {
        this.a = builder;
    }

    @Override
    public final void accept(double element) {
        a.add(element);
    }
}
