/*
 * Builds a CaptureSessionManager around one of two session backends, chosen from a set of string
 * quirks. SessionBuilder fills that set in its constructor from the requested mode and the running
 * SDK level. build() reads the set once: an empty set yields a plain CaptureSessionFactory, and
 * any quirk yields a MutualFriend that receives the set along with the same surface provider,
 * executor, scheduler and handler.
 */
package app.core;

import android.hardware.camera2.CameraDevice;
import android.os.Build;
import android.os.Handler;
import android.view.Surface;

import androidx.camera.core.impl.DeferrableSurface;

import com.google.common.util.concurrent.ListenableFuture;

import config.OutputConfig;
import executors.ExecutorProvider;
import executors.SchedulerProvider;

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class CaptureSessionManager {
    public final SessionBackend backend;

    public interface SessionBackend {
        ListenableFuture<Void> openSession(CameraDevice device, OutputConfig config);

        ListenableFuture<List<Surface>> prepareSurfaces(List<DeferrableSurface> surfaces, long timeoutMillis);

        boolean stop();
    }

    /**
     * Stores the given factory as the backend; no call is made on it here.
     */
    public CaptureSessionManager(CaptureSessionFactory backend) {
        this.backend = backend;
    }

    public static final class SessionBuilder {
        public final Executor executor;
        public final Handler handler;
        public final HashSet quirks;
        public final ScheduledExecutorService scheduler;
        public final SurfaceProvider surfaceProvider;

        public SessionBuilder(ExecutorProvider executorProvider, SchedulerProvider schedulerProvider,
                              Handler handler, SurfaceProvider surfaceProvider, int mode) {
            this.quirks = new HashSet();
            this.executor = executorProvider;
            this.scheduler = schedulerProvider;
            this.handler = handler;
            this.surfaceProvider = surfaceProvider;
            int sdkInt = Build.VERSION.SDK_INT;
            // Either mode 2 or API level 23 and below adds this quirk, so mode 1 on API 23 still
            // gets a one-quirk set and therefore a MutualFriend backend.
            if (mode == 2 || sdkInt <= 23) {
                this.quirks.add("deferrableSurface_close");
            }

            // Only mode 2 adds this second quirk; mode 0 on API 24 leaves the set empty, so
            // build() picks CaptureSessionFactory.
            if (mode == 2) {
                this.quirks.add("wait_for_request");
            }

        }

        public final CaptureSessionManager build() {
            return this.quirks.isEmpty()
                    ? new CaptureSessionManager(new CaptureSessionFactory(this.surfaceProvider, this.executor, this.scheduler, this.handler))
                    : new CaptureSessionManager(new MutualFriend(this.quirks, this.surfaceProvider, this.executor, this.scheduler, this.handler));
        }
    }
}
