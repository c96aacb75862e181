package com.tencent.mtt.video.internal.player.ui;

import android.content.DialogInterface;

/**
 * The ad's jump dialog was dismissed; the ad text stays.
 */
class AdvDialogCancelListener implements DialogInterface.OnCancelListener {
  final QbDownloadAdvController controller;

  AdvDialogCancelListener(QbDownloadAdvController controller) {
    this.controller = controller;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    dialog.dismiss();
  }
}
