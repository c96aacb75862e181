// SKELETON
package com.tencent.mtt.video.internal.media;

public interface IMediaPlayerInter {
  public static interface IOnCacheStatusInfoListener {
  }
  public static interface OnBufferingUpdateListener {
  }
  public static interface OnCompletionListener {
  }
  public static interface OnDepInfoListener {
  }
  public static interface OnErrorListener {
  }
  public static interface OnInfoListener {
  }
  public static interface OnPreparedListener {
  }
  public static interface OnSeekCompleteListener {
  }
  public static interface OnTimedTextListener {
  }
  public static interface OnUpdateSurfaceListener {
  }
  public static interface OnVideoSizeChangedListener {
  }
  public static interface OnVideoStartShowingListener {
  }
  public static interface PlayerListener {
  }
}
