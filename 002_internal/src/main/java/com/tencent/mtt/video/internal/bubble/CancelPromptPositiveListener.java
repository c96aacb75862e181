/*
 * Runs the given cancel action when its button is clicked, with the button index ignored; a null
 * action means the click does nothing here.
 */
package com.tencent.mtt.video.internal.bubble;

import android.content.DialogInterface;

/**
 * "Yes" on the cancel-download prompt: the download is cancelled.
 */
final class CancelPromptPositiveListener implements DialogInterface.OnClickListener
{
  final Runnable onCancel;

  CancelPromptPositiveListener(Runnable paramRunnable)
  {
    this.onCancel = paramRunnable;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    if (this.onCancel != null)
      this.onCancel.run();
  }
}
