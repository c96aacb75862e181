package com.tencent.mtt.video.internal.bubble;

import android.content.DialogInterface;

import com.tencent.common.utils.LogUtils;

/**
 * The mobile-data download prompt was dismissed: nothing is downloaded.
 */
final class DownloadPromptCancelListener implements DialogInterface.OnCancelListener
{
  @Override
  public void onCancel(DialogInterface paramDialogInterface)
  {
    LogUtils.d("ProductHelper", "download prompt cancelled");
  }
}
