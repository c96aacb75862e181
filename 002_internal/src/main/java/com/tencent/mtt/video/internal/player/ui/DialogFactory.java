/*
 * Maps an ad type string to one of five RecommendWebDialog subclasses. Every constructor gets the
 * same player, operation controller, context, web view proxy and page URL. Any other string,
 * including null, matches no branch and the method returns null, so callers must check the result.
 * The pause-download, static-recommend and download branches wrap construction in paired timing
 * log lines, so the gap between the "createDialog" and "createDialog finish" entries shows how
 * long the dialog took to build.
 */
package com.tencent.mtt.video.internal.player.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.browser.export.player.IVideoWebViewProxy;
import com.tencent.mtt.video.internal.player.ui.floatelement.DownloadDialog;
import com.tencent.mtt.video.internal.player.ui.floatelement.RecommendWebDialog;
import com.tencent.mtt.video.internal.player.ui.floatelement.PauseDownloadDialog;
import com.tencent.mtt.video.internal.player.ui.floatelement.StaticRecommendDialog;
import com.tencent.mtt.video.internal.player.ui.floatelement.StopDialog;
import com.tencent.mtt.video.internal.player.ui.floatelement.StopInPageDialog;

public class DialogFactory
{
  public static RecommendWebDialog createDialog(String advType, PlayerController playerController, Context context, H5VideoProductOperationController controller, IVideoWebViewProxy proxy, String webUrl)
  {
    RecommendWebDialog floatElementDialog = null;
    // TextUtils.equals is null-safe, so a null advType falls through every branch instead of
    // throwing.
    if (TextUtils.equals(advType, "PLAYER_STOP_IN_PAGE"))
    {
      floatElementDialog = new StopInPageDialog(playerController, controller, context, proxy, webUrl);
    }
    else if (TextUtils.equals(advType, "PLAYER_STOP"))
    {
      floatElementDialog = new StopDialog(playerController, controller, context, proxy, webUrl);
    }
    else if (TextUtils.equals(advType, "PLAYER_PAUSE_DOWNLOAD"))
    {
      // The two log calls before the constructor and the two after it give matching start and
      // finish marks for measuring construction time.
      LogUtils.printCostTime("PauseDialog", "createDialog", "createDialog");
      Log.d("DialogCostTime", "PauseDialog createDialog");
      floatElementDialog = new PauseDownloadDialog(playerController, controller, context, proxy, webUrl);
      Log.d("DialogCostTime", "PauseDialog createDialog finish");
      LogUtils.printCostTime("PauseDialog", "createDialog finish", "createDialog finish");
    }
    else if (TextUtils.equals(advType, "PLAYER_STATIC_RECOMMEND"))
    {
      LogUtils.printCostTime("StaticDialog", "createDialog", "createDialog");
      Log.d("DialogCostTime", "StaticDialog createDialog");
      floatElementDialog = new StaticRecommendDialog(playerController, controller, context, proxy, webUrl);
      Log.d("DialogCostTime", "StaticDialog createDialog finish");
      LogUtils.printCostTime("StaticDialog", "createDialog finish", "createDialog finish");
    }
    else if (TextUtils.equals(advType, "PLAYER_DOWNLOAD"))
    {
      LogUtils.printCostTime("DownloadDialog", "createDialog", "createDialog");
      Log.d("DialogCostTime", "DownloadDialog createDialog");
      floatElementDialog = new DownloadDialog(playerController, controller, context, proxy, webUrl);
      Log.d("DialogCostTime", "DownloadDialog createDialog finish");
      LogUtils.printCostTime("DownloadDialog", "createDialog finish", "createDialog finish");
    }
    // Stays null when advType matched none of the five recognised strings.
    return floatElementDialog;
  }
}
