/*
 * Service that streams tracks from an album list supplied through initData, keeping the current
 * album, track and paused position as shared state. Clients bind through LocalBinder, call
 * initData and setAlbumIndex, then drive playMusic, playTrack, playNextTrack, playPreviousTrack
 * and pausePlayback; intents sent to onStartCommand reach the same methods. Each start goes
 * through startMusic, which requests audio focus, sends a usage log through logMenuAccess and
 * broadcasts the play code with the album and track indices, while pauseMusic broadcasts the pause
 * code. Losing audio focus pauses playback through the listener built in initAudioFocus.
 */
package com.F1.ShinSG.view.musicServices;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.media.session.MediaButtonReceiver;

import app.core.check.PlaybackChecker;

import com.F1.ShinSG.AppConstants;
import com.F1.ShinSG.SWalletApplication;
import com.F1.ShinSG.request.RequestBuilder;
import com.F1.ShinSG.renew.parser.ApiRequest;
import com.F1.ShinSG.renew.parser.ApiResponse;
import com.F1.ShinSG.renew.parser.TagFilterSS384Handler;
import com.F1.ShinSG.renew.serverdata.MusicAlbum;
import com.F1.ShinSG.renew.serverdata.MusicItemData;
import com.F1.ShinSG.utils.AppUtils;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.eltevia.core.manager.ApplicationManager;
import com.eltevia.core.utility.Microlog;

import java.io.IOException;
import java.util.ArrayList;

public class MusicService extends Service {
	private final String logTag = MusicService.class.getSimpleName();

	/**
	 * Source of the album list; every track lookup goes through
	 * getMusicList().get(albumIndex).getMusicItems().get(trackIndex).
	 */
	private TagFilterSS384Handler musicHandler = null;
	private MediaPlayer mediaPlayer = null;
	private AudioManager audioManager = null;
	private AudioManager.OnAudioFocusChangeListener focusListener = null;

	/**
	 * Play or pause code from the last broadcast; onStartCommand reads it to decide what a toggle
	 * does.
	 */
	private int playState = NOTIFY_STATUS_PAUSE; // "EXTRA_MUSIC_STATUS"
	private int albumIndex = 0;
	private int trackIndex = 0;
	/**
	 * Millisecond position saved on pause; when positive, playMusic seeks here instead of
	 * reloading the track.
	 */
	private int resumePosition = 0;

	public MusicService() {
		Microlog.Debug("MusicService :: MusicService");
	}

