/*
 * Inflates a full-size loading overlay with a Lottie spinner and adds it to a parent view during
 * construction, then toggles it with show and hide. The parent must be a ViewGroup, or the cast in
 * attachToParent throws. show makes the container visible, sets the message and background, and
 * starts the spinner. hide cancels the spinner, hides the container and resets the background to
 * transparent.
 */
package app.ui.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.databinding.LoadingViewBinding
import com.F1.ShinSG.R
import com.airbnb.lottie.LottieAnimationView
import logging.AppLog

class LoadingView(parentView: View) {

	private val binding = LoadingViewBinding.inflate(LayoutInflater.from(parentView.context))
	private var animationView: LottieAnimationView? = null

	init {
		attachToParent(parentView)
	}

	private fun attachToParent(parent: View) {
		animationView = binding.loadingSpinner
		binding.root.layoutParams = ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.MATCH_PARENT
		)
		(parent as ViewGroup).addView(binding.root)
	}

	fun show(message: CharSequence, @ColorRes backgroundColorRes: Int?) {
		AppLog.broadcaster.debug(
			"showLoading(message : $message, backgroundColor : $backgroundColorRes"
		)
		binding.loadingContainer.isVisible = true
		binding.loadingTextView.text = message
		// A message of only spaces is still set as text, but its text view is hidden.
		binding.loadingTextView.isVisible = message.isNotBlank()
		if (backgroundColorRes != null) {
			binding.loadingContainer.setBackgroundColor(
				ContextCompat.getColor(binding.root.context, backgroundColorRes)
			)
		} else {
			binding.loadingContainer.setBackgroundColor(
				ContextCompat.getColor(binding.root.context, R.color.transparent)
			)
		}
		// A non-empty message overrides the chosen color with white_80: show("Saving", someColor)
		// ends on white_80, while show("", null) stays transparent.
		if (message.isNotEmpty()) {
			binding.loadingContainer.setBackgroundColor(
				ContextCompat.getColor(binding.root.context, R.color.white_80)
			)
		}
		animationView?.playAnimation()
	}

	fun hide() {
		AppLog.broadcaster.debug("hideLoading()")
		animationView?.cancelAnimation()
		binding.loadingContainer.isVisible = false
		binding.loadingContainer.setBackgroundColor(
			ContextCompat.getColor(binding.root.context, R.color.transparent)
		)
	}

	companion object
}
