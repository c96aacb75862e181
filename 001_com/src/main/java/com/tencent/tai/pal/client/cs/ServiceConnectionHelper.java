/*
 * Finds and binds the PAL core service. It first looks for a service answering the single-package
 * action inside the caller's own package. Failing that, it uses the multi-package action,
 * preferring the default platform package and otherwise picking by the demo/non-demo rule. The
 * chosen package name is recorded, and the bind uses BIND_AUTO_CREATE. Connect and disconnect
 * callbacks are forwarded to the listener given at construction. The context is held weakly, so
 * unbindService does nothing once that context has been collected.
 */
package com.tencent.tai.pal.client.cs;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.text.TextUtils;

import com.tencent.tai.pal.error.ErrorCodes;
import com.tencent.tai.pal.util.Log;

import java.lang.ref.WeakReference;
import java.util.List;

final class ServiceConnectionHelper {

  private static final String ACTION_MULTI_PACKAGE_SERVICE = "com.tencent.tai.pal.PALCore";
  private static final String ACTION_SINGLE_PACKAGE_SERVICE =
      "com.tencent.tai.pal.PALCore.single_package";

  private static final String DEFAULT_PLATFORM_PACKAGE_NAME = "com.tencent.tai.pal.platform.app";
  private static final String DEMO_PLATFORM_PACKAGE_NAME = "com.tencent.tai.pal.platformdemo";

  /**
   * Set only in bindService. unbindService dereferences it, so bindService must have run first.
   */
  private WeakReference<Context> mContextWeak;
  /**
   * Filled from the resolved component in getMatchIntent and reset to null on disconnect.
   * getServicePackageName therefore returns null until a bind has resolved a service again.
   */
  private String mPackageName = null;

