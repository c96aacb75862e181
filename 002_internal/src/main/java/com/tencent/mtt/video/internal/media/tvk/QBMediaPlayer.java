/*
 * Adapts an internal IMediaPlayerInter engine to the android.media.MediaPlayer API. The
 * constructor builds the engine through MediaPlayerSelector from a Bundle. Public MediaPlayer
 * calls are then forwarded to mPlayer behind null checks, and any Throwable is turned into an
 * onError call with a negative code. Engine callbacks come back to this object, because it
 * registers itself as the engine's listener. They are passed on to the stored standard MediaPlayer
 * listeners, with this object as the player, and/or to the OnExtendEventListener as numbered
 * events carrying Bundle payloads. The tvkVideoType value decides whether completion and errors go
 * to the standard listeners or to the extend listener.
 */
package com.tencent.mtt.video.internal.media.tvk;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.tencent.mtt.video.internal.engine.VideoManager;
import com.tencent.mtt.video.internal.media.ICallBackForReleaseUI;
import com.tencent.mtt.video.internal.media.IMediaPlayer;
import com.tencent.mtt.video.internal.media.IMediaPlayerInter;
import com.tencent.mtt.video.internal.media.MediaPlayerSelector;
import com.tencent.qqlive.mediaplayer.api.TVK_IMediaPlayer.OnExtendEventListener;

import java.util.Map;

