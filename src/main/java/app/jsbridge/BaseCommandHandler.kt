package app.jsbridge

import org.json.JSONObject

abstract class BaseCommandHandler {
  /**
   * Error replies always carry status "500" and a body with errorCode and errorMessage.
   */
  protected fun ((String, String, JSONObject) -> Unit).sendError(
    requestId: String,
    code: String,
    message: String,
    info: ((JSONObject) -> Unit)? = null) {
    val errInfo = JSONObject()
      .put("errorCode", code)
      .put("errorMessage", message)
    // Runs after the two standard keys are set, so info can add fields or overwrite them.
    info?.invoke(errInfo)
    invoke(requestId, "500", errInfo)
  }

  protected fun ((String, String, JSONObject) -> Unit).sendResult(
    requestId: String,
    result: JSONObject = JSONObject(),
    block: ((JSONObject) -> Unit)? = null,
  ) {
    // Lets the caller fill result before it is sent with status "200".
    block?.invoke(result)
    invoke(requestId, "200", result)
  }

  companion object {
  }
}
