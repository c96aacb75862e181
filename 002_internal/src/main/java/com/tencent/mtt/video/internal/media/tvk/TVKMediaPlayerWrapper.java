/*
 * Adapts a TVK SDK media player to the app's MediaPlayerBase contract. The constructor initialises
 * the SDK, registers itself as the SDK log sink and asks the proxy factory for a player; if there
 * is no factory the player stays null and most methods fall back to defaults. setDataSource
 * accepts only h5tenvideo URIs, attaches SDK listeners (this wrapper for extended events, the
 * relay for prepared, seek, error and info, the ad listener for ads) and opens the player. SDK
 * events reach OnExtendEvent, are moved to the main thread, and doOnEventNotify maps each numeric
 * code to the matching registered listener. Many queries and commands go through
 * getExtendMediaInfo with an integer key and an optional Bundle.
 */
package com.tencent.mtt.video.internal.media.tvk;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.widget.Toast;

import com.tencent.mtt.video.internal.media.ICallBackForReleaseUI;
import com.tencent.mtt.video.internal.media.IMediaPlayer;
import com.tencent.mtt.video.internal.media.IMediaPlayerInter;
import com.tencent.mtt.video.internal.media.MediaPlayerBase;
import com.tencent.qqlive.mediaplayer.api.TVK_ICacheMgr;
import com.tencent.qqlive.mediaplayer.api.TVK_IMediaPlayer;
import com.tencent.qqlive.mediaplayer.api.TVK_IProxyFactory;
import com.tencent.qqlive.mediaplayer.api.TVK_PlayerVideoInfo;
import com.tencent.qqlive.mediaplayer.api.TVK_SDKMgr;
import com.tencent.qqlive.mediaplayer.api.TVK_UserInfo;

import java.io.IOException;
import java.util.Map;

/**
 * Serves as the SDK's extended-event listener and log listener; the log methods v, e, i, d and w
 * forward to android.util.Log and always return 0.
 */
public class TVKMediaPlayerWrapper extends MediaPlayerBase implements TVK_IMediaPlayer.OnExtendEventListener, TVK_SDKMgr.OnLogListener{

