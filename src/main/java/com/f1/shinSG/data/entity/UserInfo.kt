/*
 * Pairs a user's identifier with their email address.
 */
package com.f1.shinSG.data.entity

/**
 * Both fields are required, and equality compares both.
 */
data class UserInfo(
    val _id: String,
    val email_address: String
)
