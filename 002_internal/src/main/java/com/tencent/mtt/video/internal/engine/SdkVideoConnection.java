/*
 * Forwards the binding callbacks to SdkVideoClient by setting its fields directly.
 */
package com.tencent.mtt.video.internal.engine;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.tencent.mtt.video.export.ISdkVideoService;

class SdkVideoConnection
  implements ServiceConnection
{
  final SdkVideoClient client;

  SdkVideoConnection(SdkVideoClient paramSdkVideoClient)
  {
    this.client = paramSdkVideoClient;
  }

  @Override
  public void onServiceConnected(ComponentName paramComponentName, IBinder paramIBinder) {
    this.client.disconnected = false;
    // registClient runs before pending work is replayed; playVideo then finds the service set, so
    // it sends the stored video instead of storing it again.
    this.client.service = ISdkVideoService.Stub.asInterface(paramIBinder);
    if (this.client.service != null) {
      try {
        this.client.service.registClient(this.client, 0);
      } catch (Throwable localThrowable) {
        localThrowable.printStackTrace();
      }
    }
    if (this.client.service != null) {
      if (this.client.pendingVideoInfo != null) {
        this.client.playVideo(this.client.pendingVideoInfo);
        this.client.pendingVideoInfo = null;
      }
      if (this.client.pendingActivate) {
        // Cleared first; with the service set, activatePlayer sends the request at once.
        this.client.pendingActivate = false;
        this.client.activatePlayer();
      }
    }
  }

  @Override
  public void onServiceDisconnected(ComponentName paramComponentName) {
    // Marking the client disconnected lets the next playVideo, activatePlayer or reconnect bind
    // again.
    this.client.service = null;
    this.client.disconnected = true;
  }
}
