/*
 * Holds the reply to a token refresh as plain immutable values: an outer status envelope with an
 * optional error message and an optional nested payload carrying member details plus new access
 * and refresh tokens.
 */
package com.f1.shinSG.data.repository.remote.model

/**
 * Success and status are strings here, so callers compare text rather than a boolean or number.
 */
data class RefreshTokenResponse(
    val successOrNot: String,
    val statusCode: String,
    val errorMessage: String?,
    val data: Data?
) {
    /**
     * Data is nullable in the envelope, so callers must check it before reading tokens; every
     * field inside is a non-null String, including the Yn flags and isAuto.
     */
    data class Data(
        val userId: String,
        val memberSn: String,
        val memberKey: String,
        val custId: String,
        val aesCustId: String,
        val userName: String,
        val ssgPointAloginTokenKeyVal: String,
        val mobile1Telno: String,
        val mobile2Telno: String,
        val mobile3Telno: String,
        val mobileTelno: String,
        val vipGradeCode: String,
        val vipGradeCodeName: String,
        val memberGradeCode: String,
        val memberGradeCodeName: String,
        val cardNo: String,
        val rewardCardNo: String,
        val departmentMembershipYn: String,
        val saleageCustomerYn: String,
        val isAuto: String,
        val accessToken: String,
        val refreshToken: String
    )
}
