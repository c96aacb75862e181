/*
 * Fetches the DNS configuration and hands each accepted one to a listener. init stores the ids,
 * Handler and network helper. It then replays any configuration cached in the app's files
 * directory on the caller's thread, and posts refreshConfig on the Handler. refreshConfig asks the
 * server through HttpDnsNetworkHelper and retries with a doubling delay while no reply arrives.
 * When a valid reply's JSON differs from the cached text, it rewrites the cache file and notifies
 * the listener. File errors are only logged, so an unreadable cache means no replay.
 */
package httpdns;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.tencent.taes.okhttp.bean.HttpResponseBean;

import common.LogStringBuilder;
import config.ConfigResponse;
import logging2.Logger2;
import app.display.GsonUtil;
import util.ZipUtils;

public class DnsConfigManager {

    public Context appContext = null;
    public String appId = "";
    public String userId = "";
    public String deviceId = "";

    public Handler handler = null;

    // 重试间隔
    public long retryIntervalMs = 10 * 1000;
    // 重试次数
    public int retryCount = 0;
    public String appVersion = "";

    /**
     * Raw JSON replayed from the cache at startup, and assigned only in loadCachedConfig.
     * refreshConfig compares each fetched configuration, re-serialized with GsonUtil, against this
     * exact string, so identical text skips both the file write and the listener.
     */
    public String lastConfig = "";

    // 配置更新回调
    public DnsConfigListener listener = null;

    public HttpDnsNetworkHelper api = null;

    public interface DnsConfigListener {
        void onConfigLoaded(ConfigResponse.ConfigData config);
    }

    public void init(Context appContext,
            String appId, String userId, String deviceId,
            String appVersion, DnsConfigListener listener, Handler handler,
            HttpDnsNetworkHelper api) {
        this.appId = appId;
        this.userId = userId;
        this.deviceId = deviceId;
        this.appVersion = appVersion;

        this.listener = listener;

        this.handler = handler;

        this.api = api;

        this.appContext = appContext.getApplicationContext();

        // The replay runs before any network fetch, so the listener can get a configuration before
        // the first refresh.
        loadCachedConfig();

        // The first fetch runs retryIntervalMs (10 s by default) later on the Handler's thread,
        // not inside init.
        handler.postDelayed(this::refreshConfig, retryIntervalMs);
    }

    public final String readCachedConfig() {
        String config = "";
        try {
            config = ZipUtils.readFile(appContext.getFilesDir().getPath() + "/dnsconfig.json",
                    false);
        } catch (Throwable t) {
            Logger2.error("DnsConfigManager", t.getMessage());
            return "";
        }
        return (null != config) ? config : "";
    }

    public final void loadCachedConfig() {
        String config = readCachedConfig();
        Logger2.debug("DnsConfigManager", "config = " + config);
        if (!TextUtils.isEmpty(config)) {
            try {
                ConfigResponse.ConfigData cache =
                        GsonUtil.fromJson(config, ConfigResponse.ConfigData.class);
                // Only text that parses and passes isValid is adopted; otherwise lastConfig stays
                // empty and the listener is not called.
                if (null != cache && cache.isValid()) {
                    lastConfig = config;
                    listener.onConfigLoaded(cache);
                }
            } catch (Exception e) {
                Logger2.errorWithThrowable("DnsConfigManager", e.getMessage(), e);
            }
        }
    }

    public ConfigResponse.ConfigData fetchConfig() {
        ConfigResponse.ConfigData config = null;

        HttpResponseBean<ConfigResponse> response = api.requestConfig(appId, userId, deviceId,
                appVersion);
        // A reply counts only with code 0 and a non-null body; anything else gives null, which
        // refreshConfig retries.
        if (response != null && response.code == 0 && response.data != null) {
            config = response.data.data;
        }

        return config;
    }

    public final void refreshConfig() {
        // Trace with defaults: failures wait 20, 40, 80, 160 and 320 s, then 600 s because 640 s
        // exceeds the cap. Fetches run at counts 0 through 9, so at most ten requests are made.
        if (retryCount >= 10) {
            return;
        }

        final ConfigResponse.ConfigData config = fetchConfig();

        if (null == config) {
            retryIntervalMs = Math.min(retryIntervalMs * 2, 10 * 60 * 1000);

            Logger2.debug("DnsConfigManager",
                    LogStringBuilder.of("config is null, retry later, count = ")
                            .append(retryCount).toString());

            ++retryCount;
            handler.postDelayed(this::refreshConfig, retryIntervalMs);
            return;
        }
        // Neither this branch nor a null-free reply posts another call, so a non-null reply ends
        // the refresh cycle.
        if (config.isValid()) {
            String s = GsonUtil.toJson(config);
            if (!lastConfig.equals(s)) {
                writeCachedConfig(s);
                if (null != listener) {
                    listener.onConfigLoaded(config);
                }
            }
        }
    }

    public final void writeCachedConfig(String config) {
        try {
            String filePath = appContext.getFilesDir().getPath() + "/dnsconfig.json";
            ZipUtils.writeFile(filePath, config);
        } catch (Throwable t) {
            Logger2.error("DnsConfigManager", t.getMessage());
        }
    }
}
