/*
 * Wraps a list of user search entries with a status code and message.
 */
package search

data class SearchUserModel(
        val message: String,
        val payload: List<UserSearchPayload>,
        val status: Int
)
