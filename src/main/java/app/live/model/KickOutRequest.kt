package app.live.model

/** Socket request body of the live screens (sent as Gson JSON; unset fields are left out). */
class KickOutRequest {
    var authToken: String? = null
    var roomId: String? = null
    var userId: String? = null
}
