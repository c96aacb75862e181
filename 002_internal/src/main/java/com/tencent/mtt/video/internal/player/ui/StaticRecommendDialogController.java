/*
 * Controls a recommendation dialog over the playing video, created through the product-operation
 * manager. onShow registers with the manager and either shows an existing dialog or creates one.
 * The dialog is shown once onShowRequested marks it ready and a URL load in its own web view marks
 * the page loaded, provided showing is enabled, the video plays and is not stopped, and no
 * player-ready hide is pending. Showing stops the player and records a start time that onDismiss
 * turns into a duration statistic.
 */
package com.tencent.mtt.video.internal.player.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.browser.export.player.IVideoWebViewProxy;
import com.tencent.mtt.video.internal.bubble.BrowserPackageUtils;
import com.tencent.mtt.video.internal.bubble.VideoUtils;
import com.tencent.mtt.video.internal.player.H5VideoPlayer;
import com.tencent.tbs.common.stat.TBSStatManager;

public class StaticRecommendDialogController extends
    AdvController implements
    DialogInterface.OnDismissListener, View.OnClickListener, PauseAdvListener
{
  private H5VideoProductOperationController manager;
  private boolean enabled = false;
  private boolean pageLoaded = false;
  private Handler handler;
  /**
   * Set by onPlayerReady and cleared by onShow; while set, a page load does not show the dialog.
   */
  private boolean pendingHide = false;
  /**
   * Set by onShowRequested and cleared by onHide; showDialogNow requires it.
   */
  private boolean dialogReady = false;
  private int screenMode;

  public StaticRecommendDialogController(PlayerController player,
                                        H5VideoProductOperationController manager) {
    super(player);
    this.manager = manager;
    // Bound to the main looper, so message 1 from onPlayerReady runs on the UI thread whichever
    // thread sends it.
    handler = new RecommendDialogHandler(this, Looper.getMainLooper());
  }

  /**
   * Creates the dialog only while dialog is null, and sends no statistic, unlike showDialog.
   */
  final void showIfReady()
  {
    if (!canShow()) return;
    if ((dialog == null || !dialog.isAlive()) && (dialog == null)) {
      dialog = manager.showProductOpDialog(player.getWebUrl(), player.getVideoUrl(),
          "PLAYER_STATIC_RECOMMEND", this, this);
      if (dialog != null) {
        dialog.setOnDismissListener(this);
      }
    }
  }

  private void showDialog()
  {
    if (!canShow()) return;
    if ((dialog == null || !dialog.isAlive()) && (dialog == null)) {
      dialog = manager.showProductOpDialog(player.getWebUrl(), player.getVideoUrl(),
          "PLAYER_STATIC_RECOMMEND", this, this);
      if (dialog != null) {
        dialog.setOnDismissListener(this);
      }
      String suffix = VideoUtils.getSuffixByType(player.getPlayerScreenMode());
      TBSStatManager.getInstance().userBehaviorStatistics("ADNT196" + suffix);
    }
  }

  void showDialogIfNotShown() {
    if (!showDialogNow())
      showDialog();
  }

  /**
   * Returns true only when it showed the dialog: the player is stopped first, then the dialog is
   * prepared and shown, startTime is set for reportDismiss, and the player and listeners are told.
   */
  private boolean showDialogNow() {
    if (!canShowAfterLoad())
      return false;
    boolean ret = false;
    if (dialog != null) {
      player.stopAndRelease(false);
      ret = true;
      dialog.prepareShow();
      dialog.show();
      startTime = SystemClock.uptimeMillis();
      LogUtils.printCostTime("StaticDialog", "showDialog", "showDialog");
      Log.d("DialogCostTime", "StaticDialog showDialog");
      player.onDialogShown();
      dialog.onShown();
      notifyDialogShow("PLAYER_STATIC_RECOMMEND");
      String suffix = VideoUtils.getSuffixByType(player.getPlayerScreenMode());
      if (BrowserPackageUtils.isMttVersionAtLeast541100(player.getContext()))
      {
        TBSStatManager.getInstance().userBehaviorStatistics("ADNT155" + suffix);
      } else
      {
        TBSStatManager.getInstance().userBehaviorStatistics("ADNT147" + suffix);
      }
      TBSStatManager.getInstance().userBehaviorStatistics("ADNT158" + suffix);
    }
    return ret;
  }

  private boolean canShow() {
    return (this.enabled) && (!player.isPlaybackStopped()) && (player.isVideoPlaying());
  }

  private boolean canShowAfterLoad() {
    return (enabled) && (!player.isPlaybackStopped()) && (player.isVideoPlaying()) &&
        (pageLoaded) && (dialogReady);
  }

  private void hideState() {
    super.release();
    this.pageLoaded = false;
  }

  /**
   * Reports seconds shown as min(elapsed, 4000 ms) / 1000 + 1, so 2,500 ms gives 3 and 10 s gives
   * 5. A non-positive startTime reports 0, and resetting it to -1 makes a later dismiss report 0.
   */
  private void reportDismiss() {
    long duration = 0L;
    String suffix = VideoUtils.getSuffixByType(player.getPlayerScreenMode());
    if (BrowserPackageUtils.isMttVersionAtLeast541100(player.getContext()))
    {
      TBSStatManager.getInstance().userBehaviorStatistics(
          "ADNT164" + suffix);
      LogUtils.d("Bubble", "dismissDialog ADNT164");
    }
    else {
      TBSStatManager.getInstance().userBehaviorStatistics(
          "ADNT165" + suffix);
      LogUtils.d("Bubble", "dismissDialog ADNT165");
    }
    if (startTime > 0L) {
      // shown time in whole seconds, capped at four seconds
      duration = Math.min(
          SystemClock.uptimeMillis() - startTime,
          4000L);
      duration = duration / 1000L + 1L;
      LogUtils.d("Bubble",
          "StaticDialog real time: "
              + (SystemClock.uptimeMillis() - startTime));
      startTime = -1L;
    }
    TBSStatManager.getInstance().userBehaviorStatistics("ADNT199_" + duration);
    LogUtils.d("Bubble", "StaticDialog showing time: " + duration);
  }

  @Override
  public void onClick(View view) {
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    reportDismiss();
    hideState();
    // Feeds videos do not get the player's dismiss callback.
    if (!player.isFeedsVideo()) {
      player.onDialogDismissed();
    }
  }

  @Override
  public void onJsEvent(String event, int code, Bundle data) {
    // Any event other than the one fixed string calls onNoop, which does nothing; every event is
    // forwarded with this controller's priority.
    if (!"http://v.html5.qq.com".equalsIgnoreCase(event)) {
      onNoop();
    }
    this.manager.openUrl2(event, code, data, getPriority());
  }

  public void onPageFinished(String url) {
    if ((this.dialog != null) && (!H5VideoProductOperationController.isPrecoUrl(url))) {
      this.dialog.setVisibility(View.GONE);
      this.dialog.setContentVisibility(0);
    }
  }

  public void onUrlOverride(IVideoWebViewProxy view, String url) {
    // Only a load in this dialog's own web view counts as the page being loaded.
    if ((dialog != null) && (view == dialog.getWebViewProxy())) {
      LogUtils.printCostTime("StaticDialog", "shouldOverrideUrlLoading",
          "shouldOverrideUrlLoading");
      Log.d("DialogCostTime", "StaticDialog shouldOverrideUrlLoading");
      this.pageLoaded = true;
      if (!this.pendingHide)
        showDialogNow();
    }
  }

  public void onPlayerState(int state)
  {
    // Player states are forwarded only while the video plays.
    if ((this.dialog != null) && (player.isVideoPlaying()))
      this.dialog.notifyPlayerState(state);
  }

  public void onScreenModeChange(int fromScreenMode, int toScreenMode) {
    this.screenMode = toScreenMode;
    if (H5VideoPlayer.isFullscreenMode(fromScreenMode) &&
        !H5VideoPlayer.isFullscreenMode(toScreenMode)) {}
  }

  public void setEnabled(boolean v)
  {
    this.enabled = v;
  }

  @Override
  public void onHide()
  {
    // The dialog must report ready again through onShowRequested before it can show.
    dialogReady = false;
    // State is cleared only for a dialog that is still alive.
    if ((this.dialog != null) && (this.dialog.isAlive()))
      hideState();
  }

  public void onShow()
  {
    if (canShow())
    {
      this.manager.addListener(this);

      pendingHide = false;
      showDialogIfNotShown();
    }
  }

  @Override
  public void onShowRequested() {
    dialogReady = true;
  }

  /**
   * Leaves dialog, pendingHide and dialogReady untouched.
   */
  public void reset()
  {
    this.enabled = false;
    this.pageLoaded = false;
    this.handler.removeMessages(1);
  }

  private void onNoop()
  {
  }

  /**
   * Replaces any queued message 1 with one sent now, so at most one is pending.
   */
  public void onPlayerReady() {
    if (enabled) {
      pendingHide = true;
      handler.removeMessages(1);
      handler.sendEmptyMessage(1);
    }
  }

  public void dismissDialog2()
  {
    hideState();
  }

  public void dismissDialogAlt() {
    hideState();
  }

  /**
   * Also unregisters the listener that onShow added.
   */
  @Override
  public void release()
  {
    super.release();
    this.manager.removeListener(this);
  }

  @Override
  public String getAdvType()
  {
    return this.manager.getRecommUrl();
  }

  @Override
  public void onPlayerEvent() {
    hideState();
  }

  /**
   * Passed to the manager with every JS event in onJsEvent.
   */
  @Override
  public int getPriority() {
    return 16;
  }
}
