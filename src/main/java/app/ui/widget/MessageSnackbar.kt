/*
 * Builds a short Material Snackbar whose own content is replaced by an inflated custom layout that
 * shows the given message. Construction clears the snackbar's layout, pads it 20 dp on each side,
 * makes its background transparent and adds the custom view. Callers may then chain
 * setBottomMargin before show.
 */
package app.ui.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.databinding.SnackbarBinding
import app.util.DensityUtils
import com.google.android.material.snackbar.Snackbar

class MessageSnackbar(
	view: View,
	message: String
) {

	private val snackbar: Snackbar =
		Snackbar.make(view, "", Snackbar.LENGTH_SHORT)

	private val binding: SnackbarBinding =
		SnackbarBinding.inflate(LayoutInflater.from(view.context))

	init {
		attachLayout()
		setMessage(message)
	}

	fun setBottomMargin(bottomMarginDp: Int): MessageSnackbar = this.apply {
		val layout = snackbar.view
		val params = layout.layoutParams as ViewGroup.MarginLayoutParams
		val bottomMarginPx = DensityUtils.dpToPx(bottomMarginDp)
		// Left, top and right margins are set to zero, replacing any the snackbar had, and only
		// the bottom gets the converted dp value.
		params.setMargins(0, 0, 0, bottomMarginPx)
		layout.layoutParams = params
	}

	fun show() {
		snackbar.show()
	}

	private fun attachLayout() {
		val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
		// Removing the default children leaves the custom layout as the only content.
		snackbarLayout.removeAllViews()
		snackbarLayout.setPadding(
			DensityUtils.dpToPx(20),
			0,
			DensityUtils.dpToPx(20),
			0
		)
		snackbarLayout.setBackgroundColor(
			ContextCompat
				.getColor(
					snackbarLayout.context,
					android.R.color.transparent
				)
		)
		snackbarLayout.addView(binding.root)
	}

	private fun setMessage(message: String) {
		binding.messageText.text = message
	}

	companion object {
		fun create(view: View, message: String): MessageSnackbar {
			return MessageSnackbar(view, message)
		}
	}
}
