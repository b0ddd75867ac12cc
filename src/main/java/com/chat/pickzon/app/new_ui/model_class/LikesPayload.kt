/*
 * Holds a single like count, kept as a String rather than a number.
 */
package com.chat.pickzon.app.new_ui.model_class

data class LikesPayload(val likeCount : String){
    override fun toString(): String {
        return "PayloadLikes(likeCount=$likeCount)"
    }
}
