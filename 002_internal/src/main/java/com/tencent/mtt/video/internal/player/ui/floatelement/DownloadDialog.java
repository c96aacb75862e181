package com.tencent.mtt.video.internal.player.ui.floatelement;

import android.content.Context;

import com.tencent.mtt.video.browser.export.player.IVideoWebViewProxy;
import com.tencent.mtt.video.internal.player.ui.H5VideoProductOperationController;
import com.tencent.mtt.video.internal.player.ui.PlayerController;

/**
 * The download page shown from the player's download button.
 */
public class DownloadDialog extends ProductOperationDialog {
  public DownloadDialog(PlayerController controller, H5VideoProductOperationController node, Context context, IVideoWebViewProxy proxy, String url) {
    super(controller, node, context, proxy, url);
  }
}
