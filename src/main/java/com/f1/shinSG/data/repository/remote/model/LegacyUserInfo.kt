/*
 * Holds one user record, with its token, result code and message, identifiers, point counts and
 * many optional fields, as a mutable data class that kotlinx.serialization can encode and decode.
 */
package com.f1.shinSG.data.repository.remote.model

import kotlinx.serialization.Serializable

/**
 * No property has a default value. With the default Json settings, every key must be present in
 * the input, and the nullable properties accept an explicit null. A missing or null value for the
 * five non-null properties, such as ssgToken or custId, makes decoding throw.
 */
@Serializable
data class LegacyUserInfo(
    var ssgToken: String,
    var resultCode: String,
    var resultMsg: String,
    var agreeRequiredFlg: String?,
    var memberNo: String?,
    var userId: String,
    var totalPoint: Int?,
    var usablePoint: Int?,
    var expirePoint: Int?,
    var expireDate: Int?,
    var apiKey: String?,
    var giftMchNo: String?,
    var custId: String,
    var custNm: String?,
    var nftChk: String?,
    var vipErrorCd: Int?,
    var vipGrdCd: String?,
    var vipGrdNm: String?,
    var vipGrdENm: String?,
    var vipSavePrvtPt: Int?,
    var vipUsePrvtPt: Int?,
    var vipRestPrvtPt: Int?,
    var vipSaleAmt: Int?,
    var vipVisitCnt: Int?,
    var vipVouchCnt: Int?,
    var vipFamilyGubun: String?,
    var vipRestPrvtCnt: String?,
    var vipFamilyDispYn: String?,
    var vipGubunText: String?,
    var vipGuideText: String?,
    var vipPrvtDispGubun: String?,
    var sageCustYn: String?,
    var sageBoundsAmt: Int?,
    var sageBoundsAmt2: Int?,
    var memConfirmUrl: String?,
    var mbrKey: String?,
    var vipNoteCont: String?,
    var deptMberYn: String?,
    var shinbaekMembersOutUrl: String?,
    var rwdJoinGuidePopImgUrl: String?,
    var rwdJoinGuideBtnImgUrl: String?,
    var rwdJoinGuidePopCloseDays: Int?,
    var rwdJoinGuidePopLaterMsg: String?,
    var rwdJoinGuidePopDspYn: String?
)
