/*
 * A Runnable that closes one primitive stream; kind says whether the stored BaseStream is a
 * LongStream or a DoubleStream.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.stream.BaseStream;
import java.util.stream.DoubleStream;
import java.util.stream.LongStream;

public final class f2_2 implements Runnable {
    public final int a;
    public final BaseStream b;

    public f2_2(BaseStream stream, int kind) {
        this.a = kind;
        this.b = stream;
    }

    @Override
    public final void run() {
        int kind = this.a;
        BaseStream stream = this.b;
        // The cast only picks the static type, since close is declared on BaseStream and the
        // effect is the same either way. A kind that disagrees with the stream's real type throws
        // ClassCastException before anything is closed.
        switch (kind) {
            case 0:
                ((LongStream) stream).close();
                return;
            default:
                ((DoubleStream) stream).close();
                return;
        }
    }
}
