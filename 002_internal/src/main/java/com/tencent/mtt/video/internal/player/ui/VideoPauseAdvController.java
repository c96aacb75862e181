/*
 * Runs the pause-time download ad. It preloads the recommendation page in a separate web view
 * proxy, asks the operation controller for the dialog, and shows it only when every condition
 * holds. A show needs all of these: enabled; a dialog; canShowDialog set by onShowRequested;
 * pauseDialogAllowed set by setPauseDialogAllowed or onUrlOverride; a show count below
 * maxDialogShows; a player that is ready and not playing; and no release. reset destroys the
 * dialog and the preload proxy and withdraws the show permission. A main-looper handler receives
 * messages 1 and 3 and a delayed PreloadDelayTask. Statistics are recorded on shows, clicks, JS
 * events and player events.
 */
package com.tencent.mtt.video.internal.player.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.browser.export.player.IVideoWebViewClient;
import com.tencent.mtt.video.browser.export.player.IVideoWebViewProxy;
import com.tencent.mtt.video.internal.player.H5VideoPlayer;
import com.tencent.tbs.common.stat.TBSStatManager;

public class VideoPauseAdvController
  extends AdvController
  implements View.OnClickListener, PauseAdvListener
{
  private H5VideoProductOperationController advManager;
  private boolean enabled;
  private boolean pauseDialogAllowed;
  /**
   * Starts at 0, so no dialog can show until setMaxDialogShows sets a positive limit. onVideoReset
   * returns it to 0.
   */
  private int maxDialogShows;
  /**
   * Only onVideoReset clears this count; reset does not. The limit therefore holds across dialog
   * recreation within one video.
   */
  private int dialogShowCount = 0;
  /**
   * Set once the preload page reaches a URL that isPrecoUrl accepts. It blocks further preloads
   * until onVideoReset clears it.
   */
  private boolean preloadDone;
  private IVideoWebViewProxy preloadProxy = null;
  private boolean canShowDialog = false;
  private int adType;
  private Handler handler;
  
  public VideoPauseAdvController(PlayerController playerController, Context context, H5VideoProductOperationController advManager)
  {
    super(playerController);
    this.advManager = advManager;
    // The handler is bound to the main looper, so messages and the delayed preload task run on the
    // UI thread.
    handler = new PauseAdvHandler(this, Looper.getMainLooper());
  }
  
  final void preloadWebPage()
  {
    // Preloads at most once per video. It needs the controller enabled, no live preload proxy, no
    // finished preload, and ads not suppressed.
    if ((enabled) && (preloadProxy == null) && (!preloadDone) && (!player.isAdSuppressed()))
    {
      String webUrl = player.getWebUrl();
      String recommUrl = advManager.buildRecommUrl("PLAYER_PAUSE_DOWNLOAD", webUrl, true);
      preloadProxy = advManager.getWebViewProxy(false, new PreloadWebViewClient(), this);
      LogUtils.d("" + String.valueOf(getClass()), ",XXXWebViewProxy, new mPreloadProxy = " + preloadProxy);
      if (preloadProxy != null) {
        preloadProxy.loadUrl(recommUrl);
      }
    }
    else
    {
      LogUtils.d("VideoPauseAdvController", "preloadIsStartOrFinish" + preloadDone);
    }
  }
  
  private boolean shouldShowDialog()
  {
    // Example: with maxDialogShows 1 and one show already counted, this stays false until
    // onVideoReset.
    return (enabled) && (pauseDialogAllowed) && (dialogShowCount < maxDialogShows) && (dialog != null) && (player.isPlaybackReady()) && (canShowDialog);
  }
  
  private void reset()
  {
    // The dialog is destroyed before the preload proxy. Clearing pauseDialogAllowed means a new
    // show needs permission again, but canShowDialog is left as it was.
    destroyDialog();
    destroyPreloadProxy();
    pauseDialogAllowed = false;
  }
  
  private void recordBuryingPointShow()
  {
    if (player.isBubbleMode())
    {
      TBSStatManager.getInstance().userBehaviorStatistics("ABNP3");
      TBSStatManager.getInstance().userBehaviorStatistics("ADNT138" + com.tencent.mtt.video.internal.bubble.VideoUtils.getSuffixByType(adType));
      LogUtils.d("Bubble", "BuryingPoint: ADNT138" + com.tencent.mtt.video.internal.bubble.VideoUtils.getSuffixByType(adType));
    }
    else
    {
      TBSStatManager.getInstance().userBehaviorStatistics("ABHP3");
    }
  }
  
  final void destroyPreloadProxy()
  {
    if (preloadProxy != null)
    {
      preloadProxy.destroy();
      LogUtils.d("" + String.valueOf(getClass()), "XXXWebViewProxy, destroy mPreloadProxy = " + preloadProxy);
      preloadProxy = null;
    }
  }
  
  @Override
  public void onClick(View view)
  {
    // Only a click on the view with id 12 is handled. It tears everything down and records a
    // statistic whose key depends on bubble mode.
    if (view.getId() == 12)
    {
      reset();
      if (player.isBubbleMode()) {
        TBSStatManager.getInstance().userBehaviorStatistics("ABNP2");
      } else {
        TBSStatManager.getInstance().userBehaviorStatistics("ABHP2");
      }
    }
  }
  
  public void setMaxDialogShows(int max)
  {
    maxDialogShows = max;
  }
  
  @Override
  public void dismissDialog()
  {
    destroyDialog();
    destroyPreloadProxy();
  }
  
  public void setPauseDialogAllowed(boolean allowed)
  {
    pauseDialogAllowed = allowed;
  }
  
  public void onSizeChanged(int oldSizeType, int sizeType)
  {
    adType = sizeType;
    // Resets unless both the old and new size types are fullscreen. Fullscreen to fullscreen keeps
    // the dialog; windowed to fullscreen resets it. adType keeps the new size for the statistics
    // suffixes.
    if ((!H5VideoPlayer.isFullscreenMode(oldSizeType)) || (!H5VideoPlayer.isFullscreenMode(sizeType))) {
      reset();
    }
  }
  
  public void onUrlOverride(IVideoWebViewProxy webViewProxy, String relwebUrl)
  {
    // Only an override from the dialog's own proxy grants permission and tries to show. The
    // proxies are compared by identity.
    if ((dialog != null) && (webViewProxy == dialog.getWebViewProxy()))
    {
      setPauseDialogAllowed(true);
      LogUtils.printCostTime("PauseDialog", "shouldOverrideUrlLoading", "shouldOverrideUrlLoading");
      Log.d("DialogCostTime", "PauseDialog shouldOverrideUrlLoading");
      showDialog();
    }
  }
  
  public void onPreloadUrl(String realweburl)
  {
    // Ignored when there is no dialog or when isPrecoUrl accepts the URL.
    if ((dialog != null) && (!H5VideoProductOperationController.isPrecoUrl(realweburl)))
    {
      dialog.animateTo(8);
      dialog.setContentVisibility(0);
    }
  }
  
  @Override
  public void onShowRequested()
  {
    canShowDialog = true;
  }
  
  protected void showDialog()
  {
    // The count rises only after a show. The page is then told through notifyDialogShow, and the
    // statistic key depends on bubble mode.
    if ((shouldShowDialog()) && (!player.isPlaying()) && (!destroyed))
    {
      dialog.show2();
      LogUtils.printCostTime("PauseDialog", "showDialog", "showDialog");
      Log.d("DialogCostTime", "PauseDialog showDialog");
      player.onDialogShown();
      dialog.refreshLayout();
      dialogShowCount += 1;
      
      notifyDialogShow("PLAYER_PAUSE_DOWNLOAD");
      if (player.isBubbleMode())
      {
        TBSStatManager.getInstance().userBehaviorStatistics("ABNP1");
        TBSStatManager.getInstance().userBehaviorStatistics("ADNT137" + com.tencent.mtt.video.internal.bubble.VideoUtils.getSuffixByType(adType));
      }
      else
      {
        TBSStatManager.getInstance().userBehaviorStatistics("ABHP1");
      }
    }
  }
  
  @Override
  public void onJsEvent(String relwebUrl, int type, Bundle data)
  {
    // Every JS event except one for a fixed address, compared case-insensitively, records the show
    // statistics. All events are forwarded with priority 5.
    if (!"http://video.example".equalsIgnoreCase(relwebUrl)) {
      recordBuryingPointShow();
    }
    advManager.openUrl2(relwebUrl, type, data, getPriority());
  }
  
  public void setEnabled(boolean enabled)
  {
    this.enabled = enabled;
  }
  
  @Override
  public void onHide()
  {
    // A later show needs a new onShowRequested. The teardown happens only if the dialog is showing
    // at that moment.
    canShowDialog = false;
    if ((dialog != null) && (dialog.isShowing())) {
      reset();
    }
  }
  
  public void setDialogProgress(int progress)
  {
    if ((dialog != null) && (player.isPlaybackReady())) {
      dialog.setOrientationMode(progress);
    }
  }
  
  public void resetAndDismiss()
  {
    reset();
  }
  
  void createPauseDialog()
  {
    // The controller is registered before reset, so any earlier dialog and preload proxy are
    // destroyed before the new dialog is requested.
    advManager.setAdvController(this);
    
    reset();
    dialog = advManager.showProductOpDialog(player.getWebUrl(), player.getVideoUrl(), "PLAYER_PAUSE_DOWNLOAD", this, this);
    
    TBSStatManager.getInstance().userBehaviorStatistics("ADNT195" + com.tencent.mtt.video.internal.bubble.VideoUtils.getSuffixByType(player.getPlayerScreenMode()));
  }
  
  void recreateDialog()
  {
    reset();
    // Same sequence as createPauseDialog, but without registering and without the statistic.
    dialog = advManager.showProductOpDialog(player.getWebUrl(), player.getVideoUrl(), "PLAYER_PAUSE_DOWNLOAD", this, this);
  }
  
  public void tryCreateDialog()
  {
    if ((!enabled) || (player.isAdSuppressed())) {
      return;
    }
    createPauseDialog();
  }
  
  public void onVideoReset()
  {
    // Full per-video reset. Clearing preloadDone allows a new preload, and removing message 1
    // drops a pending scheduled dialog.
    enabled = false;
    maxDialogShows = 0;
    dialogShowCount = 0;
    preloadDone = false;
    handler.removeMessages(1);
    reset();
  }
  
  public void onVideoEnd()
  {
    reset();
  }
  
  public void scheduleDialog()
  {
    if (enabled)
    {
      // Removing before sending turns repeated calls into a single pending message 1.
      handler.removeMessages(1);
      handler.sendEmptyMessage(1);
    }
  }
  
  public void cancelDialog()
  {
    reset();
  }
  
  public void onPlayerStart() {}
  
  public void cancelPreload()
  {
    reset();
  }
  
  @Override
  public void onPlayerEvent()
  {
    TBSStatManager.getInstance().userBehaviorStatistics("ABNP3");
    TBSStatManager.getInstance().userBehaviorStatistics("ADNT138" + com.tencent.mtt.video.internal.bubble.VideoUtils.getSuffixByType(adType));
    LogUtils.d("Bubble", "BuryingPoint: ADNT138" + com.tencent.mtt.video.internal.bubble.VideoUtils.getSuffixByType(adType));
    reset();
  }
  
  @Override
  public void release()
  {
    // The base release sets destroyed and destroys the dialog. The preload proxy is destroyed
    // separately, and the controller then unregisters from the manager.
    super.release();
    destroyPreloadProxy();
    advManager.removeAdvController(this);
  }
  
  @Override
  public String getAdvType()
  {
    // The ad type is whatever the manager's getRecommUrl returns.
    return advManager.getRecommUrl();
  }
  
  @Override
  public int getPriority()
  {
    return 5;
  }
  
  class PreloadWebViewClient
    implements IVideoWebViewClient
  {
    private PreloadWebViewClient() {}
    
    public boolean shouldOverrideUrlLoading(IVideoWebViewProxy proxy, String url)
    {
      boolean consume = false;
      // Only URLs that isPrecoUrl accepts are consumed. On one, this marks the preload done, sends
      // message 3 at once and posts PreloadDelayTask after 500 ms. Other URLs return false.
      if (H5VideoProductOperationController.isPrecoUrl(url))
      {
        consume = true;
        LogUtils.d("VideoPauseAdvController", "pre shouldOverrideUrlLoading url 2 " + url);
        VideoPauseAdvController.this.handler.postDelayed(new PreloadDelayTask(VideoPauseAdvController.this), 500L);
        
        VideoPauseAdvController.this.preloadDone = true;
        VideoPauseAdvController.this.handler.sendEmptyMessage(3);
      }
      return consume;
    }
    
    public void onPageStarted(String url, Bitmap favicon) {}
    
    public void onPageFinished(String url) {}
    
    public boolean onOverScroll(int dx, int dy, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent)
    {
      // Always reports overscroll as handled, whatever the arguments.
      return true;
    }
    
    public void onReceivedError(int errorCode, String description, String failingUrl) {}
  }
}
