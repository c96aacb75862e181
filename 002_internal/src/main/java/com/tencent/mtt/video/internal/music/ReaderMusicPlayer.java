/*
 * Adapts a media player to IMusicPlayer. preLoad(true) goes through VideoDecodeSoSession, and once
 * onPrepareFinished reports errorcode 0 it builds a WonderPlayer. preLoad(false) builds a
 * SystemMediaPlayer at once. Player and download callbacks are forwarded to the IMusicEvent
 * listener. Callers set the path and event first, then preLoad, then start after onMusicPrepare;
 * release detaches everything.
 */
package com.tencent.mtt.video.internal.music;

import android.content.Context;
import android.net.Uri;

import com.tencent.common.http.Apn;
import com.tencent.common.plugin.QBPluginItemInfo;
import com.tencent.common.utils.FileUtils;
import com.tencent.common.utils.LogUtils;
import com.tencent.common.utils.StringUtils;
import com.tencent.mtt.video.browser.export.player.IMusicEvent;
import com.tencent.mtt.video.browser.export.player.IMusicPlayer;
import com.tencent.mtt.video.internal.media.IMediaPlayer;
import com.tencent.mtt.video.internal.media.IMediaPlayerInter;
import com.tencent.mtt.video.internal.media.WonderPlayer;
import com.tencent.mtt.video.internal.media.VideoDecodeSoSession;
import com.tencent.mtt.video.internal.media.DownloadCallback;
import com.tencent.mtt.video.internal.media.SystemMediaPlayer;

import java.io.File;

public class ReaderMusicPlayer implements IMusicPlayer ,IMediaPlayerInter.OnBufferingUpdateListener, IMediaPlayerInter.OnCompletionListener, IMediaPlayerInter.OnErrorListener, IMediaPlayerInter.OnPreparedListener, IMediaPlayerInter.OnSeekCompleteListener,DownloadCallback
{
	/**
	 * Stays null until one of the init methods assigns it; playback calls do nothing until then.
	 */
	private IMediaPlayerInter mPlayer = null;
	private IMusicEvent eventListener = null;
	private Context context = null;
	private String musicPath = null;
	/**
	 * Recomputed from musicPath by setMusicPath, and reported in onNeedDownloadWonderPlayer.
	 */
	private String fileExt = null;;
	private VideoDecodeSoSession downloadManager = null;
	/**
	 * Only its initial false is assigned in this class.
	 */
	private boolean downloadFlag = false;
	
	/**
	 * Returns null if the constructor throws.
	 */
	public static ReaderMusicPlayer create(Context context)
	{
		try {
			return new ReaderMusicPlayer(context);
		} catch (Exception e) {
			return null;
		}
	}
	
	ReaderMusicPlayer(Context context) throws Exception
	{
		this.context = context;
		// musicPath is still null at this point, so setMusicPath must be called to get the real
		// extension.
		fileExt = FileUtils.getFileExt(musicPath);
	}
	
	/**
	 * Listeners are attached before setDataSource, so events from prepareAsync reach this object.
	 * Any Throwable returns false, and mPlayer may already hold the new player by then.
	 */
	private boolean initWonderPlayer()
	{
		try {
			mPlayer = WonderPlayer.newInstance(IMediaPlayer.DecodeType.SW_SW.getValue(), IMediaPlayer.DecodeType.SW_SW.getValue());
			mPlayer.setOnCompletionListener(this);
			mPlayer.setOnPreparedListener(this);
			mPlayer.setOnErrorListener(this);
			mPlayer.setOnSeekCompleteListener(this);
			mPlayer.setOnBufferingUpdateListener(this);
			// Unlike initSystemPlayer, musicPath is passed to Uri.parse as is, with no fallback to
			// a file URI.
			mPlayer.setDataSource(context, Uri.parse(musicPath), null);
			mPlayer.prepareAsync();
		}catch(Throwable e){
			LogUtils.d("ReaderMusicPlayer","initWonderPlayer:exception");
			return false;
		}
		return true;
	}
	
