/*
 * Runs the given continue action when the button it is set on is clicked. The button index passed
 * in is not checked, and a null action leaves the click doing nothing.
 */
package com.tencent.mtt.video.internal.bubble;

import android.content.DialogInterface;

/**
 * "No" on the cancel-download prompt: the download goes on.
 */
final class CancelPromptNegativeListener implements DialogInterface.OnClickListener
{
  final int type;
  final Runnable onContinue;

  CancelPromptNegativeListener(int paramInt, Runnable paramRunnable)
  {
    this.type = paramInt;
    this.onContinue = paramRunnable;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    if (this.onContinue != null)
      this.onContinue.run();
  }
}
