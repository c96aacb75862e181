/*
 * Wraps an inner player and forwards nearly every call to it, while tracking decode type, play
 * time and a reset state. The constructor picks the inner player: a WonderPlayer or a
 * SystemMediaPlayer. Static fields shared by all instances hold three things, the instance
 * registered as systemPlayer (one using hardware decode or the system player), a pending player
 * and a resetting flag, each guarded by its own lock or volatile. When the inner player errors,
 * MediaPlayerErrorHandler calls switchWonderPlayer or switchToSystemPlayer. These release the
 * video UI through the callback and ask the OnUpdateSurfaceListener to rebuild with another player
 * or decode type; innerPlayer itself is not replaced here.
 */
package com.tencent.mtt.video.internal.media;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.tencent.common.utils.CpuInfoUtils;
import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.internal.engine.VideoConfig;
import com.tencent.mtt.video.internal.media.IMediaPlayer.DecodeType;
import com.tencent.mtt.video.internal.media.IMediaPlayer.PlayerType;
import com.tencent.mtt.video.internal.media.IMediaPlayerInter.IOnCacheStatusInfoListener;
import com.tencent.mtt.video.internal.media.IMediaPlayerInter.OnBufferingUpdateListener;
import com.tencent.mtt.video.internal.media.IMediaPlayerInter.OnCompletionListener;
import com.tencent.mtt.video.internal.media.IMediaPlayerInter.OnDepInfoListener;
import com.tencent.mtt.video.internal.media.IMediaPlayerInter.OnErrorListener;
import com.tencent.mtt.video.internal.media.IMediaPlayerInter.OnInfoListener;
import com.tencent.mtt.video.internal.media.IMediaPlayerInter.OnPreparedListener;
import com.tencent.mtt.video.internal.media.IMediaPlayerInter.OnSeekCompleteListener;
import com.tencent.mtt.video.internal.media.IMediaPlayerInter.OnTimedTextListener;
import com.tencent.mtt.video.internal.media.IMediaPlayerInter.OnUpdateSurfaceListener;
import com.tencent.mtt.video.internal.media.IMediaPlayerInter.OnVideoSizeChangedListener;
import com.tencent.mtt.video.internal.media.IMediaPlayerInter.OnVideoStartShowingListener;
import com.tencent.mtt.video.internal.media.IMediaPlayerInter.PlayerListener;

import java.io.IOException;
import java.util.Map;

public class MediaPlayerImpl extends MediaPlayerBase {
	/**
	 * Set in reset() to whether any instance was registered as systemPlayer, and cleared in
	 * resetAndRelease once the inner player is released.
	 */
	private static volatile boolean resetingHw = false;
	/**
	 * Replaced or cleared only under pendingLock, and reset through resetPendingPlayer.
	 */
	private static PendingPlayer pendingHwPlayer = null;
	/**
	 * The single instance registered as using hardware decode or the system player; the
	 * constructor and chooseDecodeType consult it before picking a decoder.
	 */
	private static MediaPlayerImpl systemPlayer = null;
	private static Object playerLock = new Object();
	private static Object pendingLock = new Object();
	private String tag = "";
	IMediaPlayerInter innerPlayer = null;
    private Context context = null;
	PlayerType playerType = PlayerType.WONDER_PLAYER;
	DecodeType decodeType = DecodeType.SW_SW;
	/**
	 * 0 while a surface is attached and 1 after it was set to null; reset() ORs in 2. The error
	 * handler switches players only while this is 0.
	 */
	int resetFlags = 0;
	private ICallBackForReleaseUI releaseCallback = null;

	private OnPreparedListener preparedListener;
	private OnCompletionListener completionListener;
	private OnSeekCompleteListener seekCompleteListener;
	private OnVideoSizeChangedListener videoSizeChangedListener;
	private PlayerListener playerListener;
	private OnInfoListener infoListener;
	private OnUpdateSurfaceListener updateSurfaceListener;	//切换播放器时的监听
	private OnTimedTextListener timedTextListener;
	private OnDepInfoListener depInfoListener;


	private long startTime = -1;
	private long playTime = -1;


