/*
 * A BiConsumer that adapts pair callbacks: kind selects one of three static helpers and casts the
 * stored target to BiConsumer, ObjIntConsumer or Consumer to match.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Collection;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.ObjIntConsumer;

public final class d_2 implements BiConsumer {
    public final int a;
    public final Object b;

    public d_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void accept(Object first, Object second) {
        // The second argument must be a Collection for kind 0 and a Count for kind 1. Other kinds
        // pass it through uncast, and any kind above 1 is handled like kind 2.
        switch (this.a) {
            case 0:
                AbstractMapBasedMultimap.a((BiConsumer) this.b, first, (Collection) second);
                return;
            case 1:
                AbstractMapBasedMultiset.a((ObjIntConsumer) this.b, first, (Count) second);
                return;
            default:
                ImmutableMapValues.a((Consumer) this.b, first, second);
                return;
        }
    }
}
