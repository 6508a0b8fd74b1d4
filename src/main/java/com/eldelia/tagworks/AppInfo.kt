/*
 * Reads the host app's metadata from the Android PackageManager: its label, package name, version
 * name, version code and description. All five values are computed once, in declaration order,
 * when an AppInfo is built. Each getter tolerates a null context or a NameNotFoundException and
 * falls back to a default instead of throwing. The fallbacks differ between getters, as noted at
 * each one.
 */
package com.eldelia.tagworks

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.util.Log

class AppInfo(
    private val context: Context?
) {
    /**
     * Property initializers call the getters during construction, so each value is a snapshot and
     * never refreshes afterwards.
     */
    private val appId = getAppId(context)
    val appName = getAppName(context)
    val packageName = getPackageName(context)
    val versionName = getVersion(context)
    val versionCode = getVersionCode(context)

    /**
     * 어플리케이션 명
     */
    fun getAppName(context: Context?): String {
        return try {
            val packageManager = context?.packageManager
            val packageName = context?.packageName
            val packageInfo =
                if (packageName != null && packageManager != null) packageManager.getPackageInfo(packageName, 0) else null
            // yields "null" when no label is available
            packageManager?.let { packageInfo?.applicationInfo?.loadLabel(it).toString() } + ""
        } catch (e: PackageManager.NameNotFoundException) {
            // The lookup-failure path returns an empty string, while a missing manager or info
            // yields "null", so callers can see either fallback.
            Log.e(TagWorks.getInstance().tag, "Failed to get PackageInfo.")
            ""
        }
    }

    /**
     * 패키지 명
     */
    fun getPackageName(context: Context?): String? {
        // Returns null only when the context itself is null.
        return context?.packageName
    }

    /**
     * 버전코드
     */
    fun getVersionCode(context: Context?): Int {
        return try {
            var packageInfo: PackageInfo? = null
            if (context != null) {
                val packageName = context.packageName
                if (packageName != null) {
                    val packageManager = context.packageManager
                    if (packageManager != null) {
                        packageInfo = packageManager
                            .getPackageInfo(
                                packageName,
                                0
                            )
                    }
                }
            }
            // A null context, package name, manager or package info all fall back to 1, the same
            // value the exception path returns.
            packageInfo?.versionCode ?: 1
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e(TagWorks.getInstance().tag, "Failed to get PackageInfo.")
            1
        }
    }

    /**
     * 앱의 Description
     */
    fun getAppId(context: Context?): String {
        return try {
            val packageManager = context?.packageManager
            val packageName = context?.packageName
            val packageInfo =
                if (packageName != null && packageManager != null) packageManager.getPackageInfo(packageName, 0) else null
            "${packageManager?.let { packageInfo?.applicationInfo?.loadDescription(it) }}"
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e(TagWorks.getInstance().tag, "Failed to get PackageInfo.")
            ""
        }
    }

    /**
     * 버전 명
     */
    fun getVersion(context: Context?): String {
        var thisVersion = ""
        try {
            val packageManager = context?.packageManager
            val packageInfo: PackageInfo? = if (context != null && packageManager != null) {
                packageManager.getPackageInfo(context.packageName, 0)
            } else {
                null
            }
            // Appending "" turns a null versionName into "null"; only the exception leaves
            // thisVersion at its initial empty value.
            thisVersion = packageInfo?.versionName + ""
        } catch (e: PackageManager.NameNotFoundException) {
            // Unlike the other getters, this failure is printed as a stack trace instead of logged
            // under the TagWorks tag.
            e.printStackTrace()
        }
        return thisVersion
    }
}
