/*
 * A Consumer that only rejects null: accept throws through Preconditions.checkNotNull and
 * otherwise does nothing with the value.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import com.google.firebase.crashlytics.buildtools.reloc.com.google.common.base.Preconditions;

import java.util.function.Consumer;

public final class d0_2 implements Consumer {
    @Override
    public final void accept(Object value) {
        Preconditions.checkNotNull(value);
    }
}
