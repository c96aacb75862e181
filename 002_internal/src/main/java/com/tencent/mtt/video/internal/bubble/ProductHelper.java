/*
 * Gates video downloads behind optional confirmation dialogs and records statistics for them.
 * confirmDownload and confirmCancelDownload return true when the caller may continue at once.
 * Otherwise they show a dialog and return false, leaving the action to its listeners. An integer
 * VideoConfig key, chosen by download type (4, 5, 17, or 19 and 20), decides whether the dialog is
 * skipped. The same type picks the suffix added to statistic event names.
 */
package com.tencent.mtt.video.internal.bubble;

import android.app.Activity;
import android.content.Context;

import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.internal.engine.EngineConfig;
import com.tencent.mtt.video.internal.engine.VideoConfig;
import com.tencent.mtt.video.internal.resource.ResourceUtils;
import com.tencent.tbs.common.stat.TBSStatManager;
import com.tencent.tbs.common.ui.dialog.TBSDefaultDialogBuilder;
import com.tencent.tbs.common.ui.dialog.interfaces.TBSDialog;

public class ProductHelper
{
  public static boolean confirmCancelDownload(Context paramContext, int paramInt, Runnable paramRunnable1, Runnable paramRunnable2)
  {
    // A config value of 0, the default for every type, shows the dialog and returns false; a
    // non-zero value returns true with no dialog. Unknown types always show the dialog.
    if (!isCancelDownloadDialogEnabled(paramInt))
    {
      showCancelDownloadDialog(paramContext, paramRunnable1, paramRunnable2, paramInt);
      return false;
    }
    return true;
  }

  public static boolean confirmDownload(Context paramContext, int paramInt, Runnable paramRunnable)
  {
    // Proceeds without asking when the type's config value is non-zero or the network is Wi-Fi.
    // Type 17 defaults to 1, so its dialog is skipped unless configured to 0. The other types
    // default to 0 and prompt off Wi-Fi, and unknown types always prompt off Wi-Fi.
    if ((isDownloadDialogEnabled(paramInt)) || (EngineConfig.getInstance().isWifi()))
      return true;
    showDownloadConfirmDialog(paramContext, paramRunnable, paramInt);
    return false;
  }

  public static String getSuffixForType(int paramInt)
  {
    // Unlisted types fall back to "_1", the same suffix as type 17; e.g. type 5 gives "_4", so the
    // confirm event becomes "AWTSP022_4".
    String str = "_1";
    switch (paramInt)
    {
    case 4:
      str = "_3";
      break;
    case 5:
      str = "_4";
      break;
    case 17:
      str = "_1";
      break;
    case 19:
    case 20:
      str = "_2";
      break;
    default:
      break;
    }
    return str;
  }

  private static boolean isCancelDownloadDialogEnabled(int paramInt)
  {
    int i;
    switch (paramInt)
    {
    case 4:
      i = VideoConfig.getInstance().getInt("VIDEO_CANCEL_DOWNLOAD_DIALOG_COMPLETION", 0);
      break;
    case 5:
      i = VideoConfig.getInstance().getInt("VIDEO_CANCEL_DOWNLOAD_DIALOG_PAUSE", 0);
      break;
    case 17:
      i = VideoConfig.getInstance().getInt("VIDEO_CANCEL_DOWNLOAD_DIALOG_DOWNLOAD", 0);
      break;
    case 19:
    case 20:
      i = VideoConfig.getInstance().getInt("VIDEO_CANCEL_DOWNLOAD_DIALOG_TEXT", 0);
      break;
    default:
      i = 0;
      break;
    }
    return i != 0;
  }