	/**
	 * Builds a WonderPlayer when WONDER_PLAYER is requested on a supported CPU, otherwise a
	 * SystemMediaPlayer. The callback must be null or an ICallBackForReleaseUI, or the cast throws
	 * ClassCastException.
	 */
	public MediaPlayerImpl(Context ctx, DecodeType type
			,PlayerType pType,Object callback)
			throws Exception, Error {
		this.releaseCallback = (ICallBackForReleaseUI) callback;
		if (this.context != ctx) {
			this.context = ctx;
		}
		
		// UNKNOW lets chooseDecodeType decide, and that gives SW_SW whenever another instance is
		// registered as systemPlayer.
		if(type != DecodeType.UNKNOW){
			decodeType = type;
		}
		else{
			decodeType = chooseDecodeType(this.context);
		}

		LogUtils.d("MediaPlayerImpl.java", "MediaPlayerImpl,PlayerType:"+pType);
		if (pType == PlayerType.WONDER_PLAYER 
				&& CpuInfoUtils.isSupportedCPU() 
				) {
			// Any UNKNOW that is left, given or chosen, becomes SW_SW.
			if (decodeType == DecodeType.UNKNOW) {
				decodeType = DecodeType.SW_SW;
			}
			playerType = PlayerType.WONDER_PLAYER;
			VideoConfig.getInstance().setDecodeType(decodeType.getValue());
			// Hardware decode registers this instance as systemPlayer, replacing any earlier
			// registration.
			if (decodeType.isHwDecode()) {
				setSystemPlayer(this);
			}
			// The first argument is always SW_SW's value; the second is the chosen decode type.
			innerPlayer = WonderPlayer.newInstance(DecodeType.SW_SW.getValue(), decodeType.getValue());
		} 
		else {
			playerType = PlayerType.SYSTEM_PLAYER;
			// Before this instance takes over, the one registered earlier has its video UI
			// released. A system-player holder is always released, with true; a wonder-player
			// holder is released only while its resetFlags is 0, with false.
			MediaPlayerImpl sysplayer = getSystemPlayer();
			if (sysplayer != null) {
				LogUtils.d("MediaPlayerImpl.java", "MediaPlayerImpl:into system mediaplayer SOFTWARE");
				if (sysplayer.getPlayerType() != PlayerType.WONDER_PLAYER) {
					sysplayer.releaseVideoUi(PlayerType.SYSTEM_PLAYER
							.getValue(), true);
				} else {
					if (sysplayer.resetFlags == 0)
						sysplayer.releaseVideoUi(
								PlayerType.WONDER_PLAYER.getValue(), false);
				}
			}
			setSystemPlayer(this);
			// The system player decodes by itself, so getCurPlayerDecodeType returns UNKNOW for
			// such an instance.
			decodeType = DecodeType.UNKNOW;
			innerPlayer = new SystemMediaPlayer();
			// 不需要解码
			VideoConfig.getInstance().setDecodeType(DecodeType.UNKNOW.getValue());
		}
		LogUtils.d("MediaPlayerImpl.java", "MediaPlayerImpl,mDecodeTye:" + decodeType);
	}
	//选择解码类型
	public static DecodeType chooseDecodeType(Context ctx){
		//默认swsw
		DecodeType decodeType = DecodeType.SW_SW;
		// The decode session is consulted only when no instance is registered as systemPlayer;
		// otherwise software decode is returned.
		if(getSystemPlayer() == null){
			decodeType = VideoDecodeSoSession.getInstance(ctx).getDecodeType();
		}
		return decodeType;
	}

	private void releaseVideoUi(int resetidx, boolean syslayer) {
		if (releaseCallback != null) {
			releaseCallback.releaseVideo(resetidx, syslayer);
		}
	}

	private void notifySurfaceUpdate(PlayerType toType, DecodeType decodetype,
			int what, int extra) {
		if (updateSurfaceListener != null) {
			updateSurfaceListener.onUpdateSurface(toType, decodetype.getValue(), what, extra);
		}
	}

	public IMediaPlayerInter getInnerPlayer(){
		return this.innerPlayer;
	}

	/**
	 * Used by reset() on its synchronous path. After the player is reset and released, it clears
	 * the resetting flag and unregisters this instance if it is the registered one.
	 */
	void resetAndRelease(IMediaPlayerInter player) {
		LogUtils.d("MediaPlayerImpl.java", "setIsResetingHw resetAndUnRegistHwPlayer ");
		player.reset();
		player.release();
		setResetingHw(false);
		clearSystemPlayer(this);
	}

