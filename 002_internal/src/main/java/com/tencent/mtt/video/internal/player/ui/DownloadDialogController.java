/*
 * Shows a download float element over the player root while in fullscreen, after the manager
 * signals a show request through onShowRequested. canShow requires four things: the controller is
 * enabled, ads are not disabled, the player is fullscreen, and a request is pending. setPosType
 * stores the position and registers this object as a listener on the manager. onCancel unregisters
 * it. dismissDialog re-enables player controls and destroys the element, so the next show builds a
 * new one. When the dialog is dismissed, playback resumes unless the user had paused it.
 */
package com.tencent.mtt.video.internal.player.ui;

import android.content.DialogInterface;
import android.util.Log;

import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.browser.export.player.IVideoWebViewProxy;
import com.tencent.mtt.video.internal.engine.VideoManager;
import com.tencent.mtt.video.internal.player.H5VideoPlayer;
import com.tencent.mtt.video.internal.bubble.BrowserPackageUtils;
import com.tencent.mtt.video.internal.bubble.VideoUtils;
import com.tencent.tbs.common.stat.TBSStatManager;

public class DownloadDialogController
  implements DialogInterface.OnDismissListener, PauseAdvListener
{
  private PlayerController uiHost = null;
  private boolean cancelled = false;
  private H5VideoProductOperationController manager = null;
  private com.tencent.mtt.video.internal.player.ui.floatelement.DownloadFloatElement floatElement = null;
  private int posType = 17;
  private boolean enabled = true;
  /**
   * Set by onShowRequested and cleared by onHide. While it is false, tryShowDialog does nothing.
   */
  private boolean showRequested = false;
  private int lastState;

  public DownloadDialogController(PlayerController h5VideoPlayer, H5VideoProductOperationController paramH5VideoProductOperationController)
  {
    this.uiHost = h5VideoPlayer;
    this.manager = paramH5VideoProductOperationController;
  }

  private void dismissDialog()
  {
    // Does nothing when no element exists, so repeated hide, timeout or release calls have no
    // effect.
    if (this.floatElement != null)
    {
      if (this.floatElement.isShowing())
        this.floatElement.dismiss();
      this.uiHost.setControlsEnabled(true);
      this.floatElement.destroy();
      this.floatElement = null;
    }
  }

  void setPosType(int paramInt)
  {
    this.posType = paramInt;
    registerAndShow();
  }

  private void registerAndShow()
  {
    this.manager.addListener(this);
    tryShowDialog();
  }

  private boolean tryShowDialog()
  {
    if (!canShow())
      return false;
    // Creates the element only if none exists. The later null check covers a failed creation.
    createElement();
    if (this.floatElement == null)
      return false;
    // Controls are disabled before the element is shown; dismissDialog enables them again.
    this.uiHost.setControlsEnabled(false);
    this.floatElement.prepare();
    this.floatElement.show();
    LogUtils.printCostTime("DownloadDialog", "showDialog", "showDialog");
    Log.d("DialogCostTime", "DownloadDialog showDialog");
    this.uiHost.onFloatDialogShown();
    this.floatElement.onShown();

    TBSStatManager.getInstance().userBehaviorStatistics("ADNT172" + VideoUtils.getSuffixByType(this.uiHost.getPlayerScreenMode()));
    LogUtils.d("Bubble", "BuryingPoint ADNT172" + VideoUtils.getSuffixByType(this.uiHost.getPlayerScreenMode()));
    // The version check decides whether the element gets the extra browser callback, and which of
    // two statistic keys is recorded.
    if (BrowserPackageUtils.isMttVersionAtLeast541100(VideoManager.getInstance().getApplicationContext()))
    {
      this.floatElement.onShowWithBrowser();
      TBSStatManager.getInstance().userBehaviorStatistics("ADNT194" + VideoUtils.getSuffixByType(this.uiHost.getPlayerScreenMode()));
      LogUtils.d("Bubble", "BuryingPoint ADNT194" + VideoUtils.getSuffixByType(this.uiHost.getPlayerScreenMode()));
    }
    else
    {
      TBSStatManager.getInstance().userBehaviorStatistics("ADNT193" + VideoUtils.getSuffixByType(this.uiHost.getPlayerScreenMode()));
      LogUtils.d("Bubble", "BuryingPoint ADNT193" + VideoUtils.getSuffixByType(this.uiHost.getPlayerScreenMode()));
    }
    return true;
  }

  private boolean canShow()
  {
    return (this.enabled) && (!this.uiHost.isAdvDisabled()) && (this.uiHost.isFullScreen()) && (this.showRequested);
  }

  private void createElement()
  {
    if (this.floatElement == null)
    {
      this.floatElement = new com.tencent.mtt.video.internal.player.ui.floatelement.DownloadFloatElement(this.uiHost, this.manager, this.uiHost.getPlayerRootView());
      this.floatElement.setListener(this);
    }
  }

  public void onStateChanged(int paramInt1, int paramInt2)
  {
    // Keeps the new state as lastState.
    this.lastState = paramInt2;
    if ((H5VideoPlayer.isFullscreenMode(paramInt1)) && (!H5VideoPlayer.isFullscreenMode(paramInt2)));
  }

  public void onWebViewReady(IVideoWebViewProxy paramIVideoWebViewProxy, String paramString)
  {
  }

  @Override
  public void onHide()
  {
    this.showRequested = false;
    if ((this.floatElement != null) && (this.floatElement.isShowing()))
      dismissDialog();
  }

  public void updatePosition(int paramInt)
  {
    // Position updates reach the element only in fullscreen and only after it has been created.
    if ((this.floatElement != null) && (this.uiHost.isFullScreen()))
      this.floatElement.updatePosition(paramInt);
  }

  public void onPause()
  {
  }

  @Override
  public void onShowRequested()
  {
    this.showRequested = true;
    tryShowDialog();
  }

  void onRelease()
  {
    dismissDialog();
  }

  public void hide()
  {
    dismissDialog();
  }

  public void onCancel()
  {
    // Besides dismissing, it unregisters from the manager, so no further show requests arrive
    // until setPosType registers again.
    this.cancelled = true;
    dismissDialog();
    this.manager.removeListener(this);
  }

  public void onTimeout()
  {
    dismissDialog();
  }

  @Override
  public void onDismiss(DialogInterface paramDialogInterface)
  {
    // Runs before dismissDialog, because dismissDialog sets floatElement to null.
    if ((BrowserPackageUtils.isMttVersionAtLeast541100(this.uiHost.getContext())) && (this.floatElement != null))
      this.floatElement.onDismissWithBrowser();
    TBSStatManager.getInstance().userBehaviorStatistics("ADNT173" + VideoUtils.getSuffixByType(this.uiHost.getPlayerScreenMode()));
    LogUtils.d("Bubble", "BuryingPoint ADNT173");
    dismissDialog();
    // Restarts playback only when the pause was not the user's own.
    if (!this.uiHost.isUserPaused())
      this.uiHost.resumePlayback();
  }
}
