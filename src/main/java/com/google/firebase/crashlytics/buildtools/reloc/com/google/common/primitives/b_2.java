/*
 * Static one-line wrappers around Android and java.nio calls. They read a wallpaper id, fetch a
 * system pointer icon, and build a long spliterator or int stream over an array range. Others set
 * a download's device-idle requirement and rewind or write a seekable channel.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.primitives;

import android.app.DownloadManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.view.PointerIcon;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SeekableByteChannel;
import java.util.Arrays;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.stream.IntStream;

public final class b_2 {
    public static int a(WallpaperManager wallpaperManager) {
        return wallpaperManager.getWallpaperId(2);
    }

    public static PointerIcon h(Context context) {
        return PointerIcon.getSystemIcon(context, 1002);
    }

    /**
     * Passing 0 adds no characteristics, so the spliterator reports only the SIZED and SUBSIZED
     * flags that Spliterators sets itself.
     */
    public static Spliterator.OfLong l(long[] array, int start, int end) {
        return Spliterators.spliterator(array, start, end, 0);
    }

    /**
     * The arguments come as start, end, array, reordered for Arrays.stream; end is exclusive.
     */
    public static IntStream m(int start, int end, int[] array) {
        return Arrays.stream(array, start, end);
    }

    public static void o(DownloadManager.Request request, boolean requiresDeviceIdle) {
        request.setRequiresDeviceIdle(requiresDeviceIdle);
    }

    public static void q(SeekableByteChannel channel) throws IOException {
        channel.position(0);
    }

    public static void r(SeekableByteChannel channel, ByteBuffer src) throws IOException {
        channel.write(src);
    }
}
