/*
 * Envelope pairing a message and status code with a single BlockUSerDetail.
 */
package app.live.model

data class BlockUserResponse(val message:String,val payload:BlockUSerDetail,val status:Int)
