/*
 * Common base for client managers that talk to the platform service over a binder. It keeps the
 * context, service name and args given at construction, plus the latest PlatformSupportInfo and a
 * connection flag. notifyServiceState is where connection changes arrive: it hands the binder to
 * the subclass's onServiceConnected, or calls onServiceDisconnected, and then updates the flag.
 */
package com.tencent.tai.pal.client.cs;

import android.content.Context;
import android.os.IBinder;

import com.tencent.tai.pal.PlatformSupportInfo;
import com.tencent.tai.pal.api.IPCInterface;
import com.tencent.tai.pal.client.PALServiceManager;
import com.tencent.tai.pal.error.ErrorCodes;
import com.tencent.tai.pal.util.Log;

public abstract class BaseManager implements IPCInterface {

  private String mServiceName;
  private String mArgs;

  private Context mContext;

  /**
   * Volatile so that isConnected, read from any thread, sees the value last written by
   * notifyServiceState.
   */
  private volatile boolean mConnected = false;

  private PlatformSupportInfo mPlatformSupportInfo;

  public BaseManager(Context context, String serviceName, String args) {
    mContext = context;
    mServiceName = serviceName;
    mArgs = args;
  }

  /**
   * Checks the global PALServiceManager connection, not this manager's own mConnected flag.
   */
  public void checkState() {
    if (!PALServiceManager.isServiceConnected()) {
      ErrorCodes.CLIENT_CHECK_STATE_SERVICE_NOT_CONNECTED_ERROR.reportErrorCode();
      throw new IllegalStateException("ServiceManager not connected!");
    }
  }

  public String getArgs() {
    return mArgs;
  }

  public Context getContext() {
    return mContext;
  }

  public PlatformSupportInfo getPlatformSupportInfo() {
    return mPlatformSupportInfo;
  }

  String getServiceName() {
    return mServiceName;
  }

  @Override
  public String getVersion() {
    return "1.0.0";
  }

  public boolean isConnected() {
    return mConnected;
  }

  public void notifyServiceState(boolean connected, IBinder binder, PlatformSupportInfo platformSupportInfo) {
    // Stored before the branch, so it is updated even on disconnect or when the binder turns out
    // to be dead.
    mPlatformSupportInfo = platformSupportInfo;
    if (connected) {
      try {
        // A null or dead binder leaves mConnected as it was. The flag is set only after
        // onServiceConnected returns; if that throws IllegalStateException, the exception is
        // logged and the flag stays unchanged.
        if ((binder != null) && binder.isBinderAlive()) {
          onServiceConnected(binder);
          mConnected = true;
        }
      } catch (IllegalStateException e) {
        Log.e("PAL_SDK", "exception caught", e);
        e.printStackTrace();
      }
    } else {
      // On disconnect the subclass hook runs unconditionally, before the flag is cleared.
      onServiceDisconnected();
      mConnected = false;
    }
  }

  public abstract void onServiceConnected(IBinder binder);

  public abstract void onServiceDisconnected();
}
