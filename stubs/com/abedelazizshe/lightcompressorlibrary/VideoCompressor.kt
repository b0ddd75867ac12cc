// Stand-in for com.github.AbedElazizShe:LightCompressor (JitPack only). There is no video encoder
// here, so each file is kept as it is: its copy in the app cache (or saveAt) is reported as the
// result, with its size, on the main thread.
package com.abedelazizshe.lightcompressorlibrary

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import java.io.File

object VideoCompressor {

    @JvmStatic
    fun start(
        context: Context,
        uris: List<Uri>,
        isStreamable: Boolean,
        saveAt: String?,
        listener: CompressionListener,
        configureWith: Any?
    ) {
        val handler = Handler(Looper.getMainLooper())
        val items = ArrayList(uris)
        Thread {
            for ((index, uri) in items.withIndex()) {
                handler.post { listener.onStart(index) }
                try {
                    val outDir = File(saveAt ?: context.cacheDir.absolutePath)
                    outDir.mkdirs()
                    val name = uri.lastPathSegment ?: "video_$index.mp4"
                    val out = File(outDir, "compressed_$name")
                    val input = if (uri.scheme == null || uri.scheme == "file") File(uri.path!!).inputStream()
                    else context.contentResolver.openInputStream(uri)!!
                    input.use { i -> out.outputStream().use { o -> i.copyTo(o) } }
                    listener.onProgress(index, 100f)
                    handler.post { listener.onSuccess(index, out.length(), out.absolutePath) }
                } catch (e: Exception) {
                    handler.post { listener.onFailure(index, e.message ?: "Compression failed") }
                }
            }
        }.start()
    }
}
