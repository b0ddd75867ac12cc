/*
 * Three string identifiers, for the blocked user, the user and the room.
 */
package app.live.model

data class BlockUSerDetail(val blockUserId:String,val userId:String,val roomId:String)
