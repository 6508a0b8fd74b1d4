package app.jsbridge.params

import kotlinx.serialization.Serializable

/**
 *  js事件监听回调模型
 */
@Serializable
data class JSEventCallback(
    val eventName: String,
    val eventType: String,
    val params: String = "",
)
