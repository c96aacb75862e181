/*
 * Forwards info events with their what and extra codes to the wrapper's info listener and returns
 * that listener's answer; with no listener set it returns false, leaving the event unhandled.
 */
package com.tencent.mtt.video.internal.media;

import android.media.MediaPlayer;

import com.tencent.common.utils.LogUtils;

class InfoAdapter implements MediaPlayer.OnInfoListener{
	
	final SystemMediaPlayer player;
	
	InfoAdapter(SystemMediaPlayer systemMediaPlayer) {
		player = systemMediaPlayer;
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		LogUtils.d(SystemMediaPlayer.TAG, "MediaPlayer !!!"+"onInfo");
		if(player.infoListener != null)
			return player.infoListener.onInfo(player, what, extra);
		else
			return false;
	}

}
