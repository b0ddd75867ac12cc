/*
 * Record carrying errNum as a string, a message, a status and a LoginCredentials payload.
 */
package app.chat.model2

data class NormalFileStore(
    val errNum: String,
    val message: String,
    val payload: LoginCredentials,
    val status: Int
)
