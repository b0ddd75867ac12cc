package app.chat.model2

/**
 * Shares Payload with MallSendMessageResponse, so changing it affects both.
 */
data class MallProductDetailInfo(
    val message: String,
    val payload: Payload,
    val status: Int
)
