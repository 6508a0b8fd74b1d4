/*
 * Stand-in for a Kakao friend-picker response model (v2-friend is not served); app code names it
 * as a type only.
 */
package com.kakao.sdk.friend.network.model

class PickerUserScope