	private boolean initSystemPlayer()
	{
		try {
			mPlayer = new SystemMediaPlayer();
			mPlayer.setOnCompletionListener(this);
			mPlayer.setOnPreparedListener(this);
			mPlayer.setOnErrorListener(this);
			mPlayer.setOnSeekCompleteListener(this);
			mPlayer.setOnBufferingUpdateListener(this);
			Uri uri = Uri.parse(musicPath);
			// A plain path such as "/sdcard/a.mp3" parses with no scheme, so it is wrapped as a
			// file URI.
			if(uri == null || uri.getScheme() == null)
			{
				File file = new File(musicPath);
				uri = Uri.fromFile(file);
			}
			
			mPlayer.setDataSource(context, uri, null);
			mPlayer.prepareAsync();
			
		} catch (Exception e) 
		{
			LogUtils.d("ReaderMusicPlayer","initSystemPlayer:exception");
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	/**
	 * 1 starts the download, 2 stops it, and any other value is ignored.
	 */
	public void loadOrDownlad(int index) {
		if (1 == index)
			startDownload();
		else if (2 == index)
			stopDownload();
	}
	
	public void startDownload() {
		// Needs downloadManager, which only preLoad(true) assigns.
		downloadManager.startDownload(this, true);
	}

	public void stopDownload() {
		if (null != downloadManager)
			downloadManager.removeCallback(this, true);
	}
	
	@Override
	public void onPrepareStart(String filename) {
		LogUtils.d("ReaderMusicPlayer", "onPrepareStart");
		if (null != eventListener)
			eventListener.onDownloadWillStart();
	}
	
	@Override
	public void onDownloadStart(String filename, int size) {
		LogUtils.d("ReaderMusicPlayer", "onDownloadStart");
		if (null != eventListener)
			eventListener.onDownloadStart(size);
	}
	
	@Override
	public void onDownloadProgress(String filename, int currentUnzipSize, int totalZipSize) {
		LogUtils.d("ReaderMusicPlayer", "onDownloadProgress:"+currentUnzipSize);
		if (null != eventListener)
			eventListener.onDownloadProgress(currentUnzipSize);
	}
	
	
	/**
	 * errorcode 0 means the decoder is ready, so the WonderPlayer is built here, and a failure to
	 * build it is reported as -1. Any other errorcode is passed on unchanged with state.
	 */
	@Override
	public void onPrepareFinished(String filename, QBPluginItemInfo pluginItem, int errorcode, int state,
			Throwable e) {
		LogUtils.d("ReaderMusicPlayer", "onPrepareFinished");
		int res = errorcode;
		if (errorcode == 0) {
			if(!initWonderPlayer())
				res = -1;
		}
		
		if (null != eventListener)
			eventListener.onPrepareFinished(res,state);
	}
	
	public int getCurrentPosition()
	{
		int currentPosition = 0;
		try {
			if (mPlayer != null) {
				currentPosition = mPlayer.getCurrentPosition();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return currentPosition;
	}

	/**
	 * Returns 0 before a player exists.
	 */
	public int getDuration() {
		return mPlayer == null ? 0 : mPlayer.getDuration();
	}

	public int getVersion() {
		return 0;
	}

	public boolean isPlaying() {
		return mPlayer == null ? false : mPlayer.isPlaying();
	}

	public void onBufferingUpdate(IMediaPlayerInter vp, int percent) {
		if (null != eventListener)
			eventListener.onMusicBufferingUpdate(percent);
	}

	public void onCompletion(IMediaPlayerInter mp) {
		if (eventListener != null)
			eventListener.onMusicCompletion();
	}

	public boolean onError(IMediaPlayerInter mp, int what, int extra, Throwable t) {
		LogUtils.d("ReaderMusicPlayer", "onError,open result:", what);
		if (eventListener != null)
			eventListener.onMusicError(what, extra);
		return false;
	}

	public void onPrepared(IMediaPlayerInter mp) {
		if (eventListener != null)
			eventListener.onMusicPrepare();
	}

	public void onSeekComplete(IMediaPlayerInter mp) {
		LogUtils.d("ReaderMusicPlayer","onSeekComplete");
		if (eventListener != null)
			try {
				// The position is read from the callback's player, not from mPlayer.
				eventListener.onMusicSeekCompletion(mp.getCurrentPosition());
			} catch (Exception e) {
				e.printStackTrace();
			}
	}

	public void pause() {
		if (mPlayer != null)
			mPlayer.pause();
	}

	/**
	 * The true branch acts only while downloadManager is null, so repeated calls do nothing. The
	 * false branch builds a new system player on every call.
	 */
	public void preLoad(boolean loadOnInit) {
		if (loadOnInit) {
			// preload
			if (null == downloadManager) {
				downloadManager = VideoDecodeSoSession.getInstance(context);
				int res = downloadManager.getStatus() ;
				// The listener is asked whether to download only on 2G, 3G or 4G, with a listener
				// set and status 3. In any other case the session is prepared at once; on Wi-Fi,
				// for example, the first clause is true and prepare runs.
				if (!Apn.is3GOr2GMode() && !Apn.is4GMode() || eventListener == null
						||res != 3) {
					downloadManager.prepare(this, false);
				} else {
					int size = downloadManager.getDownloadSize();
					String sizeStr = "";
					// A size of 0 or below leaves the size string empty.
					if (size > 0)
						sizeStr = StringUtils.getSizeString(size);
					eventListener.onNeedDownloadWonderPlayer(fileExt, sizeStr, downloadFlag);
				}
			}
		} else {
			//no preload
			boolean ret = false;
			ret = initSystemPlayer();
			// A failed system player setup is reported as onPrepareFinished(-1, 0).
			if (!ret && eventListener != null)
				eventListener.onPrepareFinished(-1, 0);
		}
	}

	public void release() {
		LogUtils.d("ReaderMusicPlayer","release");
		// Cleared first, so any callback raised during reset or release is not forwarded.
		eventListener = null;
		if (mPlayer != null) {
			mPlayer.reset();
			mPlayer.release();
			mPlayer = null;
		}
		if (null != downloadManager) {
			downloadManager.removeCallback(this, false);
			downloadManager = null;
		}
	}

	public void seekTo(int msec) {
		if (mPlayer != null)
			mPlayer.seekTo(msec);
	}

	public void setEvent(IMusicEvent event) {
		eventListener = event;
	}

	public void setMusicPath(String path) {
		musicPath = path;
		fileExt = FileUtils.getFileExt(musicPath);
	}

	public void start() {
		if (mPlayer != null)
			mPlayer.start();
	}

	public void stop() {
		if (mPlayer != null)
			mPlayer.stop();
	}

}
