/*
 * Holds one feed chat message: its identifiers, sender and receiver, text payload and numeric
 * type, plus optional media, contact, location and reply data that stay mutable.
 */
package app.chat.model2

import app.chat.model.ReplyDetails
import app.message.ContactInfo
import app.message.LocationShare
import app.message.MediaInfo
import java.util.ArrayList

/**
 * The optional fields default to null, and reply defaults to an empty string, so callers can leave
 * them out.
 */
data class FeedMsgPayload(
    val _id: String,
    val createdAt: String,
    val fcrId: String,
    val messageDocId: String,
    val messageForward: Int,
    val payload: String,
    val receiverId: String,
    val senderId: String,
    val timeStamp: Long,
    val type: Int,
    var media: ArrayList<MediaInfo>? = null,
    var contactDetails: ContactInfo? = null,
    var location: LocationShare? = null,
    var reply: String = "",
    var replyDetails: ReplyDetails?=null
)
