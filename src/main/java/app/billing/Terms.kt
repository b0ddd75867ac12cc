/*
 * Pairs a title with its list of text lines.
 */
package app.billing

import androidx.annotation.Keep

@Keep
data class Terms(
    val list: List<String>,
    val title: String
)
