package com.tencent.mtt.video.internal.bubble;

import android.content.DialogInterface;

import com.tencent.common.utils.LogUtils;

/**
 * "Cancel" on the mobile-data download prompt: nothing is downloaded.
 */
final class DownloadPromptNegativeListener implements DialogInterface.OnClickListener
{
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    LogUtils.d("ProductHelper", "download prompt refused");
    paramDialogInterface.dismiss();
  }
}
