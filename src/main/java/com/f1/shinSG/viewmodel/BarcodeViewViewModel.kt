/*
 * Turns reward parameters into a barcode image and countdown for a barcode screen. loadBarcode
 * stores the parameters, publishes the timer length, and picks the content by barcode type and
 * target. It then calls renderBarcodeFor, which encodes a PNG and posts it to renderResult.
 * barcodeType and barcodeValue back barcodeState, so the shown text follows the content chosen
 * here. Both steps run in viewModelScope, so results reach the LiveData after loadBarcode has
 * returned.
 */
package com.f1.shinSG.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.barcode.BarcodeCreateData
import app.barcode.BarcodeData
import app.barcode.BarcodeType
import app.barcode.BarcodeUiItem
import app.repository.ApiService
import app.reward.RewardParams
import app.security.BarcodeBitmapRenderer
import app.util.DensityUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.math.ceil

class BarcodeViewViewModel : BaseViewModel() {
    private var args: RewardParams? = null

    /**
     * Despite its name, holds the countdown length in milliseconds; the rendered code is posted to
     * renderResult.
     */
    val barcodeData = MutableLiveData<Long>()
    val renderResult = MutableLiveData<BarcodeData>()

    private val barcodeType = MutableStateFlow(BarcodeType.CODE_128)
    private val barcodeValue = MutableStateFlow<String?>(null)
    val selectedPosition = MutableLiveData(-1)
    val errorMessage = MutableLiveData<String>()
    val resultLiveData = MutableLiveData<Int>()
    /**
     * Receives the flow objects themselves, so values written to barcodeType and barcodeValue
     * later are seen through it without rebuilding it.
     */
    val barcodeState = BarcodeUiItem(barcodeType, barcodeValue)

    lateinit var repository: ApiService

    /** The rendered code that the main screen's barcode sheet shows. */
    fun barcodeData(): LiveData<BarcodeData> = renderResult

    enum class BarcodeTarget {
        POINT,
        REWARD
    }

    fun loadBarcode(args: RewardParams, barcodeTarget: BarcodeTarget) {
        this@BarcodeViewViewModel.args = args
        // Starts the screen's countdown with the requested length.
        barcodeData.value = args.timerMillis
        viewModelScope.launch {
            // Set before the branch, so the type updates even when nothing is rendered below
            // (empty codes or any other type).
            barcodeType.value = args.barcodeType()
            when (args.barcodeType()) {
                BarcodeType.CODE_128 -> {
                    // An empty CODE_128 string skips rendering for both targets, even for REWARD,
                    // whose content comes from qrEntity instead.
                    if (args.codes().code128().isNotEmpty()) {
                        var barcodeNo: String = ""
                        when(barcodeTarget){
                            BarcodeTarget.POINT -> {
                                barcodeValue.value = args.codes().code128()
                                barcodeNo = args.codes().code128()
                            }
                            BarcodeTarget.REWARD -> {
                                // A null qrEntity or barcode number leaves barcodeValue null, and
                                // the return below then stops without rendering.
                                barcodeValue.value = args.qrEntity()?.barcodeNo
                                barcodeNo = args.qrEntity()?.barcodeNo ?: ""
                            }
                        }
                        val content = barcodeValue.value ?: return@launch
                        // A 296 by 76 dp area, converted to pixels for the current screen density.
                        renderBarcodeFor(
                            BarcodeType.CODE_128,
                            content,
                            barcodeNo, DensityUtils.dpToPx(296), DensityUtils.dpToPx(76)
                        )
                    }
                }

                BarcodeType.QR_CODE -> {
                    if (args.codes().qrCode().isNotEmpty()) {
                        // Only the displayed text is grouped; the raw qrCode is encoded, and
                        // code128 is passed as the code field of the result.
                        barcodeValue.value = formatBarcodeText(args.codes().qrCode())
                        renderBarcodeFor(
                            BarcodeType.QR_CODE,
                            args.codes().qrCode(),
                            args.codes().code128(),
                            DensityUtils.dpToPx(56),
                            DensityUtils.dpToPx(56)
                        )
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Encodes a PNG of the given pixel size, with BarcodeCreateData's last two arguments fixed at
     * 0 and false. It posts the PNG with barcodeNo as the code field, which can differ from the
     * encoded content, as in the QR case.
     */
    private fun renderBarcodeFor(type: BarcodeType, content: String, barcodeNo: String, width: Int, height: Int) {
        viewModelScope.launch {
            val bitmap = BarcodeBitmapRenderer().encodePng(
                BarcodeCreateData(type, content, width, height, 0, false)
            )
            renderResult.value = BarcodeData(
                code = barcodeNo,
                barcodeType = type,
                data = bitmap
            )
        }
    }

    // Splits the text into groups of four characters, each followed by a space.
    private fun formatBarcodeText(text: String): String {
        return try {
            val chunkSize = 4
            val chunks = mutableListOf<String>()
            // For 10 characters, ceil(10 / 4f) gives 3 chunks: [0,4), [4,8) and [8,10), the end
            // clamped to the length; empty text gives no chunks and an empty result.
            val count = ceil(text.length / chunkSize.toFloat()).toInt()
            for (i in 0 until count) {
                val start = i * chunkSize
                val end = (start + chunkSize).let { if (it > text.length) text.length else it }
                chunks.add(text.substring(start, end))
            }
            val builder = StringBuilder()
            for (chunk in chunks) {
                builder.append(chunk)
                builder.append(" ")
            }
            // Keeps a trailing space, e.g. "ABCDEFGHIJ" becomes "ABCD EFGH IJ ".
            builder.toString()
        } catch (e: Exception) {
            // Any exception falls back to the unformatted text.
            text
        }
    }
}
