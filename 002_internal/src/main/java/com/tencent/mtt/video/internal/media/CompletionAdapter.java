/*
 * Relays playback completion to the wrapper's completion listener and, after that call returns,
 * clears the wrapper's playing flag so isPlaying no longer counts on it.
 */
package com.tencent.mtt.video.internal.media;

import android.media.MediaPlayer;

import com.tencent.common.utils.LogUtils;

class CompletionAdapter implements MediaPlayer.OnCompletionListener{
	
	final SystemMediaPlayer player;
	
	CompletionAdapter(SystemMediaPlayer systemMediaPlayer) {
		player = systemMediaPlayer;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		LogUtils.d(SystemMediaPlayer.TAG, "!!!onCompletion");
		if(player.completionListener != null)
			player.completionListener.onCompletion(player);
		player.playing = false;
	}

}
