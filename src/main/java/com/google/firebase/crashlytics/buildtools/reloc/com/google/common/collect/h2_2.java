/*
 * A Runnable used as a close action: kinds 0 and 1 close a single stored Stream, and other kinds
 * pass a Stream array to Streams.d.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.stream.Stream;

public final class h2_2 implements Runnable {
    public final int a;
    public final Object b;

    public h2_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void run() {
        int kind = this.a;
        Object target = this.b;
        // The target's type depends on kind, so a Stream array stored with kind 0 or 1 fails with
        // ClassCastException when run.
        switch (kind) {
            case 0:
                ((Stream) target).close();
                return;
            case 1:
                ((Stream) target).close();
                return;
            default:
                Streams.d((Stream[]) target);
                return;
        }
    }
}
