/*
 * Response whose payload is an untyped list whose elements may be null.
 */
package app.live.model

data class InitSocketResponseModel(
    val message: String,
    val payload: List<Any?>,
    val status: Int
)
