/*
 * Holds login and client details. Every field is a required, non-null String, including flags such
 * as isNew, encFlag and isAuto.
 */
package com.f1.shinSG.data.entity

data class Auth(
    val userId: String,               // ユーザーID
    val password: String,             // パスワード
    val expireKey: String,
    val isNew: String,
    val new_osType: String,           // OS種別
    val new_storeCd: String,
    val new_appVersion: String,       // アプリバージョン
    val encFlag: String,              // 暗号化フラグ
    val buildVersionSdkFlg: String,
    val isAuto: String,               // 自動ログインフラグ
    val lcId: String                  // 言語ID
)
