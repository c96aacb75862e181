package com.tencent.mtt.video.internal.media;

import android.content.Context;

import com.tencent.common.utils.LogUtils;

/**
 * Builds the player for a decode type and player type.
 */
public class MediaPlayerSelector {

  /**
   * The wonder player falls back to the system player when it cannot be built (no native
   * decoder). The engine and buffer flags go to the decoder once the player exists.
   */
  public static IMediaPlayerInter createPlayer(Context context, IMediaPlayer.DecodeType decodeType, IMediaPlayer.PlayerType playerType, int engineFlags, int bufferFlags, Object extra, ICallBackForReleaseUI callback) throws Exception
  {
    MediaPlayerImpl player;
    try
    {
      player = new MediaPlayerImpl(context, decodeType, playerType, callback);
    }
    catch (Throwable t)
    {
      if (playerType == IMediaPlayer.PlayerType.SYSTEM_PLAYER)
        throw t instanceof Exception ? (Exception) t : new Exception(t);
      LogUtils.d("MediaPlayerSelector", "wonder player unavailable, using the system player: " + t);
      player = new MediaPlayerImpl(context, decodeType, IMediaPlayer.PlayerType.SYSTEM_PLAYER, callback);
    }
    if ((engineFlags != 0) || (bufferFlags != 0))
      player.setupDecode(engineFlags, bufferFlags);
    return player;
  }
}
