package app.live.model

/**
 * Equality compares message, status and each payload entry in list order.
 */
data class PkRequestModel(
    val message: String,
    val payload: List<PkRequestData>,
    val status: Int
) {
    // The printed label differs from the class name.
    override fun toString(): String =
        "GetPkRequestModel(message=$message, payload=$payload, status=$status)"
}
