/*
 * Serves as an abstract base that a concrete player extends, overriding only the calls it
 * supports. Every method here either does nothing or returns a fixed marker value, and release is
 * a no-op as well.
 */
package com.tencent.mtt.video.internal.media;

import android.os.Bundle;
import android.view.ViewGroup;

/**
 * Defaults for the player calls that only some players support: no download statistics, no
 * audio tracks, no cache task and no online-video extras.
 */
public abstract class MediaPlayerBase implements IMediaPlayerInter {

  /**
   * Empty, so a subclass holding native or platform resources has to override it to free them.
   */
  @Override
  public void release() {
  }

  @Override
  public IMediaPlayer.DecodeType getCurPlayerDecodeType() {
    return IMediaPlayer.DecodeType.UNKNOW;
  }

  @Override
  public boolean setAudioTrack(int track) {
    return false;
  }

  @Override
  public int getCurAudioTrackIdxWrap() {
    return -1;
  }

  @Override
  public Object[] getValidAudioTrackTitlesWrap() {
    return null;
  }

  /**
   * Here -1 means the value is unknown. The download size, download time and realtime length
   * getters use 0 instead, so the marker differs per getter.
   */
  @Override
  public long getCacheReadPosition() {
    return -1;
  }

  @Override
  public long getConnTime() {
    return -1;
  }

  @Override
  public int getCurrentSpeed() {
    return -1;
  }

  @Override
  public long getDownloadCostTime() {
    return 0;
  }

  @Override
  public long getDownloadedSize() {
    return 0;
  }

  @Override
  public long getRealTimeDownloadedLen() {
    return 0;
  }

  @Override
  public long getFileSize() {
    return -1;
  }

  /**
   * Status 0 is not an HTTP status code, so it marks that no status is known.
   */
  @Override
  public int getHttpStatus() {
    return 0;
  }

  @Override
  public long getPlayTime() {
    return -1;
  }

  @Override
  public String getJumpUrl(Object obj) {
    return null;
  }

  @Override
  public void pauseCacheTask(boolean reason) {
  }

  @Override
  public void resumeCacheTask(boolean reason) {
  }

  @Override
  public Object misCallMothed(int key, Bundle obj) {
    return null;
  }

  @Override
  public void setTvkAdvListener(ITvkAdvListener listener) {
  }

  @Override
  public void setTvkAdvViewContainer(ViewGroup container) {
  }

  @Override
  public void setOnMediaPlayerCreatedListener(IOnMediaPlayerCreatedListener listener) {
  }
}
