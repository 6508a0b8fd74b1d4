/*
 * Holds an advertising identifier string and whether ad tracking is limited.
 */
package co.ab180.airbridge.internal.opendevice

internal data class AdvertisingInfo(
    val id: String,
    val limitAdTrackingEnabled: Boolean
)
