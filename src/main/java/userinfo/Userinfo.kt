/*
 * Carries one user's profile fields, all as plain strings, including identifiers and image
 * references.
 */
package userinfo

data class Userinfo(
    val actualProfileImage: String,
    val msisdn: String,
    val name: String,
    val pickzonId: String,
    val profilePic: String,
    val userId: String
)