public class QBMediaPlayer extends MediaPlayer implements IMediaPlayerInter.IOnCacheStatusInfoListener,
		IMediaPlayerInter.OnBufferingUpdateListener,IMediaPlayerInter.OnCompletionListener,
		IMediaPlayerInter.OnDepInfoListener,IMediaPlayerInter.OnErrorListener,IMediaPlayerInter.OnInfoListener,
		IMediaPlayerInter.OnPreparedListener,IMediaPlayerInter.OnSeekCompleteListener,IMediaPlayerInter.OnTimedTextListener,
		IMediaPlayerInter.OnUpdateSurfaceListener,IMediaPlayerInter.OnVideoSizeChangedListener,IMediaPlayerInter.OnVideoStartShowingListener,
		IMediaPlayerInter.PlayerListener,ICallBackForReleaseUI
{
	/**
	 * Stays null if creation threw in the constructor; every forwarding method checks for null, so
	 * calls then do nothing and getters return 0, false or null.
	 */
	protected IMediaPlayerInter mPlayer = null;
	private IMediaPlayer.PlayerType mPlayerType;
	private IMediaPlayer.DecodeType mDecodeType;
	
	private MediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener;
	private MediaPlayer.OnCompletionListener mOnCompletionListener;
	private MediaPlayer.OnErrorListener mOnErrorListener;
	private MediaPlayer.OnInfoListener mOnInfoListener;
	private MediaPlayer.OnPreparedListener mOnPreparedListener;
	private MediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener;
	private MediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener;
	private OnExtendEventListener mOnExtendEventListener;
	private String TAG = "QB_TVK";
	
	/**
	 * Kept because the constructor's own onError call runs before any listener can be set, so it
	 * reaches nobody; setOnExtendEventListener reports this error again once a listener exists.
	 */
	private Throwable mCreatePlayerError;
	
	/**
	 * Read from the "tvkVideoType" Bundle key, where a missing key reads as 0; only the value 1
	 * makes isTvkAdvVideo true.
	 */
	private int mTvkVideoType = 0;
	public QBMediaPlayer(Bundle param)
	{
		Log.d("QBMediaPlayer","important time create player!");
		mPlayer = null;
		mDecodeType = IMediaPlayer.DecodeType.UNKNOW;
		mPlayerType = IMediaPlayer.PlayerType.UNKNOW;
		if (param != null)
		{
			// Missing keys read as 0, so an empty Bundle gives DecodeType.fromValue(0) and,
			// through convertPlayerType(0), WONDER_PLAYER.
			mDecodeType = IMediaPlayer.DecodeType.fromValue(param.getInt("decodetype"));
			mPlayerType = convertPlayerType(param.getInt("playertype"));
			mTvkVideoType = param.getInt("tvkVideoType");
		}
		if (mPlayer == null)
		{
			try
			{
				Log.v(TAG,"mDecodeType : " + mDecodeType + ",mPlayerType : " + mPlayerType); 
				mPlayer = MediaPlayerSelector.createPlayer(VideoManager.getInstance().getApplicationContext(), mDecodeType,
						mPlayerType, 0,0, null,this);
				// These two engine callbacks are attached at construction; every other callback is
				// attached only when its setter below is called.
				mPlayer.setOnVideoStartShowingListener(this);
				mPlayer.setOnUpdateSurfaceListener(this);
			}
			catch (Throwable e)
			{
				mCreatePlayerError = e;
				// Reported with code -22004 and extra 14; no listener is set yet, so onError finds
				// none and returns false.
				onError(mPlayer, -22004, 14, mCreatePlayerError);
			}
		}
	}
	
	@Override
	public void onBufferingUpdate(IMediaPlayerInter mediaplayer, int percent)
	{

		// The engine player is swapped for this object so standard listeners see a MediaPlayer;
		// the same percent is also sent as extend event 4.
		if (mOnBufferingUpdateListener != null) {
			mOnBufferingUpdateListener.onBufferingUpdate(this, percent);
		}
		
		if (mOnExtendEventListener != null) {
			mOnExtendEventListener.OnExtendEvent(4, percent);
		}
	
	}
	
	@Override
	public void onCacheStatusInfo(int percent,String current_link,Bundle bundle)
	{
		if (mOnExtendEventListener != null)
		{
			// The cache percent goes under "cacheStatus", the current link under "errorDes", and
			// the engine's Bundle is nested as "extra", all as extend event 7.
			Bundle info_bundle = new Bundle();
			info_bundle.putInt("cacheStatus", percent);
			info_bundle.putString("errorDes", current_link);
			info_bundle.putParcelable("extra", bundle);
			mOnExtendEventListener.OnExtendEvent(7, info_bundle);
		}
	}
	
	@Override
	public void onCompletion(IMediaPlayerInter mediaplayer) {
		// Ad videos (tvkVideoType 1) report completion only to the standard listener; any other
		// video reports it only as extend event 100, so its mOnCompletionListener is never called
		// here.
		if (isTvkAdvVideo())
		{
			if (mOnCompletionListener != null) {
				mOnCompletionListener.onCompletion(this);
			}
		}
		else
		{
			if (mOnExtendEventListener != null)
			{
				mOnExtendEventListener.OnExtendEvent(100, null);
			}
		}
		
	}
	
	@Override
	public void onDepInfo(IMediaPlayerInter mediaplayer, String info) {
		if (mOnExtendEventListener != null)
		{
			mOnExtendEventListener.OnExtendEvent(6, info);
		}
	}
	
	@Override
	public boolean onError(IMediaPlayerInter mediaplayer, int what, int extra,final Throwable throwable)
	{
		
		// Returns true when the error was handed on. An ad video with an error listener uses that
		// listener's answer. Otherwise the extend listener gets event 21 with an Object[] of
		// {Bundle(what, extra), throwable}. With neither, the result is false. Wrapper methods
		// pass codes -22004 to -22022, with extra 0 except for creation (14) and the data-source
		// paths (11, 12, 13).
		boolean ret = true;
		if (isTvkAdvVideo() && mOnErrorListener != null)
		{
			ret = mOnErrorListener.onError(this, what, extra);
		}
		else if (mOnExtendEventListener != null)
		{
			Bundle info_bundle = new Bundle();
			info_bundle.putInt("what", what);
			info_bundle.putInt("extra", extra);
			mOnExtendEventListener.OnExtendEvent(21,new Object[]{info_bundle, throwable});
		}
		else
		{
			ret = false;
		}
		return ret;
	}
	
	@Override
	public void onHaveVideoData(IMediaPlayerInter mediaplayer) {

		if (mOnExtendEventListener != null) {
			mOnExtendEventListener.OnExtendEvent(3, null);
		}

	}
	
	@Override
	public boolean onInfo(IMediaPlayerInter mediaplayer, int what, int extra) {
		// The standard listener's return value is ignored; the result is true only when the extend
		// listener received event 20.
		boolean ret = false;
		if (mOnInfoListener != null) {
			mOnInfoListener.onInfo(this, what, extra);
		}
		if (mOnExtendEventListener != null) {
			ret = true;
			Bundle info_bundle = new Bundle();
			info_bundle.putInt("what", what);
			info_bundle.putInt("extra", extra);
			mOnExtendEventListener.OnExtendEvent(20, info_bundle);
		}
		return ret;
	}
	
	@Override
	public void onNoVideoData(IMediaPlayerInter mediaplayer) {
		if (mOnExtendEventListener != null) {
			mOnExtendEventListener.OnExtendEvent(2, null);
		}
		
	}

	@Override
	public void onPrepared(IMediaPlayerInter mediaplayer) {
		if (mOnPreparedListener != null) {
			mOnPreparedListener.onPrepared(this);
		}
	}

	@Override
	public void onSeekComplete(IMediaPlayerInter mediaplayer) {
		if (mOnSeekCompleteListener != null) {
			mOnSeekCompleteListener.onSeekComplete(this);
		}
	}
	/**
	 * Timed text reaches callers only as extend event 5.
	 */
	@Override
	public void onTimedText(IMediaPlayerInter mediaplayer, String text) {
		if (mOnExtendEventListener != null) {
			mOnExtendEventListener.OnExtendEvent(5, text);
		}
	}

	
	@Override
	public void onUpdateSurface(IMediaPlayer.PlayerType player_type, int decode_type, int error_code, int varIndex) {
		if (mOnExtendEventListener != null) {
			Bundle extra_bundle = new Bundle();
			// The player type is sent as its int value, so receivers compare ints, not enum
			// constants.
			extra_bundle.putInt("playerType", player_type.getValue());
			extra_bundle.putInt("decodeType", decode_type);
			extra_bundle.putInt("error_code", error_code);
			extra_bundle.putInt("varIndex", varIndex);
			mOnExtendEventListener.OnExtendEvent(1, extra_bundle);
		}
		
	}
	
	@Override
	public void onVideoSizeChanged(IMediaPlayerInter mediaplayer, int width,
			int height) {
		// The size goes to the standard listener and also as extend event 8 with "width" and
		// "height".
		if (mOnVideoSizeChangedListener != null) {
			mOnVideoSizeChangedListener.onVideoSizeChanged(this, width, height);
		}
		if (mOnExtendEventListener != null) {
			Bundle video_size_info = new Bundle();
			video_size_info.putInt("width", width);
			video_size_info.putInt("height", height);
			mOnExtendEventListener.OnExtendEvent(8, video_size_info);
		}
	}
	@Override
	public void onVideoStartShowing(IMediaPlayerInter player) {
		if (mOnExtendEventListener != null) {
			mOnExtendEventListener.OnExtendEvent(10, null);
		}
	}
	/**
	 * Only 8 maps to SYSTEM_PLAYER; 0 and every other value, for example 5, give WONDER_PLAYER.
	 */
	public static IMediaPlayer.PlayerType convertPlayerType(int internalPlayerType)
	{
	    IMediaPlayer.PlayerType player_type = IMediaPlayer.PlayerType.WONDER_PLAYER;
	    if (internalPlayerType == 0)
	    {
	      player_type = IMediaPlayer.PlayerType.WONDER_PLAYER;
	    }
	    else if (internalPlayerType == 8)
	    {
	      player_type = IMediaPlayer.PlayerType.SYSTEM_PLAYER;
	    }
	    return player_type;
	}
	
	private boolean isTvkAdvVideo()
	{
		if (mTvkVideoType == 1)
			return true;
		return false;
	}
	
	/**
	 * Compares the main looper with the calling thread's looper; on a thread without a looper,
	 * myLooper is null, so the result is false.
	 */
	public static boolean checkIsMainThread() {
		try {
			if (Looper.getMainLooper() == Looper.myLooper())
				return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Runs only on the main thread; called from any other thread it does nothing. Engine
	 * exceptions are swallowed here rather than sent to onError.
	 */
	private void doReset()
	{
		if (checkIsMainThread())
		{
			try {
				if (mPlayer != null) {
					mPlayer.reset();
				}
			}catch (Throwable e)
			{
			}
		}
	}
	@Override
	public int getCurrentPosition() {
		int pos = 0;
		try
		{
			if (mPlayer != null)
			{
				pos = mPlayer.getCurrentPosition();
			}
		}
		catch (Throwable e)
		{
			onError(mPlayer, -22021, 0, e);
		}
		return pos;
	}
	
	/**
	 * Returns "" when there is no engine; otherwise the engine's value is returned unchanged.
	 */
	public String getData(int key)
	{
		String value = "";
		if (mPlayer != null)
		{
			value = mPlayer.getData(key);
		}
		return value;
	}
	
	@Override
	public int getDuration() {
		int duration = 0;
		try
		{
			if (mPlayer != null)
			{
				duration = mPlayer.getDuration();
			}
		}
		catch (Throwable e)
		{
			onError(mPlayer, -22022, 0, e);
		}
		return duration;
	}
	
	/**
	 * Dispatches on key. Keys 11, 12, 15, 18, 22, 23 and 37 only act on the engine and return
	 * null. The others return an engine value, or null without an engine; key 13 returns false
	 * instead. Keys 14, 15, 16, 18, 22 and 23 need a non-null param, because without one the
	 * condition fails and the call falls to the final branch. For example, key 14 with a null
	 * param ends in misCallMothed(14, null).
	 */
	public Object getExtendMediaInfo(int key, Bundle param) {
		Object ret = null;
		if (key == 11) {
			if (mPlayer != null) {
				mPlayer.pause_player_and_download();
			}
		} else if (key == 12) {
			if (mPlayer != null) {
				mPlayer.set_pause_when_back();
			}
		} else if (key == 13) {
			if (mPlayer != null) {
				ret = mPlayer.isLiveStreaming();
			} else {
				ret = Boolean.valueOf(false);
			}
		} else if (key == 18 && param != null) {
			// A missing "isActive" key reads as false.
			boolean active = param.getBoolean("isActive");
			if (mPlayer != null) {
				mPlayer.onActiveChanged(active);
			}
		} else if (key == 14 && param != null) {
			int type = param.getInt("type");
			int idx = param.getInt("idx");
			if (mPlayer != null) {
				ret = mPlayer.setSwitchStream(type, idx);
			}
		} else if (key == 15 && param != null) {
			boolean screenOn = param.getBoolean("screenOn");
			if (mPlayer != null) {
				mPlayer.setScreenOnWhilePlaying(screenOn);
			}
		} else if (key == 24) {
			if (mPlayer != null) {
				ret = mPlayer.getDownloadedSize();
			}
		} else if (key == 25) {
			if (mPlayer != null) {
				ret = mPlayer.getDownloadCostTime();
			}
		} else if (key == 26) {
			if (mPlayer != null) {
				ret = mPlayer.getHttpStatus();
			}
		} else if (key == 26) {
			if (mPlayer != null) {
				ret = mPlayer.getHttpStatus();
			}
		} else if (key == 27) {
			if (mPlayer != null) {
				ret = mPlayer.getRealTimeDownloadedLen();
			}
		} else if (key == 28) {
			if (mPlayer != null) {
				ret = mPlayer.getConnTime();
			}
		} else if (key == 29) {
			if (mPlayer != null) {
				ret = mPlayer.getCurAudioTrackIdxWrap();
			}
		} else if (key == 16 && param != null) {
			if (mPlayer != null) {
				int index = param.getInt("index");
				ret = mPlayer.setAudioTrack(index);
			}
		} else if (key == 30) {
			if (mPlayer != null) {
				ret = mPlayer.getValidAudioTrackTitlesWrap();
			}
		} else if (key == 31) {
			if (mPlayer != null) {
				ret = mPlayer.getJumpUrl(null);
			}
		} else if (key == 32) {
			if (mPlayer != null) {
				ret = mPlayer.getCurrentSpeed();
			}
		} else if (key == 22 && param != null) {
			if (mPlayer != null) {
				boolean networkChanged = param.getBoolean("networkchanged");
				mPlayer.pauseCacheTask(networkChanged);
			}
		} else if (key == 23 && param != null) {
			if (mPlayer != null) {
				boolean ignorNetworkChanged = param.getBoolean("ignorNetworkChanged");
				mPlayer.resumeCacheTask(ignorNetworkChanged);
			}
		} else if (key == 34) {
			if (mPlayer != null) {
				ret = mPlayer.getCacheReadPosition();
			}
		} else if (key == 36) {
			if (mPlayer != null) {
				ret = mPlayer.getPlayerType();
			}
		} else if (key == 37) {
			// Key 37 with a null param matches this branch but does nothing and returns null,
			// unlike the param-guarded keys.
			if (param != null) {
				float leftVolume = param.getFloat("leftVolume");
				float rightVolume = param.getFloat("rightVolume");
				if (mPlayer != null) {
					mPlayer.setVideoVolume(leftVolume, rightVolume);
				}
			}
		} else {
			if (mPlayer != null) {
				// Every key not matched above, plus the param-less cases, is handed to the
				// engine's generic call.
				ret = mPlayer.misCallMothed(key, param);
			}
		}
		return ret;
	}
	@Override
	public int getVideoHeight() {
		int height = 0;
		try
		{
			if (mPlayer != null)
			{
				height = mPlayer.getVideoHeight();
			}
		}
		catch (Throwable e)
		{
			onError(mPlayer, -22018, 0, e);
		}
		return height;
	}
	@Override
	public int getVideoWidth() {
		int width = 0;
		try
		{
			if (mPlayer != null)
			{
				width = mPlayer.getVideoWidth();
			}
		}
		catch (Throwable e)
		{
			onError(mPlayer, -22017, 0, e);
		}
		return width;
	}
	@Override
	public boolean isPlaying() {
		boolean playing = false;
		try
		{
			if (mPlayer != null)
			{
				playing = mPlayer.isPlaying();
			}
		}
		catch (Throwable e)
		{
			onError(mPlayer, -22019, 0, e);
		}
		return playing;
	}

	@Override
	public void pause() {
		try
		{
			if (mPlayer != null)
			{
				mPlayer.pause();
			}
		}
		catch (Throwable e)
		{
			onError(mPlayer, -22016, 0, e);
		}
	}
	@Override
	public void prepare() {
	}
	@Override
	public void prepareAsync() {
		try
		{
			if (mPlayer != null)
			{
				// Engine failures here are reported as -22013.
				Log.d("QBMediaPlayer","important time prepareAsync!");
				mPlayer.prepareAsync();
			}
		}
		catch (Throwable e)
		{
			onError(mPlayer, -22013, 0, e);
		}
	}
	@Override
	public void release() {
		// Goes through the same main-thread-only reset as reset(), so a call from a background
		// thread does nothing.
		doReset();
	}
	
	/**
	 * Called back by the engine; the request is forwarded as extend event 9, with isWithUI stored
	 * under "force".
	 */
	@Override
	public void releaseVideo(int playerType, boolean isWithUI) {
		if (mOnExtendEventListener != null) {
			Bundle extra_bundle = new Bundle();
			extra_bundle.putInt("playerType", playerType);
			extra_bundle.putBoolean("force", isWithUI);
			mOnExtendEventListener.OnExtendEvent(9, extra_bundle);
		}
	}
	@Override
	public void reset() {
		doReset();
	}
	@Override
	public void seekTo(int msec) {
		try
		{
			if (mPlayer != null)
			{
				mPlayer.seekTo(msec);
			}
		}
		catch (Throwable e)
		{
			onError(mPlayer, -22020, 0, e);
		}
	}
	
	public void setDataSource(Uri uri) {
		// Ignored when there is no engine or the Uri text is empty; failures use extra 12, the
		// headers variant uses 11, and the String variant uses 13.
		if (mPlayer != null && uri != null && !TextUtils.isEmpty(uri.toString()))
		{
			try
			{
				mPlayer.setDataSource(VideoManager.getInstance().getApplicationContext(), uri, null);
			}
			catch (Throwable e)
			{
				e.printStackTrace();
				onError(mPlayer, -22010, 12, e);
			}
		}

	}
	
	public void setDataSource(Uri uri, Map<String, String> headers) {
		if (mPlayer != null && uri != null && !TextUtils.isEmpty(uri.toString()))
		{
			try
			{
				Log.d("QBMediaPlayer","important time setDataSource!");
				mPlayer.setDataSource(VideoManager.getInstance().getApplicationContext(), uri, headers);
			}
			catch (Throwable e)
			{
				onError(mPlayer, -22010, 11,e);
			}
		}
	}
	
	@Override
	public void setDataSource(String path) {
		if (mPlayer != null && !TextUtils.isEmpty(path))
		{
			try
			{
				// The path is parsed as a Uri, so plain file paths and URL strings take the same
				// engine call.
				mPlayer.setDataSource(VideoManager.getInstance().getApplicationContext(),Uri.parse(path), null);
			}
			catch (Throwable e)
			{
				e.printStackTrace();
				onError(mPlayer,-22010,13, e);
			}
		}
	}
	@Override
	public void setDataSource(String path, Map<String, String> headers) {
	}
	@Override
	public void setDisplay(SurfaceHolder sh) {
		setDisplay((Object) sh);
	}

	public void setDisplay(Object display) {
		try
		{
			if (mPlayer != null)
			{
				// A null display clears the output through the SurfaceHolder overload; a Surface
				// goes to setSurface; any other type is ignored.
				if (display == null)
				{
					mPlayer.setDisplay((SurfaceHolder)null);
				}
				else if (display instanceof SurfaceHolder)
				{
					mPlayer.setDisplay((SurfaceHolder)display);
				}
				else if (display instanceof Surface)
				{
					mPlayer.setSurface((Surface)display);
				}
			}
		}
		catch (Throwable e)
		{
			onError(mPlayer, -22012, 0, e);
		}
	}
	
	@Override 
	public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
		// Each listener setter stores the listener, then registers this object with the engine.
		// Registration happens even for a null listener, and the callbacks above check the field
		// before dispatching.
		mOnBufferingUpdateListener = listener;
		if (mPlayer != null)
		{
			mPlayer.setOnBufferingUpdateListener(this);
		}
	}
	
	@Override
	public void setOnCompletionListener(OnCompletionListener listener) {
		mOnCompletionListener = listener;
		if (mPlayer != null)
		{
			mPlayer.setOnCompletionListener(this);
		}
	}
	
	@Override
	public void setOnErrorListener(OnErrorListener listener) {
		mOnErrorListener = listener;
		if (mPlayer != null)
		{
			mPlayer.setOnErrorListener(this);
		}
	}
	
	public void setOnExtendEventListener(OnExtendEventListener listener) {
		mOnExtendEventListener = listener;
		if (mOnExtendEventListener != null) {
			// Event 19 is fired right away to the new listener as a sign that it is attached.
			mOnExtendEventListener.OnExtendEvent(19, null);
		}

		if (mPlayer != null) {
			mPlayer.setPlayerListener(this);
			mPlayer.setOnCacheStatusInfoListener(this);
		} else {
			// This is how a creation failure reaches callers. For a non-ad video, onError now
			// finds the extend listener and sends event 21 with the saved throwable.
			onError(null, -22004, 0, mCreatePlayerError);
		}
	}
	
	@Override
	public void setOnInfoListener(OnInfoListener listener) {
		mOnInfoListener = listener;
		if (mPlayer != null)
		{
			mPlayer.setOnInfoListener(this);
		}
	}
	
	@Override
	public void setOnPreparedListener(OnPreparedListener listener) {
		mOnPreparedListener = listener;
		if (mPlayer != null)
		{
			mPlayer.setOnPreparedListener(this);
		}
	}
	
	@Override
	public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
		mOnSeekCompleteListener = listener;
		if (mPlayer != null)
		{
			mPlayer.setOnSeekCompleteListener(this);
		}
	}

	@Override
	public void setOnTimedTextListener(OnTimedTextListener listener) {
		if (mPlayer != null)
		{
			mPlayer.setOnTimedTextListener(this);
		}
	}
	
	@Override
	public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
		mOnVideoSizeChangedListener = listener;
		if (mPlayer != null)
		{
				mPlayer.setOnVideoSizeChangedListener(this);
		}
	}
	
	@Override
	public void setSurface(Surface surface) {
		try
		{
			if (mPlayer != null)
			{
				mPlayer.setSurface(surface);
			}
		}
		catch (Throwable e)
		{
			// Engine failures here are reported as -22011; start uses -22014 and stop uses -22015.
			onError(mPlayer, -22011, 0, e);
		}
	}
	@Override
	public void start() {
		try
		{
			if (mPlayer != null)
			{
				mPlayer.start();
			}
		}
		catch (Throwable e)
		{
			onError(mPlayer, -22014, 0, e);
		}
	}
	@Override
	public void stop() {
		try
		{
			if (mPlayer != null)
			{
				mPlayer.stop();
			}
		}
		catch (Throwable e)
		{
			onError(mPlayer, -22015, 0, e);
		}
	}

}
