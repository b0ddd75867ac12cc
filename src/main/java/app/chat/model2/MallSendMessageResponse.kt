package app.chat.model2

/**
 * The payload is a Payload, the same type as in MallProductDetailInfo.
 */
data class MallSendMessageResponse(
    val message: String,
    val payload: Payload,
    val status: Int
)
