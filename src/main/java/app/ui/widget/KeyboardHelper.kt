/*
 * Shows or hides the soft keyboard for one target view through InputMethodManager, choosing the
 * path from a single boolean.
 */
package app.ui.widget

import android.view.View
import android.view.inputmethod.InputMethodManager

class KeyboardHelper(private val targetView: View) {

	fun setKeyboardVisible(visible: Boolean) {
		if (visible) showKeyboard() else hideKeyboard()
	}

	private fun showKeyboard() {
		val imm =
			targetView.context.getSystemService(InputMethodManager::class.java)
		if (!targetView.isFocused) {
			targetView.requestFocus()
		}
		// The request is posted 50 ms later on the view's queue, after the focus request above,
		// rather than asked for at once.
		targetView.postDelayed({
			imm.showSoftInput(targetView, InputMethodManager.SHOW_IMPLICIT)
		}, 50L)
	}

	private fun hideKeyboard() {
		val context = targetView.context
		val imm = context.getSystemService(InputMethodManager::class.java)
		imm.hideSoftInputFromWindow(targetView.windowToken, 0)
	}
}
