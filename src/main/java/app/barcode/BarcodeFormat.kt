package app.barcode

/**
 * Barcode kinds the web page can ask for ("qrcode", "code128").
 */
enum class BarcodeFormat {
    QR_CODE,
    CODE_128,
}
