/*
 * Holds the like count as text, so callers must parse it.
 */
package com.chat.pickzon.app.model

data class FeedsPayload(
    val likeCount: String
)
