/*
 * Passes platform player errors to the wrapper's error listener with a null fourth argument, and
 * always returns true, so the platform counts the error as handled and does not also report
 * completion.
 */
package com.tencent.mtt.video.internal.media;

import android.media.MediaPlayer;

import com.tencent.common.utils.LogUtils;

class ErrorAdapter implements MediaPlayer.OnErrorListener{
	
	final SystemMediaPlayer player;
	
	ErrorAdapter(SystemMediaPlayer systemMediaPlayer) {
		player = systemMediaPlayer;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		LogUtils.d(SystemMediaPlayer.TAG,"!!!onError");
 		if(player.errorListener != null)
 			player.errorListener.onError(player, what, extra, null);
 		return true;
	}

}
