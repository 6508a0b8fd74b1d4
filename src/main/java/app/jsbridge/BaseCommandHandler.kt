/*
 * Turns a request's outcome into one call of a callback taking request id, status and JSON
 * payload: errors go out with status "500" and an object holding errorCode and errorMessage,
 * successes with "200" and the result object. The two extension functions build and send these
 * replies, and every other member forwards to one of them.
 */
package app.jsbridge

import org.json.JSONObject

abstract class BaseCommandHandler {
  protected fun ((String, String, JSONObject) -> Unit).sendError(
    requestId: String,
    code: String,
    message: String,
    info: ((JSONObject) -> Unit)? = null) {
    // The caller's code goes inside the payload, while the status is always "500": code "E42"
    // yields status "500" with errorCode "E42".
    val errInfo = JSONObject()
      .put("errorCode", code)
      .put("errorMessage", message)
    // info runs after both fields are set, so it can add fields or overwrite them.
    info?.invoke(errInfo)
    invoke(requestId, "500", errInfo)
  }

  protected fun ((String, String, JSONObject) -> Unit).sendResult(
    requestId: String,
    result: JSONObject = JSONObject(),
    block: ((JSONObject) -> Unit)? = null,
  ) {
    // block changes result in place before sending; with the default, each call gets a fresh empty
    // object.
    block?.invoke(result)
    invoke(requestId, "200", result)
  }

  /** The same replies in the call forms the handlers use: the sender passed first. */
  protected fun sendError(callback: (String, String, JSONObject) -> Unit, requestId: String, errorCode: String, message: String) =
    callback.sendError(requestId, errorCode, message)

  protected fun sendError(jsDispatcher: JsCallback, requestId: String, errorCode: String, errorMessage: String) =
    jsDispatcher.sendError(requestId, errorCode, errorMessage)

  /**
   * A JSONObject.() -> Unit lambda fits the (JSONObject) -> Unit parameter, since Kotlin treats
   * the two function types as interchangeable.
   */
  protected fun sendSuccess(callback: (String, String, JSONObject) -> Unit, msgId: String, block: (JSONObject.() -> Unit)? = null) =
    callback.sendResult(msgId, JSONObject(), block)

  protected fun sendResult(callback: (String, String, JSONObject) -> Unit, requestId: String, block: (JSONObject.() -> Unit)? = null) =
    callback.sendResult(requestId, JSONObject(), block)

  protected fun success(callback: (String, String, JSONObject) -> Unit, requestId: String, result: JSONObject = JSONObject(), block: (JSONObject.() -> Unit)? = null) =
    callback.sendResult(requestId, result, block)

  protected fun ((String, String, JSONObject) -> Unit).success(requestId: String, block: (JSONObject.() -> Unit)? = null) =
    sendResult(requestId, JSONObject(), block)

  protected fun ((String, String, JSONObject) -> Unit).sendResponse(requestId: String, result: JSONObject = JSONObject()) =
    sendResult(requestId, result)

  /** Success reply without a code, error reply with one. */
  protected fun respond(dispatcher: (String, String, JSONObject) -> Unit, requestId: String) =
    dispatcher.sendResult(requestId)

  protected fun respond(dispatcher: (String, String, JSONObject) -> Unit, requestId: String, errorCode: String, message: String) =
    dispatcher.sendError(requestId, errorCode, message)

  companion object {
  }
}
