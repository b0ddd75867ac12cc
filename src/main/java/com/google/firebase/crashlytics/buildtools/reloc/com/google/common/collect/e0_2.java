/*
 * A BiConsumer carrying two Functions. By kind, it forwards them, with the container and element
 * it receives, to the ImmutableListMultimap or Multimaps static helper.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.BiConsumer;
import java.util.function.Function;

public final class e0_2 implements BiConsumer {
    public final int a;
    public final Function b;
    public final Function c;

    public e0_2(Function firstFunction, Function secondFunction, int kind) {
        this.a = kind;
        this.b = firstFunction;
        this.c = secondFunction;
    }

    @Override
    public final void accept(Object first, Object second) {
        // Only kind 0 selects the ImmutableListMultimap.Builder path; any other kind expects the
        // first argument to be a Multimap.
        switch (this.a) {
            case 0:
                ImmutableListMultimap.g(this.b, this.c, (ImmutableListMultimap.Builder) first, second);
                return;
            default:
                Multimaps.c(this.b, this.c, (Multimap) first, second);
                return;
        }
    }
}
