// Stand-in for io.github.armcha:AutoLinkTextViewV2 (JitPack only): one matched link.
package io.github.armcha.autolink

data class AutoLinkItem(
    val startPoint: Int,
    val endPoint: Int,
    val originalText: String,
    val transformedText: String,
    val mode: Mode
)
