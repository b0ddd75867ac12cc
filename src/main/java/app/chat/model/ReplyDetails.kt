/*
 * Mutable model of message and sender fields with an optional media list, contact and location.
 */
package app.chat.model

import app.message.ContactInfo
import app.message.LocationShare
import app.message.MediaInfo
import java.util.ArrayList

/**
 * Every property has a default, so a no-argument instance can be filled in later.
 */
data class ReplyDetails (
    var status:Int = 0,
    var messageId:String = "",
    var name:String = "",
    var payload:String = "",
    var profilePic:String = "",
    var type:Int = 0,
    var userId:String = "",
    var media:ArrayList<MediaInfo>? =null,
    var contactDetails: ContactInfo?=null,
    var location:LocationShare?=null
)
