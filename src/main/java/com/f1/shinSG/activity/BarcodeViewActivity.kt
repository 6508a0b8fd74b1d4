/*
 * Shows a point barcode or QR code on a screen that cannot be captured, at full brightness, with a
 * countdown under it. Intent extras become RewardParams for the view model's loadBarcode, and
 * observeState then wires the view model's outputs to the views. barcodeData starts the countdown,
 * and renderResult supplies the image bytes and the code text. Brightness is forced to full in
 * onResume and put back in onPause, both through the shared savedLayoutParams field, and the timer
 * is cancelled in onDestroy.
 */
package com.f1.shinSG.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.barcode.BarcodeType
import app.barcode.QRBarCodeEntity
import app.databinding.ScanDialogBinding
import event.SingleLocalEvent
import logging.AppLog
import app.reward.RewardParams
import com.f1.shinSG.viewmodel.BarcodeViewViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

class BarcodeViewActivity : BarcodeHiltBase() {
    override val layoutId: Int =
        com.F1.ShinSG.R.layout.activity_barcode_view

    private val viewModel: BarcodeViewViewModel by lazy {
        ViewModelProvider(this)[BarcodeViewViewModel::class.java]
    }
    /**
     * Casts on every access, so it throws if the layout's binding is any other type.
     */
    private val scanBinding: ScanDialogBinding get() = binding as ScanDialogBinding
    /**
     * Set once in onCreate; onResume and onPause both edit this object and assign it back to the
     * window.
     */
    private var savedLayoutParams: WindowManager.LayoutParams? = null
    private var savedBrightness = 0f
    private var timer: CountDownTimer? = null
    /**
     * Starts at two minutes and is overwritten on every timer tick with the time left.
     */
    private var remainInMillis = 2 * 60 * 1000L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.lifecycleOwner = this
        scanBinding.setViewModel(viewModel.barcodeState)
        scanBinding.closeButton.setOnClickListener { finish() }

