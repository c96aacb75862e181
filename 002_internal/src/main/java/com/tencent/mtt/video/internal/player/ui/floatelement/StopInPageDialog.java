package com.tencent.mtt.video.internal.player.ui.floatelement;

import android.content.Context;

import com.tencent.mtt.video.browser.export.player.IVideoWebViewProxy;
import com.tencent.mtt.video.internal.player.ui.H5VideoProductOperationController;
import com.tencent.mtt.video.internal.player.ui.PlayerController;

/**
 * The recommendation page shown in the player when a video stops inside its page.
 */
public class StopInPageDialog extends ProductOperationDialog {
  public StopInPageDialog(PlayerController controller, H5VideoProductOperationController node, Context context, IVideoWebViewProxy proxy, String url) {
    super(controller, node, context, proxy, url);
  }
}
