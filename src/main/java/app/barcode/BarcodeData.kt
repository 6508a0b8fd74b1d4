/*
 * Holds a code string, its barcode type and optional raw bytes.
 */
package app.barcode

data class BarcodeData(
  val code: String,
  val barcodeType: BarcodeType,
  val data: ByteArray?,
)
