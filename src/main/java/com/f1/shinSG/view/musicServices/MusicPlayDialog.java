/*
 * Sets itself up from the activity's bound MusicService when it is built. The start position is
 * the service's album index, or 0 without a service, and the album strip gets the service's list
 * only when the service also has a music handler. A click on an album goes to selectAlbum, which
 * moves the strip's highlight, shows that album's texts and, while the activity reports a
 * connection, makes the service play it. The caller supplies the detail listener and reads the
 * last pick through getSelectedPosition.
 */
package com.F1.ShinSG.view.musicServices;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.F1.ShinSG.BaseActivity;
import com.F1.ShinSG.R;
import com.F1.ShinSG.renew.serverdata.MusicAlbum;

import java.util.ArrayList;

/**
 * The music playlist: the albums of the screen's MusicService in a strip. Picking an album plays
 * its first track and shows its title; the detail button hands the click to the screen, which
 * reads the picked album through getSelectedPosition.
 */
public class MusicPlayDialog extends Dialog {

	private final BaseActivity activity;
	private final TextView tvTitle;
	private final TextView tvSubtitle;
	private final MusicHorizontalAlbumView albumView;
	/**
	 * Index into the strip's album list; it holds the service's index until the first pick.
	 */
	private int selectedPosition;

	public MusicPlayDialog(BaseActivity activity, View.OnClickListener detailClickListener) {
		super(activity);
		this.activity = activity;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_music_play);
		tvTitle = (TextView) findViewById(R.id.tvMusicAlbumTitle);
		tvSubtitle = (TextView) findViewById(R.id.tvMusicAlbumSubtitle);
		albumView = (MusicHorizontalAlbumView) findViewById(R.id.hsvMusicAlbum);
		findViewById(R.id.btnMusicAlbumDetail).setOnClickListener(detailClickListener);
		findViewById(R.id.ivMusicDialogClose).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		MusicService service = activity.getmService();
		selectedPosition = service == null ? 0 : service.getAlbumIndex();
		if (service != null && service.getMusicHandler() != null) {
			albumView.setArrMusicAlbumData(service.getMusicList());
		}
		albumView.setnMusicAlbumIndex(selectedPosition);
		albumView.refreshAlbumViews();
		albumView.setMusicAlbumClickListener(new MusicHorizontalAlbumView.OnAlbumClickListener() {
			@Override
			public void onAlbumClick(int position) {
				selectAlbum(position);
			}
		});
	}

	/**
	 * position must be a valid index of the strip's list, or albums.get throws; the texts change
	 * even when the service is not told.
	 */
	private void selectAlbum(int position) {
		selectedPosition = position;
		albumView.setCurrentAlbumIndex(position);
		ArrayList<MusicAlbum> albums = albumView.getArrMusicAlbumData();
		setAlbum(albums.get(position).getTitle(), albums.get(position).getSubtitle());
		MusicService service = activity.getmService();
		if (activity.isConnection() && service != null) {
			service.setAlbumIndex(position);
			// Track 0: playback starts from the album's first track.
			service.playTrack(0);
		}
	}

	public void setAlbum(String title, String subtitle) {
		tvTitle.setText(title);
		tvSubtitle.setText(subtitle);
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}
}
