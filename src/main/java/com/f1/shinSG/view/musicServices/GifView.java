/*
 * Builds one 80dp square album tile with 4dp side margins, holding two full-size children: the
 * cover image, cropped to fill and loaded by Glide, and a translucent black view drawn on top of
 * it. Only that top view changes afterwards, through setAlbumImageDisable, so the cover stays
 * loaded while the tile switches between dimmed and plain.
 */
package com.F1.ShinSG.view.musicServices;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.F1.ShinSG.renew.serverdata.MusicAlbum;
import com.F1.ShinSG.utils.AppUtils;
import com.bumptech.glide.Glide;

/**
 * One album of MusicHorizontalAlbumView: the album's cover with a dimming overlay that marks the
 * albums that are not selected.
 */
public class GifView extends FrameLayout {

	/**
	 * Starts visible, so a new tile is dimmed until setAlbumImageDisable(View.GONE) is called.
	 */
	private final View disableView;

	public GifView(Context context, MusicAlbum album) {
		super(context);
		int size = AppUtils.dpToPx(context, 80);
		int margin = AppUtils.dpToPx(context, 4);
		LayoutParams params = new LayoutParams(size, size);
		params.setMargins(margin, 0, margin, 0);
		setLayoutParams(params);

		ImageView albumImage = new ImageView(context);
		albumImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		addView(albumImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		Glide.with(context).load(AppUtils.getImageUrl(album.getImageUrl())).into(albumImage);

		disableView = new View(context);
		// Alpha 0x99 is 153 of 255, about 60% black.
		disableView.setBackgroundColor(Color.argb(0x99, 0, 0, 0));
		// Added after the cover, so it is drawn above it.
		addView(disableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** View.GONE shows the album as selected, View.VISIBLE dims it. */
	public void setAlbumImageDisable(int visibility) {
		disableView.setVisibility(visibility);
	}
}