	/**
	 * Playback needs this first, because the player is only created here; with an empty album list
	 * it stores the handler and returns before that, so the play methods then do nothing.
	 */
	public void initData(TagFilterSS384Handler data) {
		musicHandler = data;
		if(musicHandler.getMusicList().size()<1){
			return;
		}
		try {
			// The player is reused across calls, so calling initData again only swaps the handler
			// and re-registers the listeners.
			if(mediaPlayer == null){
				mediaPlayer = new MediaPlayer();
			}
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			
			Microlog.Debug("MusicService :: initData :: musicUrl = " + musicHandler.getMusicList().get(albumIndex).getMusicItems().get(trackIndex).getMusicUrl());

			if(audioManager==null){
				initAudioFocus();
			}
			mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {		
				@Override
				public void onBufferingUpdate(MediaPlayer mp, int percent) {
					Microlog.Debug("MusicService :: initData onBufferingUpdate : " + percent + "%");
					
				}
			});
			// Reaching the end of a track advances to the next one, wrapping from the last back to
			// the first.
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
		        @Override
		        public void onCompletion(MediaPlayer mp) {
		        	Microlog.Debug("MusicService :: initData setOnCompletionListener");
		        	playNextTrack();
		        }
			});
			mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					Microlog.Debug("MusicService :: initData setOnErrorListener :: i = " + what + " / i1 = " + extra);
					// Returning false makes MediaPlayer call the completion listener after an
					// error, so a failed track moves on to the next one.
					return false;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void pausePlayback(){
		pauseMusic();
	}

	private void pauseMusic() {
		Microlog.Debug("MusicService :: pauseMusic()");
		if (mediaPlayer == null) {
			return;
		}
		mediaPlayer.pause();
		// Saving the position lets the next playMusic resume by seeking rather than restarting
		// from zero.
		resumePosition = mediaPlayer.getCurrentPosition();

		// Receivers of BROADCAST_ACTION_NOTIFY_BAR get the pause code plus the current track and
		// album indices.
		Intent intent = new Intent(BROADCAST_ACTION_NOTIFY_BAR);
		intent.putExtra(NOTIFY_MUSIC_STATUS, NOTIFY_STATUS_PAUSE);
		intent.putExtra("EXTRA_MUSIC_INDEX", trackIndex);
		intent.putExtra("EXTRA_MUSIC_ALBUM_INDEX", albumIndex);
		sendBroadcast(intent);
		playState = NOTIFY_STATUS_PAUSE;
	}

	public void playMusic() {
		if(!PlaybackChecker.canPlay(this.getApplicationContext())){
			return;
		}

		if (mediaPlayer == null) return;

		if (audioManager == null) initAudioFocus();

		try {
			Microlog.Debug("MusicService :: setMusicStart :: bgmPosition = " + resumePosition);
			// A saved position means the paused track is still loaded, so it only seeks and
			// starts; otherwise the current track is loaded from its URL.
			if (resumePosition > 0) {
				mediaPlayer.seekTo(resumePosition);
				startMusic();
			} else {
				mediaPlayer.reset();
				mediaPlayer.setDataSource(musicHandler.getMusicList().get(albumIndex).getMusicItems().get(trackIndex).getMusicUrl());
				// prepareAsync() buffers the stream off the calling thread; playback starts once prepared.
				mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer mp) {
						// The listener removes itself after one use so it does not stay attached
						// once this track has started.
						mp.setOnPreparedListener(null);
						startMusic();
					}
				});
				mediaPlayer.prepareAsync();
			}
		} catch (IOException eMsg) {
			eMsg.printStackTrace();
		}
	}
	
	/**
	 * Loads and starts the track at _index in the current album; an index past the end wraps to 0,
	 * so 7 in a 5-track album plays track 0. prepare() blocks the calling thread until the stream
	 * is ready, unlike the prepareAsync path in playMusic.
	 */
	public void playTrack(int _index){
		if(!PlaybackChecker.canPlay(this.getApplicationContext())){
			return;
		}
		try {
			if(musicHandler == null || musicHandler.getMusicList().size()<=0){
				return;
			}
			// The track list comes from the current albumIndex, and _index is clamped against its
			// size.
			final ArrayList<MusicItemData> musics = musicHandler.getMusicList().get(albumIndex).getMusicItems();
			trackIndex = _index;
			if(trackIndex >= musics.size()){
				trackIndex = 0;
			}
			mediaPlayer.reset();
			mediaPlayer.setDataSource(musics.get(trackIndex).getMusicUrl());
			mediaPlayer.prepare();
			startMusic();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void playNextTrack() {
		Microlog.Debug("MusicService :: setNextMusicPlay()");
		if(!PlaybackChecker.canPlay(this.getApplicationContext())){
			return;
		}

		if(mediaPlayer==null) return;

		try {
			if(musicHandler == null || musicHandler.getMusicList().size()<=0){
				return;
			}
			final ArrayList<MusicItemData> musics = musicHandler.getMusicList().get(albumIndex).getMusicItems();
			// Advances with wraparound: in a 5-track album, index 4 becomes 5 and then 0.
			trackIndex++;
			if(trackIndex >= musics.size()){
				trackIndex = 0;
			}
			mediaPlayer.reset();
			mediaPlayer.setDataSource(musics.get(trackIndex).getMusicUrl());
			mediaPlayer.prepare();
			startMusic();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replaces the track-end listener from initData, so automatic advance stops unless the new
	 * listener does it; the next initData call puts the original back.
	 */
	public void setCompletionListener(MediaPlayer.OnCompletionListener _listener){
		if(mediaPlayer!=null){
			mediaPlayer.setOnCompletionListener(_listener);
		}
	}

	public void playPreviousTrack() {
		Microlog.Debug("MusicService :: setPrevMusicPlay()");
		if(!PlaybackChecker.canPlay(this.getApplicationContext())){
			return;
		}

		if(mediaPlayer==null) return;

		try {
			if(musicHandler == null || musicHandler.getMusicList().size()<=0){
				return;
			}
			final ArrayList<MusicItemData> musics = musicHandler.getMusicList().get(albumIndex).getMusicItems();
			// Steps back with wraparound: from 0 it goes to -1 and then to size-1, which is 4 in a
			// 5-track album.
			trackIndex--;
			if(trackIndex < 0){
				trackIndex = musics.size()-1;
			}
			mediaPlayer.reset();
			mediaPlayer.setDataSource(musics.get(trackIndex).getMusicUrl());
			mediaPlayer.prepare();
			startMusic();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only stores the index; the next playback call loads from the new album, and trackIndex keeps
	 * its value.
	 */
	public void setAlbumIndex(int index){
		albumIndex = index;
	}

	/**
	 * Uses audioManager and focusListener, so initAudioFocus must have run; initData and playMusic
	 * arrange this.
	 */
	private void startMusic() {
		Microlog.Debug("MusicService :: startMusic()");
		audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

		mediaPlayer.start();

		// BGM 재생 로그 수집..
		logMenuAccess("MUSIC_PLAY", musicHandler.getMusicList().get(albumIndex).getMusicItems().get(trackIndex).getContentId(), "02", "", AppUtils.getSimType(MusicService.this), "");

		// Receivers of BROADCAST_ACTION_NOTIFY_BAR get the play code and indices, mirroring
		// pauseMusic.
		Intent intent = new Intent(BROADCAST_ACTION_NOTIFY_BAR);
		intent.putExtra(NOTIFY_MUSIC_STATUS, NOTIFY_STATUS_PLAY);
		intent.putExtra("EXTRA_MUSIC_INDEX", trackIndex);
		intent.putExtra("EXTRA_MUSIC_ALBUM_INDEX", albumIndex);
		sendBroadcast(intent);
		playState = NOTIFY_STATUS_PLAY;
		
		intent = new Intent(BROADCAST_ACTION_WEBVIEW_MUSIC_STATUS_CHANGE);
		intent.putExtra(NOTIFY_MUSIC_STATUS, VALUE_MUSIC_PAUSE);
		sendBroadcast(intent);
	}

	public boolean isMusicPlaying(){
		if(mediaPlayer!=null){
			return mediaPlayer.isPlaying();
		}
		return false;
	}

	/**
	 * Sends a usage log through sendMenuLog; the callback only logs the network outcome and
	 * changes no service state.
	 */
	protected void logMenuAccess(String menuId, String contentId, String clkAreaCd, String exActId, String simType, String searchKeyWord) {
		Microlog.Debug("dev TimeCheck::" + "getMenuLogApi Start!! :: " + menuId);
		sendMenuLog(menuId, contentId, clkAreaCd, exActId, "", new ApiRequest.ApiCallback() {

			@Override
			public void onNewNetworkError(int transactionId, int errorCode, int errorId, String message) {
				Microlog.Debug("MenuLogSaveApi onNewNetworkError :::::::::: errorCd=" + errorCode + ", errorId=" + errorId);

				Microlog.Debug("dev TimeCheck::" + "getMenuLogApi End!! :: " + menuId);
			}

			@Override
			public void onNewNetworkSuccess(int transactionId, ApiResponse response) {
				Microlog.Debug("MenuLogSaveApi onNewNetworkSuccess ::::::::::");
				Microlog.Debug("dev TimeCheck::" + "getMenuLogApi End!! :: " + menuId);
			}
		}, simType, searchKeyWord, true);
	}

	/**
	 * Builds a menu-log request from device, app and push details. When ad-id logging is requested
	 * and no ad id is cached, it first fetches one in AdIdLogTask, which calls back here with
	 * _isLogAdID false, so the fetch runs at most once per call even if the id stays empty.
	 */
	public void sendMenuLog(String _menuCode, String _contentId, String _clkAreaCd, String _exActId, String _searchKeyWord, ApiRequest.ApiCallback listener, String _simNo, String _simType, boolean _isLogAdID) {
		String adId = AppConstants.adid;
		if (_isLogAdID && TextUtils.isEmpty(adId)) {
			Microlog.Debug("MenuLogSaveApi start :::::: ADID is Empty");
			new AdIdLogTask(_menuCode, _contentId, _clkAreaCd, _exActId, _searchKeyWord, listener, _simNo,
					_simType).execute();
			return;
		}

		try {

			Microlog.Debug("MenuLogSaveApi start ::::::" + "menuCode=" + _menuCode + "," + "contentId=" + _contentId
					+ ",clkAreaCd=" + _clkAreaCd + ",exActId=" + _exActId + "," + "searchKeyword=" + _searchKeyWord);

			TelephonyManager mTelephonyMgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

			String deviceId = "";
			try {
				// From API 23 the device id is read only when READ_PHONE_STATE is granted (0 is
				// PERMISSION_GRANTED); otherwise, or on any exception, deviceId stays empty.
				if (Build.VERSION.SDK_INT >= 23) {
					if (checkSelfPermission("android.permission.READ_PHONE_STATE") == 0) {
						deviceId = mTelephonyMgr.getDeviceId();
					}
				} else {
					deviceId = mTelephonyMgr.getDeviceId();
				}
			} catch (Exception e) {
			}

			String manufacture = AppUtils.getManufacturer(MusicService.this);
			String versionName = "";
			// If the package lookup fails, versionName stays empty.
			try {
				versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			} catch (PackageManager.NameNotFoundException e) {
			}
			String service = ApplicationManager.getInstance().getNetworkOperatorName();

			String pushId = "";

			if (SWalletApplication.getPushStore() != null) {
				pushId = SWalletApplication.getPushStore().getPushId();
			}

			// The request is built with id 434 and given the caller's callback; any exception
			// while assembling it is swallowed.
			ApiRequest req = new ApiRequest(MusicService.this);
			req.setRequest(434, RequestBuilder.getInstance(MusicService.this)
					.menuLog(deviceId, manufacture, _menuCode, versionName, service, _searchKeyWord, pushId,
							_contentId, _clkAreaCd, _exActId, SWalletApplication.getPushStore().getUserId(),
							AppUtils.getSimType(MusicService.this), _simNo, AppConstants.adid, _simType));
			req.setCallback(listener);
		} catch (Exception e) {
		}
	}

	/**
	 * Fetches the advertising id on a background thread and caches it in AppConstants.adid, then
	 * retries sendMenuLog on the main thread; extraInfo and extraInfo2 go back as _simNo and
	 * _simType.
	 */
	private class AdIdLogTask extends AsyncTask<Void, Void, String> {

		private String menuCode = "";
		private String contentId = "";
		private String clkAreaCd = "";
		private String exActId = "";
		private String searchKeyword = "";
		private ApiRequest.ApiCallback listener = null;
		private String extraInfo = "";
		private String extraInfo2 = "";

		public AdIdLogTask(String menuCode, String contentId, String clkAreaCd, String exActId, String searchKeyword,
				ApiRequest.ApiCallback listener, String extraInfo, String extraInfo2) {
			this.menuCode = menuCode;
			this.contentId = contentId;
			this.clkAreaCd = clkAreaCd;
			this.exActId = exActId;
			this.searchKeyword = searchKeyword;
			this.listener = listener;
			this.extraInfo = extraInfo;
			this.extraInfo2 = extraInfo2;
		}

		@Override
		protected String doInBackground(Void... params) {
			AdvertisingIdClient.Info adInfo;
			try {
				// Any failure leaves AppConstants.adid unchanged, and onPostExecute still sends
				// the log.
				adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
				AppConstants.adid = adInfo.getId();
				Microlog.Debug("adid : " + AppConstants.adid);
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (GooglePlayServicesRepairableException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (GooglePlayServicesNotAvailableException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			MusicService.this.sendMenuLog(menuCode, contentId, clkAreaCd, exActId, searchKeyword, listener, extraInfo, extraInfo2, false);
		}
	}

	public TagFilterSS384Handler getMusicHandler() {
		return musicHandler;
	}

	private MediaSessionCompat mediaSession = null;
	/**
	 * Play-state codes carried in NOTIFY_MUSIC_STATUS broadcasts and held in playState.
	 */
	private static final int NOTIFY_STATUS_PLAY = 1000;
	private static final int NOTIFY_STATUS_PAUSE = 1001;
	public static final String NOTIFY_MUSIC_STATUS = "EXTRA_MUSIC_STATUS";
	public static final String BROADCAST_ACTION_NOTIFY_BAR = "com.F1.ShinSG.view.musicServices.MUSIC_INTENT_FILTER";
	public static final String BROADCAST_ACTION_WEBVIEW_MUSIC_STATUS_CHANGE = "com.F1.ShinSG.ACTION_WEBVIEW_MUSIC_STATUS_CHANGE";
	public static final String VALUE_MUSIC_PAUSE = "VALUE_MUSIC_PAUSE";
	private IBinder binder = new LocalBinder();

	/**
	 * Binder handed to clients so they can reach this service.
	 */
	public class LocalBinder extends Binder {
		public MusicService getService() {
			return MusicService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		Microlog.Debug("MusicService :: onBind");
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Microlog.Debug("MusicService :: onCreate");

		// The session receives media-button intents forwarded from onStartCommand; its callbacks
		// only log and defer to the base class.
		mediaSession = new MediaSessionCompat(this, "debug tag");

		mediaSession.setMetadata(new MediaMetadataCompat.Builder().build());

		mediaSession.setActive(true);
		mediaSession.setCallback(new MediaSessionCompat.Callback() {

			@Override
			public void onPause() {
				Microlog.Debug("MusicService :: mMediaSessionCompat Callback : onPause");
				super.onPause();
			}

			@Override
			public void onPlay() {
				Microlog.Debug("MusicService :: mMediaSessionCompat Callback : onPlay");
				super.onPlay();
			}

			@Override
			public void onSkipToNext() {
				Microlog.Debug("MusicService :: mMediaSessionCompat Callback : onSkipToNext");
				super.onSkipToNext();
			}

			@Override
			public void onSkipToPrevious() {
				Microlog.Debug("MusicService :: mMediaSessionCompat Callback : onSkipToPrevious");
				super.onSkipToPrevious();
			}

			@Override
			public void onStop() {
				Microlog.Debug("MusicService :: mMediaSessionCompat Callback : onStop");
				super.onStop();
			}

		});
		mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Microlog.Debug("MusicService :: onDestroy");
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			// The player is released here and the reference dropped.
			mediaPlayer.release();
			mediaPlayer = null;
		}
		// Also cancels the notification with id -1, the same one the CANCEL action removes.
		NotificationManager nMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		nMgr.cancel(-1);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Microlog.Debug("MusicService :: onStartCommand");

		// Media-button intents go to the session before the custom actions below are checked.
		MediaButtonReceiver.handleIntent(mediaSession, intent);

		if (intent != null && intent.getAction() != null) {
			Microlog.Debug("MusicService :: onStartCommand : " + intent.getAction());
			// The toggle uses playState rather than the player's own state, so it follows the last
			// broadcast.
			if (intent.getAction().equals("com.F1.ShinSG.view.musicServices.TOGGLE_PLAYBACK")) {
				if (playState == NOTIFY_STATUS_PLAY) {
					pausePlayback();
				} else {
					playMusic();
				}
			} else if (intent.getAction().equals("com.F1.ShinSG.view.musicServices.PREV")) {
				playPreviousTrack();
			} else if (intent.getAction().equals("com.F1.ShinSG.view.musicServices.NEXT")) {
				playNextTrack();
			} else if (intent.getAction().equals("com.F1.ShinSG.view.musicServices.CANCEL")) {
				NotificationManager nMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
				nMgr.cancel(-1);
				pausePlayback();
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

	public MediaSessionCompat getMediaSession() {
		return mediaSession;
	}

	public int getAlbumIndex() {
		return albumIndex;
	}

	public int getTrackIndex() {
		return trackIndex;
	}
	
	public int getPlayState(){
		return playState;
	}

	/**
	 * Creates the audio manager and focus listener; focus itself is requested in startMusic with
	 * this same listener each time.
	 */
	private void initAudioFocus() {
		Microlog.Debug("MusicService :: setAudioFocus");
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		focusListener = new AudioManager.OnAudioFocusChangeListener() {
			@Override
			public void onAudioFocusChange(int focusChange) {
				switch (focusChange) {
				// Regaining focus and ducking do nothing, so playback paused on a transient loss
				// does not resume by itself.
				case AudioManager.AUDIOFOCUS_GAIN:
					break;
				case AudioManager.AUDIOFOCUS_LOSS:
					// Lost focus for an unbounded amount of time: pause playback
					Microlog.Debug("onAudioFocusChange AudioManager.AUDIOFOCUS_LOSS");
					if (mediaPlayer == null) {
					} else {
						Microlog.Debug("bgmPlayer.isPlaying() :::::::::::::::: " + mediaPlayer.isPlaying());
						if (mediaPlayer.isPlaying()) {
							pauseMusic();
						}
					}
					break;
				case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
					// Lost focus for a short time: pause playback
					Microlog.Debug("onAudioFocusChange AudioManager.AUDIOFOCUS_LOSS_TRANSIENT");
					if (mediaPlayer == null) {
					} else {
						Microlog.Debug("bgmPlayer.isPlaying() :::::::::::::::: " + mediaPlayer.isPlaying());
						if (mediaPlayer.isPlaying()) {
							pauseMusic();
						}
					}
					break;
				case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
					// Lost focus for a short time, playback continues
					break;
				}
			}
		};
	}

	/**
	 * Reads through musicHandler, so initData must have been called first.
	 */
	public ArrayList<MusicAlbum> getMusicList() {
		return musicHandler.getMusicList();
	}
}
