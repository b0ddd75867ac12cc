/*
 * Pairs a numeric status and message with a payload carrying one URL.
 */
package download2

data class DownloadFeedModel(
    val message: String,
    val payload: DownloadPayload,
    val status: Int
) {
    /**
     * The payload part is rendered by DownloadPayload's own toString override.
     */
    override fun toString(): String =
        "DownloadfeedModel(message=$message, payload=$payload, status=$status)"
}
