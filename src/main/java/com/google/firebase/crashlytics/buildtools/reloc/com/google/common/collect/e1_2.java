/*
 * A Supplier that creates a fresh, empty container chosen by kind, in the form a collector
 * supplier takes. Each get call returns a new object, so containers are never shared between
 * calls.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.Supplier;

public final class e1_2 implements Supplier {
    public final int a;

    public e1_2(int kind) {
        this.a = kind;
    }

    @Override
    public final Object get() {
        // Kinds 0 and 1 both produce a new MoreCollectors.ToOptionalState. Every kind above 6
        // yields a LinkedHashMultiset, so no kind value makes get fail.
        switch (this.a) {
            case 0:
                return new MoreCollectors.ToOptionalState();
            case 1:
                return new MoreCollectors.ToOptionalState();
            case 2:
                return ImmutableList.builder();
            case 3:
                return ImmutableSet.builder();
            case 4:
                return new ImmutableMap.Builder();
            case 5:
                return new ImmutableBiMap.Builder();
            case 6:
                return ImmutableRangeMap.builder();
            default:
                return LinkedHashMultiset.create();
        }
    }
}
