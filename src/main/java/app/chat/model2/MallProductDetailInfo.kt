package app.chat.model2

/**
 * Shares ProductPayload with MallSendMessageResponse, so changing it affects both.
 */
data class MallProductDetailInfo(
    val message: String,
    val payload: ProductPayload,
    val status: Int
)
