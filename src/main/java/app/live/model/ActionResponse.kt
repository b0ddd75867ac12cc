/*
 * Immutable pair of integers, type and value, with data-class equality and copy.
 */
package app.live.model

data class ActionResponse(val type:Int, val value:Int,)
