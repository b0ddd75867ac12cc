/*
 * A Runnable whose run closes the stored IntStream, fit for use as a close handler.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.stream.IntStream;

public final class j2_2 implements Runnable {
    public final IntStream a;

    public j2_2(IntStream stream) {
        this.a = stream;
    }

    @Override
    public final void run() {
        this.a.close();
    }
}
