/*
 * Describes one filter entry: its name, image path and type can be reassigned, but its isSelected
 * flag is fixed.
 */
package app.live.model

data class FilterModel(
    var name: String,
    val isSelected: Boolean,
    var imagepath: String,
    var type: filter.Filters.FilterType
)
