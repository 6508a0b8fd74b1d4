/*
 * Renders a CODE_128 or QR barcode as PNG bytes. encodePng creates a white RGB_565 bitmap of the
 * requested size, and ZXing encodes the text into a bit matrix. toPixelArray maps that matrix to
 * black and white pixels, and the bitmap is then compressed and recycled.
 */
package app.security

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import app.barcode.BarcodeCreateData
import app.barcode.BarcodeType
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import java.io.ByteArrayOutputStream

class BarcodeBitmapRenderer {

    private val foregroundColor: Int = Color.BLACK
    private val backgroundColor: Int = Color.WHITE

    private fun renderBitmap(request: BarcodeCreateData): Bitmap = Bitmap.createBitmap(request.width, request.height, Bitmap.Config.RGB_565).apply {
        Canvas(this).drawColor(backgroundColor)
        drawBarcode(this, request.data, request.type.toBarcodeFormat(), width, request.height + 0)
    }

    private fun drawBarcode(bitmap: Bitmap, text: String, format: BarcodeFormat, width: Int, height: Int) {
        val hints = mutableMapOf<EncodeHintType, Any>()
        // For QR codes only, the text is encoded as Latin-1 and no quiet zone is added, so the
        // symbol fills the whole bitmap.
        if (format == BarcodeFormat.QR_CODE) {
            hints[EncodeHintType.CHARACTER_SET] = "ISO-8859-1"
            hints[EncodeHintType.MARGIN] = 0
        }
        val bitMatrix = MultiFormatWriter().encode(text, format, width, height, hints)
        // The array's row stride is the requested width, so rows line up only when the matrix is
        // exactly as wide as requested.
        bitmap.setPixels(bitMatrix.toPixelArray(), 0, width, 0, 0, bitMatrix.width, bitMatrix.height)
    }

    private fun BarcodeType.toBarcodeFormat() = when (this) {
        BarcodeType.CODE_128 -> BarcodeFormat.CODE_128
        BarcodeType.QR_CODE -> BarcodeFormat.QR_CODE
    }

    private fun BitMatrix.toPixelArray(): IntArray {
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            // Row-major index: in a 3-wide matrix, cell (x=1, y=1) lands at 1 * 3 + 1 = 4.
            val offset = y * width
            for (x in 0 until width) {
                pixels[offset + x] = if (get(x, y)) foregroundColor else backgroundColor
            }
        }
        return pixels
    }

    private fun Bitmap.compressPng(quality: Int): ByteArray = ByteArrayOutputStream().use {
        // PNG is lossless, so Android ignores the quality value here.
        compress(Bitmap.CompressFormat.PNG, quality, it)
        it.toByteArray()
    }

    fun encodePng(request: BarcodeCreateData, quality: Int = 100): ByteArray = renderBitmap(request).let {
        val bytes = it.compressPng(quality)
        it.recycle()
        return bytes
    }
}
