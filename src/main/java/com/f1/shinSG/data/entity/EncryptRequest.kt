/*
 * Wraps one required string, paramValue, in a data class.
 */
package com.f1.shinSG.data.entity

data class EncryptRequest(
    val paramValue: String
)
