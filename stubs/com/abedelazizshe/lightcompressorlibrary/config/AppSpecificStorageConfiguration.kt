// Stand-in for LightCompressor's AppSpecificStorageConfiguration (library not on Maven Central).
package com.abedelazizshe.lightcompressorlibrary.config

data class AppSpecificStorageConfiguration(
    val videoName: String? = null
)
