/*
 * Singleton that sends parking reports through UserReportService and passes each outcome to every
 * registered ParkInfoFailureCallback. The constructor runs init, which fetches the service from
 * TSDM. reportParkInfo checks readiness and network first and reports failures straight to the
 * callbacks. Otherwise it hands the service one shared ParkInfoCallbackWrapper, whose results go
 * back through notifyAllResult. The callback list is guarded by locking on the list itself.
 * release tears everything down and clears the singleton, so the next getInstance builds a new
 * manager and calls init again.
 */
package parking.report;

import com.tencent.navibiz.navi.recommendation.UserReportErrEnum;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.userreport.IParkInfoCallback;
import com.tencent.pangu.userreport.ParkInfoPushParam;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.userreport.UserReportService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * @desc 停车上报管理类
 */
public class UserReportManager {

    /**
     * volatile is needed for the double-checked creation in getInstance, so other threads never
     * see a partly built instance.
     */
    public static volatile UserReportManager instance;
    public boolean initialized = false;
    public UserReportService service;
    public final List<ParkInfoFailureCallback> callbacks = new ArrayList<>();
    public volatile ParkInfoCallbackWrapper callbackWrapper;

    public UserReportManager() {
        init();
    }

    public static UserReportManager getInstance() {
        if (instance == null) {
            synchronized (UserReportManager.class) {
                if (instance == null) {
                    instance = new UserReportManager();
                }
            }
        }
        return instance;
    }

    /**
     * 重置所有回调
     */
    public void clearCallbacks() {
        synchronized (callbacks) {
            callbacks.clear();
            TLog.d("UserReportManager", "clearAllCallbacks: all callbacks cleared");
        }
    }

    /**
     * If getService throws, the error is logged and service stays null, so initialized stays false
     * and isReady returns false.
     */
    public void init() {
        try {
            service = TSDM.getInstance().getService(UserReportService.class);
        } catch (Exception e) {
            TLog.e("UserReportManager", "init getService error: " + e.getMessage());
        }
        if (service == null) {
            TLog.e("UserReportManager", "init mUserReportService is null");
            return;
        }
        TLog.d("UserReportManager", "init");
        initialized = true;
    }

    /**
     * Both conditions must hold. After release nulls service this returns false, even though
     * initialized is never reset.
     */
    public boolean isReady() {
        if (service != null) {
            TLog.d("UserReportManager", "init isInitFinished: " + initialized);
        } else {
            TLog.d("UserReportManager", "init mUserReportService is null");
        }
        return service != null && initialized;
    }

    public final boolean isNetworkAvailable2() {
        return ServiceManager.getInstance().getAdapterService().isNetworkAvailable();
    }

    /**
     * 通知所有回调失败
     *
     * @param errorEnum 错误类型
     */
    public final void notifyAllFailed(UserReportErrEnum errorEnum) {
        // The list is copied under the lock and callbacks are called outside it. A callback can
        // then register or unregister during dispatch without a ConcurrentModificationException or
        // a deadlock.
        List<ParkInfoFailureCallback> callbacksCopy;
        synchronized (callbacks) {
            callbacksCopy = new ArrayList<>(callbacks);
        }

        TLog.d("UserReportManager", "notifyAllCallbacksFailed: " + errorEnum + ", callback count: " + callbacksCopy.size());
        for (ParkInfoFailureCallback callback : callbacksCopy) {
            try {
                // Each call has its own try block, so one callback that throws does not stop the
                // others from being told.
                callback.onReportError(errorEnum);
            } catch (Exception e) {
                TLog.e("UserReportManager", "notifyAllCallbacksFailed error: " + e.getMessage());
            }
        }
    }

