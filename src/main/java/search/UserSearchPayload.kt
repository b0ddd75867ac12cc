/*
 * Describes one user entry inside a search result list.
 */
package search

/**
 * Every property is a non-null var, so an entry can be changed after construction.
 */
data class UserSearchPayload(
        var celebrity: Int,
        var headLine: String,
        var id: String,
        var isBlock: Int,
        var jobProfile: String,
        var location: String,
        var name: String,
        var pickzonId: String,
        var profilePic: String,
        var status: Int,
        var statusType: String
)
