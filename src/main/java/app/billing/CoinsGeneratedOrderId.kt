/*
 * Wraps a status code and message around one generated coin order's payload.
 */
package app.billing

import androidx.annotation.Keep

@Keep
data class CoinsGeneratedOrderId(
    val message: String,
    val payload: CoinsGeneratedPayload,
    val status: Int
)
