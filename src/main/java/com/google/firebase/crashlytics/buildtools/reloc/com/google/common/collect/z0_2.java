/*
 * A BiConsumer that holds a key function and a value function. For each element it passes both,
 * with the Maps.Accumulator target, to Maps.b.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.BiConsumer;
import java.util.function.Function;

public final class z0_2 implements BiConsumer {
    public final Function a;
    public final Function b;

    public z0_2(Function keyFunction, Function valueFunction) {
        this.a = keyFunction;
        this.b = valueFunction;
    }

    @Override
    public final void accept(Object accumulator, Object element) {
        Maps.b(a, b, (Maps.Accumulator) accumulator, element);
    }
}