  private static boolean isDownloadDialogEnabled(int paramInt)
  {
    int i;
    switch (paramInt)
    {
    case 4:
      i = VideoConfig.getInstance().getInt("VIDEO_DOWNLOAD_QB_DIALOG_COMPLETION", 0);
      break;
    case 5:
      i = VideoConfig.getInstance().getInt("VIDEO_DOWNLOAD_QB_DIALOG_PAUSE", 0);
      break;
    case 17:
      i = VideoConfig.getInstance().getInt("VIDEO_DOWNLOAD_QB_DIALOG_DOWNLOAD", 1);
      break;
    case 19:
    case 20:
      i = VideoConfig.getInstance().getInt("VIDEO_DOWNLOAD_QB_DIALOG_TEXT", 0);
      break;
    default:
      i = 0;
      break;
    }
    return i != 0;
  }

  public static void showCancelDownloadDialog(Context paramContext, Runnable paramRunnable1, Runnable paramRunnable2, int paramInt)
  {
    // The dialog needs an Activity; for any other context nothing is shown and this call runs
    // neither runnable.
    if (!(paramContext instanceof Activity))
      return;
    TBSDefaultDialogBuilder localTBSDefaultDialogBuilder = new TBSDefaultDialogBuilder(paramContext);
    // Back-press cancel and the negative button both receive the type and paramRunnable2, while
    // the positive button receives only paramRunnable1.
    CancelPromptCancelListener localCancelPromptCancelListener = new CancelPromptCancelListener(paramInt, paramRunnable2);
    localTBSDefaultDialogBuilder.setOnCancelListener(localCancelPromptCancelListener);
    localTBSDefaultDialogBuilder.setMessage("是否取消下载？");
    localTBSDefaultDialogBuilder.setNegativeButton("否", new CancelPromptNegativeListener(paramInt, paramRunnable2));
    localTBSDefaultDialogBuilder.setPositiveButton("是", new CancelPromptPositiveListener(paramRunnable1));
    TBSDialog localTBSDialog = localTBSDefaultDialogBuilder.create();
    // The finishing check comes after the dialog is built but before show(), so a closing Activity
    // gets no window and no statistics are recorded.
    if (((Activity)paramContext).isFinishing())
      return;
    localTBSDialog.show();
    TBSStatManager.getInstance().userBehaviorStatistics("AWTSP018");
    TBSStatManager.getInstance().userBehaviorStatistics("AWTSP023" + getSuffixForType(paramInt));
    LogUtils.d("ProductHelper", "Bubble BuryingPoint: AWTSP023" + getSuffixForType(paramInt));
  }

  public static void showDownloadConfirmDialog(Context paramContext, Runnable paramRunnable, int paramInt)
  {
    if (!(paramContext instanceof Activity))
      return;
    TBSDefaultDialogBuilder localTBSDefaultDialogBuilder = new TBSDefaultDialogBuilder(paramContext);
    DownloadPromptCancelListener localDownloadPromptCancelListener = new DownloadPromptCancelListener();
    localTBSDefaultDialogBuilder.setOnCancelListener(localDownloadPromptCancelListener);
    localTBSDefaultDialogBuilder.setMessage("当前网络为非Wi-Fi环境，是否继续使用手机流量下载？");
    DownloadPromptNegativeListener localDownloadPromptNegativeListener = new DownloadPromptNegativeListener();
    localTBSDefaultDialogBuilder.setNegativeButton("" + ResourceUtils.getString("video_cancel"), localDownloadPromptNegativeListener);
    // Only the positive button carries the download action, and ConfirmClickListener records its
    // own statistics before running it.
    ConfirmClickListener localConfirmClickListener = new ConfirmClickListener(paramInt, paramRunnable);
    localTBSDefaultDialogBuilder.setPositiveButton("下载", localConfirmClickListener);
    TBSDialog localTBSDialog = localTBSDefaultDialogBuilder.create();
    if (((Activity)paramContext).isFinishing())
      return;
    localTBSDialog.show();
    TBSStatManager.getInstance().userBehaviorStatistics("AWTSP015");
    TBSStatManager.getInstance().userBehaviorStatistics("AWTSP021" + getSuffixForType(paramInt));
  }
}