	//设置待释放的播放器
	public static void setPendingHwPlayer(PendingPlayer player){
		synchronized (pendingLock) {
			pendingHwPlayer = player;
		}
	}


	private static void setSystemPlayer(MediaPlayerImpl player) {
		synchronized (playerLock) {
			systemPlayer = player;
		}
	}
	
	/**
	 * Acts only on a null surface and only for hardware decode; clearSystemPlayer compares
	 * identity, so another instance's registration is left alone.
	 */
	private void handleSurfaceDetached(Object surface){
		if (surface == null) {
			if (decodeType.isHwDecode()) {
				clearSystemPlayer(this);
			}
		}
	}

	private static void setResetingHw(boolean value) {
		LogUtils.d("MediaPlayerImpl.java", "setIsResetingHw = " + value);
		// Volatile, so a reader on another thread sees the latest value.
		resetingHw = value;
	}

	public static boolean isResetingHw() {
		LogUtils.d("MediaPlayerImpl.java", "isResetingHw = " + resetingHw);
		return resetingHw;
	}

	/**
	 * Clears only if the caller passes the current pending player, so a stale reference cannot
	 * wipe a newer one set by setPendingHwPlayer.
	 */
	public static void clearPendingHwPlayer(PendingPlayer value){
		synchronized(pendingLock) {
			if(value == pendingHwPlayer){
				pendingHwPlayer = null;
			}
		}
	}

	private static void clearSystemPlayer(MediaPlayerImpl player) {
		synchronized (playerLock) {
			if (systemPlayer == player) {
				systemPlayer = null;
			}
		}
	}

	/**
	 * Re-registers a hardware-decode instance when a surface is set again, replacing any other
	 * registration.
	 */
	private void handleSurfaceAttached(Object surface) {
		if (surface != null) {
			if (decodeType.isHwDecode()) {
				setSystemPlayer(this);
			}
		}
	}

	private static MediaPlayerImpl getSystemPlayer() {
		synchronized (playerLock) {
			return systemPlayer;
		}
	}
	
	
	//重置待释放的播放器
	static void resetPendingPlayer(){
		synchronized(pendingLock){
			if(pendingHwPlayer != null){
				pendingHwPlayer.reset();
			}
		}
	}

	/**
	 * Acts only when the inner player is a WonderPlayer on a supported CPU. It releases the wonder
	 * UI and asks the surface listener to rebuild as SYSTEM_PLAYER with extra -1. It returns true
	 * even without a listener, so the error handler then skips the client's error listener.
	 */
	boolean switchToSystemPlayer(int what) {
		boolean retValue = false;
		if (innerPlayer.getPlayerType() == PlayerType.WONDER_PLAYER 
				&& CpuInfoUtils.isSupportedCPU() ) {

			if (releaseCallback != null) {
				releaseCallback.releaseVideo(PlayerType.WONDER_PLAYER.getValue(), true);
			}
			LogUtils.d("MediaPlayerImpl.java", "MediaPlayerImpl: switch SystemMediaPlayer");

			notifySurfaceUpdate(PlayerType.SYSTEM_PLAYER, 
					DecodeType.UNKNOW,
					what, -1);
			retValue = true;
		}
		return retValue;
	}


	/**
	 * Returns false only on an unsupported CPU, where nothing is released or notified.
	 */
	boolean switchWonderPlayer(IMediaPlayerInter mp, DecodeType toType,
			int what, int extra) {
		boolean retValue = true;
		LogUtils.d("MediaPlayerImpl.java", "switchWonderPlayer: what=" + what
				+ ";varIndex=" + extra + "toType = " + toType);
		if (CpuInfoUtils.isSupportedCPU() == false
				) {
			retValue = false;
		} else {

			// For example, an error on a hardware decode type passes UNKNOW, and the target
			// becomes whatever that type's getSwitchType() returns.
			if (toType == DecodeType.UNKNOW) {
				LogUtils.d("MediaPlayerImpl.java", "decideSwitch2Type fromType = " + decodeType);
				toType = decodeType.getSwitchType();
			}

			if (releaseCallback != null) {
				releaseCallback.releaseVideo(PlayerType.WONDER_PLAYER.getValue(), true);
			}

			LogUtils.d("MediaPlayerImpl.java", "TTTT MediaPlayerImpl: switch Wdp");

			// The new decode type is written to VideoConfig before the listener is told, so the
			// rebuilt player can read it.
			VideoConfig.getInstance().setDecodeType(toType.getValue());
			notifySurfaceUpdate(PlayerType.WONDER_PLAYER, toType, what, extra);
        }
        return retValue;
    }

