package com.tencent.mtt.video.internal.player.ui.floatelement;

import android.content.Context;

import com.tencent.mtt.video.internal.bubble.BubbleBuryingPoint;
import com.tencent.mtt.video.internal.bubble.VideoUtils;
import com.tencent.mtt.video.internal.player.ui.PlayerController;

/**
 * Decides which browser abilities the player offers, and sends their clicks to the browser.
 * Abilities 15 and 18 are direct downloads, which need no launch intent.
 */
public class AbilityChecker {
  final PlayerController controller;
  final Context context;
  private boolean released;

  public AbilityChecker(PlayerController controller, Context context) {
    this.controller = controller;
    this.context = context;
  }

  public static boolean skipsLaunchIntent(int ability) {
    return ability == 15 || ability == 18;
  }

  public boolean isAbilityEnabled(int ability) {
    return !released && !VideoUtils.isFeatureDisabled();
  }

  public void handleAbilityClick(String url, int ability) {
    if (isAbilityEnabled(ability))
      BubbleBuryingPoint.handleBubbleClick(url, context, ability, controller.getPlayerScreenMode());
  }

  public void release() {
    released = true;
  }
}
