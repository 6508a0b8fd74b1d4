/*
 * Stand-in for the TagWorks SDK string helpers (renamed SDK, not served). The SDK's packet cipher
 * is unknown: encrypt here only encodes the packet as Base64 of its UTF-8 bytes, for transport.
 */
package com.eldelia.tagworks.util

import android.util.Base64

fun isNotEmpty(value: String?): Boolean = !value.isNullOrEmpty()

fun encrypt(text: String): String =
    Base64.encodeToString(text.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
