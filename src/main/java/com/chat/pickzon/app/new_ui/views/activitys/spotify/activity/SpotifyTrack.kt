/*
 * Holds one track's fields as mutable values; images default to 64 by 64, and isSelected defaults
 * to true.
 */
package com.chat.pickzon.app.new_ui.views.activitys.spotify.activity

data class SpotifyTrack (
    var id: String = "",
    var artisits: String = "",
    var soundName: String = "",
    var mp3Url: String = "",
    var image: String = "",
    var imageH: Int = 64,
    var imageW: Int = 64,
    var isSelected: Boolean = true,
    var categoryName: String = ""
)
