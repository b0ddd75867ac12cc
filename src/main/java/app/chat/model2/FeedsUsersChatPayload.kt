/*
 * Models one chat message: ids, timestamps, status codes and text payload, plus optional reply,
 * media, contact, location and story attachments. When messageType is omitted, it is derived from
 * senderId through MessageTypeHelper.getMessage.
 */
package app.chat.model2

import app.chat.model.ReplyDetails
import app.chat.model.StoryData
import app.message.ContactInfo
import app.message.LocationShare
import app.message.MediaInfo
import java.util.ArrayList

/**
 * Only replyDetails and storyData are nullable without defaults, so callers of the primary
 * constructor must pass them explicitly, even as null.
 */
data class FeedsUsersChatPayload(

    var _id: String,
    var createdAt: String,
    var fcrId: String,

    var messageForward: Int,
    var messageStatus: Int,
    var payload: String,
    var receiverId: String,

    var reply: String = "",
    var replyDetails: ReplyDetails?,
    var senderId: String,
    var status: Int,
    var timeStamp: Long,
    var type: Int,
    var messageType: Int = MessageTypeHelper.getMessage(senderId),

    var media: ArrayList<MediaInfo>? = null,
    var contactDetails: ContactInfo? = null,
    var location: LocationShare? = null,
    var isSelected: Boolean = false,
    var storyData: StoryData?
) {
    /**
     * Passes every field by position, so messageType becomes 0 and the MessageTypeHelper.getMessage default
     * is never called here.
     */
    constructor() : this("", "", "", 0, 0, "", "",
        "", null, "", 0, 0, 0,
        0, null, null, null, false, null
    )
};
