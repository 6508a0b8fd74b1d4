/*
 * Carries what the barcode screen needs to draw its codes. barcodeType and the entity are private
 * and are reached only through the accessor methods.
 */
package app.reward

import app.barcode.BarcodeType
import app.barcode.QRBarCodeEntity

/**
 * What the barcode screen shows: the countdown length, the code kind, the code numbers and the
 * auth token it was opened with.
 */
class RewardParams(
    val timerMillis: Long,
    private val barcodeType: BarcodeType,
    private val barcodeEntity: QRBarCodeEntity,
    val authToken: String,
    /** The main screen's reward tab kind ("rewardOnly": the reward code alone). */
    val rewardType: String = "",
) {
    fun barcodeType(): BarcodeType = barcodeType

    /**
     * Each call builds a new Codes over the same entity. Its strings are read from the entity at
     * the moment they are asked for.
     */
    fun codes(): Codes = Codes(barcodeEntity)

    fun qrEntity(): QRBarCodeEntity? = barcodeEntity

    /** The two code strings of the entity: the CODE_128 number and the QR number. */
    class Codes(private val entity: QRBarCodeEntity) {
        fun code128(): String = entity.barcodeNo

        fun qrCode(): String = entity.qrcodeNo
    }
}
