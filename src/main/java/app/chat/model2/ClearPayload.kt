/*
 * Single-field record whose fcrId defaults to an empty string when omitted.
 */
package app.chat.model2

data class ClearPayload(
    val fcrId: String = ""
)
