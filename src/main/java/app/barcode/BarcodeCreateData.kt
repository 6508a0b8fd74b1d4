/*
 * Carries the inputs for drawing a barcode image of the given type.
 */
package app.barcode

data class BarcodeCreateData(
  val type: BarcodeType,
  val data: String,
  val width: Int,
  val height: Int,
  val textSize: Int,
  val drawCode: Boolean,
)
