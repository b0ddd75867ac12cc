/*
 * Bundles an Android Context, view type and room identifiers, all as mutable properties, so
 * callers can change them after construction.
 */
package app.live.model

import android.content.Context

data class LiveIntentData(
    var context: Context,
    var viewType: Int,
    var fromHome: Boolean,
    var livePkId: String,
    var from: String,
    var roomIds: String,
    var roomId: String,
)
