/*
 * A Consumer that either hands a Map.Entry, with the stored Consumer, to Multimaps.Keys.a, or
 * passes the value to an _1OptionalState through set.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Map;
import java.util.function.Consumer;

public final class h1_2 implements Consumer {
    public final int a;
    public final Object b;

    public h1_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void accept(Object value) {
        switch (this.a) {
            case 0:
                Multimaps.Keys.a((Consumer) this.b, (Map.Entry) value);
                return;
            default:
                ((_1OptionalState) this.b).set(value);
                return;
        }
    }
}
