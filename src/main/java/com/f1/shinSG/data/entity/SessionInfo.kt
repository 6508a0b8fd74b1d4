package com.f1.shinSG.data.entity

/**
 * Every field except the two tokens defaults to null, so a session can be built from tokens alone.
 * The tokens are var so they can be replaced in place. Several codes are typed Any? and keep
 * whatever type they were given, so readers must check the type before use.
 */
data class SessionInfo(
    val userId: String? = null,               // 사용자 ID
    val memberSn: String? = null,             // 회원 일련번호
    val memberKey: String? = null,            // 회원 고유키
    val custId: String? = null,               // 고객 ID
    val userName: String? = null,             // 사용자 이름
    var accessToken: String,                  // Access Token
    var refreshToken: String,                 // Refresh Token
    val aesCustId: String? = null,            // AES 암호화된 고객 ID
    val ssgPointAloginTokenKeyVal: String? = null, // SSG 포인트 토큰값
    val mobile1Telno: String? = null,         // 휴대전화 1
    val mobile2Telno: String? = null,         // 휴대전화 2
    val mobile3Telno: String? = null,         // 휴대전화 3
    val mobileTelno: String? = null,          // 모바일 번호
    val vipGradeCode: Any? = null,            // VIP 등급 코드
    val vipGradeCodeName: Any? = null,        // VIP 등급명
    val memberGradeCode: String? = null,      // 회원 등급 코드
    val memberGradeCodeName: String? = null,  // 회원 등급명
    val cardNo: String? = null,               // 카드 번호
    val rewardCardNo: Any? = null,            // 보상카드 번호
    val departmentMembershipYn: String? = null,// 백화점 멤버십 여부
    val saleageCustomerYn: String? = null,    // 세일에이지 고객 여부
    val isAuto: String? = null,               // 자동 여부
)
