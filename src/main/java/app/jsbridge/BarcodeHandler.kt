/*
 * Handles barcode commands from the web page: viewBarcode opens the barcode screen,
 * viewCouponBarcode replaces the code being shown, and hideBarcode reloads the page. Each path
 * replies once with the request id, sending an empty JSON object on success or status "500" for an
 * unknown type or action. The data string goes into qrcodeNo or barcodeNo according to the format.
 */
package app.jsbridge

import app.barcode.BarcodeType as BarcodeFormat
import app.barcode.QRBarCodeEntity as QrBarcodeEntity
import app.bridge.AppContext
import app.jsbridge.params.JSCommand
import org.json.JSONObject

class BarcodeHandler(private val context: AppContext): BaseCommandHandler() {
  /**
   * Bound once to the activity's sendJavaScript, so every reply goes to the page of the activity
   * this handler was built with.
   */
  private val sender = context.activity()::sendJavaScript

  /**
   * The page reload runs before the success reply is sent.
   */
  private fun hideBarcode(requestId: String) {
    context.activity().reloadPage()
    sender.sendResult(requestId, JSONObject())
  }

  private fun parseFormat(typeParam: String): BarcodeFormat?{
    // Only these exact lowercase strings match; "QRCODE" or "" gives null.
    return when (typeParam) {
      "code128" -> BarcodeFormat.CODE_128
      "qrcode" -> BarcodeFormat.QR_CODE
      else -> null
    }
  }

  private fun viewBarcode(requestId: String, inputJson: JSONObject) {
    val format = parseFormat(inputJson.optString("type"))
    // Any type other than "code128" or "qrcode" gets this error and nothing is opened.
    if (format == null) {
      val errInfo = JSONObject()
        .put("errorCode","UNSUPPORTED_FORMAT")
        .put("errorMessage", "Unsupported barcode format.")
      sender(requestId, "500", errInfo)
      return
    }

    // Missing keys fall back to the opt defaults: "" for strings, 0 for ints, false for booleans.
    val data = inputJson.optString("data")
    // optInt coerces numeric strings, so a point sent as "12" becomes 12, while a non-numeric
    // value becomes 0.
    val barcodeNumber = inputJson.optInt("point")
    val isVip = inputJson.optBoolean("isVip")
    val isLogin = inputJson.optBoolean("isLogin")
    val redirect = inputJson.optString("tab")
    val isProupon = inputJson.optBoolean("useReward")
    val couponNo = inputJson.optString("rewardData")
    val couponType = inputJson.optInt("rewardPoint")

    //1. barcode data setting
    val couponBarcode = QrBarcodeEntity()
    if (format == BarcodeFormat.QR_CODE) {
      couponBarcode.qrcodeNo = data
    }
    else if (format == BarcodeFormat.CODE_128) {
      couponBarcode.barcodeNo = data
    }

    //2. proupon setting
    val probarcode = QrBarcodeEntity()
    if (format == BarcodeFormat.QR_CODE) {
      probarcode.qrcodeNo = couponNo
    }
    else if (format == BarcodeFormat.CODE_128) {
      probarcode.barcodeNo = couponNo
    }

    context.activity().showBarcode(
      format,
      couponBarcode,
      barcodeNumber,
      isVip,
      true,
      isLogin,
      redirect,
      isProupon,
      probarcode,
      couponType)

    // Success is reported as soon as showBarcode returns, with an empty result object.
    sender.sendResult(requestId, JSONObject())
  }

  private fun viewCouponBarcode(requestId: String, inputJson: JSONObject) {
    val format = parseFormat(inputJson.optString("type"))
    if (format == null) {
      val errInfo = JSONObject()
        .put("errorCode","UNSUPPORTED_FORMAT")
        .put("errorMessage", "Unsupported barcode format.")
      sender(requestId, "500", errInfo)
      return
    }

    val data = inputJson.optString("data")

    //1. coupon data setting
    val couponBarcode = QrBarcodeEntity()
    if (format == BarcodeFormat.QR_CODE) {
      couponBarcode.qrcodeNo = data
    }
    else if (format == BarcodeFormat.CODE_128) {
      couponBarcode.barcodeNo = data
    }

    // Only the main code is replaced; this action reads no reward fields.
    context.activity().updateBarcode(format, couponBarcode)
    sender.sendResult(requestId, JSONObject())
  }

  fun handleCommand(jsCommand: JSCommand) {
    val id = jsCommand.requestId
    // Params are parsed before dispatch, so malformed JSON throws here even for hideBarcode.
    val inputJson = JSONObject(jsCommand.params)

    when(jsCommand.action) {
      "viewBarcode" -> viewBarcode(id, inputJson)
      "viewCouponBarcode" -> viewCouponBarcode(id, inputJson)
      "hideBarcode" -> hideBarcode(id)
      else -> sender(id, "500", JSONObject())
    }
  }

  companion object {

  }
}