	@Override
	protected void finalize()
	{
		
	}

    @Override
    public byte[] getByteData(int what) {
        return this.innerPlayer.getByteData(what);
    }

    @Override
    public long getCacheReadPosition() {
        // The null-guarded getters return a fallback (-1, 0 or null) instead of throwing when
        // innerPlayer is null.
        if(innerPlayer != null) {
           return innerPlayer.getCacheReadPosition();
        }
        return -1;
    }

	@Override
	public long getConnTime(){
		if(innerPlayer != null){
			return innerPlayer.getConnTime();
		}
		return -1;
	}

    @Override
    public int getCurAudioTrackIdxWrap() {
        if(innerPlayer != null){
            return innerPlayer.getCurAudioTrackIdxWrap();
        }
        return -1;
    }

	@Override
	public int getCurrentPosition() {
        return this.innerPlayer.getCurrentPosition();
	}
	

	@Override
	public DecodeType getCurPlayerDecodeType() {
		return this.decodeType; //返回当前播放器内部使用的是那种解码器(硬解还是软解)
	}


	@Override
	public int getCurrentSpeed() {
		if (innerPlayer != null) {
			return innerPlayer.getCurrentSpeed();
		}
		return -1;
	}
	
	@Override
	public String getJumpUrl(Object obj) {

		if (innerPlayer != null) {
			// The argument is not passed on; the inner player always receives null.
			return innerPlayer.getJumpUrl(null);
		}
		return null;
	}

	@Override
	public String getData(int what) {
        return this.innerPlayer.getData(what);
	}


	@Override
	public long getDownloadCostTime() {
		if (innerPlayer != null) {
			return innerPlayer.getDownloadCostTime();
		}
		return 0;
	}
	
	@Override
	public long getDownloadedSize(){
	    if( innerPlayer != null){
	        return innerPlayer.getDownloadedSize();
	    }
	    return 0;
	}

	@Override
	public int getDuration() {
        return this.innerPlayer.getDuration();
	}

	@Override
	public long getFileSize() {
		if (innerPlayer != null) {
			return innerPlayer.getFileSize();
		}
		return -1L;
	}

	@Override
	public int getHttpStatus() {
		if (innerPlayer != null) {
			return innerPlayer.getHttpStatus();
		}
		return 0;
	}
	
	
    @Override
    public long getPlayTime() {
        // -1 until the first pause() after a start(); after that, the summed elapsedRealtime
        // milliseconds of each start-to-pause span.
        return playTime;
    }




	@Override
	public PlayerType getPlayerType() {
		// Read from the inner player rather than the playerType field.
		return innerPlayer.getPlayerType();
	}

	@Override
	public long getRealTimeDownloadedLen() {
		if(innerPlayer != null){
			return innerPlayer.getRealTimeDownloadedLen();
		}
		return 0;
	}

    @Override
    public Object[] getValidAudioTrackTitlesWrap() {
        if(innerPlayer != null){
            return innerPlayer.getValidAudioTrackTitlesWrap();
        }
        return null;
    }

	@Override
	public int getVideoHeight() {
        return this.innerPlayer.getVideoHeight();
	}

	@Override
	public int getVideoWidth() {
        return this.innerPlayer.getVideoWidth();
	}


    @Override
    public boolean isLiveStreaming() {
        return innerPlayer.isLiveStreaming();
    }

	@Override
	public boolean isPlaying() {
        return this.innerPlayer.isPlaying();
	}

	@Override
	public void onActiveChanged(boolean active) {
		if (innerPlayer != null) {
			innerPlayer.onActiveChanged(active);
		}
	}

