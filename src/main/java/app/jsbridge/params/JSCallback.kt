package app.jsbridge.params

import kotlinx.serialization.Serializable

/**
 * js回调模型
 */
@Serializable
data class JSCallback(
    val requestId: String,
    val resultCode: String,
    val params: String,
)
