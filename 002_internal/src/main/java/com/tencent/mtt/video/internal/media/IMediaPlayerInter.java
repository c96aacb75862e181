/*
 * Declares what every player here offers: data source and surface setup, the prepare, start,
 * pause, stop, seek, reset and release calls, position and size queries, decode and audio-track
 * control, download and cache statistics, and one setter per listener. The playback event
 * listeners get the reporting player as first argument, so one listener object can serve several
 * players; the cache status, surface update and player-created listeners get none. MediaPlayerBase
 * fills the optional statistics, track and cache calls with fixed answers.
 */
package com.tencent.mtt.video.internal.media;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import java.io.IOException;
import java.util.Map;

/**
 * The player contract shared by the wonder player, the system player and their wrappers.
 */
public interface IMediaPlayerInter {

  interface OnPreparedListener {
    void onPrepared(IMediaPlayerInter mp);
  }

  interface OnCompletionListener {
    void onCompletion(IMediaPlayerInter mp);
  }

  interface OnBufferingUpdateListener {
    void onBufferingUpdate(IMediaPlayerInter mp, int percent);
  }

  interface OnSeekCompleteListener {
    void onSeekComplete(IMediaPlayerInter mp);
  }

  interface OnVideoSizeChangedListener {
    void onVideoSizeChanged(IMediaPlayerInter mp, int width, int height);
  }

  interface OnVideoStartShowingListener {
    void onVideoStartShowing(IMediaPlayerInter mp);
  }

  /**
   * Unlike the other event listeners, it also receives the Throwable behind the error, next to the
   * what and extra codes.
   */
  interface OnErrorListener {
    boolean onError(IMediaPlayerInter mp, int what, int extra, Throwable cause);
  }

  interface OnInfoListener {
    boolean onInfo(IMediaPlayerInter mp, int what, int extra);
  }

  interface OnTimedTextListener {
    void onTimedText(IMediaPlayerInter mp, String text);
  }

  interface OnDepInfoListener {
    void onDepInfo(IMediaPlayerInter mp, String info);
  }

  interface PlayerListener {
    void onNoVideoData(IMediaPlayerInter mp);

    void onHaveVideoData(IMediaPlayerInter mp);
  }

  interface IOnCacheStatusInfoListener {
    void onCacheStatusInfo(int statusCode, String errorDes, Bundle bundle);
  }

  /**
   * Asks the owner to rebuild its surface for another player or decode type.
   */
  interface OnUpdateSurfaceListener {
    /**
     * The player type comes as an enum but the decode type as a plain int.
     * IMediaPlayer.DecodeType.fromValue turns it back; for example, 0x404 gives HW_HW.
     */
    void onUpdateSurface(IMediaPlayer.PlayerType playerType, int decodeType, int what, int extra);
  }

  interface IOnMediaPlayerCreatedListener {
    void onMediaPlayerCreated();
  }

  /**
   * Declares no methods and serves only as the type setTvkAdvListener takes; MediaPlayerBase
   * ignores it.
   */
  interface ITvkAdvListener {
  }

  /**
   * Of the four declared exceptions only IOException is checked. The other three are runtime
   * exceptions, listed for the caller.
   */
  void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

  void setDisplay(SurfaceHolder holder);

  void setSurface(Surface surface);

  void prepareAsync() throws IllegalStateException;

  void prepareAsyncEx() throws IllegalStateException;

  void start() throws IllegalStateException;

  void pause() throws IllegalStateException;

  void stop() throws IllegalStateException;

  void seekTo(int msec);

  void reset();

  void release();

  void pause_player_and_download() throws IllegalStateException;

  void set_pause_when_back() throws IllegalStateException;

  boolean isPlaying();

  boolean isLiveStreaming();

  int getCurrentPosition();

  int getDuration();

  int getVideoWidth();

  int getVideoHeight();

  String getData(int what);

  byte[] getByteData(int what);

  void getMetadata(boolean updateOnly, boolean applyFilter);

  IMediaPlayer.PlayerType getPlayerType();

  IMediaPlayer.DecodeType getCurPlayerDecodeType();

  void onActiveChanged(boolean active);

  void setScreenOnWhilePlaying(boolean screenOn);

  void setWakeMode(Context context, int mode);

  void setVideoVolume(float left, float right);

  /**
   * MediaPlayerSelector.createPlayer calls this only when its engine or buffer flags are nonzero,
   * passing them as decode and buffering.
   */
  void setupDecode(int decode, int buffering);

  boolean setSwitchStream(int type, int index);

  boolean setAudioTrack(int track);

  /**
   * MediaPlayerBase returns -1 here and false from setAudioTrack, so -1 marks a player without
   * audio-track support.
   */
  int getCurAudioTrackIdxWrap();

  Object[] getValidAudioTrackTitlesWrap();

  /**
   * MediaPlayerBase answers these statistics with -1 or 0, so from a player that keeps the
   * defaults those values are markers, not measurements.
   */
  long getCacheReadPosition();

  long getConnTime();

  int getCurrentSpeed();

  long getDownloadCostTime();

  long getDownloadedSize();

  long getRealTimeDownloadedLen();

  long getFileSize();

  int getHttpStatus();

  long getPlayTime();

  String getJumpUrl(Object obj);

  void pauseCacheTask(boolean reason);

  void resumeCacheTask(boolean reason);

  Object misCallMothed(int key, Bundle obj);

  void setTvkAdvListener(ITvkAdvListener listener);

  void setTvkAdvViewContainer(ViewGroup container);

  void setOnPreparedListener(OnPreparedListener listener);

  void setOnCompletionListener(OnCompletionListener listener);

  void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

  void setOnSeekCompleteListener(OnSeekCompleteListener listener);

  void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

  void setOnVideoStartShowingListener(OnVideoStartShowingListener listener);

  void setOnErrorListener(OnErrorListener listener);

  void setOnInfoListener(OnInfoListener listener);

  void setOnTimedTextListener(OnTimedTextListener listener);

  void setOnDepInfoListener(OnDepInfoListener listener);

  void setPlayerListener(PlayerListener listener);

  void setOnCacheStatusInfoListener(IOnCacheStatusInfoListener listener);

  void setOnUpdateSurfaceListener(OnUpdateSurfaceListener listener);

  void setOnMediaPlayerCreatedListener(IOnMediaPlayerCreatedListener listener);
}
