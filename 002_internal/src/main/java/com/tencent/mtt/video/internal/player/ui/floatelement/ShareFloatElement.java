package com.tencent.mtt.video.internal.player.ui.floatelement;

import android.content.Context;

import com.tencent.mtt.video.browser.export.player.ui.VideoMediaAbilityControllerBase;
import com.tencent.mtt.video.internal.player.ui.PlayerController;

/**
 * Shares the playing video from a panel anchored at the given rectangle.
 */
public class ShareFloatElement extends VideoMediaAbilityControllerBase {
  final Context context;
  final PlayerController controller;

  public ShareFloatElement(Context context, PlayerController controller) {
    this.context = context;
    this.controller = controller;
  }

  @Override
  public void request(Object anchor) {
    controller.shareVideo();
  }

  @Override
  public void cancel() {
  }

  @Override
  public void destory() {
  }
}
