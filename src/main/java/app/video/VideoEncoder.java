/*
 * Turns a still image into a video file of a given duration. The constructor starts a BitmapSource
 * decoding in the background and opens a MuxerWrapper for the output path. startIfReady proceeds
 * only once both started and sourceReady are true. It then creates a session, prepares the
 * encoder, starts an EncodeThread that draws into the encoder surface and signals frames, and
 * switches the session to recording. When the muxer reaches the duration, the session is stopped
 * and detached and the thread finished.
 */
package app.video;

import android.util.Log;
import android.util.Size;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VideoEncoder {
    public final EncoderCallback listener;
    public MuxerWrapper muxerWrapper;
    public final Size size;
    public final BitmapSource source;
    public EncodeThread encodeThread;
    public boolean sourceReady;
    public boolean started;

    public final void startIfReady() {
        if (this.started && this.sourceReady) {
            try {
                EncoderSession session = new EncoderSession(this.size, this.muxerWrapper, new Function0<Unit>() {
                    @Override
                    public final Unit invoke() {
                        EncoderCallback listener = VideoEncoder.this.listener;
                        if (listener != null) {
                            listener.onCompleted();
                        }
                        return Unit.INSTANCE;
                    }
                });
                // prepareEncoder acts on muxerWrapper.session, and is skipped entirely when the
                // wrapper has already been cleared.
                MuxerWrapper muxerWrapper = this.muxerWrapper;
                if (muxerWrapper != null) {
                    muxerWrapper.prepareEncoder();
                }
                // Reads the surface only after prepareEncoder, which is where a surface is
                // assigned.
                this.encodeThread = new EncodeThread(session.surface, this.source, this.size, new FrameSignal(session));
                this.encodeThread.start();
                MuxerWrapper muxerWrapper2 = this.muxerWrapper;
                if (muxerWrapper2 != null) {
                    EncoderSession session2 = muxerWrapper2.session;
                    if (session2 != null) {
                        Log.v("VideoEncoder", "startRecording");
                        // Setting recording under the session lock and notifying wakes waiting
                        // threads; from here on FrameSignal counts frames.
                        synchronized (session2.lock) {
                            session2.recording = true;
                            session2.stopped = false;
                            session2.lock.notifyAll();
                        }
                    }
                }
            } catch (Exception e) {
                EncoderCallback encoderCallback2 = this.listener;
                if (encoderCallback2 != null) {
                    encoderCallback2.onFailed(e);
                }
            }
        }
    }

    public VideoEncoder(String path, String inputImagePath, EncoderCallback listener, Size size, long durationUs) {
        this.listener = listener;
        this.size = size;
        // The callback runs on the source's load thread, so startIfReady may run there too.
        this.source = new BitmapSource(inputImagePath, size, new Function0<Unit>() {
            @Override
            public final Unit invoke() {
                VideoEncoder.this.sourceReady = true;
                startIfReady();
                return Unit.INSTANCE;
            }
        });
        try {
            this.muxerWrapper = new MuxerWrapper(path, durationUs, this.listener, new Function0<Unit>() {
                @Override
                public final Unit invoke() {
                    MuxerWrapper muxerWrapper = VideoEncoder.this.muxerWrapper;
                    if (muxerWrapper != null) {
                        EncoderSession session = muxerWrapper.session;
                        if (session != null) {
                            Log.v("VideoEncoder", "stopRecording");
                            synchronized (session.lock) {
                                // The check keeps repeated duration callbacks from signalling stop
                                // again.
                                if (session.recording && !session.stopped) {
                                    session.stopped = true;
                                    session.lock.notifyAll();
                                }
                            }
                        }
                        muxerWrapper.session = null;
                    }
                    // Clearing these references makes later duration callbacks find nothing to
                    // stop.
                    VideoEncoder.this.muxerWrapper = null;
                    EncodeThread encodeThread = VideoEncoder.this.encodeThread;
                    if (encodeThread != null) {
                        encodeThread.finish();
                    }
                    VideoEncoder.this.encodeThread = null;
                    return Unit.INSTANCE;
                }
            });
        } catch (IOException e) {
            // The constructor declares no checked exception, so the IOException is rethrown
            // unwrapped; the throw keyword marks the path as ending.
            throw VideoEncoder.<RuntimeException>sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception is thrown as is; T is
        // inferred as RuntimeException at the call site, so callers need no throws clause.
        throw (T) thrown;
    }
}
