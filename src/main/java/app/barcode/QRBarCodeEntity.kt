/*
 * Mutable holder pairing a QR code number with a barcode number.
 */
package app.barcode

data class QRBarCodeEntity(var qrcodeNo: String = "", var barcodeNo: String = "") {
  override fun toString(): String {
    return "QRBarCodeEntity(qrcodeNo=$qrcodeNo, barcodeNo=$barcodeNo)"
  }
}
