/*
 * Wraps one android.media.MediaPlayer, created for the music stream, behind the MediaPlayerBase
 * interface. Each listener setter stores the caller's listener in a package-visible field and
 * hooks the matching adapter onto the platform player; the adapter reads that field at event time
 * and forwards the event with this wrapper as source. Three flags track state: active gates pause,
 * stop, seek and the getters, prepared decides whether start fires start-showing, and playing is
 * combined into isPlaying. The platform order still applies: setDataSource, then prepareAsync,
 * then start.
 */
package com.tencent.mtt.video.internal.media;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.internal.engine.VideoManager;
import com.tencent.mtt.video.internal.bubble.DeviceUtils;
import com.tencent.mtt.video.internal.bubble.MediaPlayerHelper;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Map;

public class SystemMediaPlayer extends MediaPlayerBase{
	/**
	 * Log tag shared with every adapter class in this package.
	 */
	final static String TAG = "SystemMediaPlayer";
	private MediaPlayer mediaPlayer = null;
	/**
	 * Set by PreparedAdapter after both listeners have run and cleared only by reset; start()
	 * fires start-showing only while this is true.
	 */
	boolean prepared = false;
	/**
	 * Set by start and cleared by pause, stop, reset and completion; isPlaying counts it only
	 * while active.
	 */
	boolean playing = false;
	/**
	 * While false, pause, stop and seekTo skip the platform call and each getter that reads the
	 * platform player returns 0 or false. Set by onPrepared or start, cleared by reset and
	 * release.
	 */
	boolean active = false;
	/**
	 * Filled from the headers in setDataSource.
	 */
	private String userAgent = "";
	private String cookie = "";
	@Override
	public void onActiveChanged(boolean bActive) {}
	
	public SystemMediaPlayer()
	{
		super();
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		liveStreaming = false;
	} 

	@Override
	public void pause() {
		// The platform pause runs only after preparation or start; playing is cleared either way.
		if(active)
		{
			mediaPlayer.pause();
		}
		playing = false;
	}
	
	@Override
	public void set_pause_when_back() {
		
	}
	
	@Override
	public void pause_player_and_download() {
		if(active)
		{
			mediaPlayer.pause();
		}
		playing = false;
	}

	@Override
	public void prepareAsync() throws IllegalStateException {
		mediaPlayer.prepareAsync();
	}

	@Override
	public void prepareAsyncEx() throws IllegalStateException {
		mediaPlayer.prepareAsync();
	}

