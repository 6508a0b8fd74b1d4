package com.f1.shinSG.util.barcode.scan

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * Transparent view laid over the camera preview; the scanner hands it to each frame result.
 */
class GraphicOverlay(context: Context, attrs: AttributeSet?) : View(context, attrs)