        savedLayoutParams = this.window.attributes
        // FLAG_SECURE keeps the code out of screenshots and off non-secure displays.
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        viewModel.loadBarcode(
            args = buildRequest(intent),
            barcodeTarget = BarcodeViewViewModel.BarcodeTarget.POINT
        )
        observeState()
    }

    override fun onDestroy() {
        hideBanner()
        timer?.cancel()
        super.onDestroy()
    }

    override fun onPause() {
        // Puts back the brightness captured in onResume before the attributes go back to the
        // window.
        savedLayoutParams?.screenBrightness = savedBrightness
        window.attributes = savedLayoutParams
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // A stored value of -1, Android's no-override value, is saved as-is, so onPause hands
        // brightness back to the system setting.
        savedBrightness = savedLayoutParams?.screenBrightness ?: 1.0f
        savedLayoutParams?.screenBrightness = 1.0f
        window.attributes = savedLayoutParams
    }

    /**
     * Missing extras fall back to a zero timer, CODE_128, the literal placeholders "qrcode" and
     * "barcode", and an empty token.
     */
    private fun buildRequest(intent: Intent): RewardParams {
        val timerMillis = intent.getLongExtra(EXTRA_TIMER_VALUE, 0L)
        // Throws ClassCastException if the extra holds a Serializable that is not a BarcodeType.
        val barcodeType = (intent.getSerializableExtra(EXTRA_BARCODE_TYPE) ?: BarcodeType.CODE_128) as BarcodeType
        val qrValue = intent.getStringExtra(EXTRA_QRCODE_VALUE) ?: "qrcode"
        val barcodeValue = intent.getStringExtra(EXTRA_BARCODE_VALUE) ?: "barcode"
        val barcodeEntity = QRBarCodeEntity(qrcodeNo = qrValue, barcodeNo = barcodeValue)
        val authToken = intent.getStringExtra(EXTRA_AUTH_TOKEN) ?: ""
        return RewardParams(
            timerMillis = timerMillis,
            barcodeType = barcodeType,
            barcodeEntity = barcodeEntity,
            authToken = authToken
        )
    }

    private fun hideBanner() {
        // The scan layout (ScanDialogBinding) holds no banner view, so there is nothing to hide.
    }

    /**
     * repeatOnLifecycle reruns this block each time the activity reaches STARTED. Removing the
     * observers first keeps each re-entry from stacking a second observer on the same LiveData.
     */
    private fun observeState() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.barcodeData.removeObservers(this@BarcodeViewActivity)
                    viewModel.barcodeData.observe(this@BarcodeViewActivity) { it ->
                        startTimer(it)
                    }
                }
                launch {
                    viewModel.renderResult.removeObservers(this@BarcodeViewActivity)
                    viewModel.renderResult.observe(this@BarcodeViewActivity) { rendered ->
                        rendered ?: return@observe
                        // Only CODE_128 fills the linear barcode image and grouped text; every
                        // other type draws only into the QR image.
                        if (rendered.barcodeType == BarcodeType.CODE_128) {
                            // A null byte array leaves the image as it was.
                            rendered.data?.let { data ->
                                scanBinding.barcodeImage.setImageBitmap(decodeBitmap(data))
                            }
                            scanBinding.barcodeText.text = formatGrouped(rendered.code)
                        } else {
                            rendered.data?.let { data ->
                                scanBinding.qrImage.setImageBitmap(decodeBitmap(data))
                            }
                        }
                    }
                }

                launch {
                    // This collection only logs, and it is cancelled whenever the activity drops
                    // below STARTED.
                    SingleLocalEvent.dataEvent.collect {
                        AppLog.log("SingleLocalEvent.dataEvent.collect -- it = $it")
                    }
                }
            }
        }
    }

    private fun decodeBitmap(bytes: ByteArray): Bitmap {
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    // Splits the code into groups of four characters, each followed by a space.
    private fun formatGrouped(text: String): String {
        return try {
            // For example, "123456789" chunks to "1234", "5678", "9" and joins to "1234 5678 9 ",
            // with a trailing space.
            text.chunked(4).map { "$it " }.joinToString(separator = "")
        } catch (_: Exception) {
            text
        }
    }

    private fun startTimer(dateLong: Long) {
        // Cancelling first ensures a new barcodeData value replaces the running countdown instead
        // of adding a second one.
        timer?.cancel()
        timer = object : CountDownTimer(dateLong, 1000L) {
            // The views are not touched here, so the text keeps the last tick's value.
            override fun onFinish() {
                cancel()
            }

            override fun onTick(millisUntilFinished: Long) {
                // The time left is read as an epoch instant and only its minutes and seconds are
                // printed. With a whole-hour default time-zone offset, 119000 ms shows as 01:59.
                val date = Date(millisUntilFinished)
                val formatter = SimpleDateFormat(
                    "mm:ss", Locale.getDefault()
                )
                val formatted = formatter.format(date)
                setRemainingMillis(millisUntilFinished)
                scanBinding.timerText.text = formatted
                scanBinding.qrTimerText.text = formatted
            }
        }.start()
    }

    fun setRemainingMillis(remainingMillis: Long) {
        remainInMillis = remainingMillis
    }

    companion object {
        /**
         * These keys are shared by intentFor, which writes them, and buildRequest, which reads
         * them back.
         */
        const val EXTRA_TIMER_VALUE = "extra.TIMER_VALUE"
        const val EXTRA_BARCODE_TYPE = "extra.BARCODE_TYPE"
        const val EXTRA_QRCODE_VALUE = "extra.QRCODE_VALUE"
        const val EXTRA_BARCODE_VALUE = "extra.BARCODE_VALUE"
        const val EXTRA_AUTH_TOKEN = "extra.AUTH_TOKEN"

        /** Opens the screen for this code kind and these numbers, with the two-minute countdown. */
        fun intentFor(context: Context, type: BarcodeType, barcode: QRBarCodeEntity): Intent =
            Intent(context, BarcodeViewActivity::class.java)
                .putExtra(EXTRA_TIMER_VALUE, 2 * 60 * 1000L)
                .putExtra(EXTRA_BARCODE_TYPE, type)
                .putExtra(EXTRA_QRCODE_VALUE, barcode.qrcodeNo)
                .putExtra(EXTRA_BARCODE_VALUE, barcode.barcodeNo)
    }
}
