/*
 * Shared base for bubble-style product dialogs over the player, driven by a main-looper handler
 * with messages 1, 2 and 3 and a delayed dismiss task. Subclasses choose the tag, the eligibility
 * rules and the hooks through canShowBubble, canDismiss, getBubbleTag and the onBefore/onAfter
 * methods; the base versions return null or false. scheduleBubble shows the bubble near the end or
 * queues message 1. showBubble creates the dialog through the manager. dismissBubble, despite its
 * name, displays an existing dialog and disables player controls. hideBubble cancels pending
 * messages and destroys the dialog.
 */
package com.tencent.mtt.video.internal.player.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;

import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.browser.export.player.IVideoWebViewProxy;
import com.tencent.mtt.video.internal.bubble.VideoUtils;
import com.tencent.tbs.common.stat.TBSStatManager;

public class BubbleBaseController extends AdvController
  implements View.OnClickListener
{
  protected Handler handler = null;
  protected Context context = null;
  protected boolean shown;
  protected boolean enabled;
  protected H5VideoProductOperationController adManager = null;
  IVideoWebViewProxy webViewProxy = null;

  public BubbleBaseController(PlayerController h5VideoPlayer, Context paramContext, H5VideoProductOperationController paramH5VideoProductOperationController)
  {
    super(h5VideoPlayer);
    this.context = paramContext;
    this.adManager = paramH5VideoProductOperationController;
    this.handler = new BubbleHandler(this, Looper.getMainLooper());
  }

  public void setShown(boolean paramBoolean)
  {
    this.shown = paramBoolean;
  }

  public void onProgress(int paramInt)
  {
  }

  public void onPlayerStateChanged(int paramInt1, int paramInt2)
  {
  }

  public void onWebViewReady(IVideoWebViewProxy paramIVideoWebViewProxy, String paramString)
  {
    // Reacts only to the proxy of the current dialog; it marks the bubble as shown and displays
    // the dialog.
    if ((this.dialog != null) && (paramIVideoWebViewProxy == this.dialog.getWebViewProxy()))
    {
      setShown(true);
      dismissBubble();
    }
  }

  public void onUrlChanged(String paramString)
  {
    if (this.dialog == null)
      return;
    // For a URL that isn't a preco URL, the dialog animates to 8 and its content visibility is set
    // to 0.
    if (!H5VideoProductOperationController.isPrecoUrl(paramString))
    {
      this.dialog.animateTo(8);
      this.dialog.setContentVisibility(0);
    }
  }

  @Override
  public void onJsEvent(String paramString, int paramInt, Bundle paramBundle)
  {
    // Unless the URL equals this constant (compared ignoring case), the onHide hook runs before
    // the URL is opened with priority 4.
    if (!"http://video.example".equalsIgnoreCase(paramString))
      onHide();
    this.adManager.openUrl2(paramString, paramInt, paramBundle, getPriority());
  }

  protected void onHide()
  {
  }

  public void onVideoChanged(String paramString1, String paramString2, int paramInt)
  {
    if (!canShowBubble())
      return;
    long l = 0L;
    // When the int argument is at most 60000, the bubble is deferred: message 2 carries both URLs
    // and fires after 300 ms. Otherwise showBubbleIfNeeded runs at once.
    if (paramInt <= 60000)
      l = 300L;
    if (l > 0L)
    {
      Message localMessage = this.handler.obtainMessage(2);
      Bundle localBundle = new Bundle();
      localBundle.putString("video_url", paramString2);
      localBundle.putString("web_url", paramString1);
      localMessage.obj = localBundle;
      this.handler.sendMessageDelayed(localMessage, l);
    }
    else
    {
      showBubbleIfNeeded();
    }
  }

  public void showBubbleIfNeeded()
  {
    // showBubble runs only when dismissBubble did not display an existing dialog.
    if (!dismissBubble())
      showBubble();
  }

  public boolean dismissBubble()
  {
    // Returns false unless a subclass allows it and a dialog exists. On success, controls are
    // disabled, the dialog is shown, message 3 is sent, and the show is reported under the bubble
    // tag.
    if ((!canDismiss()) || (this.dialog == null))
      return false;
    this.player.setControlsEnabled(false);
    onBeforeDismiss();
    this.dialog.show();
    this.dialog.onShown();
    this.handler.sendEmptyMessage(3);
    onAfterDismiss();
    notifyDialogShow(getBubbleTag());
    return true;
  }

  public void setEnabled(boolean paramBoolean)
  {
    this.enabled = paramBoolean;
  }

  protected void onBeforeDismiss()
  {
  }

  protected void onAfterDismiss()
  {
  }

  public void refresh()
  {
    if (isBubbleShowing())
      hideBubble();
    if (canShowBubble())
      scheduleBubble();
  }

  boolean isBubbleShowing()
  {
    return (this.dialog != null) && (this.dialog.isShowing());
  }

  @Override
  public String getAdvType()
  {
    return this.adManager.getRecommUrl();
  }

  protected void scheduleBubble()
  {
    if ((this.shown) || (this.player.isAdvDisabled()) || (!this.enabled))
      return;
    int i = this.player.getCurrentPosition();
    // Example: with 4000 ms remaining, the bubble shows immediately. With 20000 ms remaining,
    // message 1 is queued for 3000 ms later.
    if (this.player.getDuration() - i < 5000)
      showBubble();
    else
      this.handler.sendEmptyMessageDelayed(1, 3000L);
  }

  protected String getBubbleTag()
  {
    return null;
  }

  protected boolean canShowBubble()
  {
    return false;
  }

  protected boolean canDismiss()
  {
    return false;
  }

  protected void showBubble()
  {
    // Returns when disabled or when any dialog already exists, showing or not, so at most one
    // dialog is created until hideBubble destroys it.
    if ((!this.enabled) || ((this.dialog != null) && (this.dialog.isShowing())))
      return;
    if (this.dialog != null)
      return;
    this.dialog = this.adManager.showProductOpDialog(this.player.getWebUrl(), this.player.getVideoUrl(), getBubbleTag(), this, this);

    String str = VideoUtils.getSuffixByType(this.player.getPlayerScreenMode());
    TBSStatManager.getInstance().userBehaviorStatistics("ADNT198" + str);
  }

  public void onResume()
  {
    if ((!this.enabled) || (!canShowBubble()))
      return;
    // Drops any pending message 1 before sending a new one, so only one is queued.
    this.handler.removeMessages(1);
    this.handler.sendEmptyMessage(1);
  }

  @Override
  public void onClick(View paramView)
  {
    if (paramView.getId() == 11)
    {
      this.adManager.openRecommPage();
    }
  }

  public void disable()
  {
    this.enabled = false;
    hideBubble();
  }

  protected void hideBubble()
  {
    notifyDialogDestroy(getBubbleTag());
    this.shown = false;
    // Removing messages 1 and 2 keeps pending callbacks from re-creating the bubble after it is
    // hidden.
    this.handler.removeMessages(2);
    this.handler.removeMessages(1);
    if ((this.dialog != null) && (getBubbleTag().equals("PLAYER_STOP")))
    {
      this.webViewProxy = this.dialog.getWebViewProxy();
      long l = 0L;
      if (this.startTime > 0L)
      {
        // Reports the display time in whole seconds, capped at 4 s, plus one. For example, 2500 ms
        // elapsed gives 2500/1000 + 1 = 3, and 9000 ms gives 4000/1000 + 1 = 5. If startTime was
        // not set, the value is 0. Resetting startTime to -1 keeps a second hide from counting
        // again.
        l = Math.min(SystemClock.uptimeMillis() - this.startTime, 4000L) / 1000L + 1L;
        LogUtils.d("Bubble", "FullscreenCompeletion real time: " + (SystemClock.uptimeMillis() - this.startTime));
        this.startTime = -1L;
      }
      TBSStatManager.getInstance().userBehaviorStatistics("ADNT200_" + l);
      LogUtils.d("Bubble", "FullscreenCompeletion showing time: " + l);
    }
    destroyDialog();
    this.handler.postDelayed(new BubbleDismissTask(this), 1000L);
  }

  @Override
  public void onPlayerEvent()
  {
  }

  @Override
  public int getPriority()
  {
    return 4;
  }
}
