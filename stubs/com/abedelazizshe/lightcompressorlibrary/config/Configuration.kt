// Stand-in for LightCompressor's Configuration (library not on Maven Central).
package com.abedelazizshe.lightcompressorlibrary.config

data class Configuration(
    val isMinBitrateCheckEnabled: Boolean = true,
    val videoBitrateInMbps: Int? = null
)
