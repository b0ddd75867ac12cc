/*
 * Bundles a text message, an integer status and a FeedsPayload.
 */
package com.chat.pickzon.app.model

data class FeedsLikeCount(
    val message: String,
    val payload: FeedsPayload,
    val status: Int
)
