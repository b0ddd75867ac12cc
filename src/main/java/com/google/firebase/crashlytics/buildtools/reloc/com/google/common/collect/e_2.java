/*
 * A Consumer bound to two objects and a kind. accept forwards both objects, together with the
 * incoming element, to a static helper in AbstractMapBasedMultimap, Iterables$4 or Iterables$5.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import com.google.firebase.crashlytics.buildtools.reloc.com.google.common.base.Function;
import com.google.firebase.crashlytics.buildtools.reloc.com.google.common.base.Predicate;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

public final class e_2 implements Consumer {
    public final int a;
    public final Object b;
    public final Object c;

    public e_2(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override
    public final void accept(Object value) {
        // Kind 1 expects a Predicate and a Consumer, and any kind above 1 expects a Consumer and a
        // Function. Both Predicate and Function here are the library's own base types, not the
        // java.util.function ones.
        switch (this.a) {
            case 0:
                AbstractMapBasedMultimap.c((BiConsumer) this.b, this.c, value);
                return;
            case 1:
                Iterables$4.a((Predicate) this.b, (Consumer) this.c, value);
                return;
            default:
                Iterables$5.a((Consumer) this.b, (Function) this.c, value);
                return;
        }
    }
}
