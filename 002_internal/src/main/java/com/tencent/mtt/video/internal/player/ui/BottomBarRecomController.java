/*
 * Builds a recommendation web view for a bottom bar and asks a float-ad controller to show or hide
 * it when fullscreen video reaches its last 15 seconds. Four flags drive every decision:
 * barEnabled, dismissed, visible and hideRequested. scheduleShow either builds the view at once or
 * queues message 1 on a main-looper handler. When the web view for the current proxy is ready,
 * visible is set and tryShowFloatAdv asks the ad controller to show the bar. Progress, state and
 * refresh callbacks re-run those checks. setFloatAdvController must be called before any show,
 * hide or release path, because each of them dereferences advController.
 */
package com.tencent.mtt.video.internal.player.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.browser.export.player.IVideoWebViewProxy;
import com.tencent.mtt.video.browser.export.player.ui.IFloatAdvController;
import com.tencent.mtt.video.browser.export.player.ui.IFloatAdvProvider;
import com.tencent.mtt.video.internal.player.H5VideoPlayer;
import com.tencent.mtt.video.internal.resource.ResourceUtils;
import com.tencent.mtt.video.internal.bubble.BrowserPackageUtils;
import com.tencent.tbs.common.stat.TBSStatManager;

public class BottomBarRecomController extends AdvController implements IFloatAdvProvider
{
  private Handler handler = null;
  private Context context = null;
  private IVideoWebViewProxy webViewProxy = null;
  private H5VideoProductOperationController adManager = null;
  private boolean hideRequested = false;
  private BottomBarView barView = null;
  private boolean barEnabled;
  private boolean dismissed;
  private boolean visible;
  private IFloatAdvController advController;

  public BottomBarRecomController(PlayerController h5VideoPlayer, Context paramContext, H5VideoProductOperationController paramH5VideoProductOperationController)
  {
    super(h5VideoPlayer);
    this.context = paramContext;
    this.adManager = paramH5VideoProductOperationController;
    this.handler = new BottomBarHandler(this, Looper.getMainLooper());
  }

  /**
   * Hides the bar first, then destroys the proxy and drops the view. The next getBarView call then
   * builds a new view and proxy.
   */
  private void release2()
  {
    requestHideAdv();
    if (this.webViewProxy != null)
    {
      this.webViewProxy.destroy();
      this.webViewProxy = null;
      this.barView = null;
    }
  }

  public void setFloatAdvController(IFloatAdvController paramIFloatAdvController)
  {
    this.advController = paramIFloatAdvController;
  }

  public void setVisible(boolean paramBoolean)
  {
    this.visible = paramBoolean;
  }

  @Override
  public int getBarShowPosType()
  {
    return 1;
  }

  @Override
  public View getFloatAdvView()
  {
    return getBarView();
  }

  @Override
  public int getFloatBarHeight()
  {
    return ResourceUtils.getDimension("video_dp_56");
  }

  @Override
  public String getAdvType()
  {
    return this.adManager.getRecommUrl();
  }

  public void onResume()
  {
    scheduleShow();
  }

  protected void scheduleShow()
  {
    // Skips when the user dismissed the bar, when ads are disabled, when the view is already
    // loaded, or when the bar is not enabled.
    if ((this.dismissed) || (this.player.isAdvDisabled()) || (this.visible) || (!this.barEnabled))
      return;
    // Near the end, the view is built right away. Otherwise message 1 goes to the handler 3000 ms
    // later, and cancelScheduledShow removes it.
    if (isNearEnd())
      getBarView();
    else
      this.handler.sendEmptyMessageDelayed(1, 3000L);
  }

  public void requestShowBar()
  {
    if (this.barEnabled)
      this.handler.sendEmptyMessage(1);
  }

  public void cancelScheduledShow()
  {
    this.handler.removeMessages(1);
  }

  public void requestHideAdv()
  {
    this.advController.reqHideAdv(this);
  }

  public void clearHideRequest()
  {
    this.hideRequested = false;
    tryShowFloatAdv();
  }

  public void requestHide()
  {
    this.hideRequested = true;
    this.advController.reqHideAdv(this);
  }

