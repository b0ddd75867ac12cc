// Stand-in for LightCompressor's VideoCompressor (library not on Maven Central). No video encoder
// is available here: each video is reported as not compressed, so callers send the original.
package com.abedelazizshe.lightcompressorlibrary

import android.content.Context
import android.net.Uri
import com.abedelazizshe.lightcompressorlibrary.config.AppSpecificStorageConfiguration
import com.abedelazizshe.lightcompressorlibrary.config.Configuration

object VideoCompressor {
    @JvmStatic
    fun start(
        context: Context,
        uris: List<Uri>,
        storageConfiguration: AppSpecificStorageConfiguration,
        configureWith: Configuration,
        listener: CompressionListener
    ) {
        for (index in uris.indices) {
            listener.onStart(index)
            listener.onFailure(index, "Video compression is not available")
        }
    }
}
