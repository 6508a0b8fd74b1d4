/*
 * A dialog in full-screen style whose content is the given layout resource.
 */
package app.barcode

import android.app.Dialog
import android.content.Context
import com.F1.ShinSG.R

/**
 * The context must be non-null; null throws here.
 */
class SimpleFullScreenDialog(context: Context?, layoutResId: Int) :
  Dialog(context!!, R.style.SimpleFullScreenDialog) {

  init {
    setContentView(layoutResId)
  }

}