  public void tryShowFloatAdv()
  {
    // Every one of these must hold: the web view is ready, the bar has not been dismissed, no hide
    // is pending, and the video is playing. Even then, the show request is sent only inside the
    // near-end window.
    if ((this.visible) && (!this.dismissed) && (!this.hideRequested) && ((this.player.isPlaying())))
    {
      if (isNearEnd())
      {
        this.advController.reqShowFloatAdv(this);
        // Records one of two statistic keys, chosen by the installed browser version check.
        if (BrowserPackageUtils.isMttVersionAtLeast541100(this.context))
          TBSStatManager.getInstance().userBehaviorStatistics("ADNT18");
        else
          TBSStatManager.getInstance().userBehaviorStatistics("ADNT21");
      }
    }
  }

  /**
   * Lazily creates the view and its web view proxy once; release2() drops both, so a later call
   * builds a fresh view.
   */
  View getBarView()
  {
    if (this.barView == null)
    {
      String webUrl = this.player.getWebUrl();
      String reqUrl = this.adManager.buildRecommUrl("PLAYER_BAR", webUrl, false);
      LogUtils.d("VideoBottomBarRecomController", "PLAYER_BAR reqUrl : = " + reqUrl);
      this.webViewProxy = this.adManager.getWebViewProxy(true, this.adManager, this);
      this.barView = new BottomBarView(this, this.context, this.webViewProxy, reqUrl);
    }
    return this.barView;
  }

  /**
   * The flag decides whether the dismissal is counted in statistics. In every case, dismissed
   * stays true until reset, which blocks scheduleShow and tryShowFloatAdv.
   */
  public void dismissBar(boolean paramBoolean)
  {
    if (paramBoolean)
    {
      if (BrowserPackageUtils.isMttVersionAtLeast541100(this.context))
        TBSStatManager.getInstance().userBehaviorStatistics("ADNT20");
      else
        TBSStatManager.getInstance().userBehaviorStatistics("ADNT23");
    }
    this.dismissed = true;
    release2();
  }

  // only videos longer than a minute, within their last 15 seconds
  private boolean isNearEnd()
  {
    int i = this.player.getCurrentPosition();
    int j = this.player.getDuration();
    // Example: with a duration of 90000 ms and a position of 80000 ms, 10000 < 15000 gives true. A
    // video whose duration is exactly 60000 ms never qualifies.
    if ((j > 60000) && (j - i < 15000))
      return true;
    return false;
  }

  /**
   * Acts only in fullscreen. Inside the near-end window it tries to show the bar; before it, it
   * asks the ad controller to hide it.
   */
  public void refreshFloatAdv()
  {
    if (!this.player.isFullScreen())
      return;
    if (isNearEnd())
      tryShowFloatAdv();
    else
      this.advController.reqHideAdv(this);
  }

  public void reset()
  {
    this.barEnabled = false;
    this.dismissed = false;
    setVisible(false);
    release2();
  }

  /**
   * The progress value is ignored. A paused player hides the bar, and a playing one re-checks
   * whether to show it.
   */
  public void onProgress(int paramInt)
  {
    if (!this.player.isPlaying())
      this.advController.reqHideAdv(this);
    else
      tryShowFloatAdv();
  }

  public void onPlayerStateChanged(int paramInt1, int paramInt2)
  {
    // Only transitions into fullscreen matter. A loaded view is shown directly, otherwise loading
    // is scheduled.
    if (H5VideoPlayer.isFullscreenMode(paramInt2))
    {
      if (this.visible)
        tryShowFloatAdv(); else
        scheduleShow();
    }
  }

  public void onWebViewReady(IVideoWebViewProxy paramIVideoWebViewProxy, String paramString)
  {
    // Callbacks from any proxy other than the current one are ignored. This covers a proxy already
    // released by release2.
    if (paramIVideoWebViewProxy == this.webViewProxy)
    {
      setVisible(true);
      tryShowFloatAdv();
    }
  }

  @Override
  public void onJsEvent(String paramString, int paramInt, Bundle paramBundle)
  {
    // Passes this controller's priority (6) along with the event URL to the manager.
    this.adManager.openUrl2(paramString, paramInt, paramBundle, getPriority());
    TBSStatManager.getInstance().userBehaviorStatistics("ADNT19");
  }

  public void onVideoChanged(String paramString1, String paramString2, int paramInt)
  {
    if (this.player.isFullScreen())
      dismissBar(false);
  }

  @Override
  public void release()
  {
    release2();
  }

  @Override
  public int getPriority()
  {
    return 6;
  }

  @Override
  public void onPlayerEvent()
  {
    TBSStatManager.getInstance().userBehaviorStatistics("ADNT22");
  }
}