	@Override
	public void pause() throws IllegalStateException {

    	// Elapsed time is added only when start() has set startTime. playTime begins at -1 to mean
    	// nothing has been measured, and is moved to 0 before the first span is added.
    	long time = SystemClock.elapsedRealtime();
    	if(startTime > 0){
    		if(playTime < 0){
    			playTime = 0;
    		}
    		// For example, a start at 10000 ms and a pause at 13500 ms give 3500; a later 2000 ms
    		// span makes it 5500.
    		playTime += time - startTime;
    	}
    	// Cleared so that a second pause without a new start adds nothing.
    	startTime = -1;
    	
        this.innerPlayer.pause();
	}
	
    @Override
    public void pause_player_and_download() throws IllegalStateException{
        this.innerPlayer.pause_player_and_download();
    }

	@Override
	public void prepareAsync() throws IllegalStateException {
        this.innerPlayer.prepareAsync();
	}
	
    @Override
    public void prepareAsyncEx() throws IllegalStateException{
        this.innerPlayer.prepareAsyncEx();
    }

	@Override
	public void reset() {
		// Detaches every client listener from the inner player before it is reset; the
		// update-surface listener is kept.
		setOnCompletionListener(null);
		setOnPreparedListener(null);
		setOnErrorListener(null);
		setOnInfoListener(null);
		setOnSeekCompleteListener(null);
		setOnBufferingUpdateListener(null);
		setOnDepInfoListener(null);
		setOnTimedTextListener(null);
		setOnVideoStartShowingListener(null);
		setOnVideoSizeChangedListener(null);
		setOnCacheStatusInfoListener(null);
		setOnMediaPlayerCreatedListener(null);
		
		
		
		// Bit 2 marks a finished reset, so a repeated reset() only clears listeners. This holds
		// unless setDisplay or setSurface has overwritten resetFlags in between.
		if (resetFlags < 2) {
			// Records whether any instance, not necessarily this one, was registered when the
			// reset began.
			setResetingHw(getSystemPlayer() != null);
			// A system-player instance is unregistered at once; a hardware-decode instance stays
			// registered until resetAndRelease runs.
			if (innerPlayer.getPlayerType() == PlayerType.SYSTEM_PLAYER) {
				clearSystemPlayer(this);
			}
			// AVC content with a decode type whose needsAsyncReset() is true is reset on a thread
			// named video_reset. All other cases are reset and released on the caller's thread.
			if (getData(2).equals("video/avc") && decodeType.needsAsyncReset()) {
				// 在单独的线程中reset并释放
				PlayerResetThread thread = new PlayerResetThread(this, "video_reset");
				thread.start();
			}
			else{
				resetAndRelease(innerPlayer);
			}
			
		}
		resetFlags |= 2;
	}

	@Override
	public void seekTo(int time) {
		LogUtils.d("MediaPlayerImpl.java", "seekTo time =" +  time);
        this.innerPlayer.seekTo(time);
	}

	@Override
	public boolean setAudioTrack(int trackIdx) {
		if (innerPlayer != null) {
			return innerPlayer.setAudioTrack(trackIdx);
		}
		return false;
	}

	@Override
	public void setDataSource(Context ctx
			,Uri uri
			, Map<String, String> headers ) 
					throws IOException,IllegalArgumentException, SecurityException,
		IllegalStateException 
	{
		// The user-agent header is read only for logging; headers must be non-null here.
		String ua = headers.get("user-agent");
		LogUtils.d("MediaPlayerImpl.java", "ua:" + ua);
		this.context = ctx;
        this.innerPlayer.setDataSource(ctx, uri, headers);
	}

	@Override
	public void setDisplay(SurfaceHolder sh) {
		// A null holder unregisters a hardware-decode instance and a non-null one registers it.
		// resetFlags is then overwritten, dropping the reset bit.
		handleSurfaceDetached(sh);
		handleSurfaceAttached(sh);
        resetFlags = sh != null ? 0 : 1;
        this.innerPlayer.setDisplay(sh);
	}

