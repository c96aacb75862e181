/*
 * Keeps the shared state of an ad controller: one optional RecommendWebDialog, the owning
 * PlayerController, a destroyed flag and a start time. A host pause and a host stop both go
 * through dismissDialog. dismissDialog hides a dialog that is showing and tells the player the ad
 * was dismissed. notifyDialogShow and notifyDialogDestroy push a small JSON payload into the
 * dialog's web view as a JavaScript call. release marks the controller destroyed and tears the
 * dialog down through destroyDialog. Subclasses supply the ad type, the priority and the handling
 * of JS and player events.
 */
package com.tencent.mtt.video.internal.player.ui;

import android.os.Bundle;

import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.browser.export.player.IVideoWebViewProxy;
import com.tencent.mtt.video.internal.player.ui.floatelement.RecommendWebDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class for ad controllers that own one RecommendWebDialog. Subclasses provide the type, the
 * priority and the JS and player event handling.
 */
public abstract class AdvController
{
  protected RecommendWebDialog dialog;
  protected PlayerController player;
  protected boolean destroyed = false;
  protected long startTime = -1L;
  
  public AdvController(PlayerController player)
  {
    this.player = player;
  }
  
  public void dismissDialog()
  {
    // Only a dialog that is showing is dismissed. A hidden or null dialog keeps its reference and
    // leaves the player's dismissed flag unchanged.
    if ((dialog != null) && (dialog.isShowing()))
    {
      dialog.dismiss();
      player.setAdvDismissed(true);
    }
  }
  
  public void onHostPause()
  {
    dismissDialog();
  }
  
  public void onHostStop()
  {
    dismissDialog();
  }
  
  public abstract void onJsEvent(String paramString, int paramInt, Bundle paramBundle);
  
  public abstract void onPlayerEvent();
  
  public void notifyDialogShow(String type)
  {
    if ((dialog != null) && (dialog.getWebViewProxy() != null))
    {
      JSONObject obj = new JSONObject();
      try
      {
        obj.put("advType", type);
        // Example: type "PLAYER_STOP" gives
        // javascript:window.onDialogShow({"advType":"PLAYER_STOP"}); with the type quoted and
        // escaped by JSON. A null type is removed by put, so the payload becomes {}.
        String data = "javascript:window.onDialogShow(" + obj.toString() + ");";
        dialog.getWebViewProxy().loadUrl(data);
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    }
  }
  
  public void notifyDialogDestroy(String type)
  {
    if ((dialog != null) && (dialog.getWebViewProxy() != null))
    {
      JSONObject obj = new JSONObject();
      try
      {
        obj.put("advType", type);
        String data = "javascript:window.onDialogDestroy(" + obj.toString() + ");";
        dialog.getWebViewProxy().loadUrl(data);
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    }
  }
  
  public void release()
  {
    destroyed = true;
    destroyDialog();
  }
  
  public abstract String getAdvType();
  
  public abstract int getPriority();
  
  protected void destroyDialog()
  {
    if (dialog != null)
    {
      // A showing dialog is only dismissed here. Only a hidden dialog has its web view proxy
      // destroyed directly.
      if (dialog.isShowing()) {
        dialog.dismiss();
      } else {
        IVideoWebViewProxy webViewProxy = dialog.getWebViewProxy();
        if (webViewProxy != null)
        {
          webViewProxy.destroy();
          LogUtils.d("" + String.valueOf(getClass()), ",XXXWebViewProxy, destroy webviewProxy = " + webViewProxy);
        }
      }
      // The dismissed flag is set in both branches. Clearing the field makes later calls here
      // no-ops until a new dialog is assigned.
      player.setAdvDismissed(true);
      dialog = null;
    }
  }
  
  public IVideoWebViewProxy getWebViewProxy()
  {
    return dialog != null ? dialog.getWebViewProxy() : null;
  }
}
