/*
 * Forwards the platform player's video width and height changes to the wrapper's size listener
 * with the wrapper as source, and only logs when no listener is registered.
 */
package com.tencent.mtt.video.internal.media;

import android.media.MediaPlayer;

import com.tencent.common.utils.LogUtils;

class VideoSizeAdapter implements MediaPlayer.OnVideoSizeChangedListener{
	
	final SystemMediaPlayer player;
	
	VideoSizeAdapter(SystemMediaPlayer systemMediaPlayer) {
		player = systemMediaPlayer;
	}

	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		LogUtils.d(SystemMediaPlayer.TAG, "!!!onVideoSizeChanged");
		if(player.videoSizeChangedListener != null)
			player.videoSizeChangedListener.onVideoSizeChanged(player, width, height);
	}

}
