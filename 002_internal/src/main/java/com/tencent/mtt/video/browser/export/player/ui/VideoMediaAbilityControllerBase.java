package com.tencent.mtt.video.browser.export.player.ui;

import android.content.Context;

/**
 * One of the player's extra abilities (cache, cast, recommendations), asked for on demand.
 */
public abstract class VideoMediaAbilityControllerBase {
  protected Context mContext;

  protected VideoMediaAbilityControllerBase() {
  }

  protected VideoMediaAbilityControllerBase(Context context) {
    mContext = context;
  }

  public abstract void request(Object arg);

  public abstract void cancel();

  public abstract void destory();
}
