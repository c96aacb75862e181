/*
 * Client for a web-center service reached through a fixed action string. It launches applets and
 * web views through the remote proxy and reports whether the X5 web core is ready. init decides
 * where X5 readiness comes from: an app that is not the configured host starts the X5 core itself
 * on a background executor, while the host waits for the connection and asks the service. The
 * proxy is set in onServiceConnectedOk and cleared in onServiceDisconnected, and every remote call
 * checks it first.
 */
package com.tencent.wecarbase.client;

import android.content.ComponentName;
import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.tencent.wecarbase.X5InitStatusListener;
import com.tencent.wecarbase.common.AppContextHolder;
import com.tencent.wecarbase.common.executor.TaskExecutor;
import com.tencent.wecarbase.h5.WebCenterService;
import com.tencent.wecarbase.h5.x5.WebCenterHelper;
import com.tencent.wecarbase.utils.LogUtils;

import java.util.Map;

public class WebCenterManager extends BaseManager {

    private static final String TAG = WebCenterManager.class.getSimpleName();
    private static volatile WebCenterManager sInstance = new WebCenterManager();
    private WebCenterService mWebCenterService;
    private X5InitStatusListener mX5InitStatusListener;
    private String mPackageName;


    protected WebCenterManager() {
        super("com.tencent.wecarbase.account.WEBCENTER_SERVICE");
    }

    public static WebCenterManager getInstance() {
        return sInstance;
    }

    @Override
    protected void dispose() {
    }

    /**
     * Drops the stored listener before base teardown, so a later connection callback finds it null
     * and makes no status query.
     */
    @Override
    public void destroy() {
        if (mX5InitStatusListener != null) {
            mX5InitStatusListener = null;
        }
        super.destroy();
    }

    /**
     * A null listener keeps any earlier one. The package name saved here is compared with the host
     * package again on connect. If the connection completes before init, that check sees a null
     * name and skips the status query.
     */
    public void init(Context context, X5InitStatusListener listener) {

        init(context);
        if (listener != null) {
            mX5InitStatusListener = listener;
        }
        mPackageName = context.getPackageName();

        // The literal test is false as written, so only the package comparison decides. For
        // example, a client app whose package differs from the host runs X5 init locally here.
        if (!mPackageName.equals(mServiceConfig.getHostPackageName()) &&
                !("TAI_FULL".contains("_C/S"))) {

            // X5 init runs off the calling thread, and any Throwable is logged so that a failed
            // load does not escape the executor task.
            TaskExecutor.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        LogUtils.d(TAG, "WebCenterService init in");
                        WebCenterHelper.getInstance().setX5InitStatusListener(mX5InitStatusListener);
                        WebCenterHelper.getInstance().init(AppContextHolder.getContext());
                    } catch (Throwable e) {
                        LogUtils.e(TAG, e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * When no proxy is held, or when the remote call throws, this method itself tells the listener
     * false. A RemoteException from that false callback is only logged.
     */
    public void getX5CoreStatus(X5InitStatusListener statusListener) {
        LogUtils.e(TAG, "getX5CoreStatus in .");
        try {
            if (mWebCenterService != null) {
                mWebCenterService.getX5CoreStatus(statusListener);
            } else {
                LogUtils.e(TAG, "getX5CoreStatus, WebCenter manager is not initialed.");
                if (statusListener != null) {
                    statusListener.onX5CoreStatus(false);
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "getX5CoreStatus, WebCenter manager is not initialed.");
            if (statusListener != null) {
                try {
                    statusListener.onX5CoreStatus(false);
                } catch (RemoteException ex) {
                    LogUtils.e(TAG, "getX5CoreStatus, WebCenter manager is not initialed.");
                }
            }
        }
        LogUtils.e(TAG, "getX5CoreStatus end .");
    }

    public void launchApplet(String launchUrl, Map<String, String> params) {
        try {
            // Without a proxy the launch is silently skipped; remote failures are only logged, so
            // callers cannot tell whether anything opened.
            if (mWebCenterService != null) {
                mWebCenterService.launchApplet(launchUrl, params);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "launchApplet, WebCenter manager is not initialed.");
        }
    }

    public void launchWebView(String launchUrl, Map<String, String> params) {
        try {
            if (mWebCenterService != null) {
                mWebCenterService.launchWebView(launchUrl, params);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "launchWebView, WebCenter manager is not initialed.");
        }
    }

    @Override
    protected void onServiceConnectedOk(IBinder service) {
        mWebCenterService = WebCenterService.Stub.asInterface(service);
        LogUtils.d(TAG, "WebCenterService onConnectedOk");
        // Only the host app, whose package equals the configured host, asks the service for X5
        // status here. Non-host apps already started X5 themselves in init.
        if (mServiceConfig.getHostPackageName().equals(mPackageName) ||
                "TAI_FULL".contains("_C/S")) {
            if (mX5InitStatusListener != null) {
                getX5CoreStatus(mX5InitStatusListener);
            }
        }
    }

    @Override
    protected void onServiceDisconnected(ComponentName name) {
        mWebCenterService = null;
    }
}
