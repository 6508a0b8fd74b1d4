/*
 * A slide-to-unlock control. Dragging moves the thumb horizontally, and releasing past a threshold
 * unlocks it once and runs the unlock callback. onScroll, fed by the GestureDetector, moves the
 * thumb by the drag distance. On ACTION_UP, onTouchEvent checks the threshold and then animates
 * the thumb either to the end or back to the start. onDown dims field_nearest_store, and a failed
 * or cancelled slide restores it. The control starts disabled, so setSlideEnabled(true) must be
 * called before it reacts to touches.
 */
package com.F1.ShinSG.store;

import com.nineoldandroids.view.ViewPropertyAnimator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.F1.ShinSG.R;
import com.eltevia.core.utility.Microlog;

public class VSlideUnlock extends FrameLayout implements
		GestureDetector.OnGestureListener {

	protected ImageView thumbView;
	protected int leftMargin = 0;
	protected int rightMargin = 0;
	protected int viewHeight = 0;
	protected int viewWidth = 0;
	protected boolean unlocked = false;
	protected boolean dragging = false;
	protected boolean enabled = false;
	protected Runnable unlockRunnable;
	protected GestureDetector gestureDetector;
	float dragOffset = 0f;

	public VSlideUnlock() {
		this(null, null);
	}

	public VSlideUnlock(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	/**
	 * Unlocks when x passes the maximum travel minus 100px. For example, with width 600, thumb
	 * width 100 and rightMargin -10, the maximum travel is 510 and the threshold is 410. After
	 * unlocking, the control disables itself.
	 */
	protected void checkUnlockThreshold(float x) {
		if (unlocked)
			return;
		if (x > viewWidth- thumbView.getWidth()
				- rightMargin - 100) {
			unlocked = true;
			setSlideEnabled(false);
			if (unlockRunnable != null)
				unlockRunnable.run();
		}
	}

	protected int dpToPx(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

	public void setSlideEnabled(boolean enable) {
		Microlog.Debug("Microlog SLIDE_LOCKER enable ? " + enable);
		enabled = enable;
		setClickable(enable);
		setFocusable(enable);
		setEnabled(enable);
	}

	protected void initViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.slide_unlock, this,
				true);
		thumbView = (ImageView) findViewById(R.id.slide_thumb);
		// Both margins are negative (-10px at density 2), so subtracting rightMargin extends the
		// travel instead of shortening it.
		leftMargin = dpToPx(5) * -1;
		rightMargin = dpToPx(5) * -1;
		this.setLongClickable(false);
		gestureDetector = new GestureDetector(this);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		ViewPropertyAnimator.animate(findViewById(R.id.field_nearest_store)).setDuration(200).alpha(0.5f);
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		if (!enabled || unlocked) {
			return false;
		}
		// The offset is measured from the gesture's first touch rather than summed from distanceX;
		// a leftward drag clamps to 0.
		dragOffset = Math.max(0, e2.getX() - e1.getX());
		dragOffset = Math.min(viewWidth-thumbView.getWidth() - rightMargin, dragOffset);
		ViewPropertyAnimator.animate(thumbView).setDuration(0).translationX((int) dragOffset);
		return true;
	}


	@Override
	public void onLongPress(MotionEvent e) {

	}

	@SuppressLint("WrongCall")
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		Microlog.Debug("Microlog size changed height ? " + h);
		// Stays 0 until the first layout pass, which the threshold and clamp computations depend
		// on.
		viewHeight = h;
		viewWidth = w;
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!enabled) {
			return false;
		}

		if (!unlocked) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				Microlog.Debug("Microlog ===== up ");
				checkUnlockThreshold(dragOffset);
				if (unlocked) {
					float unlockX = viewWidth
							- thumbView.getWidth() - rightMargin;
					ViewPropertyAnimator.animate(thumbView).setDuration(200).translationX((int) unlockX);
				} else {
					ViewPropertyAnimator.animate(thumbView).setDuration(200).translationX(0);
					ViewPropertyAnimator.animate(findViewById(R.id.field_nearest_store)).setDuration(200).alpha(1.0f);
				}

			} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
				// A cancelled gesture clears the offset and snaps the thumb back; ACTION_UP does
				// not clear dragOffset.
				dragOffset = 0f;
				ViewPropertyAnimator.animate(thumbView).setDuration(200).translationX(0);
				ViewPropertyAnimator.animate(findViewById(R.id.field_nearest_store)).setDuration(200).alpha(1.0f);
			}

			return gestureDetector.onTouchEvent(event);
		}

		return super.onTouchEvent(event);
	}

	public void setUnlockRunnable(Runnable unlockRunnable) {
		this.unlockRunnable = unlockRunnable;
	}
}
