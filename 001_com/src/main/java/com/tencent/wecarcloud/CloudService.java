/*
 * Runs the cloud-control module as an Android service that is started but never bound.
 * startCloudService starts it. onCreate then publishes the instance to LogContext, makes the
 * storage folders, initializes HalleyAgent with the device serial and a domain list, builds
 * CloudManager2 and starts its controller. onDestroy reverses this: it stops that controller, then
 * tears down the trace recorder's looper, thread and broadcast receiver.
 */
package com.tencent.wecarcloud;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.tencent.halley.HalleyAgent;
import com.tencent.halley.common.HalleyInitException;
import com.tencent.wecarcloud.handler.ServiceHandler;
import com.tencent.wecarcloud.log.LogContext;
import com.tencent.wecarcloud.trace.TraceRecorder;
import com.tencent.wecarcommon.account.WeCarAccount;
import com.tencent.wecarcommon.tools.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 【云控】模块的Service
 */
public class CloudService extends Service {

    private static final String TAG = CloudService.class.getSimpleName();
    private static final String THREADNAME = "wecarcloudservice";

    private Context mContext;
    /**
     * Built when the service object is constructed, before onCreate runs, and given the thread
     * name above.
     */
    private Handler mHandler = new ServiceHandler(THREADNAME);
    private CloudManager2 mCloudManager = null;

    /**
     * Both callbacks of this listener stub are empty, so the account and the error code passed to
     * them are ignored.
     */
    private AccountListener mListener = new AccountListener.AccountListenerStub() {

        @Override
        public final void onAccountChanged(WeCarAccount account) throws RemoteException {

        }

        @Override
        public final void onError(final int errorCode) throws RemoteException {

        }
    };

    /**
     * 启动CloudService服务
     *
     * @param context 上下文Context
     */
    public static void startCloudService(final Context context) {

        // A null context is ignored and starts nothing.
        if (context != null) {
            context.startService(new Intent(context, CloudService.class));
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mContext = getApplicationContext();
        // The static field is set before the rest of onCreate, so it already points at this
        // service while the folders, Halley and CloudManager2 are set up.
        LogContext.sService = this;

        //创建/tencent文件夹
        String authOrPkg = Environment.getExternalStorageDirectory().getAbsolutePath() + "/tencent";
        File dir = new File(authOrPkg);
        if (!dir.exists()) {
            dir.mkdir();
        }
        // The parent folder is made first because File.mkdir creates only the last path segment
        // and does nothing when the parent is missing.
        authOrPkg = Environment.getExternalStorageDirectory().getAbsolutePath() + "/tencent/wecarcloud";
        dir = new File(authOrPkg);
        if (!dir.exists()) {
            dir.mkdir();
        }

        try {
            String guid = CommonUtils.getDeviceSN(this);
            // A missing serial becomes an empty string, so HalleyAgent.init always receives a
            // non-null id.
            if (guid == null) {
                guid = "";
            }
            //域名列表
            List<String> domains = new ArrayList<String>();
            domains.add("push.example");

            //进行依赖库的初始化
            HalleyAgent.init(this,
                    "YOUR_HALLEY_APP_ID",
                    "wecar",
                    guid,
                    domains,
                    null);
        } catch (HalleyInitException e) {
            // An init failure is only logged, and onCreate still goes on to build CloudManager2.
            Log.e(TAG, "HalleyAgent init failed", e);
        }

        mCloudManager = new CloudManager2(this);
        CloudManager2 cloudManager = mCloudManager;
        // The controller is started only when CloudManager2 produced one.
        if (cloudManager.controller != null) {
            cloudManager.controller.start();
        }
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        // START_STICKY asks the system to recreate the service after it is killed; the intent,
        // flags and start id are not read.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(final Intent intent) {
        // Returning null means clients cannot bind to this service.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Teardown runs in this order: stop the controller, quit the trace recorder's looper, stop
        // its thread, then unregister its receiver.
        CloudController controller = mCloudManager.controller;
        controller.stop();

        //释放轨迹模块的线程和广播接收器
        TraceRecorder traceRecorder = controller.traceRecorder;
        if (traceRecorder.handler != null) {
            traceRecorder.handler.getLooper().quit();
            // The handler is nulled after its looper quits, so a repeated teardown skips this
            // step.
            traceRecorder.handler = null;
        }
        if (traceRecorder.thread != null) {
            // The flag is set before the interrupt, so a thread woken by the interrupt can already
            // find it set.
            traceRecorder.thread.stopped = true;
            traceRecorder.thread.interrupt();
        }
        traceRecorder.context.unregisterReceiver(traceRecorder.receiver);
    }

}
