/*
 * Shows one image in a centered LinearLayout, rescaling each bitmap it receives to the size set
 * through setnWidth and setnHeight. Every setImage method passes its input to scaleBitmap:
 * drawables are first converted by toBitmap and resources are first decoded, and the inner
 * ImageView shows whatever scaleBitmap returns. Sizes and bType must be set before an image is
 * set, because scaling happens only at that moment.
 */
package com.F1.ShinSG.renew.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

public class SearchResizeImageView extends LinearLayout {
	private ImageView imageView = null;
	/**
	 * When true, images are scaled to a square nHeight pixels on each side and fitted centered;
	 * when false, they are stretched to nWidth by nHeight.
	 */
	private boolean bType = false;

	/**
	 * Both sizes start at 0, and createScaledBitmap throws on a zero size, so scaleBitmap then
	 * falls back to the unscaled bitmap.
	 */
	private int nWidth = 0;
	private int nHeight = 0;

	public SearchResizeImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		imageView = new ImageView(context);
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		addView(imageView, p);
		setGravity(Gravity.CENTER);
	}

	// Converts a drawable to a bitmap
	public static Bitmap toBitmap(Drawable drawable) {
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}

		// Drawables without an intrinsic size report -1 here, so they are drawn at one pixel per
		// side and left to scaleBitmap to size.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
				Math.max(1, drawable.getIntrinsicHeight()), Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		return bitmap;
	}

	public Bitmap scaleBitmap(Bitmap bitmap) {
		if (bitmap == null)
			return null;

		Bitmap b = null;
		try {
			if (bType == true) {
				imageView.setScaleType(ScaleType.FIT_CENTER);
				// Width is taken from nHeight too, e.g. nWidth 300 and nHeight 120 give a 120 by
				// 120 bitmap.
				b = Bitmap.createScaledBitmap(bitmap, nHeight, nHeight, true);
			} else {
				imageView.setScaleType(ScaleType.FIT_XY);
				b = Bitmap.createScaledBitmap(bitmap, nWidth, nHeight, true);
			}
			return b;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only when scaling threw, so the input is shown at its own size.
		return bitmap;
	}

	// getter & setter
	public Drawable getDrawable() {
		return imageView.getDrawable();
	}

	public int getnHeight() {
		return nHeight;
	}

	public int getnWidth() {
		return nWidth;
	}

	public void setImageBitmap(Bitmap bitmap) {
		imageView.setImageBitmap(scaleBitmap(bitmap));
	}

	public void setImageDrawable(Drawable drawable) {
		if (drawable == null) {
			// scaleBitmap returns null for null input, so this clears the image.
			imageView.setImageBitmap(scaleBitmap(null));
		} else {
			Bitmap bitmap = toBitmap(drawable);
			imageView.setImageBitmap(scaleBitmap(bitmap));
		}
	}

	public void setImageResource(int resource) {
		// A null Options decodes with default settings; if the resource is not a decodable bitmap,
		// decodeResource returns null and the image is cleared.
		Options option = null;
		Bitmap bm = BitmapFactory.decodeResource(getResources(), resource,
				option);
		imageView.setImageBitmap(scaleBitmap(bm));
	}

	public void setbType(boolean _bType) {
		bType = _bType;
	}

	public void setnHeight(int _nHeight) {
		nHeight = _nHeight;
	}

	public void setnWidth(int _nWidth) {
		nWidth = _nWidth;
	}
}
