/*
 * Reads the audio mode once and refuses playback only during a phone or VoIP call; if no audio
 * service is available, playback is allowed.
 */
package app.core.check;

import android.content.Context;
import android.media.AudioManager;

/**
 * Whether the in-store music may start now: not while a phone or VoIP call holds the audio.
 */
public class PlaybackChecker
{
	public static boolean canPlay(Context context)
	{
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		if (audioManager == null) {
			return true;
		}
		int mode = audioManager.getMode();
		return mode != AudioManager.MODE_IN_CALL && mode != AudioManager.MODE_IN_COMMUNICATION;
	}
}
