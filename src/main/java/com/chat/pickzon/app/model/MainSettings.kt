/*
 * Six integer limits, each taking its default when a constructor argument is omitted.
 */
package com.chat.pickzon.app.model

data class MainSettings(
    val clipDuration: Int = 30,
    val feedVideoDuration: Int = 30,
    val maxPostUpload: Int = 5,
    val maxStatusUpload: Int = 5,
    val nudityconfidence: Int = 90,
    val statusDuration: Int = 30
)
