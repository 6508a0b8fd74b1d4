package app.location

/**
 * A position in degrees.
 */
data class GeoPoint(val latitude: Double, val longitude: Double)
