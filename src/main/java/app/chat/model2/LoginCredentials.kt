package app.chat.model2

/**
 * authToken may be omitted and stays null. Generated equals and hashCode still compare it.
 */
data class LoginCredentials(
    val password: String,
    val userName: String,
    val authToken: String? = null
) {
    // Textual form uses the "Result" label
    override fun toString(): String =
        "Result(password=$password, userName=$userName, authToken=$authToken)"
}
