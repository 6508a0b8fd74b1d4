/*
 * Possible outcomes of a location lookup: either a point, or one of three failure cases.
 */
package app.location

sealed class LocationResult {
    data class Success(val location: GeoPoint) : LocationResult()
    data object LocationDisabled : LocationResult()
    data object Timeout : LocationResult()
    data object NoPermission : LocationResult()
}
