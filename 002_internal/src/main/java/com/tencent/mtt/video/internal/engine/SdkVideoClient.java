/*
 * Binder client that hands H5 video playback to a separate service. It starts and binds that
 * service on demand. Until the binding arrives it keeps the last video to play and an activation
 * request, and SdkVideoConnection replays both on connect. The service and disconnected fields are
 * shared with SdkVideoConnection, which updates them from the binding callbacks.
 */
package com.tencent.mtt.video.internal.engine;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.tencent.mtt.video.export.H5VideoInfo;
import com.tencent.mtt.video.export.ISdkVideoClient;
import com.tencent.mtt.video.export.ISdkVideoService;
import com.tencent.mtt.video.internal.bubble.DeviceUtils;

public class SdkVideoClient extends ISdkVideoClient.Stub
{
  /**
   * Created lazily, without locking.
   */
  private static SdkVideoClient instance = null;
  ISdkVideoService service = null;
  H5VideoInfo pendingVideoInfo;
  boolean pendingActivate;
  /**
   * True while no bind is in progress; connectService sets it false once bindService succeeds, so
   * repeated calls don't bind twice.
   */
  boolean disconnected = true;
  Handler mainHandler = new Handler(Looper.getMainLooper());
  private ServiceConnection serviceConnection = new SdkVideoConnection(this);

  public static SdkVideoClient getInstance() {
    if (instance == null) instance = new SdkVideoClient();
    return instance;
  }

  private void connectService()
  {
    if ((this.service != null) || (!this.disconnected)) {
      return;
    }
    try {
      Intent localIntent = new Intent("com.tencent.mtt.video.ACTION_REGIST_SDK_CLIENT");
      // Since Android 5.0, binding a service needs an explicit intent, so the target package is
      // set from that version on.
      if (DeviceUtils.getSdkVersion() >= Build.VERSION_CODES.LOLLIPOP) {
        localIntent.setPackage("com.tencent.mtt");
      }
      // The data URI carries this app's package name and this client's hash code.
      localIntent.setData(Uri.parse("x5sdkvideo://" + VideoManager.getInstance().getApplicationContext().getPackageName() + "/" + hashCode()));
      VideoManager.getInstance().getApplicationContext().getApplicationContext().startService(localIntent);
      // If bindService returns false, disconnected stays true and a later call tries again.
      if (VideoManager.getInstance().getApplicationContext().bindService(localIntent, this.serviceConnection, Context.BIND_AUTO_CREATE)) {
        this.disconnected = false;
      }
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  private SdkVideoClient() {
  }

  public void playVideo(H5VideoInfo paramH5VideoInfo) {
    connectService();
    // Without a service the video is held for replay on connect; a newer call replaces an earlier
    // pending video.
    if (this.service != null)
      try
      {
        this.service.switchServicePlay(paramH5VideoInfo);
      } catch (Throwable localThrowable) {
        localThrowable.printStackTrace();
      }
    else
      this.pendingVideoInfo = paramH5VideoInfo;
  }

  /**
   * When connected, it unregisters before unbinding; when a bind is pending but not yet connected,
   * it only unbinds. Both paths set disconnected so that connectService can bind again.
   */
  void disconnectService()
  {
    if (this.service != null) {
      try
      {
        this.service.unRegistClient();
      } catch (Exception localException) {
        localException.printStackTrace();
      }
      VideoManager.getInstance().getApplicationContext().unbindService(this.serviceConnection);
      this.service = null;
      this.disconnected = true;
    } else if (!this.disconnected) {
      VideoManager.getInstance().getApplicationContext().unbindService(this.serviceConnection);
      this.disconnected = true;
    }
  }

  public void activatePlayer() {
    connectService();
    if (this.service != null)
      try
      {
        this.service.requestActive();
      } catch (Throwable localThrowable) {
        localThrowable.printStackTrace();
      }
    else
      this.pendingActivate = true;
  }

  public void reconnect()
  {
    connectService();
  }

  /**
   * Incoming binder calls run on a binder thread, so the work is posted to the main looper.
   */
  public void deActivePlayer() throws RemoteException {
    this.mainHandler.post(new DeActivePlayerRunnable(this));
  }

  public void release() {
    disconnectService();
  }
}
