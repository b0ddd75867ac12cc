package app.live.model

/** Socket request body of the live screens (sent as Gson JSON; unset fields are left out). */
class RandomPkRequest {
    var authToken: String? = null
    var pkTime: Int? = null
    var joinRoom: Int? = null
    var userId: String? = null
}
