/*
 * Stand-in for LightCompressor's quality levels (the library is on JitPack only, not served).
 */
package com.abedelazizshe.lightcompressorlibrary

/**
 * LightCompressor has more quality levels than LOW, the only one here.
 */
enum class VideoQuality {
    LOW
}
