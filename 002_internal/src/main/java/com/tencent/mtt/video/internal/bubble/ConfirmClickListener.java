/*
 * Handles the positive button of the mobile-data download prompt built in
 * ProductHelper.showDownloadConfirmDialog: it reports two statistics events, the second suffixed
 * by download type, logs them, then runs the stored action.
 */
package com.tencent.mtt.video.internal.bubble;

import android.content.DialogInterface;

import com.tencent.common.utils.LogUtils;
import com.tencent.tbs.common.stat.TBSStatManager;

final class ConfirmClickListener
  implements DialogInterface.OnClickListener
{
  final int type;
  final Runnable runnable;

  ConfirmClickListener(int paramInt, Runnable paramRunnable)
  {
    this.type = paramInt;
    this.runnable = paramRunnable;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    TBSStatManager.getInstance().userBehaviorStatistics("AWTSP016");
    TBSStatManager.getInstance().userBehaviorStatistics("AWTSP022" + ProductHelper.getSuffixForType(this.type));
    LogUtils.d("ProductHelper", "Bubble BuryingPoint: AWTSP016");
    LogUtils.d("ProductHelper", "Bubble BuryingPoint: AWTSP022" + ProductHelper.getSuffixForType(this.type));
    // runnable is run without a null check, so it must be non-null.
    this.runnable.run();
  }
}
