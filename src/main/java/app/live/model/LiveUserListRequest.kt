package app.live.model

/** Socket request body of the live screens (sent as Gson JSON; unset fields are left out). */
class LiveUserListRequest {
    var authToken: String? = null
    var search: String? = null
    var pageNumber: Int? = null
}
