/*
 * Stand-in for LightCompressor's compression settings (the library is on JitPack only). The
 * stand-in copies instead of compressing, so only videoNames changes its output.
 */
package com.abedelazizshe.lightcompressorlibrary.config

import com.abedelazizshe.lightcompressorlibrary.VideoQuality

data class Configuration(
    val quality: VideoQuality,
    val isMinBitrateCheckEnabled: Boolean,
    val videoNames: List<String>
)
