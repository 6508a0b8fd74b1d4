package app.barcode

import kotlinx.coroutines.flow.StateFlow

/**
 * The barcode screen's bound state: which code kind to show, and the code text.
 */
data class BarcodeUiItem(val scanState: StateFlow<BarcodeType>, val value: StateFlow<String?>)
