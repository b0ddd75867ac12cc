// Stand-in for the pre-2.12 ExoPlayer API: CacheUtil is gone from ExoPlayer 2.14, so cache() runs
// the CacheWriter that replaced it over a CacheDataSource, and getKey() asks the default
// CacheKeyFactory.
package com.google.android.exoplayer2.upstream.cache;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CacheUtil {

    /** Told how far a cache() run has got. */
    public interface ProgressListener {
        void onProgress(long requestLength, long bytesCached, long newBytesCached);
    }

    private CacheUtil() {
    }

    public static String getKey(DataSpec dataSpec) {
        return CacheKeyFactory.DEFAULT.buildCacheKey(dataSpec);
    }

    public static void cache(DataSpec dataSpec, Cache cache, DataSource upstream,
            @Nullable ProgressListener progressListener, @Nullable AtomicBoolean isCanceled) throws IOException, InterruptedException {
        if (isCanceled != null && isCanceled.get()) {
            throw new InterruptedException();
        }
        CacheWriter writer = new CacheWriter(new CacheDataSource(cache, upstream), dataSpec, null,
                progressListener == null ? null : progressListener::onProgress);
        writer.cache();
    }
}
