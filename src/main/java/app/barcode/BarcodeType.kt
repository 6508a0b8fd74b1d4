/*
 * The two code kinds that BarcodeHandler maps its "type" strings onto.
 */
package app.barcode

/**
 * The two code kinds the app draws and shows: a CODE_128 barcode or a QR code.
 */
enum class BarcodeType {
  CODE_128,
  QR_CODE,
}
