/*
 * Holds a video Uri, a nullable playable path, size text and progress that defaults to zero.
 */
package video

import android.net.Uri

data class VideoDetailsModel(
        val playableVideoPath: String?,
        val uri: Uri,
        val newSize: String, val progress: Float = 0f)
