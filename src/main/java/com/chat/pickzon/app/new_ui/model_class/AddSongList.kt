/*
 * Song entry with URL, id, thumbnail and name, each defaulting empty.
 */
package com.chat.pickzon.app.new_ui.model_class

data class AddSongList(
    val sound_url: String = "",
    val sound_id: String = "",
    val sound_imagethumb: String = "",
    val sound_name: String = ""

)
