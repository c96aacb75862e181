/*
 * Starts the long-link service once, waiting for the qimei36 value when it is not yet in the app
 * config. init records the application context and installs a user-info provider. It then either
 * calls performInit right away or posts registration of an observer on the "qimei36_ready"
 * LiveData to the main thread. Each non-empty value the observer receives calls performInit, which
 * calls the service's init and checks isInit. Success sets the initialized flag and posts removal
 * of the observer, and a third failure in a row removes it too.
 */
package app.diagnostics;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.tencent.pangu.mapbase.ServiceConfig;
import com.tencent.tsdm.common.AppUserInfo;
import com.tencent.tsdm.longlink.AppUserInfoFactory;
import com.tencent.tsdm.longlink.LongLinkServiceImpl;

import java.util.concurrent.atomic.AtomicInteger;

import app.log2.LogHelper;

import app.state.LiveDataRegistry;

/**
 * 长连接初始化器
 * <p>
 * 若 qimei36 已就绪，直接执行长连接初始化；
 * 否则监听 qimei36 就绪事件，收到后再触发长连接 SDK 初始化。
 * </p>
 */
public class LongLinkInitializer {

    /**
     * LiveData accepts observeForever and removeObserver only on the main thread, so both are
     * posted through this handler whatever thread the callers run on.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Set by init before any performInit; onQimei36Ready ignores events while it is still null.
     */
    public static volatile Context appContext;
    public static volatile boolean initialized = false;

    /** 长连接 init 失败重试次数，超过此阈值停止 LiveData 监听，防止 init 始终失败时形成无限循环 */
    private static final int MAX_RETRY_COUNT = 3;

    /** 记录 init 失败次数 */
    public static final AtomicInteger retryCount = new AtomicInteger(0);

    /**
     * qimei36 就绪观察者
     */
    public static final Observer<String> qimei36Observer = qimei36 -> onQimei36Ready(qimei36);

    /**
     * 初始化长连接
     *
     * @param context    Application Context
     * @param testSwitch 测试开关，透传到 LongLinkServiceImpl
     */
    public static synchronized void init(Context context, boolean testSwitch) {
        // A second call returns here, so its context and testSwitch are not applied.
        if (initialized) {
            LogHelper.info("LongLinkInitializer", "LongLink already initialized, skip.");
            return;
        }

        appContext = context.getApplicationContext();
        LongLinkServiceImpl service = LongLinkServiceImpl.getInstance();
        service.setTestSwitch(testSwitch);

        // A provider already set on the singleton is kept rather than replaced.
        if (service.getAppUserInfoProvider() == null) {
            service.setAppUserInfoProvider(LongLinkInitializer::createAppUserInfo);
        }

        ServiceConfig.AppConfig appConfig = ServiceConfig.getInstance().getAppConfig();
        // A missing AppConfig is treated like an empty qimei36 and leads to the observer path.
        String qimei36 = appConfig != null ? appConfig.getQimei36() : null;

        LogHelper.info("LongLinkInitializer", "init qimei36: " + qimei36);

        if (!TextUtils.isEmpty(qimei36)) {
            LogHelper.info("LongLinkInitializer", "qimei36 available, init longlink immediately");
            performInit();
        } else {
            LogHelper.info("LongLinkInitializer", "qimei36 empty, register QIMEI36_READY listener");
            mainHandler.post(LongLinkInitializer::registerQimei36Observer);
        }
    }

    /**
     * 创建 AppUserInfo
     * <p>
     * 每次从 ServiceConfig 获取最新值。
     * </p>
     *
     * @param testSwitch 测试开关
     * @return AppUserInfo，若 AppConfig 不可用则返回 null 跳过本次初始化
     */
    public static AppUserInfo createAppUserInfo(boolean testSwitch) {
        // Read on every call, so values changed in ServiceConfig after init are picked up. The
        // null return below means no user info is available.
        ServiceConfig.AppConfig appConfig = ServiceConfig.getInstance().getAppConfig();
        if (appConfig == null) {
            LogHelper.error("LongLinkInitializer", "AppConfig is null, cannot provide AppUserInfo, skip init");
            return null;
        }

        return AppUserInfoFactory.create(
                appConfig.getUserId(),
                appConfig.getSessionId(),
                appConfig.getToken(),
                appConfig.getAppId(),
                appConfig.getAppVer(),
                appConfig.getQimei36(),
                appConfig.getChannel(),
                appConfig.getEngine(),
                appConfig.getImei(),
                appConfig.getPlatform(),
                appConfig.getSdkVersionName(),
                appConfig.getInstallId(),
                testSwitch
        );
    }

    public static void registerQimei36Observer() {
        LiveDataRegistry.getInstance()
                .getTypedLiveData("qimei36_ready", String.class)
                .observeForever(qimei36Observer);
    }

    public static void unregisterQimei36Observer() {
        LiveDataRegistry.getInstance()
                .getTypedLiveData("qimei36_ready", String.class)
                .removeObserver(qimei36Observer);
    }

    /**
     * qimei36 就绪回调
     *
     * @param qimei36 qimei36 值
     */
    public static void onQimei36Ready(String qimei36) {
        LogHelper.info("LongLinkInitializer", "QIMEI36_READY received: " + qimei36);
        // An empty value is ignored and leaves retryCount unchanged.
        if (TextUtils.isEmpty(qimei36)) return;
        if (appContext == null) return;
        performInit();
    }

    /**
     * 执行长连接初始化
     * <p>
     * 成功后注销 QIMEI36_READY 监听，防止重复回调。
     * 若 init() 不成功（qimei36 仍空等），累计重试计数，超过阈值时主动注销监听，
     * 避免 LiveData 事件持续触发导致无限重试。
     * </p>
     */
    public static synchronized void performInit() {
        // Also skips when the service already reports itself initialized; in that case the
        // initialized flag stays false.
        if (initialized || LongLinkServiceImpl.getInstance().isInit()) {
            LogHelper.info("LongLinkInitializer", "performInit: already initialized, skip");
            return;
        }

        LongLinkServiceImpl service = LongLinkServiceImpl.getInstance();
        service.init(appContext);

        // Success is judged by isInit after the call, so an init call that completes without
        // initializing counts as a failure.
        if (service.isInit()) {
            initialized = true;
            retryCount.set(0);
            LogHelper.info("LongLinkInitializer", "LongLink initialized successfully");
            // 长连接初始化成功，注销 QIMEI36_READY 监听防止重复回调
            unregisterQimei36ObserverAsync();
        } else {
            int count = retryCount.incrementAndGet();
            LogHelper.warn("LongLinkInitializer", "performInit: LongLinkServiceImpl.init() did not succeed (qimei36 might still be empty), retryCount=" + count);
            // With MAX_RETRY_COUNT at 3, the third failure removes the observer. Any later failed
            // call still increments the count and posts another removal.
            if (count >= MAX_RETRY_COUNT) {
                LogHelper.error("LongLinkInitializer", "performInit: retry count exceeded max (" + MAX_RETRY_COUNT + "), removing observer to prevent infinite retries");
                unregisterQimei36ObserverAsync();
            }
        }
    }

    /**
     * 异步注销 qimei36 监听（主线程执行）
     */
    public static void unregisterQimei36ObserverAsync() {
        // Lets performInit, which runs under the class lock on the calling thread, hand removal to
        // the main thread. Removing an observer that is not registered does nothing.
        mainHandler.post(LongLinkInitializer::unregisterQimei36Observer);
    }
}
