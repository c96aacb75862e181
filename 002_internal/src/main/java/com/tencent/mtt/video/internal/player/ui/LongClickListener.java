package com.tencent.mtt.video.internal.player.ui;

import android.view.View;

/**
 * Long presses on the operation page do nothing (no copy menu over the player).
 */
class LongClickListener implements View.OnLongClickListener {
  final H5VideoProductOperationController controller;

  LongClickListener(H5VideoProductOperationController controller) {
    this.controller = controller;
  }

  @Override
  public boolean onLongClick(View v) {
    return true;
  }
}
