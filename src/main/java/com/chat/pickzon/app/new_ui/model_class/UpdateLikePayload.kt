/*
 * Holds a like count, kept as a string rather than a number.
 */
package com.chat.pickzon.app.new_ui.model_class

data class UpdateLikePayload(
    val likeCount: String
)
