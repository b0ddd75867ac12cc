/*
 * A Runnable that closes the stored Stream; both kind branches run the same close, so kind has no
 * effect on behaviour.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.stream.BaseStream;
import java.util.stream.Stream;

public final class i2_2 implements Runnable {
    public final int a;
    public final Stream b;

    public i2_2(Stream stream, int kind) {
        this.a = kind;
        this.b = stream;
    }

    @Override
    public final void run() {
        int kind = this.a;
        BaseStream stream = this.b;
        switch (kind) {
            case 0:
                // Closing the stream runs its registered close handlers.
                stream.close();
                return;
            default:
                stream.close();
                return;
        }
    }
}
