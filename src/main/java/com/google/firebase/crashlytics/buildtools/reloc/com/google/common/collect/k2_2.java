/*
 * A BiConsumer holding three Functions and a BinaryOperator. accept passes all four, with the
 * Table container and the incoming element, to Tables.c.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.BiConsumer;
import java.util.function.BinaryOperator;
import java.util.function.Function;

public final class k2_2 implements BiConsumer {
    public final BinaryOperator d;
    public final Function a;
    public final Function b;
    public final Function c;

    /**
     * Field d holds the BinaryOperator even though it is declared first; the constructor assigns
     * each field by parameter, not by field order.
     */
    public k2_2(Function rowFunction, Function columnFunction, Function valueFunction, BinaryOperator mergeFunction) {
        this.a = rowFunction;
        this.b = columnFunction;
        this.c = valueFunction;
        this.d = mergeFunction;
    }

    @Override
    public final void accept(Object first, Object second) {
        Tables.c(this.a, this.b, this.c, this.d, (Table) first, second);
    }
}
