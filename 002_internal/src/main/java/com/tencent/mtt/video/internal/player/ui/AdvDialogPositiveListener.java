/*
 * Click handler that dismisses the dialog, then opens the stored URL in the browser's main
 * activity. The launch uses the application context and passes an empty string as the last
 * argument.
 */
package com.tencent.mtt.video.internal.player.ui;

import android.content.DialogInterface;

import com.tencent.mtt.video.internal.bubble.BrowserPackageUtils;
import com.tencent.mtt.video.internal.engine.VideoManager;

/**
 * "OK" on the ad's jump dialog: the browser opens the ad's page.
 */
class AdvDialogPositiveListener implements DialogInterface.OnClickListener {
  final QbDownloadAdvController controller;
  final int type;
  final String url;

  AdvDialogPositiveListener(QbDownloadAdvController controller, int type, String url) {
    this.controller = controller;
    this.type = type;
    this.url = url;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    BrowserPackageUtils.startMttMainActivity(url, VideoManager.getInstance().getApplicationContext(), "");
  }
}
