package com.f1.shinSG.data.entity

/**
 * The member and event fields of a reward or coupon request (OutboundWebViewActivity). Each
 * request fills only its own fields; Gson leaves the null ones out of the JSON.
 */
data class GameRewardUserInfo(
    val cid: String? = null,
    val externalKey: String? = null,
    val eventBnftId: String? = null,
    val eventCode: String? = null,
    val storeCode: String? = null,
    val rwPlcyNo: String? = null,
    val couponId: String? = null,
)
