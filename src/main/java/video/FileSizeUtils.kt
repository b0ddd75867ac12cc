/*
 * Formats a byte count in 1024-based units, up to TB.
 */
package video

import kotlin.math.log10
import kotlin.math.pow

/** Human-readable file sizes for the upload list, e.g. 1536 -> "1.50 KB". */
object FileSizeUtils {

    @JvmStatic
    fun getFileSize(size: Long): String {
        if (size <= 0) return "0 B"
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        // The whole part of log base 1024 picks the unit: 5,000,000 gives about 2.2, so MB and
        // "4.77 MB".
        val group = (log10(size.toDouble()) / log10(1024.0)).toInt().coerceAtMost(units.size - 1)
        return String.format("%.2f %s", size / 1024.0.pow(group.toDouble()), units[group])
    }
}
