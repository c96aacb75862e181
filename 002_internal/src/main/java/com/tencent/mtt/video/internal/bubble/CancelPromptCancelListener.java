/*
 * Runs the given continue action when the prompt is cancelled, such as by the back key; with a
 * null action the cancel does nothing more.
 */
package com.tencent.mtt.video.internal.bubble;

import android.content.DialogInterface;

/**
 * The cancel-download prompt was dismissed: the download goes on.
 */
final class CancelPromptCancelListener implements DialogInterface.OnCancelListener
{
  final int type;
  final Runnable onContinue;

  CancelPromptCancelListener(int paramInt, Runnable paramRunnable)
  {
    this.type = paramInt;
    this.onContinue = paramRunnable;
  }

  @Override
  public void onCancel(DialogInterface paramDialogInterface)
  {
    if (this.onContinue != null)
      this.onContinue.run();
  }
}
