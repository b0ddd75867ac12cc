/*
 * Async transform step that ignores its input and returns the future from
 * SessionOpener.openWithTimeout, built from the stored owner, the use-case list and a fixed 5000
 * ms timeout.
 */
package camera;

import com.google.common.util.concurrent.ListenableFuture;

import futures.AsyncTransform;

import java.util.ArrayList;
import java.util.List;

public final class SurfaceWaitTransform implements AsyncTransform {
    public final SessionOpener owner;
    public final List useCases;
    public final long timeoutMillis;

    public SurfaceWaitTransform(SessionOpener owner, ArrayList useCases) {
        this.owner = owner;
        this.useCases = useCases;
        this.timeoutMillis = 5000L;
    }

    @Override
    public final ListenableFuture apply(Object input) {
        return SessionOpener.openWithTimeout(this.owner, this.useCases, this.timeoutMillis);
    }
}
