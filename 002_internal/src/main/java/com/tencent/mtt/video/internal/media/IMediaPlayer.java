// SKELETON
package com.tencent.mtt.video.internal.media;

public interface IMediaPlayer {
  public static interface DecodeType {
  }
  public static interface PlayerType {
  }
}
