/*
 * Each start builds a new ValueAnimator from start to start + distance over 250 ms on a
 * decelerating curve. It sends every frame's value to onMove and, when the run ends without a
 * cancel, sends the end value to onMoveEnd. start does not cancel a run already going, so callers
 * call stop first when a slide may be in progress.
 */
package lib.common.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

/**
 * Slides the side menu: runs a position from start by distance, reporting each step through
 * onMove and the last position through onMoveEnd.
 */
public class MenuRunner {

	public interface MenuRunnerListener {
		void onMove(float position);

		void onMoveEnd(float endPosition);
	}

	private static final long DURATION_MS = 250;

	private MenuRunnerListener listener;
	private ValueAnimator animator;

	public void setListener(MenuRunnerListener listener) {
		this.listener = listener;
	}

	public void start(float start, float distance) {
		// For example, start 0 and distance -300 run from 0 to -300, and onMoveEnd gets -300.
		final float end = start + distance;
		animator = ValueAnimator.ofFloat(start, end);
		animator.setDuration(DURATION_MS);
		animator.setInterpolator(new DecelerateInterpolator());
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				if (listener != null) {
					listener.onMove((Float) animation.getAnimatedValue());
				}
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			// cancel also fires onAnimationEnd, so this per-run flag keeps a stopped slide from
			// reporting its end.
			private boolean cancelled = false;

			@Override
			public void onAnimationCancel(Animator animation) {
				cancelled = true;
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				if (!cancelled && listener != null) {
					listener.onMoveEnd(end);
				}
			}
		});
		animator.start();
	}

	/** Stops a slide where it is; its onMoveEnd is not reported. */
	public void stop() {
		if (animator != null) {
			animator.cancel();
			// Cleared so a second stop does nothing.
			animator = null;
		}
	}
}
