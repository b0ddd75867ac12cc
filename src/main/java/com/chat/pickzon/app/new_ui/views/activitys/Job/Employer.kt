/*
 * Holds an employer's public profile fields, all of them non-null, with celebrity as an Int.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Job

data class Employer(
    val actualProfileImage: String,
    val celebrity: Int,
    val headline: String,
    val jobProfile: String,
    val livesIn: String,
    val name: String,
    val pickzonId: String,
    val profilePic: String,
    val userId: String
)
