package app.live.model

/** Socket request body of the live screens (sent as Gson JSON; unset fields are left out). */
class LiveRoomRequest {
    var authToken: String? = null
    var roomId: String? = null
    var type: Int? = null
    var pageNumber: Int? = null
}
