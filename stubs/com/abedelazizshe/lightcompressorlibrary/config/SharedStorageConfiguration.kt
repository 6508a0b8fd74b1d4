/*
 * Stand-in for LightCompressor's shared-storage output setting (the library is on JitPack only).
 */
package com.abedelazizshe.lightcompressorlibrary.config

data class SharedStorageConfiguration(val saveAt: SaveLocation)
