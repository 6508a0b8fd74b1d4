/*
 * Stand-in for the Kakao SDK client-side error (v2-common is not served): an exception that
 * carries its cause.
 */
package com.kakao.sdk.common.model

class ClientError(val reason: ClientErrorCause, val msg: String) : RuntimeException(msg)