	@Override
	public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        this.innerPlayer.setOnBufferingUpdateListener(listener);
	}
	
	@Override
	public void setOnCacheStatusInfoListener(
			IOnCacheStatusInfoListener listener) {
		if(innerPlayer != null){
			innerPlayer.setOnCacheStatusInfoListener(listener);
		}
	}

	@Override
	public void setOnCompletionListener(OnCompletionListener listener) {
        this.innerPlayer.setOnCompletionListener(listener);
        completionListener = listener;
	}

	@Override
	public void setOnDepInfoListener(OnDepInfoListener listener) {
		depInfoListener = listener;
		innerPlayer.setOnDepInfoListener(listener);
		
	}

	OnErrorListener errorListener = null;
	/**
	 * Installed on the inner player in place of the client's listener, so errors pass through
	 * MediaPlayerErrorHandler, which forwards them to errorListener.
	 */
	private OnErrorListener internalErrorListener = new MediaPlayerErrorHandler(this);

	@Override
	public void setOnErrorListener(OnErrorListener listener) {
        // A null listener removes the handler from the inner player, so errors no longer lead to
        // player switching.
        errorListener = listener;
		if (listener != null) {
			this.innerPlayer.setOnErrorListener(internalErrorListener);
		} else {
			this.innerPlayer.setOnErrorListener(null);
		}
	}
	
	@Override
	public void setOnInfoListener(OnInfoListener listener) {
        this.innerPlayer.setOnInfoListener(listener);
		this.infoListener = listener;
	}

	@Override
	public void setOnPreparedListener(OnPreparedListener listener) {
        this.innerPlayer.setOnPreparedListener(listener);
        this.preparedListener = listener;
	}

	@Override
	public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        this.innerPlayer.setOnSeekCompleteListener(listener);
        this.seekCompleteListener = listener;
	}

	@Override
	public void setOnTimedTextListener(OnTimedTextListener listener) {
		timedTextListener = listener;
		innerPlayer.setOnTimedTextListener(listener);

	}
	
	@Override
	public void setOnUpdateSurfaceListener(OnUpdateSurfaceListener listener) {
		// Kept only here, not passed to the inner player; notifySurfaceUpdate uses it when a
		// switch is requested.
		updateSurfaceListener = listener;

	}
	@Override
	public void setOnVideoSizeChangedListener(
			OnVideoSizeChangedListener listener) {
        this.innerPlayer.setOnVideoSizeChangedListener(listener);
        this.videoSizeChangedListener = listener;
	}

	@Override
	public void setOnVideoStartShowingListener(
			OnVideoStartShowingListener listener) {
        this.innerPlayer.setOnVideoStartShowingListener(listener);
	}

	@Override
	public void setPlayerListener(PlayerListener listener) {
        this.innerPlayer.setPlayerListener(listener);
        this.playerListener = listener;
	}

	@Override
	public void setScreenOnWhilePlaying(boolean screenOn) {
        this.innerPlayer.setScreenOnWhilePlaying(screenOn);
	}

	@Override
	public void setSurface(Surface surface) {
		// Attach runs before detach here; each acts on the opposite null case, so only one of them
		// does anything.
		handleSurfaceAttached(surface);
		handleSurfaceDetached(surface);
		resetFlags = surface != null ? 0 : 1;
		this.innerPlayer.setSurface(surface);
	}

	@Override
	public boolean setSwitchStream(int index, int pos) {
		return this.innerPlayer.setSwitchStream(index, pos);
	}

	@Override
	public void setVideoVolume(float leftVolume, float rightVolume) {
		if (innerPlayer != null) {
			innerPlayer.setVideoVolume(leftVolume, rightVolume);
		}
	}

	@Override
	public void setWakeMode(Context context, int mode) {
        this.innerPlayer.setWakeMode(context, mode);
	}

	@Override
	public void set_pause_when_back() throws IllegalStateException {
        this.innerPlayer.set_pause_when_back();
	}

    @Override
    public void setupDecode(int hwDecode, int resId) {
        this.innerPlayer.setupDecode(hwDecode, resId);
    }

	@Override
	public void start() throws IllegalStateException {
			// Marks the start of a play span that pause() closes and adds to playTime.
			startTime = SystemClock.elapsedRealtime();
        this.innerPlayer.start();
	}

	@Override
	public void stop() throws IllegalStateException {
        this.innerPlayer.stop();
	}


	@Override
	public void getMetadata(boolean update_only, boolean apply_filter) {

	}


	@Override
	public void resumeCacheTask(boolean reason) {
		if(innerPlayer != null){
			innerPlayer.resumeCacheTask(reason);
		}
	}


	@Override
	public void pauseCacheTask(boolean reason) {
		if(innerPlayer != null){
			innerPlayer.pauseCacheTask(reason);
		}
	}


}
