package com.tencent.mtt.video.internal.player.ui.floatelement;

import android.content.Context;

import com.tencent.mtt.video.browser.export.player.ui.VideoMediaAbilityControllerBase;
import com.tencent.mtt.video.internal.engine.VideoManager;
import com.tencent.mtt.video.internal.player.ui.PlayerController;

/**
 * Adds the playing video to the user's followed videos.
 */
public class FavoriteFloatElement extends VideoMediaAbilityControllerBase {
  final Context context;
  final PlayerController controller;

  public FavoriteFloatElement(Context context, PlayerController controller) {
    this.context = context;
    this.controller = controller;
  }

  @Override
  public void request(Object arg) {
    if (controller.getEpisodeInfo() != null)
      VideoManager.getInstance().getH5VideoDataManager().chaseVideo(controller.getEpisodeInfo(), null);
  }

  @Override
  public void cancel() {
  }

  @Override
  public void destory() {
  }
}
