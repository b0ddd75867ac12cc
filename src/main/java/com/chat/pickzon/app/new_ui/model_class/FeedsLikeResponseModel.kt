/*
 * Response shape for a like request: a message, a LikesPayload and a numeric status.
 */
package com.chat.pickzon.app.new_ui.model_class

data class FeedsLikeResponseModel(
    val message: String,
    val payload: LikesPayload,
    val status: Int
)
