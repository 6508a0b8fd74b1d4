/*
 * Stand-in for the Kakao SDK client error causes (v2-common is not served).
 */
package com.kakao.sdk.common.model

enum class ClientErrorCause {
    /**
     * Only Cancelled here; the Kakao SDK enum has more causes.
     */
    Cancelled
}
