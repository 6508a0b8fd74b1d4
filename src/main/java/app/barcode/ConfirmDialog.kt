/*
 * Builds a full-screen confirmation popup that the back key and outside taps cannot close. The
 * constructor sets up the window and binds every view, so callers can call setMessageAndButtons
 * right after construction. The cancel button and its divider are shown only when showCancel is
 * true.
 */
package app.barcode

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import com.F1.ShinSG.R

/**
 * A null context throws at construction because of the !! in the superclass call.
 */
class ConfirmDialog(
  private val context: Context?,
  private val showCancel: Boolean,
) : Dialog(context!!, R.style.CustomFullDialog2) {

  private lateinit var confirmButton: Button
  private lateinit var cancelButton: Button
  private lateinit var messageView: TextView
  private lateinit var divisionView: View

  /**
   * Running setup here means the lateinit views are assigned before any public method can use
   * them.
   */
  init {
    setupWindow()
  }

  private fun setupWindow() {
    requestWindowFeature(Window.FEATURE_NO_TITLE)
    // With this flag, touches outside the dialog's window pass to the windows behind it.
    window!!.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
    window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    // Neither outside taps nor back close the dialog, so it stays until code dismisses it, for
    // example from a button listener.
    setCanceledOnTouchOutside(false)
    setCancelable(false)
    setContentView(R.layout.dialog_new_default_popup)
    window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    bindViews()
  }

  private fun bindViews() {
    confirmButton = findViewById(R.id.btnNewConfirm)
    cancelButton = findViewById(R.id.btnNewCancel)
    divisionView = findViewById(R.id.viewNewDivision)
    messageView = findViewById(R.id.tvNewMessage)
    // GONE, unlike INVISIBLE, frees the space, so the confirm button can take the whole row.
    val visibility = if (showCancel) {
      View.VISIBLE
    } else {
      View.GONE
    }
    cancelButton.setVisibility(visibility)
    divisionView.setVisibility(visibility)
  }

  /**
   * A null listener clears that button's click handler. Cancel text and listener are applied even
   * when the button is hidden.
   */
  fun setMessageAndButtons(
    message: String?,
    confirmText: String?,
    confirmListener: View.OnClickListener?,
    cancelText: String?,
    cancelListener: View.OnClickListener?,
  ) {
    messageView.text = message
    confirmButton.text = confirmText
    confirmButton.setOnClickListener(confirmListener)
    cancelButton.text = cancelText
    cancelButton.setOnClickListener(cancelListener)
  }
}
