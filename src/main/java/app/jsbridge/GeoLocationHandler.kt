/*
 * Answers location requests from the web page. handleCommand matches the command's action string
 * and either checks permission or fetches a position. Each reply goes back through the activity's
 * sendJavaScript, keyed by the command's requestId. Both actions run inside the context's
 * coroutine scope, so handleCommand returns before the reply is sent. A location fetch first asks
 * for runtime permission, then maps each result case from the location service to a success
 * payload or a distinct error code.
 */
package app.jsbridge

import app.bridge.AppContext
import app.jsbridge.params.JSCommand
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.location.LocationResult

/**
 * Handler for geo-location related commands
 */
class GeoLocationHandler(
    private val context: AppContext
) : BaseCommandHandler() {

    /**
     * Bound to the activity captured at construction, so every reply goes through that activity's
     * sendJavaScript.
     */
    private val callback = this.context.activity::sendJavaScript
    private val repository = this.context.entryPoint.webViewPluginUseCase()

    companion object {
        // Matched against the command action by exact, case-sensitive string equality; any other
        // action gets an INVALID_ACTION error.
        private const val GET_CURRENT_LOCATION = "getCurrentLocation"
        private const val IS_PERMISSION_FOR_LOCATION = "isPermissionForLocation"
    }

    fun handleCommand(jsCommand: JSCommand) {
        val requestId = jsCommand.requestId

        when (jsCommand.action) {
            GeoLocationHandler.GET_CURRENT_LOCATION -> {
                requestCurrentLocation(requestId)
            }

            GeoLocationHandler.IS_PERMISSION_FOR_LOCATION -> {
                checkLocationPermission(requestId)
            }

            else -> {
                callback.sendError(
                    requestId,
                    /* errorCode = */ "INVALID_ACTION",
                    /* message = */ "Unsupported action. [${jsCommand.action}]"
                )
            }
        }
    }

    private fun requestCurrentLocation(requestId: String) {
        this.context.coroutineScope.launch {
            val locationPermission = this@GeoLocationHandler
                .context.activity
                .pluginPermissions
                .locationPermission
            // If the user refuses, an error is sent and the location service is never called.
            if (!locationPermission.requestPermissions()) {
                callback.sendError(
                    /* requestId = */ requestId,
                    /* errorCode = */ "PERMISSION_ERROR",
                    /* message = */ "Denied permission to access geo location."
                )
                return@launch
            }
            when (val result = this@GeoLocationHandler.repository.locationService.getCurrentLocation()) {
                is LocationResult.Success -> {
                    // Coordinates are sent as strings, for example 37.5 becomes "37.5".
                    val latitude: String = result.location.latitude.toString()
                    val longitude: String = result.location.longitude.toString()
                    callback.success(
                        requestId
                    ) {
                        put("latitude", latitude)
                        put("longitude", longitude)
                    }
                }

                LocationResult.LocationDisabled -> {
                    callback.sendError(
                        requestId,
                        /* errorCode = */ "LOCATION_DISABLED",
                        /* message = */ "Disabled location settings."
                    )
                }

                // Shares PERMISSION_ERROR with the refused request above; only the message tells
                // the two apart.
                LocationResult.NoPermission -> {
                    callback.sendError(
                        requestId,
                        /* errorCode = */ "PERMISSION_ERROR",
                        /* message = */ "No permission to access geo location."
                    )
                }

                // A timeout is reported as LOCATION_FAILED rather than with a code of its own.
                LocationResult.Timeout -> {
                    callback.sendError(
                        requestId,
                        /* errorCode = */ "LOCATION_FAILED",
                        /* message = */ "Timed out wait find geo location."
                    )
                }
            }
        }
    }

    private fun checkLocationPermission(requestId: String) {
        this.context.coroutineScope.launch {
            // Replies through the raw callback with code "200" when permission is held and "500"
            // otherwise, always with an empty data object.
            this@GeoLocationHandler.callback(
                /* requestId = */ requestId,
                /* code = */ if (this@GeoLocationHandler.repository.locationService
                        .hasPermission()
                ) "200" else "500",
                /* data = */ JSONObject()
            )
        }
    }
}
