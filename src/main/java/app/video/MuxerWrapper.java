/*
 * Wraps an MP4 MediaMuxer and also sets up the AVC encoder for the attached session. Tracks must
 * be added before the muxer starts, and start and stop are counted: the muxer starts once the
 * start count equals trackCount and is stopped and released when the count drops to zero.
 * writeSample accepts only strictly increasing timestamps. It reports elapsed time as a fraction
 * of durationUs and invokes onDurationReached once that time is reached. Every method that touches
 * the counters or the muxer is synchronized on the wrapper.
 */
package app.video;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class MuxerWrapper {
    /**
     * Zero means no baseline yet; the first written sample's timestamp becomes the baseline for
     * elapsed time.
     */
    public long firstTimestampUs;
    public EncoderSession session;
    public final long durationUs;
    public final EncoderCallback listener;
    public final Function0<Unit> onDurationReached;
    /**
     * Separate monitor from the wrapper itself; threads waiting on it are woken after the muxer
     * starts.
     */
    public final Object lock;
    public final MediaMuxer muxer;
    /**
     * Starts at -1 so that a first sample stamped 0 or later is accepted.
     */
    public long lastTimestampUs;
    public int startedCount;
    public int trackCount;
    public boolean started;

    public MuxerWrapper(String path, long durationUs, EncoderCallback listener, Function0<Unit> onDurationReached) throws IOException {
        this.durationUs = durationUs;
        this.listener = listener;
        this.onDurationReached = onDurationReached;
        this.lock = new Object();
        this.muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        this.lastTimestampUs = -1L;
        this.startedCount = 0;
        this.trackCount = 0;
        this.started = false;
    }

    public final synchronized int addTrack(MediaFormat format) {
        int trackIx;
        // MediaMuxer only accepts tracks before it is started.
        if (this.started) {
            throw new IllegalStateException("muxer already started");
        }
        trackIx = this.muxer.addTrack(format);
        Log.i("MediaMuxerWrapper", "addTrack:trackNum=" + this.trackCount + ",trackIx=" + trackIx + ",format=" + format);
        return trackIx;
    }

    public final synchronized boolean isStarted() {
        return this.started;
    }

    /* Picks an AVC encoder that accepts surface input and prepares it for the session. */
    public final void prepareEncoder() throws IOException {
        EncoderSession session = this.session;
        // With no session attached the method does nothing.
        if (session != null) {
            session.trackIndex = -1;
            session.endOfStream = false;
            session.muxerStarted = false;
            Log.v("VideoEncoder", "selectVideoCodec:");
            MediaCodecInfo[] codecInfos = new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos();
            MediaCodecInfo codecInfo = null;
            search:
            for (MediaCodecInfo info : codecInfos) {
                if (!info.isEncoder()) {
                    continue;
                }
                String[] supportedTypes = info.getSupportedTypes();
                for (String type : supportedTypes) {
                    if (StringsKt.equals(type, "video/avc", true)) {
                        Log.i("VideoEncoder", "codec:" + info.getName() + ",MIME=" + type);
                        Log.i("VideoEncoder", "selectColorFormat: ");
                        MediaCodecInfo.CodecCapabilities capabilities;
                        try {
                            // The priority is raised only around the capabilities query and set
                            // back to NORM_PRIORITY afterwards, even if the query throws.
                            Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
                            capabilities = info.getCapabilitiesForType("video/avc");
                        } finally {
                            Thread.currentThread().setPriority(Thread.NORM_PRIORITY);
                        }
                        int colorFormat = 0;
                        for (int format : capabilities.colorFormats) {
                            Log.i("VideoEncoder", "isRecognizedViewoFormat:colorFormat=" + format);
                            if (format == MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface) {
                                colorFormat = format;
                                break;
                            }
                        }
                        if (colorFormat == 0) {
                            Log.e("VideoEncoder", "couldn't find a good color format for " + info.getName() + " / video/avc");
                        }
                        // COLOR_FormatSurface is positive, so a value above 0 means the codec
                        // takes surface input; the labeled break leaves both loops at the first
                        // such encoder.
                        if (colorFormat > 0) {
                            codecInfo = info;
                            break search;
                        }
                    }
                }
            }
            // When no encoder qualifies, the method returns without creating one.
            if (codecInfo == null) {
                Log.e("VideoEncoder", "Unable to find an appropriate codec for video/avc");
                return;
            }
            Log.i("VideoEncoder", "selected codec: " + codecInfo.getName());
            Size size = session.size;
            MediaFormat format = MediaFormat.createVideoFormat("video/avc", size.getWidth(), size.getHeight());
            format.setInteger("color-format", MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
            // Bits per second at 7.5 per pixel, e.g. 720x720 gives 3,888,000; with 30 fps an
            // I-frame comes every 3 seconds, i.e. every 90 frames.
            int bitRate = (int) (size.getWidth() * 7.5F * size.getHeight());
            Log.i("VideoEncoder", "bitrate=" + bitRate);
            format.setInteger("bitrate", bitRate);
            format.setInteger("frame-rate", 30);
            format.setInteger("i-frame-interval", 3);
            Log.i("VideoEncoder", "format: " + format);
            // The search above only decides whether to go on; the encoder itself is created by
            // MIME type.
            MediaCodec codec = MediaCodec.createEncoderByType("video/avc");
            session.encoder = codec;
            if (codec != null) {
                codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                // MediaCodec requires the input surface to be created after configure and before
                // start.
                Surface surface = codec.createInputSurface();
                session.surface = surface;
                codec.start();
                Log.i("VideoEncoder", "prepare finishing");
            }
        }
    }

    public final synchronized boolean start() {
        Log.v("MediaMuxerWrapper", "start:");
        int i = this.startedCount + 1;
        this.startedCount = i;
        // Each track's producer calls start once, so the muxer starts only on the call that brings
        // the count to trackCount and only if at least one track is counted.
        if (this.trackCount > 0 && i == this.trackCount) {
            this.muxer.start();
            this.started = true;
            synchronized (this.lock) {
                this.lock.notifyAll();
            }
            Log.v("MediaMuxerWrapper", "MediaMuxer started:");
        }
        return this.started;
    }

    public final synchronized void stop() {
        Log.v("MediaMuxerWrapper", "stopEncode:startedCount=" + this.startedCount);
        int i = this.startedCount - 1;
        this.startedCount = i;
        // Once released, a MediaMuxer cannot be restarted, so the wrapper writes one file only.
        if (this.trackCount > 0 && i <= 0) {
            this.muxer.stop();
            this.muxer.release();
            this.started = false;
            Log.v("MediaMuxerWrapper", "MediaMuxer stopped:");
        }
    }

    public final synchronized void writeSample(int trackIndex, ByteBuffer byteBuf, MediaCodec.BufferInfo bufferInfo) {
        // Samples are discarded before any start call or after the stop calls have balanced the
        // starts.
        if (this.startedCount <= 0) {
            return;
        }
        if (this.firstTimestampUs == 0) {
            this.firstTimestampUs = bufferInfo.presentationTimeUs;
        }
        // Samples stamped at or before the last written one are dropped silently.
        if (this.lastTimestampUs < bufferInfo.presentationTimeUs) {
            this.muxer.writeSampleData(trackIndex, byteBuf, bufferInfo);
            this.lastTimestampUs = bufferInfo.presentationTimeUs;
            // Example: durationUs 5,000,000, baseline 1,000,000 and sample 3,500,000 give
            // 2,500,000 elapsed and progress 0.5. With durationUs 0 the first sample gives NaN and
            // reaches the duration at once.
            long elapsedUs = this.lastTimestampUs - this.firstTimestampUs;
            EncoderCallback encoderCallback = this.listener;
            if (encoderCallback != null) {
                encoderCallback.onProgress(((float) elapsedUs) / ((float) this.durationUs));
            }
            // Fires on every accepted sample at or past the duration, so the callback must
            // tolerate repeated calls.
            if (elapsedUs >= this.durationUs) {
                this.onDurationReached.invoke();
            }
        }
    }
}
