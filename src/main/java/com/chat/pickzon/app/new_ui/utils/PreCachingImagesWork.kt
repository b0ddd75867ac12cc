/*
 * Background work that warms Glide's image cache for two lists of image links passed in the input
 * data, and for feed images also stores a resized copy in an app image cache. The first list, read
 * from KEY_STORY_DATA_IMAGES_NO_SAVE, is only preloaded. The second, read from
 * KEY_STORY_DATA_FEEDS_IMAGES, is preloaded as well, and each decoded bitmap is saved when the
 * device is online. For each list, every link gets its own async coroutine, and the whole list is
 * awaited before the next list starts. Each link string is split on "@@" into a leading field and
 * an image URL. The class also builds an ExoPlayer cache data source factory over the shared
 * SimpleCache, and it has private helpers that write media ranges into a cache through CacheUtil.
 */
package com.chat.pickzon.app.new_ui.utils

import android.content.Context
import android.graphics.Bitmap
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.cache.CacheApplication
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chat.pickzon.app.utils.NetworkUtils
import com.chat.pickzon.core.CoreController
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheUtil
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import com.bumptech.glide.load.DataSource as GlideDataSource

class PreCachingImagesWork(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {

    /**
     * Assigned at the start of each doWork run, over simpleCache with an HTTP upstream.
     */
    private var cacheDataSourceFactory: CacheDataSourceFactory? = null
    private var cachingJob: Deferred<Unit>? = null

    // Simple Cache
    private val simpleCache: SimpleCache = CacheApplication.simpleCache

    override suspend fun doWork(): Result {
        // coroutineScope returns only after every async child has finished. If a child throws
        // outside its try block, the other children are cancelled and the exception propagates out
        // of doWork.
        return coroutineScope {
            // Initialize the cacheDataSourceFactory
            cacheDataSourceFactory = CacheDataSourceFactory(
                simpleCache,
                DefaultHttpDataSourceFactory(
                    Util.getUserAgent(applicationContext, "exo")
                )
            )

            // Get URLs from input data
            val urls = inputData.getStringArray("KEY_STORY_DATA_FEEDS_IMAGES")
            val noSaveInput =
                inputData.getStringArray("KEY_STORY_DATA_IMAGES_NO_SAVE")

            // A missing or empty array skips this stage entirely.
            noSaveInput?.let { array ->
                if (array.isNotEmpty()) {
                    val preLoadImageDeferred = array.map { link ->
                        async {
                            // Expects the form prefix@@url; for "7@@img" the type field is "7" and
                            // the URL is "img". The parsing happens before the try, so it is not
                            // covered by the catch below.
                            val noSave = link.split("@@")
                            val noSaveTypeIs = noSave[0]
                            val noSaveUrl = noSave[1]
                            try {
                                // preload() issues the request through Glide's engine without a
                                // view target, so the bitmap ends up only in Glide's caches.
                                val glideRequest = Glide.with(
                                    applicationContext
                                ).asBitmap()
                                    .load(noSaveUrl)
                                    .listener(object : RequestListener<Bitmap> {
                                        override fun onLoadFailed(
                                            e: GlideException?,
                                            model: Any?,
                                            target: Target<Bitmap>,
                                            isFirstResource: Boolean
                                        ): Boolean {
                                            // Returning false leaves Glide to handle the failure
                                            // in its usual way.
                                            return false
                                        }

                                        override fun onResourceReady(
                                            resource: Bitmap,
                                            model: Any,
                                            target: Target<Bitmap>?,
                                            dataSource: GlideDataSource,
                                            isFirstResource: Boolean
                                        ): Boolean {
                                            // Returning false lets the result reach the preload
                                            // target as normal.
                                            return false
                                        }
                                    })
                                glideRequest.preload()
                            } catch (e: Exception) {
                                // A request that throws is logged, and the other links carry on.
                                e.printStackTrace()
                            }
                        }
                    }
                    // Waits for all no-save requests to be issued before the feed list is
                    // processed.
                    preLoadImageDeferred.awaitAll()
                }
            }

            urls?.let {
                // Preload all images concurrently
                if (it.isNotEmpty()) {
                    val preLoadImageDeferred = it.map { link ->
                        async {
                            // Same "@@" format as above, but here the first field is the post id;
                            // "42@@img" gives postId "42" and postImage "img".
                            val noSave = link.split("@@")
                            val postId = noSave[0]
                            val postImage = noSave[1]
                            try {
                                val glideRequest = Glide.with(
                                    applicationContext
                                ).asBitmap()
                                    .load(postImage)
                                    .listener(object : RequestListener<Bitmap> {
                                        override fun onLoadFailed(
                                            e: GlideException?,
                                            model: Any?,
                                            target: Target<Bitmap>,
                                            isFirstResource: Boolean
                                        ): Boolean {
                                            return false
                                        }

                                        // Called once Glide has decoded the bitmap; this is the
                                        // only place where feed images are written to the app
                                        // image cache.
                                        override fun onResourceReady(
                                            bitmap: Bitmap,
                                            model: Any,
                                            target: Target<Bitmap>?,
                                            dataSource: GlideDataSource,
                                            isFirstResource: Boolean
                                        ): Boolean {
                                            if (bitmap != null) {
                                                // Checks connectivity with CoreController.mcontext
                                                // rather than the worker's context; when the check
                                                // fails, the bitmap is only kept in Glide's cache.
                                                val isOnline =
                                                    NetworkUtils.isInternetConnected(
                                                        CoreController.mcontext
                                                    )
                                                if (isOnline) {
                                                    // The bitmap is passed through
                                                    // MediaHelpers.getResizedBitmap with the value 800
                                                    // before it is stored.
                                                    val compressedBitmap =
                                                        MediaHelpers.getResizedBitmap(
                                                            bitmap, 800
                                                        )

                                                    // The file name comes from both the URL and the post
                                                    // id, so the same image under two posts gets
                                                    // separate entries.
                                                    val fileName =
                                                        MediaHelpers.getFileNameFromUrlFeeds(
                                                            postImage, postId
                                                        )
                                                    // Stored under the "feedsfrom" group of
                                                    // MediaHelpers.imageCache.
                                                    MediaHelpers.imageCache.saveToCacheAndGetUri(
                                                        compressedBitmap,
                                                        fileName, "feedsfrom"
                                                    )
                                                }
                                            }
                                            return false
                                        }
                                    })

                                glideRequest.preload()

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    preLoadImageDeferred.awaitAll()

                }
            }

            // The worker reports success even when individual image loads failed inside their try
            // blocks.
            Result.success()
        }
    }

    /**
     * Passes the range described by dataSpec from upstream into cache through CacheUtil.cache,
     * reporting progress to progressListener and passing null for the cancel flag. Any exception
     * is swallowed, so the caller gets no sign of a failure.
     */
    private fun preloadVideo(
        dataSpec: DataSpec,
        cache: Cache,
        upstream: DataSource,
        progressListener: CacheUtil.ProgressListener
    ) {
        try {
            CacheUtil.cache(dataSpec, cache, upstream, progressListener, null)
        } catch (e: Exception) {
        }
    }

    /**
     * Does the same work as preloadVideo, with the same swallowed exceptions.
     */
    private fun preloadVideoFeedsStaus(
        dataSpec: DataSpec,
        cache: Cache,
        upstream: DataSource,
        progressListener: CacheUtil.ProgressListener
    ) {
        try {
            CacheUtil.cache(dataSpec, cache, upstream, progressListener, null)
        } catch (e: Exception) {
        }
    }


}
