/*
 * Marks the wrapper active so its getters and seek start using the platform player, notifies the
 * prepared listener and then the start-showing listener, and only then sets prepared, so a start()
 * called inside the prepared listener does not fire start-showing twice.
 */
package com.tencent.mtt.video.internal.media;

import android.media.MediaPlayer;

import com.tencent.common.utils.LogUtils;

class PreparedAdapter implements MediaPlayer.OnPreparedListener{
	
	final SystemMediaPlayer player;
	
	PreparedAdapter(SystemMediaPlayer systemMediaPlayer) {
		player = systemMediaPlayer;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		LogUtils.d(SystemMediaPlayer.TAG, "MediaPlayer !!!"+"onPrepared");
		player.active = true;
		if(player.preparedListener != null)
			player.preparedListener.onPrepared(player);
		if(player.videoStartShowingListener != null)
			player.videoStartShowingListener.onVideoStartShowing(player);
		player.prepared = true;
	}

}
