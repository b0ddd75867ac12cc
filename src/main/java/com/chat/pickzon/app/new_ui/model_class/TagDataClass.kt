/*
 * Wraps a single section name string, used as a tag value.
 */
package com.chat.pickzon.app.new_ui.model_class

data class TagDataClass(
    val sectionname: String
)
