/*
 * Position source with explicit start and stop of updates, plus a permission check that is
 * separate from reading the current location.
 */
package app.location

/**
 * Source of the device position used by the Location bridge.
 */
interface LocationSource {
    fun requestUpdates()
    fun stopUpdates()
    fun hasPermission(): Boolean
    fun getCurrentLocation(): LocationResult
}