	private final static String TAG = "QB_TVK";
	private static final String APPKEY = "YOUR_TVK_APP_KEY";
	private TVK_IMediaPlayer mTVKVideoPlayer = null;
	private Context mContext;
	/**
	 * Relay that receives the SDK's prepared, seek-complete, error and info callbacks; it is given
	 * this wrapper in the constructor and marked released by release and reset.
	 */
	private TvkPlayerEventRelay mTVKMediaListener = new TvkPlayerEventRelay();
	/**
	 * The listener fields below are assigned by the setters and read by doOnEventNotify on the
	 * main thread; a null listener means its event is dropped.
	 */
	private IMediaPlayerInter.OnErrorListener mOnErrorListener;
	private IMediaPlayerInter.OnBufferingUpdateListener mOnBufferingUpdateListener;
	private IMediaPlayerInter.OnCompletionListener mOnCompletionListener;
	private IMediaPlayerInter.OnTimedTextListener mOnTimedTextListener;
	private IMediaPlayerInter.OnPreparedListener mOnPreparedListener;
	private IMediaPlayerInter.OnInfoListener mOnInfoListener;
	private IMediaPlayerInter.OnDepInfoListener mOnDepInfoListener;
	private IMediaPlayerInter.IOnCacheStatusInfoListener mIOnCacheStatusInfoListener;
	private IMediaPlayerInter.IOnMediaPlayerCreatedListener mOnMediaPlayerCreatedListener;
	private IMediaPlayerInter.OnUpdateSurfaceListener mOnUpdateSurfaceListener;
	private IMediaPlayerInter.OnVideoStartShowingListener mOnVideoStartShowingListener;
	private IMediaPlayerInter.PlayerListener mPlayerListener;
	/**
	 * Player and decode type are fixed at construction and sent to the SDK in the player bundle
	 * when setDataSource opens the video.
	 */
	private IMediaPlayer.PlayerType mPlayerType;
	private IMediaPlayer.DecodeType mDecodeType;
	private IMediaPlayerInter.OnVideoSizeChangedListener mOnVideoSizeChangedListener;
	/**
	 * Receives releaseVideo requests carried by event code 9.
	 */
	private ICallBackForReleaseUI mCallBack;
	/**
	 * Bound to the main looper so OnExtendEvent can post events from SDK threads onto the UI
	 * thread.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());

	public TVKMediaPlayerWrapper(Context context,
			IMediaPlayer.DecodeType decodeType,
			IMediaPlayer.PlayerType type,
			ICallBackForReleaseUI callback)
	{
		this.mContext = context;
		this.mCallBack = callback;
		mPlayerType = type;
		mDecodeType = decodeType;
		// The SDK is initialised before the proxy factory is requested, and this wrapper then
		// receives the SDK's log output.
		TVK_SDKMgr.initSdk(this.mContext, APPKEY, "");
		TVK_SDKMgr.setOnLogListener(this);
		
		TVK_IProxyFactory mfactory = TVK_SDKMgr.getProxyFactory();
		if(null != mfactory){
			// The relay is linked to the wrapper only when a player was actually created.
			mTVKVideoPlayer  = mfactory.createMediaPlayer(mContext);
			mTVKMediaListener.setPlayerWrapper(this);
		}
		else{			
			// With no factory, mTVKVideoPlayer stays null, so the null-checked methods return 0,
			// false, null or an empty string.
			Toast toast = new Toast(mContext);
			toast = Toast.makeText(mContext, "mfactory == null", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}

	}


	/**
	 * A thread without a looper gets null from myLooper, so the comparison is false; any exception
	 * is printed and also treated as not the main thread.
	 */
	public static boolean checkIsMainThread() {
		try {
			if (Looper.getMainLooper() == Looper.myLooper()) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Dispatches one SDK event code to its listener; for example code 8 expects a Bundle with
	 * width and height and calls onVideoSizeChanged, while code 101 calls onPrepared. Codes with
	 * no branch are ignored.
	 */
	final void doOnEventNotify(final int what, final Object obj) {
		try {
			// Surface updates are delivered even after the player was destroyed
			if(what == 1 && mOnUpdateSurfaceListener != null) {
				// Code 1 expects a Bundle; the player type is converted through
				// QBMediaPlayer.convertPlayerType, and absent int keys read as 0.
				Bundle bundle = (Bundle) obj;
				mOnUpdateSurfaceListener.onUpdateSurface(QBMediaPlayer.convertPlayerType(bundle.getInt("playerType")), bundle.getInt("decodeType"), bundle.getInt("error_code"), bundle.getInt("varIndex"));
			}
			
				// After release or reset every code below is dropped.
				if(mIsDestroyed)
					return;
				if (what == 2) {
					if (mPlayerListener != null) {
						mPlayerListener.onNoVideoData(this);
					}
				} else if (what == 3) {
					if (mPlayerListener != null) {
						mPlayerListener.onHaveVideoData(this);
					}
				} else if (what == 4) {
					if (mOnBufferingUpdateListener != null) {
						// The payload must be an Integer; any other type throws
						// ClassCastException, which the catch below reports as error -22023.
						mOnBufferingUpdateListener.onBufferingUpdate(this, ((Integer) obj).intValue());
					}
				} else if(what == 5) {
					if (mOnTimedTextListener != null) {
						// A payload that is not a String is passed on as null text rather than
						// dropped.
						String strObj = null;
						if (obj instanceof String) {
							strObj = (String) obj;
						}
						mOnTimedTextListener.onTimedText(this, strObj);
					}
				} else if(what == 6) {
					if (mOnDepInfoListener != null) {
						String jsonStr = null;
						if (obj instanceof String) {
							jsonStr = (String) obj;
						}
						mOnDepInfoListener.onDepInfo(this, jsonStr);
					}
				} else if(what == 7) {
					if(mIOnCacheStatusInfoListener != null) {
						Bundle bundle = (Bundle) obj;
						// The extra entry is read as a Parcelable and cast to Bundle; a missing
						// key gives null.
						mIOnCacheStatusInfoListener.onCacheStatusInfo(bundle.getInt("cacheStatus"), bundle.getString("errorDes") , (Bundle)bundle.getParcelable("extra"));
					}
				}
				else if(what == 8) {
					if (mOnVideoSizeChangedListener != null) {
						Bundle bundle = (Bundle) obj;
						mOnVideoSizeChangedListener.onVideoSizeChanged(this, bundle.getInt("width"), bundle.getInt("height"));
					}
				} else if (what == 9) {
					if (mCallBack != null) {
						Bundle bundle = (Bundle) obj;
						// Asks the UI-side callback to release video, passing the player type and
						// force flag from the Bundle.
						mCallBack.releaseVideo(bundle.getInt("playerType"), bundle.getBoolean("force"));
					}
				} else if (what == 10) {
					if (mOnVideoStartShowingListener != null) {
						mOnVideoStartShowingListener.onVideoStartShowing(this);
					}
				} else if(what == 19) {
					if (mOnMediaPlayerCreatedListener != null) {
						mOnMediaPlayerCreatedListener.onMediaPlayerCreated();
					}
				} else if(what == 20) {
					if (mOnInfoListener != null) {
						Bundle bundle = (Bundle) obj;
						int i = bundle.getInt("what");
						int j = bundle.getInt("extra");
						mOnInfoListener.onInfo(TVKMediaPlayerWrapper.this, i, j);
					}
				} else if(what == 21) {
					if (mOnErrorListener != null) {
						// Code 21 carries an Object array whose first element is the Bundle with
						// what and extra, and whose second is optionally a Throwable; a
						// non-Throwable second element becomes null.
						Object[] arrObjs = (Object[]) obj;
						Bundle bundle = (Bundle) arrObjs[0];
						Throwable throwable = null;
						if (arrObjs[1] instanceof Throwable) {
							throwable = (Throwable) arrObjs[1];
						}
						int i = bundle.getInt("what");
						int j = bundle.getInt("extra");
						mOnErrorListener.onError(TVKMediaPlayerWrapper.this, i, j, throwable);
					}
				} else if(what == 100) {
					if (mOnCompletionListener != null) {
						
						mOnCompletionListener.onCompletion(this);
					}
					// After the completion listener runs, the SDK player is paused.
					if (mTVKVideoPlayer != null) {
						mTVKVideoPlayer.pause();
					}
				} else if(what == 101) {
					if (mOnPreparedListener != null) {
						mOnPreparedListener.onPrepared(this);
					}
				}

		} catch (Throwable e) {
			// Any Throwable from a bad payload cast or from a listener is reported with what
			// -22023 and extra 0; with no error listener it is swallowed.
			if (mOnErrorListener != null) {
				mOnErrorListener.onError(this, -22023, 0, e);
			}
		}
	}
	@Override
	public void OnExtendEvent(final int what, final Object obj){
		if(checkIsMainThread()){
			doOnEventNotify(what, obj);
		}else{
			// Events are always dispatched on the main thread
			mHandler.post(new Runnable()
			{ 
				
				public void run(){
					doOnEventNotify(what, obj);
				}
			});
		}
	}

	public int v(String tag, String msg) {
		Log.v(tag, msg);
		return 0;
	}

	public int e(String tag, String msg) {
		Log.e(tag, msg);
		return 0;
	}


	/**
	 * Set by release and reset and not cleared anywhere in this class; read by doOnEventNotify on
	 * the main thread.
	 */
	boolean mIsDestroyed = false;

	@Override
	public void set_pause_when_back() {
		if (mTVKVideoPlayer != null) {
			// Forwards extended key 12 with no arguments; the SDK's return value is ignored.
			mTVKVideoPlayer.getExtendMediaInfo(12, null);
		}
	}

	@Override
	public void pause_player_and_download() {
		if (mTVKVideoPlayer != null) {
			mTVKVideoPlayer.getExtendMediaInfo(11, null);
		}
	}

	@Override
	public boolean isLiveStreaming() {
		if (mTVKVideoPlayer != null) {
			// The result counts only if it is a Boolean; no player or any other result type yields
			// false. The getters below follow the same pattern, so a default of 0 cannot be told
			// apart from a real 0.
			Object mediaInfo = mTVKVideoPlayer.getExtendMediaInfo(13, null);
			if (mediaInfo != null && mediaInfo instanceof Boolean) {
				return (Boolean) mediaInfo;
			}
		}
		return false;
	}

	@Override
	public boolean setSwitchStream(int type, int idx) {
		// The Bundle is built before the null check; without a player the call returns false.
		Bundle bundle = new Bundle();
		bundle.putInt("type", type);
		bundle.putInt("idx", idx);
		if (mTVKVideoPlayer != null) {
			Object mediaInfo = mTVKVideoPlayer.getExtendMediaInfo(14, bundle);
			if (mediaInfo != null && mediaInfo instanceof Boolean) {
				return (Boolean) mediaInfo;
			}
		}
		return false;
	}

	@Override
	public void resumeCacheTask(boolean ignorNetworkChanged) {
		if (mTVKVideoPlayer != null) {
			Bundle bundle = new Bundle();
			// The Bundle key spelling must match what the SDK reads; resume uses key 23 and pause
			// uses key 22.
			bundle.putBoolean("ignorNetworkChanged",ignorNetworkChanged);
			mTVKVideoPlayer.getExtendMediaInfo(23, bundle);
		}
	}

	@Override
	public void pauseCacheTask(boolean networkchanged) {
		if (mTVKVideoPlayer != null) {
			Bundle bundle = new Bundle();
			bundle.putBoolean("networkchanged",networkchanged);
			mTVKVideoPlayer.getExtendMediaInfo(22, bundle);
		}
	}

	@Override
	public void onActiveChanged(boolean isActive) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("isActive", isActive);
		if (mTVKVideoPlayer != null) {
			// Key 18 with the active flag; nothing is returned to the caller.
			mTVKVideoPlayer.getExtendMediaInfo(18, bundle);
		}
	}

	@Override
	public int getCurrentSpeed() {
		if (mTVKVideoPlayer != null) {
			Object mediaInfo = mTVKVideoPlayer.getExtendMediaInfo(32, null);
			if (mediaInfo != null && mediaInfo instanceof Integer) {
				return (Integer) mediaInfo;
			}
		}
		return 0;
	}

	@Override
	public String getJumpUrl(Object obj) {
		if (mTVKVideoPlayer != null) {
			// The argument's incoming value is not read; the parameter is reused to hold the
			// key-31 result.
			obj = mTVKVideoPlayer.getExtendMediaInfo(31, null);
			if (obj != null && obj instanceof String) {
				return (String) obj;
			}
		}
		return null;
	}

	@Override
	public Object[] getValidAudioTrackTitlesWrap() {
		if (mTVKVideoPlayer != null) {
			Object mediaInfo = mTVKVideoPlayer.getExtendMediaInfo(30, null);
			if (mediaInfo != null && mediaInfo instanceof Object[]) {
				// Returns null, not an empty array, when there is no player or the result is not
				// an Object array.
				return (Object[]) mediaInfo;
			}
		}
		return null;
	}

	@Override
	public int getCurAudioTrackIdxWrap() {
		if (mTVKVideoPlayer != null) {
			Object mediaInfo = mTVKVideoPlayer.getExtendMediaInfo(29, null);
			if (mediaInfo != null && mediaInfo instanceof Integer) {
				return (Integer) mediaInfo;
			}
		}
		return 0;
	}

	@Override
	public long getCacheReadPosition() {
		if (mTVKVideoPlayer != null) {
			Object mediaInfo = mTVKVideoPlayer.getExtendMediaInfo(34, null);
			// Only a boxed Long is accepted, so an Integer result from the SDK would give 0 here;
			// the other long getters behave the same.
			if (mediaInfo != null && mediaInfo instanceof Long) {
				return (Long) mediaInfo;
			}
		}
		return 0;
	}

	@Override
	public long getPlayTime() {
		if (mTVKVideoPlayer != null) {
			Object mediaInfo = mTVKVideoPlayer.getExtendMediaInfo(35, null);
			if (mediaInfo != null && mediaInfo instanceof Long) {
				return (Long) mediaInfo;
			}
		}
		return 0;
	}

	@Override
	public long getRealTimeDownloadedLen() {
		if (mTVKVideoPlayer != null) {
			Object mediaInfo = mTVKVideoPlayer.getExtendMediaInfo(27, null);
			if (mediaInfo != null && mediaInfo instanceof Long) {
				return (Long) mediaInfo;
			}
		}
		return 0;
	}

	@Override
	public int getHttpStatus() {
		if (mTVKVideoPlayer != null) {
			Object mediaInfo = mTVKVideoPlayer.getExtendMediaInfo(26, null);
			if (mediaInfo != null && mediaInfo instanceof Integer) {
				return (Integer) mediaInfo;
			}
		}
		return 0;
	}

	@Override
	public long getFileSize() {
		if (mTVKVideoPlayer != null) {
			Object mediaInfo = mTVKVideoPlayer.getExtendMediaInfo(33, null);
			if (mediaInfo != null && mediaInfo instanceof Long) {
				return (Long) mediaInfo;
			}
		}
		return 0;
	}

	@Override
	public long getDownloadCostTime() {
		if (mTVKVideoPlayer != null) {
			Object mediaInfo = mTVKVideoPlayer.getExtendMediaInfo(25, null);
			if (mediaInfo != null && mediaInfo instanceof Long) {
				return (Long) mediaInfo;
			}
		}
		return 0;
	}

	@Override
	public long getDownloadedSize() {
		if (mTVKVideoPlayer != null) {
			Object mediaInfo = mTVKVideoPlayer.getExtendMediaInfo(24, null);
			if (mediaInfo != null && mediaInfo instanceof Long) {
				return (Long) mediaInfo;
			}
		}
		return 0;
	}

	@Override
	public long getConnTime() {
		if (mTVKVideoPlayer != null) {
			Object mediaInfo = mTVKVideoPlayer.getExtendMediaInfo(28, null);
			if (mediaInfo != null && mediaInfo instanceof Long) {
				return (Long) mediaInfo;
			}
		}
		return 0;
	}

	@Override
	public IMediaPlayer.PlayerType getPlayerType() {
		IMediaPlayer.PlayerType playerType = IMediaPlayer.PlayerType.UNKNOW;
		// Like the other getters, this one returns the default, UNKNOW, when there is no player or
		// the result is not a PlayerType.
		Object mediaInfo = mTVKVideoPlayer != null ? mTVKVideoPlayer.getExtendMediaInfo(36, null) : null;
		if(mediaInfo != null && mediaInfo instanceof IMediaPlayer.PlayerType) {
			playerType = (IMediaPlayer.PlayerType) mediaInfo;
		}
		return playerType;
	}

	@Override
	public void release() {
		// The flag is set first so events already queued on the handler are dropped when they run;
		// the SDK player is then stopped, released, and the relay marked released.
		mIsDestroyed = true;
		if (mTVKVideoPlayer != null) {
			mTVKVideoPlayer.stop();
			mTVKVideoPlayer.release();
		}
		mTVKMediaListener.markReleased();
	}

	@Override
	public void reset() {
		// Runs the same teardown as release, so the wrapper cannot play again afterwards.
		mIsDestroyed = true;
		if (mTVKVideoPlayer != null) {
			mTVKVideoPlayer.stop();
			mTVKVideoPlayer.release();
		}
		mTVKMediaListener.markReleased();
	}

	@Override
	public void seekTo(int msec) {
		if (mTVKVideoPlayer != null) {
			mTVKVideoPlayer.seekTo(msec);
		}
	}

	@Override
	public boolean setAudioTrack(int pos) {
		if (mTVKVideoPlayer != null) {
			Bundle bundle = new Bundle();
			bundle.putInt("index", pos);
			// Key 16 with the track position under index; false when no player or the result is
			// not a Boolean.
			Object mediaInfo = mTVKVideoPlayer.getExtendMediaInfo(16, bundle);
			if (mediaInfo != null && mediaInfo instanceof Boolean) {
				return (Boolean) mediaInfo;
			}
		}
		return false;
	}

	@Override
	public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException, IllegalArgumentException,
	SecurityException, IllegalStateException {

		if (uri != null && TextUtils.equals(uri.getScheme(), "h5tenvideo")) {
			String tvkvid = uri.getHost();
			if (TextUtils.isEmpty(tvkvid)) {
				throw new IOException("tvk_video_id is null");
			}
			if (mTVKVideoPlayer == null) {
				throw new IOException("tvk player is null");
			}
			// Listeners are attached before openMediaPlayer so events raised while opening have a
			// receiver.
			mTVKVideoPlayer.setOnExtendEventListener(this);
			mTVKVideoPlayer.setOnVideoPreparedListener(mTVKMediaListener);
			mTVKVideoPlayer.setOnSeekCompleteListener(mTVKMediaListener);
			mTVKVideoPlayer.setOnErrorListener(mTVKMediaListener);
			mTVKVideoPlayer.setOnInfoListener(mTVKMediaListener);
			// One ad listener object serves both the ad-click and pre-ad callbacks;
			// setTvkAdvListener only changes its target.
			mTVKVideoPlayer.setOnAdClickedListener(mOnAdClickedListener);
			mTVKVideoPlayer.setOnPreAdListener(mOnAdClickedListener);
			TVK_UserInfo userInfo = new TVK_UserInfo("", "");
			// The player bundle carries the decode and player type values given to the
			// constructor.
			TVK_PlayerVideoInfo playerInfo = new TVK_PlayerVideoInfo( 2, tvkvid,"");
			Bundle playerBundle = new Bundle();
			playerBundle.putInt("decodetype", mDecodeType.getValue()); 
			playerBundle.putInt("playertype", mPlayerType.getValue());
			playerInfo.setPlayerBundle(playerBundle);
			mTVKVideoPlayer.openMediaPlayer(mContext, userInfo, playerInfo, "", (long) 0, (long) 0);
		} else {
			throw new IOException("tvk_video_id is null");
		}

	}

	@Override
	public void setDisplay(SurfaceHolder holder) {
		// Requires the SDK player created in the constructor; unlike most methods there is no null
		// check.
		mTVKVideoPlayer.setDisplay(holder);
	}

	@Override
	public void setOnBufferingUpdateListener(IMediaPlayerInter.OnBufferingUpdateListener listener) {
		mOnBufferingUpdateListener = listener;
	}

	@Override
	public void setOnCacheStatusInfoListener(IMediaPlayerInter.IOnCacheStatusInfoListener listener) {
		mIOnCacheStatusInfoListener = listener;
	}

	@Override
	public void setOnCompletionListener(IMediaPlayerInter.OnCompletionListener listener) {
		mOnCompletionListener = listener;
	}

	@Override
	public void setOnDepInfoListener(IMediaPlayerInter.OnDepInfoListener listener) {
		mOnDepInfoListener = listener;		
	}

	@Override
	public void setOnErrorListener(IMediaPlayerInter.OnErrorListener listener) {
		// The error listener is given to the relay for SDK error callbacks and kept here for code
		// 21 and for dispatch failures.
		mTVKMediaListener.setErrorListener(listener);
		mOnErrorListener = listener;
	}

	@Override
	public void setOnInfoListener(IMediaPlayerInter.OnInfoListener mListener) {
		this.mOnInfoListener = mListener;	
	}

	@Override
	public void setOnMediaPlayerCreatedListener(
			IMediaPlayerInter.IOnMediaPlayerCreatedListener listener) {
		this.mOnMediaPlayerCreatedListener = listener;
	}

	@Override
	public void setOnPreparedListener(IMediaPlayerInter.OnPreparedListener listener) {
		// The prepared listener is held both here, for code 101, and in the relay, so it can be
		// reached through either path.
		mOnPreparedListener = listener;
		mTVKMediaListener.setPreparedListener(listener);
	}

	@Override
	public void setOnSeekCompleteListener(IMediaPlayerInter.OnSeekCompleteListener listener) {
		// Seek completion reaches the caller only through the relay.
		mTVKMediaListener.setSeekCompleteListener(listener);
	}

	@Override
	public void setOnTimedTextListener(IMediaPlayerInter.OnTimedTextListener listener) {
		mOnTimedTextListener = listener;
	}

	@Override
	public void setOnUpdateSurfaceListener(IMediaPlayerInter.OnUpdateSurfaceListener listener) {
		mOnUpdateSurfaceListener = listener;
	}

	@Override
	public void setOnVideoSizeChangedListener(
			IMediaPlayerInter.OnVideoSizeChangedListener listener) {
		mOnVideoSizeChangedListener = listener;
	}

	@Override
	public void setOnVideoStartShowingListener(
			IMediaPlayerInter.OnVideoStartShowingListener listener) {
		mOnVideoStartShowingListener = listener;
	}

	@Override
	public void setPlayerListener(IMediaPlayerInter.PlayerListener listener) {
		mPlayerListener = listener;
	}

	@Override
	public void setScreenOnWhilePlaying(boolean def) {
		Bundle bundle = new Bundle();
		// Key 15 with the flag under screenOn; it is dropped when there is no player.
		bundle.putBoolean("screenOn", def);
		if (mTVKVideoPlayer != null) {
			mTVKVideoPlayer.getExtendMediaInfo(15, bundle);
		}
	}

	@Override
	public void setSurface(Surface surface) {
		mTVKVideoPlayer.setDisplay(surface);
	}

	@Override
	public void setTvkAdvViewContainer(ViewGroup viewContainer) {
		mTVKVideoPlayer.setView(viewContainer);
	}


	@Override
	public void start() {
		if (mTVKVideoPlayer != null) {
			mTVKVideoPlayer.start();
			// After starting, key 38 is sent with no arguments.
			mTVKVideoPlayer.getExtendMediaInfo(38, null);
		}
	}

	@Override
	public void stop() {
		if(mTVKVideoPlayer != null) {
			mTVKVideoPlayer.stop();
		}
	}

	@Override
	public void setWakeMode(Context context, int mode) {

	}

	@Override
	public void setupDecode(int decode, int buffering) {


	}

	@Override
	public void pause() {
		if (mTVKVideoPlayer != null) {
			mTVKVideoPlayer.pause();
		}
	}

	@Override
	public String getData(int what) {
		// An empty string, not null, is returned when there is no player.
		return mTVKVideoPlayer != null ? mTVKVideoPlayer.getData(what) : "";
	}

	@Override
	public byte[] getByteData(int what) {
		return mTVKVideoPlayer.getByteData(what);
	}

	@Override
	public void prepareAsync() throws IllegalStateException {
	}

	@Override
	public int getVideoHeight() {
		return mTVKVideoPlayer != null ? mTVKVideoPlayer.getVideoHeight() : 0;
	}

	@Override
	public int getVideoWidth() {
		return mTVKVideoPlayer != null ? mTVKVideoPlayer.getVideoWidth() : 0;
	}

	@Override
	public boolean isPlaying() {
		return mTVKVideoPlayer != null ? mTVKVideoPlayer.isPlaying() : false;
	}

	@Override
	public int getCurrentPosition() {
		// The SDK position is narrowed to int, so values above Integer.MAX_VALUE milliseconds,
		// about 24.8 days, would wrap.
		return mTVKVideoPlayer != null ? (int) mTVKVideoPlayer.getCurrentPostion() : 0;
	}

	@Override
	public int getDuration() {
		return mTVKVideoPlayer != null ? (int) mTVKVideoPlayer.getDuration() : 0;
	}

	@Override
	public void prepareAsyncEx() throws IllegalStateException {


	}

	@Override
	public void setVideoVolume(float left, float right) {
		if (mTVKVideoPlayer != null) {
			Bundle bundle = new Bundle();
			bundle.putFloat("leftVolume", left);
			bundle.putFloat("rightVolume", right);
			// Both channel volumes go in one Bundle under key 37.
			mTVKVideoPlayer.getExtendMediaInfo(37, bundle);
		}
	}


	/**
	 * Created with the wrapper, so setTvkAdvListener works before or after setDataSource.
	 */
	TVKAdClickListener mOnAdClickedListener = new TVKAdClickListener();

	@Override
	public void setTvkAdvListener(IMediaPlayerInter.ITvkAdvListener listener) {
		mOnAdClickedListener.setListener(listener);
	}

	@Override
	public IMediaPlayer.DecodeType getCurPlayerDecodeType() {
		// Returns the constructor's decode type; the SDK is not queried.
		return mDecodeType;
	}

	@Override
	public Object misCallMothed(int key, Bundle obj) {
		// 201: preload a video by id, 202: switch ads on or off
		if(key == 201 && obj != null) {
			String url = obj.getString("url");
			if(TextUtils.isEmpty(url)) {
				return null;
			}
			Uri uri = Uri.parse(url);
			if(uri == null ) {
				return null;
			}
			String vid = uri.getHost();
			if(TextUtils.isEmpty(vid)) {
				return null;
			}
			TVK_IProxyFactory mfactory = TVK_SDKMgr.getProxyFactory();
			if(null != mfactory){
				TVK_ICacheMgr mCacheMgr = mfactory.getCacheMgr(mContext);
				if(mCacheMgr != null) {
					String mGuId = "";
					TVK_UserInfo mUserInfo = new TVK_UserInfo(mGuId, "");
					TVK_PlayerVideoInfo mVideoInfo = new TVK_PlayerVideoInfo( 2, vid,"");				
					mCacheMgr.preLoadVideoById(mContext, mUserInfo, mVideoInfo, "");
					Log.d(TAG, "preloadVideoById:" + vid);
				}
			}
		} else if(key == 202) {
			// A missing Bundle or missing advOn key turns ads off, since Bundle.getBoolean
			// defaults to false.
			boolean closelog = obj != null ? obj.getBoolean("advOn") : false;	
			TVK_SDKMgr.setAdOn(closelog);
		}  else {
			if(mTVKVideoPlayer != null) {
				// Every other key is passed straight to getExtendMediaInfo; without a player the
				// result is null.
				return mTVKVideoPlayer.getExtendMediaInfo(key, obj);
			}
		}
		return null;
	}

	@Override
	public void getMetadata(boolean update_only, boolean apply_filter) {
	
		
	}

	@Override
	public int i(String tag, String msg) {
		Log.i(tag, msg);
		return 0;
	}

	@Override
	public int d(String tag, String msg) {
		Log.d(tag, msg);
		return 0;
	}

	@Override
	public int w(String tag, String msg) {
		Log.w(tag, msg);
		return 0;
	}

}
