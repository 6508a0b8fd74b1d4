/*
 * Models a reward-point response: status strings, an optional error message and a nullable payload
 * carrying the membership balance.
 */
package com.f1.shinSG.data.repository.remote.model

data class RewardPoint(
    val successOrNot: String,
    val statusCode: String,
    val errorMessage: String?,
    val data: Data?
) {
    data class Data(
        val departmentMembershipYn: String,
        val membershipCardNumber: String?,
        val totalRewardBalance: Int
    )
}
