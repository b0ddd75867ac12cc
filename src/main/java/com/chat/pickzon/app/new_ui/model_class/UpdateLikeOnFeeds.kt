/*
 * Like-update response with message, status code and a like-count payload.
 */
package com.chat.pickzon.app.new_ui.model_class

data class UpdateLikeOnFeeds(
    val message: String,
    val payload: UpdateLikePayload,
    val status: Int
)
