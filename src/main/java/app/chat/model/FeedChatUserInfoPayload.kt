/*
 * Holds one chat user's profile text and integer flags in a Serializable data class.
 */
package app.chat.model

import java.io.Serializable

data class FeedChatUserInfoPayload(
    var actualProfileImage: String,
    var celebrity: Int,
    var gender: String,
    var isBlockUser: Int,
    var isBlockUserMessage: String,
    var chatType: Int,
    var name: String,
    var pickzonId: String,
    var profilePic: String,
    var requestedUser: Int,
    var isFollow: Int,
    var userId: String,
    var sendMedia: Int
) : Serializable {
    /**
     * Builds an instance with empty strings and zeros, except chatType and requestedUser, which
     * default to 1.
     */
    constructor() : this(
        "",
        0,
        "",
        0,
        "",
        1,
        "",
        "",
        "",
        1,
        0,
        "",
        0,
    )
}
