/*
 * Relays the platform seek-complete callback to the wrapper's seek-complete listener, passing the
 * wrapper as the source, and only logs when no listener is set.
 */
package com.tencent.mtt.video.internal.media;

import android.media.MediaPlayer;

import com.tencent.common.utils.LogUtils;

class SeekCompleteAdapter implements MediaPlayer.OnSeekCompleteListener{
	
	final SystemMediaPlayer player;
	
	SeekCompleteAdapter(SystemMediaPlayer systemMediaPlayer) {
		player = systemMediaPlayer;
	}

	@Override
	public void onSeekComplete(MediaPlayer mp) {
		LogUtils.d(SystemMediaPlayer.TAG, "!!!onSeekComplete");
		if(player.seekCompleteListener != null)
			player.seekCompleteListener.onSeekComplete(player);
	}

}
