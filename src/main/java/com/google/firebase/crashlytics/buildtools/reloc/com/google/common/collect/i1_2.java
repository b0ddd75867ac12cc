/*
 * A Consumer that forwards each Multiset.Entry to j1_2.e, which passes the element and its count
 * to the stored ObjIntConsumer.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.Consumer;
import java.util.function.ObjIntConsumer;

public final class i1_2 implements Consumer {
    public final ObjIntConsumer a;

    public i1_2(ObjIntConsumer consumer) {
        this.a = consumer;
    }

    @Override
    public final void accept(Object value) {
        j1_2.e(this.a, (Multiset.Entry) value);
    }
}