    /**
     * 通知所有回调结果
     *
     * @param msg          消息
     * @param msgForNotify 用于通知的文本
     */
    public final void notifyAllResult(ReturnMessage msg, String msgForNotify) {
        List<ParkInfoFailureCallback> callbacksCopy;
        synchronized (callbacks) {
            // The same copy-then-dispatch pattern as notifyAllFailed is used here.
            callbacksCopy = new ArrayList<>(callbacks);
        }
        TLog.d("UserReportManager", "notifyAllCallbacksResult: callback count: " + callbacksCopy.size());
        for (ParkInfoFailureCallback callback : callbacksCopy) {
            try {
                callback.onParkInfoResult(msg, msgForNotify);
            } catch (Exception e) {
                TLog.e("UserReportManager", "notifyAllCallbacksResult error: " + e.getMessage());
            }
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        // 清理所有回调
        clearCallbacks();

        // 清理服务引用
        if (service != null) {
            // The service is destroyed and its reference cleared before the instance is dropped,
            // so an in-flight reportParkInfo sees null and reports INIT_ERROR.
            service.destroy();
            service = null;
        }

        // 清理回调包装器
        callbackWrapper = null;

        // 清理单例实例
        synchronized (UserReportManager.class) {
            // After this, any caller still holding the old manager uses a torn-down object.
            // getInstance returns a fresh one.
            instance = null;
        }
    }

    /**
     * 注册回调
     *
     * @param callback 停车信息回调接口
     */
    public void registerCallback(ParkInfoFailureCallback callback) {
        if (callback == null) {
            TLog.w("UserReportManager", "registerCallback: callback is null");
            return;
        }
        synchronized (callbacks) {
            // Duplicates are detected with equals, so registering the same callback twice keeps a
            // single entry and it is notified once per result.
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
                TLog.d("UserReportManager", "registerCallback success, current size: " + callbacks.size());
            } else {
                TLog.w("UserReportManager", "registerCallback: callback already registered");
            }
        }
    }

    /**
     * 上报停车信息
     *
     * @param param 停车信息推送参数
     */
    public void reportParkInfo(ParkInfoPushParam param) {
        // The order of checks is readiness, then network, and only then the wrapper and service
        // call. A failure at any stage is sent to every registered callback, not just to the
        // caller.
        if (!isReady()) {
            notifyAllFailed(UserReportErrEnum.INIT_ERROR);
            return;
        }
        if (!isNetworkAvailable2()) {
            notifyAllFailed(UserReportErrEnum.NETWORK_ERROR);
            return;
        }
        TLog.d("UserReportManager", "[uploadPark_log] reportParkInfo param =" + GsonUtils.toJson(param));

        // 初始化回调包装器（只创建一次）
        if (callbackWrapper == null) {
            synchronized (this) {
                if (callbackWrapper == null) {
                    callbackWrapper = new ParkInfoCallbackWrapper(this);
                }
            }
        }

        // 将回调包装器传递给 service
        UserReportService currentService = service;
        if (currentService == null) {
            notifyAllFailed(UserReportErrEnum.INIT_ERROR);
            return;
        }
        // The result arrives asynchronously through callbackWrapper and is then fanned out to
        // whatever callbacks are registered when it arrives.
        currentService.reportParkingInfo(param, callbackWrapper);
    }

    /**
     * 注销回调
     *
     * @param callback 停车信息回调接口
     */
    public void unregisterCallback(ParkInfoFailureCallback callback) {
        if (callback == null) {
            TLog.w("UserReportManager", "unregisterCallback: callback is null");
            return;
        }
        synchronized (callbacks) {
            // remove uses equals and removes at most one entry. Registration prevents duplicates,
            // so one entry is all there can be.
            if (callbacks.remove(callback)) {
                TLog.d("UserReportManager", "unregisterCallback success, current size: " + callbacks.size());
            } else {
                TLog.w("UserReportManager", "unregisterCallback: callback not found");
            }
        }
    }

    /**
     * 停车信息回调包装器
     * 使用弱引用持有 UserReportManager
     */
    public static class ParkInfoCallbackWrapper extends IParkInfoCallback {
        /**
         * The service holds the wrapper, but the wrapper holds the manager only weakly, so a
         * pending report does not keep the manager in memory.
         */
        public final WeakReference<UserReportManager> managerRef;

        public ParkInfoCallbackWrapper(UserReportManager manager) {
            this.managerRef = new WeakReference<>(manager);
        }

        @Override
        public void onParkInfoResult(ReturnMessage msg, String msgForNotify) {
            // 通过弱引用获取管理类，管理类已被回收时仅打印日志
            UserReportManager manager = managerRef.get();
            // If the manager has been collected, the result is logged and dropped; no callback is
            // told.
            if (manager != null) {
                manager.notifyAllResult(msg, msgForNotify);
            } else {
                TLog.w("UserReportManager", "ParkInfoCallbackWrapper: manager is null");
            }
        }
    }
}
