/*
 * Shows a horizontally scrolling row of album views, one per MusicAlbum, and reports taps by
 * position. The album list and selected index are only stored by their setters; refreshAlbumViews
 * rebuilds the row from them and tags each child with its index, which the shared click listener
 * reads back to call OnAlbumClickListener. The selected position gets
 * setAlbumImageDisable(View.GONE) and every other position gets View.VISIBLE.
 */
package com.F1.ShinSG.view.musicServices;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.F1.ShinSG.renew.serverdata.MusicAlbum;
import com.eltevia.core.utility.Microlog;

import java.util.ArrayList;

public class MusicHorizontalAlbumView extends HorizontalScrollView {

	private ArrayList<MusicAlbum> albums = null;
	private Context context = null;
	/**
	 * Parallel to albums: entry i is the view built for album i by the last refreshAlbumViews
	 * call.
	 */
	private ArrayList<GifView> albumViews = null;
	private LinearLayout container = null;

	private OnAlbumClickListener clickListener = null;
	private int selectedIndex = 0;

	public interface OnAlbumClickListener {
		public void onAlbumClick(int _position);
	}

	public MusicHorizontalAlbumView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initLayout();
	}

	private void initLayout() {
		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.HORIZONTAL);
		addView(container);
	}

	public void refreshAlbumViews() {
		container.removeAllViews();
		if (albumViews == null) {
			albumViews = new ArrayList<>();
		} else {
			albumViews.clear();
		}

		if (albums != null) {
			for (int i = 0; i < albums.size(); i++) {
				GifView gif = new GifView(context, albums.get(i));
				// This index tag is what itemClickListener passes to onAlbumClick, so tapping the
				// third view reports 2.
				gif.setTag(i);
				gif.setOnClickListener(itemClickListener);
				if (selectedIndex == i) {
					gif.setAlbumImageDisable(View.GONE);
				} else {
					gif.setAlbumImageDisable(View.VISIBLE);
				}
				albumViews.add(gif);
				container.addView(gif);
			}
		}
	}

	private OnClickListener itemClickListener = new OnClickListener() {
		public void onClick(View view) {
			try {
				// The tag is the Integer set in refreshAlbumViews; any exception while reporting
				// the tap is logged instead of thrown.
				if (clickListener != null && view.getTag() != null)
					clickListener.onAlbumClick((int) view.getTag());
			} catch (Exception e) {
				Microlog.Error(e.getMessage());
			}
		}
	};

	public ArrayList<MusicAlbum> getArrMusicAlbumData() {
		return albums;
	}

	public OnAlbumClickListener getMusicAlbumClickListener() {
		return clickListener;
	}

	public int getnMusicAlbumIndex() {
		return selectedIndex;
	}

	public void setArrMusicAlbumData(ArrayList<MusicAlbum> _arrMusicAlbumData) {
		albums = _arrMusicAlbumData;
	}

	/**
	 * Unlike setnMusicAlbumIndex, this also restyles the existing views, so it expects
	 * refreshAlbumViews to have run for the current albums list.
	 */
	public void setCurrentAlbumIndex(int _position) {
		selectedIndex = _position;
		if (albums != null) {
			for (int i = 0; i < albums.size(); i++) {
				if (selectedIndex == i) {
					albumViews.get(i).setAlbumImageDisable(View.GONE);
				} else {
					albumViews.get(i).setAlbumImageDisable(View.VISIBLE);
				}
			}
		}
	}

	public void setMusicAlbumClickListener(OnAlbumClickListener _onClickListener) {
		clickListener = _onClickListener;
	}

	/**
	 * Stores the index only; the views change on the next refreshAlbumViews.
	 */
	public void setnMusicAlbumIndex(int _position) {
		selectedIndex = _position;
	}
}
