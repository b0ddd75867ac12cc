/*
 * Pairs a message and integer status with a list of FriendProfile entries.
 */
package com.chat.pickzon.app.new_ui.model_class

data class UserSuggestionModel(
    val message: String,
    val payload: List<FriendProfile>,
    val status: Int
)
