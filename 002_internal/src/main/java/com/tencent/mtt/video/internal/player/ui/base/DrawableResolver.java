package com.tencent.mtt.video.internal.player.ui.base;

import android.graphics.drawable.StateListDrawable;

import com.tencent.mtt.video.internal.resource.ResourceUtils;

/**
 * Builds a drawable with a pressed look from two named resources.
 */
public class DrawableResolver {
  public static StateListDrawable resolveDrawable(String normal, String pressed) {
    StateListDrawable d = new StateListDrawable();
    d.addState(new int[]{android.R.attr.state_pressed}, ResourceUtils.getDrawable(pressed));
    d.addState(new int[0], ResourceUtils.getDrawable(normal));
    return d;
  }
}
