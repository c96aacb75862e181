/*
 * Receives TVK player callbacks and re-posts error, seek-complete and prepared events to the main
 * thread. Each event is posted as a notifier object built with this relay, through a Handler bound
 * to the main looper. Listeners and the player wrapper are set through setters beforehand, and
 * markReleased sets the released flag. Info, permission-timeout and preparing callbacks are
 * ignored.
 */
package com.tencent.mtt.video.internal.media.tvk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.mtt.video.internal.media.IMediaPlayerInter;
import com.tencent.qqlive.mediaplayer.api.TVK_IMediaPlayer;

/**
 * 播放事件转发，用主线程的Handler转发事件
 */
public class TvkPlayerEventRelay implements TVK_IMediaPlayer.OnErrorListener, TVK_IMediaPlayer.OnInfoListener,
		TVK_IMediaPlayer.OnPermissionTimeoutListener, TVK_IMediaPlayer.OnSeekCompleteListener,
		TVK_IMediaPlayer.OnVideoPreparedListener, TVK_IMediaPlayer.OnVideoPreparingListener {
	IMediaPlayerInter.OnPreparedListener preparedListener;
	IMediaPlayerInter.OnSeekCompleteListener seekCompleteListener;
	TVKMediaPlayerWrapper playerWrapper;
	IMediaPlayerInter.OnErrorListener errorListener;
	private Handler mainHandler;
	/**
	 * Set by markReleased; nothing in this class clears it again.
	 */
	boolean released;

	public TvkPlayerEventRelay() {
		// Bound to the main looper, so posted notifiers run on the main thread whichever thread
		// the TVK callback came from.
		mainHandler = new Handler(Looper.getMainLooper());
	}

	public void markReleased() {
		released = true;
	}

	public void setErrorListener(IMediaPlayerInter.OnErrorListener errorListener) {
		this.errorListener = errorListener;
	}

	public void setPreparedListener(IMediaPlayerInter.OnPreparedListener preparedListener) {
		this.preparedListener = preparedListener;
	}

	public void setSeekCompleteListener(IMediaPlayerInter.OnSeekCompleteListener seekCompleteListener) {
		this.seekCompleteListener = seekCompleteListener;
	}

	public void setPlayerWrapper(TVKMediaPlayerWrapper playerWrapper) {
		this.playerWrapper = playerWrapper;
	}

	@Override
	public boolean onError(TVK_IMediaPlayer p, int model, int what, int extra, String misc, Object info) {
		Log.e("TVK", "onError model= " + model + ",what=" + what);
		// combined error code: -(model * 100000 + |what|)
		final int finalErrCode = -(model * 100 * 1000 + Math.abs(what));
		mainHandler.post(new ErrorNotifier(this, finalErrCode));
		// Always reports the error as handled, even though delivery happens later on the main
		// thread.
		return true;
	}

	@Override
	public boolean onInfo(TVK_IMediaPlayer player, int what, Object extra) {
		// Every info event is reported as not handled.
		return false;
	}

	@Override
	public void onPermissionTimeout(TVK_IMediaPlayer player) {

	}

	@Override
	public void onSeekComplete(TVK_IMediaPlayer player) {
		// The event is posted only if both the listener and the wrapper are set when the callback
		// arrives; otherwise it is dropped.
		if (seekCompleteListener != null && playerWrapper != null) {
			mainHandler.post(new SeekCompleteNotifier(this));
		}
	}

	@Override
	public void onVideoPrepared(TVK_IMediaPlayer player) {
		// The listener is read into a local once so the null check and the post decision use the
		// same value.
		IMediaPlayerInter.OnPreparedListener listener = preparedListener;
		if (listener != null && playerWrapper != null) {
			mainHandler.post(new PreparedNotifier(this));
		}
	}

	@Override
	public void onVideoPreparing(TVK_IMediaPlayer player) {
	}
}
