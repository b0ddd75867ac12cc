package report

/**
 * Holds a message with its status code; equality compares both fields.
 */
data class Reportmodel(
    val message: String,
    val status: Int
)
