/*
 * Forwards the platform player's buffering percentage to the listener stored on the owning
 * SystemMediaPlayer, passing that wrapper as the source, and only logs when no listener is set.
 */
package com.tencent.mtt.video.internal.media;

import android.media.MediaPlayer;

import com.tencent.common.utils.LogUtils;

class BufferingAdapter implements MediaPlayer.OnBufferingUpdateListener{
	
	final SystemMediaPlayer player;
	
	BufferingAdapter(SystemMediaPlayer systemMediaPlayer) {
		player = systemMediaPlayer;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		LogUtils.d(SystemMediaPlayer.TAG, "!!!onBufferingUpdate");
		if(player.bufferingUpdateListener != null)
			player.bufferingUpdateListener.onBufferingUpdate(player, percent);
	}

}
