/*
 * Moves a view vertically with a ViewPropertyAnimator, taking durations and interpolators from
 * theme motion attributes with fixed fallbacks. slideDown returns translationY to 0, and slideUp
 * offsets it by the view's height. Each call first cancels any animation still held, so runs do
 * not overlap. The companion keeps the attribute ids and fallback interpolators and exposes two of
 * the ids.
 */
package app.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.annotation.AttrRes
import com.F1.ShinSG.R
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import logging.AppLog
import com.google.android.material.motion.MotionUtils

class SlideAnimator(
	private val view: View,
	@AttrRes private val downMotionEasingAttr: Int,
) {
	/**
	 * Set on each start and reset to null in onAnimationEnd.
	 */
	private var animator: ViewPropertyAnimator? = null
	private val animationsEnabled = true

	/**
	 * 225 and 175 are the millisecond defaults passed to resolveThemeDuration for the long and medium
	 * duration attributes.
	 */
	private val slideDownDuration =
		MotionUtils.resolveThemeDuration(view.context, longDurationAttr, 225)
	private val slideUpDuration =
		MotionUtils.resolveThemeDuration(view.context, mediumDurationAttr, 175)
	/**
	 * slideDown uses the companion's easing attribute with a linear fallback. slideUp uses the
	 * easing attribute passed to the constructor with a decelerate fallback.
	 */
	private val slideDownInterpolator =
		MotionUtils.resolveThemeInterpolator(view.context, easingAttr, linearInterpolator)
	private val slideUpInterpolator =
		MotionUtils.resolveThemeInterpolator(view.context, downMotionEasingAttr, decelerateInterpolator)

	fun slideDown() {
		AppLog.broadcaster.verbose("slideDown()")
		animator?.let {
			it.cancel()
			view.clearAnimation()
		}
		if (animationsEnabled) {
			animateTranslation(view, 0, slideDownDuration.toLong(), slideDownInterpolator)
		} else {
			view.translationY = 0f
		}
	}

	fun slideUp() {
		AppLog.broadcaster.verbose("slideUp()")
		animator?.let {
			it.cancel()
			view.clearAnimation()
		}
		// Height is read at call time. Before layout it is 0, so the view does not move. A
		// laid-out 120 px view ends at translationY 120.
		val height = view.height
		if (animationsEnabled) {
			animateTranslation(view, height, slideUpDuration.toLong(), slideUpInterpolator)
		} else {
			view.translationY = height.toFloat()
		}
	}

	private fun animateTranslation(view: View, translation: Int, duration: Long, interpolator: TimeInterpolator) {
		animator = view.animate()
			.translationY(translation.toFloat())
			.setInterpolator(interpolator)
			.setDuration(duration)
			.setListener(object : AnimatorListenerAdapter() {
				override fun onAnimationEnd(animation: Animator) {
					animator = null
				}
			})
	}

	companion object {
		@AttrRes
		fun getEasingAttr(): Int {
			return easingAttr
		}

		@AttrRes
		fun getMediumDurationAttr(): Int {
			return mediumDurationAttr
		}

		@AttrRes
		private val mediumDurationAttr = R.attr.motionDurationMedium4

		@AttrRes
		private val easingAttr = R.attr.motionEasingEmphasizedInterpolator

		@AttrRes
		private val longDurationAttr = R.attr.motionDurationLong2

		private val decelerateInterpolator: TimeInterpolator = DecelerateInterpolator()
		private val linearInterpolator: TimeInterpolator = LinearInterpolator()
	}
}
