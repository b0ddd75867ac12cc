/*
 * Static wrappers that set an AudioTrack's buffer size in frames and move a seekable channel to a
 * given position; the channel call may throw IOException.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.util.concurrent;

import android.media.AudioTrack;

import java.io.IOException;
import java.nio.channels.SeekableByteChannel;

public final class b_2 {
    public static void m(AudioTrack audioTrack, int bufferSize) {
        audioTrack.setBufferSizeInFrames(bufferSize);
    }

    public static void p(SeekableByteChannel channel, long newPosition) throws IOException {
        channel.position(newPosition);
    }
}
