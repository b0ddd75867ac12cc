package app.chat.model2

/**
 * The payload is a ProductPayload, the same type as in MallProductDetailInfo.
 */
data class MallSendMessageResponse(
    val message: String,
    val payload: ProductPayload,
    val status: Int
)
