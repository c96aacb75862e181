/*
 * Keeps at most one provider's ad view in the controller's float layer. Showing a new provider
 * first takes the current one's view out, and hiding clears the current provider only when it is
 * the one being hidden.
 */
package com.tencent.mtt.video.internal.player.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.mtt.video.browser.export.player.ui.IFloatAdvController;
import com.tencent.mtt.video.browser.export.player.ui.IFloatAdvProvider;

/**
 * Shows floating ads in the player's float layer, one at a time.
 */
public class FloatAdvController implements IFloatAdvController {
  final PlayerController controller;
  /**
   * The provider whose view was last shown; null when none is shown.
   */
  private IFloatAdvProvider current;

  public FloatAdvController(PlayerController controller) {
    this.controller = controller;
  }

  @Override
  public void reqShowFloatAdv(IFloatAdvProvider provider) {
    ViewGroup layer = (ViewGroup) controller.getFloatContainer();
    View v = provider.getFloatAdvView();
    if (layer == null || v == null)
      return;
    // On a switch the old view is removed before the new one goes in, so only the newest ad stays
    // in the layer.
    if (current != null && current != provider)
      reqHideAdv(current);
    // A view that already has a parent is not added again, since addView would throw; it keeps its
    // place and only becomes current. Its width fills the layer and its height is the provider's
    // bar height.
    if (v.getParent() == null)
      layer.addView(v, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, provider.getFloatBarHeight()));
    current = provider;
  }

  @Override
  public void reqHideAdv(IFloatAdvProvider provider) {
    View v = provider.getFloatAdvView();
    // Removes the view from whatever parent holds it, not only the float layer.
    if (v != null && v.getParent() instanceof ViewGroup)
      ((ViewGroup) v.getParent()).removeView(v);
    if (current == provider)
      current = null;
  }
}
