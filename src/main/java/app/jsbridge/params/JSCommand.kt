package app.jsbridge.params

import kotlinx.serialization.Serializable
import org.json.JSONObject

/**
 * 指令模型
 */
@Serializable
data class JSCommand(
    val serviceName: String = "",
    val action: String = "",
    @Serializable(with = JsonStringSerializer::class)
    val params: String = JSONObject().toString(),
    val requestId: String = "",
)
