/*
 * Record linking an _id to an integer online_offline_status value.
 */
package app.chat.model2

data class OnlineStatus(val _id: String, val online_offline_status: Int)
