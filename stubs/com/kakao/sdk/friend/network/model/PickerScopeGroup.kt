/*
 * Stand-in for the Kakao friend-picker scope group (v2-friend is not served); app code names it
 * as a type only.
 */
package com.kakao.sdk.friend.network.model

enum class PickerScopeGroup
