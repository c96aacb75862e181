/*
 * Static holder for the Qimei36 identifier obtained from QimeiSDK. init7 does nothing once
 * initialized is true. Otherwise it configures and initializes the SDK, stores the outcome, and on
 * success calls fetchQimei to fill the volatile qimei36 cache. The cache is filled synchronously
 * when the SDK already has a value and otherwise through an async listener. requestQimei36 follows
 * the same refresh path and reports to the caller's listener, while getQimei36 only reads the
 * cache.
 */
package app.storage;

import android.content.Context;

import app.log2.LogHelper;

import com.tencent.qimei.sdk.IAsyncQimeiListener;
import com.tencent.qimei.sdk.Qimei;
import com.tencent.qimei.sdk.QimeiSDK;
import com.tencent.tsdm.utils.IQimeiListener;

import java.util.concurrent.atomic.AtomicBoolean;

public class QimeiHelper {
    /**
     * Holds whether QimeiSDK init reported success; it stays false after a failed init, so init7
     * can be tried again.
     */
    public static AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Starts as an empty string until a fetch stores a value.
     */
    public static volatile String qimei36 = "";

    public static String getQimei36() {
        return qimei36;
    }

    /**
     * Returns its argument so the stored value can be used inline.
     */
    public static String setQimei36(String Qimei36) {
        qimei36 = Qimei36;
        return Qimei36;
    }

    public static void fetchQimei() {
        Qimei qimei = QimeiSDK.getInstance("YOUR_QIMEI_APP_KEY").getQimei();
        if (qimei != null) {
            qimei36 = qimei.getQimei36();
            // Only a non-empty synchronous id ends the call; a null Qimei or an empty id falls
            // through to the async request.
            if (!qimei36.isEmpty()) {
                LogHelper.info("QimeiUtils", "syn calcQimei ready, qimei36:" + qimei36);
                return;
            }
        }

        // when initial qimei36 is empty it will be fetched asynchronously.
        QimeiSDK.getInstance("YOUR_QIMEI_APP_KEY").getQimei(new IAsyncQimeiListener() {
            @Override
            public void onQimeiDispatch(Qimei qimei) {
                setQimei36(qimei.getQimei36());
                LogHelper.info("QimeiUtils", "asyn calcQimei ready, qimei36:" + getQimei36());
            }
        });
    }

    /**
     * Without init the listener is called once with the cached value.
     */
    public static void requestQimei36(IQimeiListener iQimeiListener) {
        if (!initialized.get()) {
            LogHelper.error("QimeiUtils", "getQimei36, Qimei sdk has not been initialized, qimei36:" + qimei36);
            iQimeiListener.onQimei36Result(qimei36);
            return;
        }
        Qimei qimei = QimeiSDK.getInstance("YOUR_QIMEI_APP_KEY").getQimei();
        if (qimei != null) {
            qimei36 = qimei.getQimei36();
            if (!qimei36.isEmpty()) {
                LogHelper.info("QimeiUtils", "syn getQimei36:" + qimei36);
                iQimeiListener.onQimei36Result(qimei36);
                return;
            }
        }
        // The listener fires when the SDK dispatches; if the SDK dispatches null, the listener
        // still receives the previously cached id.
        QimeiSDK.getInstance("YOUR_QIMEI_APP_KEY").getQimei(new IAsyncQimeiListener() {
            @Override
            public void onQimeiDispatch(Qimei qimei) {
                if (qimei != null) {
                    setQimei36(qimei.getQimei36());
                } else {
                    LogHelper.error("QimeiUtils", "getQimei36, onQimeiDispatch qimei = null.");
                }
                LogHelper.info("QimeiUtils", "asyn getQimei36:" + getQimei36());
                iQimeiListener.onQimei36Result(getQimei36());
            }
        });
    }


    public static void init7(Context context, String channelId, boolean firstInit) {
        if (initialized.get()) {
            LogHelper.error("QimeiUtils", "Qimei sdk has been initialized already, return.");
            return;
        }

        // The strategy settings are applied before init runs.
        QimeiSDK.getInstance("YOUR_QIMEI_APP_KEY").getStrategy().setUserAgreePrivacy(firstInit);
        QimeiSDK.getInstance("YOUR_QIMEI_APP_KEY").getStrategy().enableAudit(true);

        QimeiSDK.setMainAppKey("YOUR_QIMEI_APP_KEY");
        initialized.set(QimeiSDK.getInstance("YOUR_QIMEI_APP_KEY")
                // 渠道ID
                .setChannelID(channelId)
                // 应用版本号
                .setAppVersion("4.39.0.0")
                // 是否在logcat中输出打印日志
                .setLogAble(false)
                // 一切准备就绪，初始化
                .init(context)
        );
        LogHelper.info("QimeiUtils", "Qimei sdk init:" + initialized.get());

        // The cache is fetched only after a successful init.
        if (initialized.get()) {
            fetchQimei();
        }
    }

}
