/*
 * A Runnable that closes a stored primitive stream, with kind picking the LongStream, DoubleStream
 * or IntStream cast.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.stream.BaseStream;
import java.util.stream.DoubleStream;
import java.util.stream.IntStream;
import java.util.stream.LongStream;

public final class g2_2 implements Runnable {
    public final int a;
    public final BaseStream b;

    public g2_2(BaseStream stream, int kind) {
        this.a = kind;
        this.b = stream;
    }

    @Override
    public final void run() {
        int kind = this.a;
        BaseStream stream = this.b;
        // All three branches end in the same BaseStream close. The kind only has to agree with the
        // stream's real type, otherwise the cast throws ClassCastException. Any kind above 1 is
        // treated as IntStream.
        switch (kind) {
            case 0:
                ((LongStream) stream).close();
                return;
            case 1:
                ((DoubleStream) stream).close();
                return;
            default:
                ((IntStream) stream).close();
                return;
        }
    }
}
