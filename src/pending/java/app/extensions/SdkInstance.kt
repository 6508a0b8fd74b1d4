/*
 * Lets any SdkHost call Sdk.getInstance(); the receiver itself is never used.
 */
package app.extensions

import app.host.SdkHost
import app.sdk.Sdk

fun SdkHost.getSdkInstance() = Sdk.getInstance()
