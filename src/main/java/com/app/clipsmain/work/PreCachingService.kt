/*
 * Downloads the opening bytes of video URLs into the SimpleCache held by CacheApplication as a
 * WorkManager coroutine job. doWork reads two string arrays from the input data and starts one
 * async job per URL, fetching the first 500 KiB of story URLs and the first 700 KiB of feed URLs.
 * It returns success once every job has finished or failed.
 */
package com.app.clipsmain.work

import android.content.Context
import android.net.Uri
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.cache.CacheApplication
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheUtil
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class PreCachingService(appContext: Context, params: WorkerParameters) : CoroutineWorker(appContext, params) {

    /**
     * Downloads land in this instance from CacheApplication, not in a cache the worker opens
     * itself.
     */
    val cache: SimpleCache

    init {
        cache = CacheApplication.simpleCache
    }

    override suspend fun doWork(): Result {
        val cacheDataSourceFactory = CacheDataSourceFactory(
            cache,
            DefaultHttpDataSourceFactory(Util.getUserAgent(applicationContext, "exo"))
        )

        // Story and feed video URLs to pre-cache
        val arrayStory = inputData.getStringArray("KEY_STORY_DATA")
        // Either key may be absent. A null array starts no jobs, so with both keys absent the
        // worker succeeds at once.
        val arrayFeed = inputData.getStringArray("KEY_STORY_DATA_FEEDS")

        coroutineScope {
            val deferredStory = arrayStory?.map {
                async {
                    val videoUri = Uri.parse(it)
                    // Position 0 and length 500 * 1024 = 512,000 bytes limit each download to the
                    // file's opening segment.
                    val request = DataSpec(videoUri, 0, 500 * 1024, null)
                    // Each job builds its own data source, so concurrent downloads never share
                    // one.
                    val dataSource = CacheDataSourceFactory(
                        cache,
                        DefaultHttpDataSourceFactory(Util.getUserAgent(applicationContext, "exo"))
                    ).createDataSource()

                    // CacheUtil.cache blocks until the range is stored. Catching here keeps one
                    // failed URL from cancelling its sibling jobs in the scope.
                    try {
                        CacheUtil.cache(
                            request, cache, dataSource,
                            CacheUtil.ProgressListener { _, _, _ -> }, null
                        )
                    } catch (ex: Exception) {
                        // Pre-caching is best effort; errors are ignored.
                    }
                }
            }

            val deferredFeed = arrayFeed?.map {
                async {
                    val videoUri = Uri.parse(it)
                    // Feed requests fetch 700 * 1024 = 716,800 bytes from position 0.
                    val request = DataSpec(videoUri, 0, 700 * 1024, null)
                    val dataSource = CacheDataSourceFactory(
                        cache,
                        DefaultHttpDataSourceFactory(Util.getUserAgent(applicationContext, "exo"))
                    ).createDataSource()

                    try {
                        CacheUtil.cache(
                            request, cache, dataSource,
                            CacheUtil.ProgressListener { _, _, _ -> }, null
                        )
                    } catch (ex: Exception) {
                        // Pre-caching is best effort; errors are ignored.
                    }
                }
            }

            // Both groups already run in parallel, so this order only decides which group is
            // awaited first.
            deferredFeed?.awaitAll()
            deferredStory?.awaitAll()
        }
        return Result.success()
    }
}
