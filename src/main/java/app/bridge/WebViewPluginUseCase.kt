/*
 * Holds the file saver and the location source for bridge handlers; mediaSaver() returns the same
 * object as fileRepository.
 */
package app.bridge

import app.location.LocationSource
import media.MediaSaver

/**
 * What the bridge handlers and the web shell use besides the activity: file saving and location.
 */
class WebViewPluginUseCase(
    val fileRepository: MediaSaver,
    val locationService: LocationSource,
) {
    fun mediaSaver(): MediaSaver = fileRepository
}
