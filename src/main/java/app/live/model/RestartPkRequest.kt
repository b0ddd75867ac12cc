package app.live.model

/** Socket request body of the live screens (sent as Gson JSON; unset fields are left out). */
class RestartPkRequest {
    var authToken: String? = null
    var livePKId: String? = null
    var userId: String? = null
}
