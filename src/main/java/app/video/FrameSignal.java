/*
 * Counts a ready frame for an encoder session: under the session lock it raises pendingFrames and
 * wakes waiters.
 */
package app.video;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/* Signals the encoder session that a new frame is ready. */
public final class FrameSignal extends Lambda<Unit> implements Function0<Unit> {
    public final EncoderSession session;

    public FrameSignal(EncoderSession encoderSession) {
        super(0);
        this.session = encoderSession;
    }

    @Override
    public final Unit invoke() {
        EncoderSession encoderSession = this.session;
        synchronized (encoderSession.lock) {
            // Frames signalled before recording starts or after stop are dropped, not queued.
            if (encoderSession.recording && !encoderSession.stopped) {
                encoderSession.pendingFrames++;
                encoderSession.lock.notifyAll();
            }
        }
        return Unit.INSTANCE;
    }
}
