/*
 * A Consumer whose kind decides how each element is handled. It either hands a
 * Streams.TemporaryPair to Streams.e, splits a Map.Entry into key and value for a BiConsumer, or
 * adds the element to a Collection.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Collection;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public final class e2_2 implements Consumer {
    public final int a;
    public final Object b;

    public e2_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void accept(Object value) {
        switch (this.a) {
            case 0:
                Streams.e((BiConsumer) this.b, (Streams.TemporaryPair) value);
                return;
            case 1:
                g1_2.b((BiConsumer) this.b, (Map.Entry) value);
                return;
            default:
                ((Collection) this.b).add(value);
                return;
        }
    }
}
