package com.tencent.mtt.video.internal.player.ui.floatelement;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.mtt.video.internal.player.downloadbubble.QBDownloadButtonManager;
import com.tencent.mtt.video.internal.player.ui.H5VideoProductOperationController;
import com.tencent.mtt.video.internal.player.ui.PlayerController;
import com.tencent.mtt.video.internal.player.ui.base.VideoDialogBase;
import com.tencent.mtt.video.internal.resource.ResourceUtils;

/**
 * The floating download button over the player; a click asks for the browser download.
 */
public class DownloadFloatElement extends VideoDialogBase {
  final PlayerController controller;
  final H5VideoProductOperationController manager;
  final View root;
  private boolean withBrowser;

  public DownloadFloatElement(PlayerController controller, H5VideoProductOperationController manager, View root) {
    super(controller, controller.getContext());
    this.controller = controller;
    this.manager = manager;
    this.root = root;
    TextView button = new TextView(getContext());
    button.setTextColor(Color.WHITE);
    button.setText(ResourceUtils.getString("video_download"));
    button.setOnClickListener(this);
    setContentView(button, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    setTouchEnabled(false);
  }

  public void setListener(DialogInterface.OnDismissListener listener) {
    setOnDismissListener(listener);
  }

  public void prepare() {
    prepareShow();
  }

  /**
   * Places the button at the bottom, the given distance above the player's edge.
   */
  public void updatePosition(int bottom) {
    WindowManager.LayoutParams lp = getLayoutParams();
    lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
    lp.y = bottom;
    updateWindowLayout(lp);
  }

  public void onShowWithBrowser() {
    withBrowser = true;
  }

  public void onDismissWithBrowser() {
    withBrowser = false;
  }

  public void destroy() {
    dismiss();
  }

  @Override
  public void onClick(View view) {
    QBDownloadButtonManager.getInstance().requestDownload(getContext(),
        QBDownloadButtonManager.buildBundle(controller.getVideoUrl(), withBrowser ? 18 : 15, controller.getPlayerScreenMode(), false, 0));
  }
}
