/*
 * Holds one token string; the overridden toString includes the token.
 */
package app.model

data class TokenPayload(
    val token: String
)
{
    override fun toString(): String
    {
        return "Payloa(token=$token)"
    }
}