  private ServiceConnection mServiceConnection = new ServiceConnection() {

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
      Log.e("PAL_SDK", "ServiceConnectionHelper.onServiceConnected");
      // With a null listener, connection events are only logged.
      if (mListener != null) {
        mListener.onServiceConnected(service);
      }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
      Log.e("PAL_SDK", "ServiceConnectionHelper.onServiceDisconnected");
      mPackageName = null;
      if (mListener != null) {
        mListener.onServiceDisconnected();
      }
    }
  };

  private ServiceConnectionListener mListener;

  public ServiceConnectionHelper(ServiceConnectionListener listener) {
    mListener = listener;
  }

  /**
   * 获取匹配的service
   *
   * @param serviceList 所有找到的service
   * @param targetPackageName 要找的service的包名
   * @return 符合条件的一个component，如果packageName有值，则返回与packageName匹配的组件，如果没找到就返回null;
   *     如果packageName没值，则优先返回最后一个非demo组件，如果没有非demo组件就返回最后一个demo组件。
   */
  private ComponentName getMatchComponent(List<ResolveInfo> serviceList, String targetPackageName) {
    String packageName = null;
    String className = null;

    boolean found = false;
    // An empty or null target takes this path. Example: packages [A, demo, B] give demoIndex=1 and
    // defaultIndex=2, so B is chosen; with [demo, demo] the second demo is chosen. The demo
    // comparison ignores case. Both callers reject empty lists first, because an empty list would
    // leave demoIndex at -1 and get(-1) would throw.
    if (TextUtils.isEmpty(targetPackageName)) {
      // prefer the last non-demo platform, fall back to the last demo platform
      int defaultIndex = -1;
      int demoIndex = -1;
      for (int i = 0; i < serviceList.size(); i++) {
        ResolveInfo info = serviceList.get(i);
        if (DEMO_PLATFORM_PACKAGE_NAME.equalsIgnoreCase(info.serviceInfo.packageName)) {
          demoIndex = i;
        } else {
          defaultIndex = i;
        }
      }

      ResolveInfo targetInfo = null;
      if (defaultIndex != -1) {
        targetInfo = serviceList.get(defaultIndex);
      } else {
        targetInfo = serviceList.get(demoIndex);
      }

      ServiceInfo targetServiceInfo = targetInfo.serviceInfo;
      packageName = targetServiceInfo.packageName;
      className = targetServiceInfo.name;
    } else {
      // Case-sensitive exact match; the first matching entry wins, and later duplicates are
      // ignored.
      for (int i = 0; i < serviceList.size(); i++) {
        ResolveInfo info = serviceList.get(i);
        if (targetPackageName.equals(info.serviceInfo.packageName)) {
          packageName = info.serviceInfo.packageName;
          className = info.serviceInfo.name;
          found = true;
          Log.i("PAL_SDK", "ServiceConnectionHelper.getMatchComponent found packageName="
              + info.serviceInfo.packageName);
          break;
        } else {
          Log.i("PAL_SDK", "ServiceConnectionHelper.getMatchComponent invalid packageName="
              + info.serviceInfo.packageName);
        }
      }

      // Only a named target can yield null; the empty-target path always builds a component from a
      // non-empty list.
      if (!found) {
        return null;
      }
    }

    ComponentName component = new ComponentName(packageName, className);
    Log.i("PAL_SDK", "ServiceConnectionHelper.getMatchComponent return component packageName="
        + packageName + " className=" + className);
    return component;
  }

  /**
   * Order matters: a service in the app's own package wins over any external platform package. If
   * both lookups return null, an error code is reported and an unchecked RuntimeException
   * propagates out of bindService.
   */
  private Intent getMatchIntent(Context context) throws RuntimeException {
    // 优先在当前应用包内匹配 single-package 服务
    Intent intent = getSinglePackageServiceIntent(context);
    if (intent == null) {
      Log.i("PAL_SDK",
          "getMatchIntent getSinglePackageServiceIntent return null, try getMultiPackageServiceIntent");
      // 匹配得到 multi-package 服务所在的包名
      intent = getMultiPackageServiceIntent(context);
    }
    if (intent == null) {
      ErrorCodes.CLIENT_NO_MATCH_COMPONENT_ERROR.reportErrorCode();
      throw new RuntimeException("PAL_SDK getMatchIntent cannot find service match pal action");
    }
    ComponentName component = intent.getComponent();
    if (component != null) {
      mPackageName = component.getPackageName();
    }
    return intent;
  }

  /**
   * if there are multiple package contains service which can handle pal binding the default one to
   * bind is package:com.tencent.tai.pal.platform.app.
   *
   * @param context Context.
   * @return Intent match the component.
   */
  private Intent getMultiPackageServiceIntent(Context context) {
    PackageManager pManager = context.getPackageManager();
    Intent intent = new Intent(ACTION_MULTI_PACKAGE_SERVICE);
    // Lets the query also match services in packages that are in the stopped state.
    intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);

    List<ResolveInfo> serviceList = pManager.queryIntentServices(intent, 0);
    if (serviceList == null || serviceList.size() == 0) {
      Log.e("PAL_SDK", "multi-package Service NOT found");
      return null;
    }

    // The copy keeps the action and flag. Setting the component then makes the bind explicit to
    // the one chosen service.
    Intent retIntent = new Intent(intent);
    ComponentName component =
        getMatchComponent(serviceList, DEFAULT_PLATFORM_PACKAGE_NAME);
    if (component == null) {
      Log.e("PAL_SDK", "multi-package Service NOT found in package:"
          + DEFAULT_PLATFORM_PACKAGE_NAME);
      // Falls back to the demo/non-demo rule across every package answering the action.
      component = getMatchComponent(serviceList, null);
      if (component == null) {
        return null;
      }
    }

    retIntent.setComponent(component);
    return retIntent;
  }

  private Intent getSinglePackageServiceIntent(Context context) {
    PackageManager pManager = context.getPackageManager();
    Intent intent = new Intent(ACTION_SINGLE_PACKAGE_SERVICE);
    intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);

    List<ResolveInfo> serviceList = pManager.queryIntentServices(intent, 0);
    if (serviceList == null || serviceList.size() == 0) {
      Log.e("PAL_SDK", "single-package Service NOT found");
      return null;
    }

    Intent retIntent = new Intent(intent);
    // Matches only services declared in the calling app's own package.
    ComponentName component = getMatchComponent(serviceList, context.getPackageName());
    if (component == null) {
      Log.e("PAL_SDK", "single-package Service NOT found in current package");
      return null;
    }

    retIntent.setComponent(component);
    return retIntent;
  }

  /**
   * Bind to pal
   */
  public boolean bindService(final Context context) throws RuntimeException { // unchecked exception
    Log.i("PAL_SDK", "ServiceConnectionHelper.bindService");
    // Stored before getMatchIntent runs, so it is set even if no service is found and the call
    // throws.
    mContextWeak = new WeakReference<>(context);
    // Returns Context.bindService's result; false means the system would not start the binding.
    return context.bindService(getMatchIntent(context), mServiceConnection, Context.BIND_AUTO_CREATE);
  }

  public String getServicePackageName() {
    return mPackageName;
  }

  /**
   * Exceptions from unbinding, such as Android's IllegalArgumentException for a connection that is
   * not registered, are logged and swallowed.
   */
  public void unbindService() {
    Context context = mContextWeak.get();
    if (context != null) {
      try {
        context.unbindService(mServiceConnection);
      } catch (Exception e) {
        Log.e("PAL_SDK", "ServiceConnectionHelper.unbindService error.", e);
        e.printStackTrace();
      }
    }
  }

  /**
   * Both callbacks are invoked from the ServiceConnection above, on whatever thread Android
   * delivers them.
   */
  public interface ServiceConnectionListener {

    void onServiceConnected(IBinder service);

    void onServiceDisconnected();
  }
}
