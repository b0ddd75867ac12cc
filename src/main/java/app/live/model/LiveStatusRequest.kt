package app.live.model

/** Socket request body of the live screens (sent as Gson JSON; unset fields are left out). */
class LiveStatusRequest {
    var authToken: String? = null
    var roomId: String? = null
    var livePKId: String? = null
}
