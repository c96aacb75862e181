/*
 * Click handler for the dialog's negative button. It only dismisses the dialog and leaves the
 * controller it holds untouched.
 */
package com.tencent.mtt.video.internal.player.ui;

import android.content.DialogInterface;

/**
 * "Cancel" on the ad's jump dialog.
 */
class AdvDialogNegativeListener implements DialogInterface.OnClickListener {
  final QbDownloadAdvController controller;

  AdvDialogNegativeListener(QbDownloadAdvController controller) {
    this.controller = controller;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
