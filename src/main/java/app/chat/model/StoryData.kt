/*
 * Immutable story record whose three string fields are all required.
 */
package app.chat.model

data class StoryData(
    val statusMessage: String,
    val storyId: String,
    val thumbnail: String
)
