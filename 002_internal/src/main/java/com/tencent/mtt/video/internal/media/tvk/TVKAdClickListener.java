package com.tencent.mtt.video.internal.media.tvk;

import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.internal.media.IMediaPlayerInter;
import com.tencent.qqlive.mediaplayer.api.TVK_IMediaPlayer;

/**
 * Listens to the online player's advertisement events; they are only logged. The player's ad
 * listener is kept for when ad events carry more.
 */
class TVKAdClickListener implements TVK_IMediaPlayer.OnAdClickedListener, TVK_IMediaPlayer.OnPreAdListener {
  IMediaPlayerInter.ITvkAdvListener listener;

  void setListener(IMediaPlayerInter.ITvkAdvListener listener) {
    this.listener = listener;
  }

  @Override
  public void onAdClicked(TVK_IMediaPlayer player) {
    LogUtils.d("TVKAdClickListener", "onAdClicked");
  }

  @Override
  public void onPreAdPrepared(TVK_IMediaPlayer player, long adDuration) {
    LogUtils.d("TVKAdClickListener", "onPreAdPrepared " + adDuration);
  }
}
