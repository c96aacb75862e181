/*
 * Manages a full-size MoreLiveVideoView overlay that is built lazily in screen mode 107 for live
 * streams and hidden in every other mode. onVideoStart and onScreenModeChanged both run
 * refreshLiveAdv. refreshLiveAdv checks the player's screen mode, live state and page URL, then
 * either hides the view or builds it with a web view proxy from the operation controller and adds
 * it to the player. JS events go to the controller's openUrl2 with this controller's priority of
 * 20, and the player is always notified with event 2. release destroys the overlay without calling
 * the base release, so no dialog is torn down.
 */
package com.tencent.mtt.video.internal.player.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.browser.export.player.IVideoWebViewProxy;
import com.tencent.tbs.common.baseinfo.DomainListDataProvider;

public class VideoLiveAdvController extends AdvController implements View.OnClickListener
{
  private H5VideoProductOperationController advManager;
  private Context context;
  private IVideoWebViewProxy webViewProxy;
  private MoreLiveVideoView liveAdvView;
  /**
   * Set by onVideoStart. Until then, a negative duration alone does not count as a live stream.
   */
  private boolean videoShowing;
  
  public VideoLiveAdvController(PlayerController playerController, Context context, H5VideoProductOperationController advManager)
  {
    super(playerController);
    LogUtils.d("VideoLiveAdvController", "VideoLiveAdvController.VideoLiveAdvController");
    this.advManager = advManager;
    this.context = context;
  }
  
  @Override
  public void dismissDialog()
  {
    // Unlike the base method, no dialog is touched here. An existing live view is made visible
    // instead.
    LogUtils.d("VideoLiveAdvController", "VideoLiveAdvController.onVideoStartShowing");
    if (liveAdvView != null) {
      liveAdvView.setPageVisible(true);
    }
  }
  
  public void onVideoStart()
  {
    LogUtils.d("VideoLiveAdvController", "VideoLiveAdvController.onVideoStartShowing");
    videoShowing = true;
    refreshLiveAdv();
  }
  
  @Override
  public void onPlayerEvent() {}
  
  @Override
  public void onClick(View v) {}
  
  public void onScreenModeChanged(int oldScreenMode, int screenMode)
  {
    refreshLiveAdv();
  }
  
  private void refreshLiveAdv()
  {
    int screenMode = player.getPlayerScreenMode();
    // Example: duration -1 before onVideoStart counts as live only if isLiveStreaming returns
    // true.
    boolean isLiveStream = (player.isLiveStreaming()) || ((player.getVideoDuration() < 0) && (videoShowing));
    
    LogUtils.d("VideoLiveAdvController", "VideoLiveAdvController.hideOrShowMoreLiveWebViewIfNeeded screenMode= " + screenMode + ", isLiveStream = " + isLiveStream);
    
    // Outside mode 107 the view is hidden but kept. Returning to 107 reuses it, because creation
    // below needs liveAdvView to be null.
    if (screenMode != 107)
    {
      if (liveAdvView != null) {
        liveAdvView.setPageVisible(false);
      }
    }
    else
    {
      String webUrl = player.getWebUrl();
      // The view is built at most once while it exists. It needs no current view, a page URL not
      // in domain list 218, and a live stream.
      if ((liveAdvView == null) && (!DomainListDataProvider.getVideoInstance().isUrlInDomainList(218, webUrl)) && (isLiveStream))
      {
        String requestUrl = this.advManager.buildRecommUrl("PLAYER_MORE_LIVE_VIDEO", webUrl, false);
        
        LogUtils.d("VideoLiveAdvController", "VideoLiveAdvController.onScreenModeChanged requestUrl = " + requestUrl);
        webViewProxy = this.advManager.getWebViewProxy(true, null, this);
        liveAdvView = new MoreLiveVideoView(context, webViewProxy, requestUrl);
        
        // The view itself is passed as the key under which the player stores it.
        player.addPlayerViewWithKey(liveAdvView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT), liveAdvView);
      }
    }
  }
  
  public void updateLiveAdvLayout(int dx, int dy, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent)
  {
    int screenMode = player.getPlayerScreenMode();
    // Overscroll from the underlying web view is forwarded only when the view exists and the mode
    // is 107.
    if ((liveAdvView != null) && (screenMode == 107)) {
      liveAdvView.onUnderWebViewOverScroll(dx, dy, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }
  }
  
  @Override
  public void onJsEvent(String url, int type, Bundle data)
  {
    if (advManager != null) {
      advManager.openUrl2(url, type, data, getPriority());
    }
    // The player gets event 2 even when advManager is null and nothing was opened.
    player.notifyAdvEvent(2);
  }
  
  @Override
  public void release()
  {
    // This skips super.release, so destroyDialog is not run. Clearing the view means a later
    // refresh would build a new one.
    destroyed = true;
    if (liveAdvView != null) {
      liveAdvView.destroy();
    }
    liveAdvView = null;
  }
  
  @Override
  public String getAdvType()
  {
    return null;
  }
  
  @Override
  public int getPriority()
  {
    return 20;
  }
}
