/*
 * Drains a surface-input MediaCodec video encoder into a shared muxer on its own thread. The
 * constructor registers the session with the muxer, starts the thread and blocks on lock until run
 * has reset the control fields, so the worker is live when the constructor returns. Other threads
 * ask for work through the fields that lock guards: each increment of pendingFrames asks for one
 * drain pass. Setting stopped makes run drain, signal end of input, drain again to the
 * end-of-stream buffer, then release the encoder, muxer and surface and invoke onCompleted.
 * Samples are written only while recording is true.
 */
package app.video;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import java.nio.ByteBuffer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One video track of the muxer: owns the surface-input encoder that MuxerWrapper.prepareEncoder
 * sets up, and a thread that drains it into the muxer each time a frame is signalled
 * (pendingFrames), until stopped. Then the encoder and the muxer are released and onCompleted
 * runs.
 */
public final class EncoderSession implements Runnable {
    /**
     * Wait for each dequeueOutputBuffer call, 10 ms; before end of stream, six empty polls in a
     * row (about 60 ms) end a drain pass.
     */
    private static final long TIMEOUT_US = 10000L;

    /**
     * Guards stopped and pendingFrames, and carries both the start handshake and the wake-ups of
     * run.
     */
    public final Object lock = new Object();
    public final Size size;
    public final MuxerWrapper muxer;
    private final Function0<Unit> onCompleted;
    private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    public MediaCodec encoder;
    public Surface surface;
    /**
     * Stays -1 until the encoder reports its output format and the track is added to the muxer.
     */
    public int trackIndex = -1;
    public boolean endOfStream;
    public boolean muxerStarted;
    public boolean recording;
    public boolean stopped;
    /**
     * Drain passes requested but not yet run; run takes one per turn of its loop.
     */
    public int pendingFrames;
    /**
     * Timestamp of the last written sample, which is the floor for the next one.
     */
    private long prevOutputPtsUs;

    public EncoderSession(Size size, MuxerWrapper muxer, Function0<Unit> onCompleted) {
        this.size = size;
        this.muxer = muxer;
        this.onCompleted = onCompleted;
        if (muxer != null) {
            muxer.session = this;
            // Registers this session as a track of the muxer before the thread can write to it.
            muxer.trackCount++;
        }
        synchronized (lock) {
            new Thread(this, "EncoderSession").start();
            try {
                // Returns only after run has reset stopped and pendingFrames and called notifyAll.
                lock.wait();
            } catch (InterruptedException ignored) {
            }
        }
    }

    @Override
    public void run() {
        synchronized (lock) {
            stopped = false;
            pendingFrames = 0;
            lock.notifyAll();
        }
        while (true) {
            boolean stopRequested;
            boolean drainRequested;
            // Reads and consumes the request under lock, so each increment of pendingFrames buys
            // exactly one drain.
            synchronized (lock) {
                stopRequested = stopped;
                drainRequested = pendingFrames > 0;
                if (drainRequested) {
                    pendingFrames--;
                }
            }
            if (stopRequested) {
                // The first pass flushes what is already queued. After end of input is signalled,
                // endOfStream lifts the empty-poll limit, so the second pass runs until the
                // end-of-stream buffer arrives or recording turns false.
                drain();
                signalEndOfInputStream();
                drain();
                release();
                break;
            }
            if (drainRequested) {
                drain();
            } else {
                synchronized (lock) {
                    try {
                        // Rechecks under the lock, so a stop or frame request made after the
                        // unlocked read above is handled instead of being slept through.
                        if (!stopped && pendingFrames <= 0) lock.wait();
                    } catch (InterruptedException e) {
                        // An interrupt leaves the loop directly and skips the drain and release
                        // steps above.
                        break;
                    }
                }
            }
        }
        synchronized (lock) {
            // Leaves the session marked stopped and not recording, whichever way the loop ended.
            stopped = true;
            recording = false;
        }
    }

    private void signalEndOfInputStream() {
        if (encoder != null) {
            encoder.signalEndOfInputStream();
            endOfStream = true;
        }
    }

    /** Writes every encoded sample the codec has ready to the muxer. */
    private void drain() {
        // With no encoder or no muxer there is nothing to drain; the loop below also needs
        // recording to be true.
        if (encoder == null || muxer == null) {
            return;
        }
        int tries = 0;
        while (recording) {
            int status = encoder.dequeueOutputBuffer(bufferInfo, TIMEOUT_US);
            if (status == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // Counts consecutive empty polls, and only a written sample resets the count.
                // After end of stream is signalled the limit no longer applies.
                if (!endOfStream && ++tries > 5) {
                    break;
                }
            } else if (status == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // The track may be added and the muxer started only once per session.
                if (muxerStarted) {
                    throw new RuntimeException("format changed twice");
                }
                MediaFormat format = encoder.getOutputFormat();
                trackIndex = muxer.addTrack(format);
                muxerStarted = true;
                // If start returns false, waits in 100 ms slices on the muxer's lock until
                // isStarted reports true; an interrupt abandons the pass.
                if (!muxer.start()) {
                    synchronized (muxer.lock) {
                        while (!muxer.isStarted()) {
                            try {
                                muxer.lock.wait(100);
                            } catch (InterruptedException e) {
                                return;
                            }
                        }
                    }
                }
            } else if (status >= 0) {
                ByteBuffer encoded = encoder.getOutputBuffer(status);
                // Codec config buffers get size 0, so the check below skips writing them as
                // samples.
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    bufferInfo.size = 0;
                }
                if (bufferInfo.size != 0 && encoded != null) {
                    tries = 0;
                    // Replaces the codec's timestamp with the clock in microseconds, held at or
                    // above the previous sample's.
                    bufferInfo.presentationTimeUs = ptsUs();
                    muxer.writeSample(trackIndex, encoded, bufferInfo);
                    prevOutputPtsUs = bufferInfo.presentationTimeUs;
                }
                encoder.releaseOutputBuffer(status, false);
                // The end-of-stream buffer ends both recording and the pass.
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    recording = false;
                    break;
                }
            }
        }
    }

    /**
     * Example: with prevOutputPtsUs at 5000000 and a clock reading of 4999990 µs, the result is
     * 5000000, so timestamps never go backwards.
     */
    private long ptsUs() {
        long now = System.nanoTime() / 1000L;
        return Math.max(now, prevOutputPtsUs);
    }

    /**
     * A failure while stopping the encoder is logged and does not block the rest. The muxer is
     * stopped only if this session added its track, then the surface is released and onCompleted
     * runs.
     */
    private void release() {
        Log.v("VideoEncoder", "release");
        try {
            if (encoder != null) {
                encoder.stop();
                encoder.release();
                encoder = null;
            }
        } catch (Exception e) {
            Log.e("VideoEncoder", "failed releasing MediaCodec", e);
        }
        if (muxerStarted && muxer != null) {
            try {
                muxer.stop();
            } catch (Exception e) {
                Log.e("VideoEncoder", "failed stopping muxer", e);
            }
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (onCompleted != null) {
            onCompleted.invoke();
        }
    }
}
