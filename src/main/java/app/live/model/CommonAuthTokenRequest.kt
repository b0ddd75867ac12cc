package app.live.model

/** Socket request body of the live screens (sent as Gson JSON; unset fields are left out). */
class CommonAuthTokenRequest {
    var authToken: String? = null
    var joinRoom: Int? = null
}
