/*
 * Tracks the device position through the fused location client and caches the most recent fix in
 * memory. requestUpdates checks permission, tears down any earlier registration, and then
 * registers a high-accuracy request. That request's callback writes each new fix into
 * lastLocation. getCurrentLocation does not wait for a new fix. It restarts updates and then
 * reports whatever lastLocation already holds, mapped onto LocationResult. stopUpdates unregisters
 * and drops the client and callback, so a later requestUpdates rebuilds them.
 */
package app.location

import android.Manifest
import android.content.Context
import android.os.Looper
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult as GmsLocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import android.content.pm.PackageManager
import logging.AppLog

class LocationTracker(private val context: Context) : LocationSource {
    /**
     * This is the only store of position: the update callback writes it, the permission check
     * clears it, and getCurrentLocation reads it.
     */
    private var lastLocation: GeoPoint? = null
    private var fusedClient: FusedLocationProviderClient? = null
    private var locationRequest: LocationRequest? = null
    private var callback: LocationCallback? = null
    /**
     * The 10000 ms value serves as the update interval, the minimum interval and the maximum
     * batching delay, so fixes arrive about every ten seconds without batching.
     */
    private var intervalMillis: Long = 10000

    fun getLastLocation() = lastLocation

    fun setLastLocation(location: GeoPoint?) {
        lastLocation = location
    }

    override fun requestUpdates() {
        // Either fine or coarse permission is enough; only when both are denied does it clear the
        // cached fix, so that no stale position outlives a revoked permission.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            AppLog.broadcaster.log("locationPermission is not granted.")
            setLastLocation(null)
            return
        }

        // stopUpdates nulls the callback and the client, so both are rebuilt below on every call,
        // while the built request is kept and reused.
        stopUpdates()
        if (locationRequest == null) {
            locationRequest = LocationRequest.Builder(
                Priority.PRIORITY_HIGH_ACCURACY,
                intervalMillis
            )
                .setWaitForAccurateLocation(true)
                .setMinUpdateIntervalMillis(intervalMillis)
                .setMaxUpdateDelayMillis(intervalMillis)
                .build()
        }
        if (callback == null) {
            callback = object : LocationCallback() {
                override fun onLocationResult(locationResult: GmsLocationResult) {
                    // A result batch without a last location is skipped, and lastLocation keeps
                    // its previous value.
                    val location = locationResult.lastLocation ?: return
                    AppLog.broadcaster.log(
                        "FUSED onLocationResult() lat:${location.latitude}, lng:${location.longitude}"
                    )
                    updateLocation(location.longitude, location.latitude)
                }
            }
        }
        if (fusedClient == null) {
            fusedClient = LocationServices.getFusedLocationProviderClient(context)
        }
        if (fusedClient != null && locationRequest != null && callback != null) {
            // Unregistering first keeps the same callback from being registered twice with the
            // client.
            fusedClient!!.removeLocationUpdates(callback!!)

            fusedClient?.requestLocationUpdates(
                locationRequest!!,
                callback!!,
                Looper.getMainLooper()
            )
        }
    }

    override fun stopUpdates() {
        if (callback != null && fusedClient != null) {
            fusedClient!!.removeLocationUpdates(callback!!)
        }
        // Nulling the callback forces requestUpdates to create a fresh one the next time it runs.
        if (callback != null) {
            callback = null
        }
        if (fusedClient != null) {
            fusedClient = null
        }
    }

    override fun hasPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    override fun getCurrentLocation(): LocationResult {
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return LocationResult.NoPermission
        }
        // This only registers for updates and returns at once; the value returned below comes from
        // an earlier callback or setLastLocation. On a first call with nothing cached, the result
        // is LocationDisabled.
        requestUpdates()
        if (getLastLocation() != null) {
            AppLog.broadcaster.log("current location: ${getLastLocation()}")
            return LocationResult.Success(getLastLocation()!!)
        } else {
            return LocationResult.LocationDisabled
        }
    }

    /**
     * Callers pass longitude first, but GeoPoint is built latitude first.
     */
    private fun updateLocation(lng: Double, lat: Double) {
        setLastLocation(GeoPoint(lat, lng))
    }
}
