/*
 * Fetches a remote configuration on a background thread and applies it once an enabled one
 * arrives. requestConfigDelayed builds request parameters from the HttpManager held in requestInfo
 * and POSTs them. While the result is missing or disabled, it reschedules itself with the delay
 * doubled, up to one hour. On success it hands the config to applyConfig. applyConfig ignores
 * configs whose Gson JSON matches the last one applied; otherwise it stores the config, writes it
 * to alvinia.json when appContext is set, and notifies the listener. If requestInfo is never set,
 * every attempt yields no config, so retries continue.
 */
package app.cyrivik;

import android.content.Context;

import com.tencent.taes.util.FileUtils;
import com.tencent.taes.util.GsonUtils;
import com.tencent.taeslog.ThreadUtils;

import app.net.Bundle2;
import app.net.ItemBox;
import app.net.ConfigRequestParams;
import app.net.Config2;

import app.network.HttpManager;

import net.melvirex.AlviNiaLog;

/**
 *  - 独立的配置管理器
 */
public class AlviNiaConfigManager {
    public HttpManager requestInfo;

    public Config2 config = null;
    /**
     * Holds the JSON of the last config applied and is used to detect changes; it starts empty, so
     * the first enabled config applied always counts as a change.
     */
    public String lastConfigJson = "";
    public ConfigListener listener = null;
    public Context appContext;

    public final void applyConfig(Config2 newConfig, boolean applyImmediately) {
        try {
            if (newConfig == null || !newConfig.isEnabled()) {
                return;
            }
            // 若配置发生变化
            String newJson = GsonUtils.toJson(newConfig);
            // Comparing serialized JSON means a repeated fetch of an identical config neither
            // rewrites the file nor notifies the listener again.
            if (!newJson.equals(lastConfigJson)) {
                lastConfigJson = newJson;
                config = newConfig;
                // The file write has its own catch so that a storage failure is only logged and
                // the listener is still notified.
                try {
                    if (appContext != null) {
                        FileUtils.writeFile(appContext.getFilesDir().getPath() + "/alvinia.json", newJson);
                    }
                } catch (Throwable e) {
                    AlviNiaLog.LOG.e("AlviNiaConfigManager", e.getMessage());
                }

                // 通知插件配置变化
                if (listener != null) {
                    // The fetch loop always passes true, so configs fetched here reach
                    // onConfigLoaded; onConfigRefresh is only reached by callers passing false.
                    if (applyImmediately) {
                        listener.onConfigLoaded(config);
                    } else {
                        listener.onConfigRefresh(config);
                    }
                }
            }
        } catch (Exception e) {
            AlviNiaLog.LOG.e("AlviNiaConfigManager", e.getMessage(), e);
        }
    }

    public interface ConfigListener {
        void onConfigLoaded(Config2 config);

        void onConfigRefresh(Config2 config);
    }

    /**
     * Declares no methods; a non-null instance is what lets a successful fetch reach applyConfig.
     */
    public interface FetchCallback {

    }

    /**
     * Starts the fetch loop with a one-second first delay and a non-null callback, so a successful
     * fetch is applied.
     */
    public final void scheduleFetch() {

        requestConfigDelayed(new FetchCallback() {

        }, 1000);
    }

    /**
     * Each attempt runs after delayTime milliseconds, and a failed attempt schedules the next one
     * from inside the runnable. Starting at 1000, delays go 2000, 4000 and so on up to 2048000,
     * then stay at the cap of 3600000.
     */
    public final void requestConfigDelayed(final FetchCallback callback, final long delayTime) {
        AlviNiaLog.LOG.d("AlviNiaConfigManager", "requestGetConfig delayTime = " + delayTime);
        ThreadUtils.runOnBackThread(new Runnable() {
            @Override
            public void run() {
                HttpManager manager = requestInfo;
                Config2 appConfig = null;
                if (manager != null) {
                    ItemBox less;
                    if (manager.httpClient != null) {
                        // A Bundle2 carries the identity fields copied from the manager;
                        // configVersion is always sent as "1".
                        ConfigRequestParams params = new Bundle2();
                        params.appId = manager.appId;
                        params.appVersion = manager.appVersion;
                        params.deviceId = manager.deviceId;
                        params.channel = manager.channel;
                        params.platform = manager.platform;
                        params.sdkVersion = manager.sdkVersion;
                        params.configVersion = "1";
                        try {
                            // Performs a blocking POST of the JSON parameters on the background
                            // thread and parses the reply into an ItemBox; any exception is logged
                            // and treated as no response, which leads to a retry.
                            less = manager.parseResponse(manager.httpClient.getPostResponse(
                                    "https://gw.alvinia.example/netdetectsvc/getAlviNiaConfig",
                                    GsonUtils.toJson(params)), ItemBox.class);
                        } catch (Exception e) {
                            AlviNiaLog.LOG.e("HttpManager", e.getMessage());
                            less = null;
                        }
                    } else {
                        less = null;
                    }
                    if (less != null) {
                        appConfig = less.value;
                    }
                }

                // A missing response, a null value or a disabled config all count as failure and
                // lead to a retry.
                if (appConfig == null || !appConfig.isEnabled()) {
                    // 最大间隔不超过60min
                    long nextDelay = Math.min(delayTime * 2, 3600 * 1000);
                    requestConfigDelayed(callback, nextDelay);
                } else {
                    // Applying with true routes the config to onConfigLoaded rather than
                    // onConfigRefresh.
                    if (callback != null) {
                        applyConfig(appConfig, true);
                    }
                }
            }
        }, delayTime);
    }
}
