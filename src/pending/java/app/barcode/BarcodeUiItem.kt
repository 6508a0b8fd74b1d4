package app.barcode

import model.BarcodeFormat

/**
 * Both fields share the BarcodeFormat type.
 */
data class BarcodeUiItem(val barcodeType: BarcodeFormat, val value: BarcodeFormat)