	@Override
	public void release() {
		// Clears active first so later getters and seeks skip the released player; prepared and
		// playing keep their values.
		active = false;
		try {
			mediaPlayer.release();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void reset() {
		// Clears every flag so the next setDataSource starts from scratch and recomputes
		// liveStreaming.
		playing = false;
		active = false;
		prepared = false;
		liveStreaming = false;
		try {
			mediaPlayer.reset();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void seekTo(int nPosition) {
		try {
			// Seeks requested before active are dropped without error; exceptions from the
			// platform are printed and swallowed.
			if(active)
				mediaPlayer.seekTo(nPosition);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setDataSource(Context context, Uri uri,
			Map<String, String> headers) throws IOException,
			IllegalArgumentException, SecurityException, IllegalStateException {
		// streaming protocols are treated as live streams
		if((uri.toString().toLowerCase().startsWith("rtsp://"))||(uri.toString().toLowerCase().startsWith("rtmp://"))
				||(uri.toString().toLowerCase().startsWith("mms://"))
				||(uri.toString().toLowerCase().startsWith("mmsh://"))
				||(uri.toString().toLowerCase().startsWith("mmst://")))
		{
			liveStreaming = true;
		}
		// The caller's map is changed in place: a missing user-agent key is filled from the video
		// host's agent.
		if(headers != null)
		{
			userAgent = headers.get("user-agent");
			if(userAgent == null)
				userAgent = VideoManager.getInstance().getVideoHost().getUa();
			// An empty agent is not written back, so an empty header value or an empty host agent
			// leaves the map as it was.
			if(!TextUtils.isEmpty(userAgent))
				headers.put("user-agent", userAgent);
			// Remembered so the URI path below can drop a blank Cookie entry.
			cookie = headers.get("Cookie");
		}	
		String scheme = uri.getScheme();
		FileDescriptor des  = null;
    	AssetFileDescriptor fileDescriptor = null;
		LogUtils.d("TTTT", "SYS  setDataSource");
		// Null or file schemes skip the content-resolver attempt and fall through to the URI path.
		if (scheme == null || scheme.equals("file")) {

		} else {
			// Other schemes are first tried as a resolver descriptor; an exception falls through
			// to the URI path, but a null descriptor from a present resolver returns with no
			// source set.
			try {
				ContentResolver contentResolver = context.getContentResolver();
				if (contentResolver != null) {
					fileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
					if (fileDescriptor == null) {
						return;
					}
				}
			} catch (Exception e) {
				fileDescriptor = null;
			}
			if (fileDescriptor != null) {
				try {
					des = fileDescriptor.getFileDescriptor();
					// A negative declared length means the whole file, so only the descriptor is
					// passed; otherwise offset and length select the slice.
					if (fileDescriptor.getDeclaredLength() < 0) {
						mediaPlayer.setDataSource(des);
					} else {
						mediaPlayer.setDataSource(des, fileDescriptor.getStartOffset(),
								fileDescriptor.getDeclaredLength());
					}
				} catch (SecurityException ex) {
					throw ex;
				} catch (IOException ex) {
					throw ex;
				} finally {
					// Runs whether setDataSource succeeded or threw, so the asset descriptor is
					// always closed here.
					if (fileDescriptor != null) {
						fileDescriptor.close();
					}
				}
				// A descriptor source is final; the URI path below must not run as well.
				return;
			}
		}
		if(headers!=null)
		{
			// A missing or empty Cookie value removes the key, so no blank Cookie header is sent.
			if(cookie==null || cookie.equals("")) {
				headers.remove("Cookie");
			}
		}
		// API 14 and up goes through the helper, API 8 to 13 passes headers directly, and older
		// versions drop the headers.
		if (DeviceUtils.getSdkVersion() >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			MediaPlayerHelper.setDataSourceCompat(mediaPlayer, context, uri, headers);
		} else if (DeviceUtils.getSdkVersion() >= Build.VERSION_CODES.FROYO) {
			mediaPlayer.setDataSource(context, uri, headers);
		} else
			mediaPlayer.setDataSource(context, uri);
	}
	@Override
	public void setDisplay(SurfaceHolder sh) {
		// A null holder is ignored rather than passed on, leaving the current display untouched.
		if(sh!=null)
		{
			mediaPlayer.setDisplay(sh);
		}
	}

	@Override
	public void setOnBufferingUpdateListener(
			IMediaPlayerInter.OnBufferingUpdateListener listener) {
		// Attaching the adapter only for a non-null listener and detaching the platform callback
		// on null is the same pattern the other listener setters follow.
		bufferingUpdateListener = listener;
		if(listener != null)
			mediaPlayer.setOnBufferingUpdateListener(internalBufferingListener);
		else
			mediaPlayer.setOnBufferingUpdateListener(null);
	}
	
	@Override
	public void setOnCacheStatusInfoListener(IMediaPlayerInter.IOnCacheStatusInfoListener arg0) {
	}

	@Override
	public void setOnCompletionListener(IMediaPlayerInter.OnCompletionListener listener) {
		completionListener = listener;
		if(listener != null)
			mediaPlayer.setOnCompletionListener(internalCompletionListener);
		else
			mediaPlayer.setOnCompletionListener(null);
	}

	@Override
	public void setOnDepInfoListener(IMediaPlayerInter.OnDepInfoListener listener) {
	}

	@Override
	public void setOnErrorListener(IMediaPlayerInter.OnErrorListener listener) {
		errorListener = listener;
		if(listener != null)
			mediaPlayer.setOnErrorListener(internalErrorListener);
		else
			mediaPlayer.setOnErrorListener(null);	
	}

	@Override
	public void setOnInfoListener(IMediaPlayerInter.OnInfoListener listener) {
		infoListener = listener;
		if(listener != null)
			mediaPlayer.setOnInfoListener(internalInfoListener);
		else
			mediaPlayer.setOnInfoListener(null);
	}

	@Override
	public void setOnPreparedListener(IMediaPlayerInter.OnPreparedListener listener) {
		preparedListener = listener;
		if(listener != null)
			mediaPlayer.setOnPreparedListener(internalPreparedListener);
		else
			mediaPlayer.setOnPreparedListener(null);
	}

	@Override
	public void setOnSeekCompleteListener(IMediaPlayerInter.OnSeekCompleteListener listener) {
		seekCompleteListener = listener;
		if(listener != null)
			mediaPlayer.setOnSeekCompleteListener(internalSeekCompleteListener);
		else
			mediaPlayer.setOnSeekCompleteListener(null);
	}

	@Override
	public void setOnTimedTextListener(IMediaPlayerInter.OnTimedTextListener listener) {
	}
	

	@Override
	public void setPlayerListener(IMediaPlayerInter.PlayerListener listener) {
	}

	@Override
	public void setOnUpdateSurfaceListener(IMediaPlayerInter.OnUpdateSurfaceListener arg0) {
		
	}

	@Override
	public void setOnVideoSizeChangedListener(
			IMediaPlayerInter.OnVideoSizeChangedListener listener) {
		videoSizeChangedListener = listener;
		if(listener != null)
			mediaPlayer.setOnVideoSizeChangedListener(internalVideoSizeChangedListener);
		else
			mediaPlayer.setOnVideoSizeChangedListener(null);
	}

	@Override
	public void setOnVideoStartShowingListener(
			IMediaPlayerInter.OnVideoStartShowingListener listener) {
		// The platform has no matching callback, so this is only stored; PreparedAdapter and start
		// fire it.
		videoStartShowingListener = listener;
	}

	@Override
	public void setScreenOnWhilePlaying(boolean bScreenOn) {
		mediaPlayer.setScreenOnWhilePlaying(bScreenOn);
	}

	@Override
	public void setSurface(Surface sw) {
		// Unlike setDisplay, a null surface is passed through to the platform player.
		mediaPlayer.setSurface(sw);
	}

	@Override
	public boolean setSwitchStream(int index, int progress)
	{
		// Stream switching is not supported; every request reports failure.
		return false;
	}

	@Override
	public void setWakeMode(Context c, int mode) {
	}

	@Override
	public void setupDecode(int n, int p) {
		
	}

	@Override
	public void start() {
		// No active check here; after the platform start, start-showing fires only if onPrepared
		// already ran, so the listener hears it at preparation and again on each later start.
		mediaPlayer.start();
		if(videoStartShowingListener != null && prepared)
			videoStartShowingListener.onVideoStartShowing(this);
		playing = true;
		// Setting active here lets getters read the platform player even if the prepared callback
		// has not arrived yet.
		active = true;
	}

	@Override
	public void stop() {
		if(active)
		{
			mediaPlayer.stop();
		}
		playing = false;
	}

	@Override
	public void setVideoVolume(float left, float right) {
		if(mediaPlayer!=null)
		{
			mediaPlayer.setVolume(left, right);
		}
	}

	@Override
	public IMediaPlayer.DecodeType getCurPlayerDecodeType() {
		return null;
	}
	@Override
	public int getCurrentPosition() {
		// Positions and durations are in milliseconds; 0 before active.
		return active?mediaPlayer.getCurrentPosition() : 0;
	}
	@Override
	public int getDuration() {
		return active?mediaPlayer.getDuration() : 0;
	}
	@Override
	public IMediaPlayer.PlayerType getPlayerType() {
		return IMediaPlayer.PlayerType.SYSTEM_PLAYER;
	}
	@Override
	public int getVideoHeight() {
		return active?mediaPlayer.getVideoHeight() : 0;
	}
	@Override
	public int getVideoWidth() {
		return active?mediaPlayer.getVideoWidth() : 0;
	}
	@Override
	public boolean isLiveStreaming() {
		return liveStreaming;
	}
	@Override
	public boolean isPlaying() {
		// The non-short-circuit OR queries the platform whenever active; true if the platform
		// reports playing or start was called and not since paused, stopped or completed.
		return active?(mediaPlayer.isPlaying() | playing) : false;
	}
	
	/**
	 * Set only by setDataSource for the rtsp, rtmp and mms family of schemes; cleared by the
	 * constructor and reset.
	 */
	boolean liveStreaming = false;
	
	@Override
	public void getMetadata(boolean update_only, boolean apply_filter) {
		
	}
	@Override
	public String getData(int key) {
		// No metadata is available from this player: every key gives an empty string here and null
		// bytes below.
		return "";
	}
	@Override
	public byte[] getByteData(int key) {
		return null;
	}
	
	/**
	 * Each listener field is read by its adapter at event time, not captured, and each adapter is
	 * built once with this wrapper.
	 */
	IMediaPlayerInter.OnPreparedListener preparedListener = null;
	private MediaPlayer.OnPreparedListener internalPreparedListener = new PreparedAdapter(this);
	
	IMediaPlayerInter.OnInfoListener infoListener = null;
	private MediaPlayer.OnInfoListener internalInfoListener = new InfoAdapter(this);
	
	IMediaPlayerInter.OnCompletionListener completionListener = null;	
	private MediaPlayer.OnCompletionListener internalCompletionListener = new CompletionAdapter(this);
	
	IMediaPlayerInter.OnBufferingUpdateListener bufferingUpdateListener = null;	
	private MediaPlayer.OnBufferingUpdateListener internalBufferingListener = new BufferingAdapter(this);
	
	IMediaPlayerInter.OnSeekCompleteListener seekCompleteListener = null;
	private MediaPlayer.OnSeekCompleteListener internalSeekCompleteListener = new SeekCompleteAdapter(this);
	
	IMediaPlayerInter.OnVideoSizeChangedListener videoSizeChangedListener = null;
	MediaPlayer.OnVideoSizeChangedListener internalVideoSizeChangedListener = new VideoSizeAdapter(this);
	
	IMediaPlayerInter.OnErrorListener errorListener = null;	
	MediaPlayer.OnErrorListener internalErrorListener = new ErrorAdapter(this);
	
	/**
	 * Has no adapter; fired directly from PreparedAdapter and start.
	 */
	IMediaPlayerInter.OnVideoStartShowingListener videoStartShowingListener = null;	
}
