/*
 * Fetches a JSON config from a server, keeps the accepted copy in memory and in a file, and hands
 * it to a ConfigListener. init applies any cached file and then starts the refreshConfig loop, or,
 * with no cache, an immediate applyFetchedConfig. applyFetchedConfig reschedules itself through
 * the retry tasks until a fetch is accepted, reports it with onConfigLoaded and hands over to the
 * refresh loop, which calls onConfigUpdated only when the fetched JSON changes. Scheduled steps
 * run one after another on BackgroundExecutor's thread.
 */
package elrevik;

import android.text.TextUtils;

import app.talletec.TalleTecLog;

import com.google.gson.annotations.SerializedName;
import com.tencent.taes.deviceshadow.sdk.ElreVikConfigBean;
import com.tencent.taes.network.TaaHttpRequest;
import com.tencent.taes.util.FileUtils;

import java.io.IOException;

import okhttp3.Response;

import org.json.JSONObject;

public class ElreVikConfigManager {

    /**
     * Delay before retrying an empty fetch; ConfigRetryTask doubles it up to 160000 ms, and init
     * uses it before the first refresh when a cache exists.
     */
    public long retryIntervalMs = 10000L;

    /**
     * Gson writes these as channel, pkgName and pkgVer in the POST body; init fills them.
     */
    public static class RequestParams {
        @SerializedName("channel")
        public String appChannel;
        @SerializedName("pkgName")
        public String packageName;
        @SerializedName("pkgVer")
        public String packageVersion;

        public RequestParams() {

        }
    }

    public RequestParams requestParams = new RequestParams();

    /**
     * Raw JSON of the last accepted server config, compared against each refresh to skip unchanged
     * ones; init does not fill it from the cache.
     */
    public String lastConfigJson = "";
    public ElreVikConfigBean config = null;
    public ConfigListener listener = null;
    /**
     * Copied into every accepted bean, so this flag, not the fetched JSON, decides whether
     * reporting is disabled.
     */
    public boolean disableReporter = false;

    public interface ConfigListener {
        void onConfigLoaded(ElreVikConfigBean config);

        void onConfigUpdated(ElreVikConfigBean config);
    }

    public ElreVikConfigManager() {

    }

    /**
     * Runs one fetch and picks the next step: empty retries after retryIntervalMs via
     * ConfigRetryTask, invalid or unparsable retries after the polling interval via
     * ConfigInvalidRetryTask, and valid is stored, saved, reported and followed by the refresh
     * loop.
     */
    public static void applyFetchedConfig(ElreVikConfigManager manager) {
        String configTemp = manager.requestConfigJson();
        if (TextUtils.isEmpty(configTemp)) {
            TalleTecLog.log.d("ElreVikConfigManager", "config is empty, retry later");
            BackgroundExecutor.runOnBackground(
                    new ConfigRetryTask(manager),
                    manager.retryIntervalMs);
            return;
        }
        try {
            // A parse failure lands in the catch below, which logs it and retries at the polling
            // interval.
            ElreVikConfigBean newConfig = GsonHolder.gson.fromJson(configTemp, ElreVikConfigBean.class);
            if (newConfig != null && newConfig.isValid()) {
                newConfig.getBaseConfig().setDisableReporter(manager.disableReporter);
                manager.config = newConfig;
                manager.lastConfigJson = configTemp;
                manager.saveConfigToFile(configTemp);
                if (manager.listener != null) {
                    manager.listener.onConfigLoaded(newConfig);
                }
                BackgroundExecutor.runOnBackground(
                        new ConfigRefreshTask(manager),
                        manager.getPollingInterval());
                return;
            }
            TalleTecLog.log.d("ElreVikConfigManager", "config is invalid, retry later");
            // With no config accepted yet, the polling interval is 1800000 ms, so an invalid
            // result waits 30 minutes before the next try.
            BackgroundExecutor.runOnBackground(
                    new ConfigInvalidRetryTask(manager),
                    manager.getPollingInterval());
        } catch (Exception ex2) {
            Throwable ex3 = ex2;
            TalleTecLog.log.e("ElreVikConfigManager", "Error Msg: " + ex3.getMessage());
            BackgroundExecutor.runOnBackground(
                    new ConfigInvalidRetryTask(manager),
                    manager.getPollingInterval());
        }
    }

    /**
     * Returns the response's data field as a string, or an empty string when the request throws,
     * the body is missing or not JSON, or the field is absent; a non-success status is only logged
     * and the body is still parsed.
     */
    public String requestConfigJson() {
        Response response;
        TaaHttpRequest taaHttpRequest = new TaaHttpRequest();
        String result = "";
        try {
            response = taaHttpRequest.getPostResponse("https://config.example/elrevik/getDomainReportConfig", GsonHolder.gson.toJson(this.requestParams));
            if (response == null || !response.isSuccessful()) {
                if (response == null) {
                    TalleTecLog.log.d("ElreVikConfigManager", "请求失败, 响应体为空");
                } else {
                    TalleTecLog.log.d("ElreVikConfigManager", "请求失败, 响应体不为空, statusCode = " + response);
                }
            }
        } catch (IOException e) {
            TalleTecLog.log.e("ElreVikConfigManager", "Request Fail :" + e);
            return result;
        }
        try {
            String jsonString = null;
            if (response != null && response.body() != null) {
                jsonString = response.body().string();
            }
            String dataTemp = "";
            if (jsonString != null) {
                // A nested data object comes back as its JSON text, which the callers then parse
                // with Gson.
                dataTemp = new JSONObject(jsonString).optString("data");
            }
            TalleTecLog.log.d("ElreVikConfigManager", "checkConfig = " + dataTemp);
            result = dataTemp;
            return result;
        } catch (Exception ex) {
            TalleTecLog.log.d("ElreVikConfigManager", "请求失败, error = " + ex);
            return "";
        }
    }

    /**
     * Writes to the same path init reads; a failure is only logged, leaving the in-memory config
     * in use.
     */
    public final void saveConfigToFile(String configJson) {
        try {
            FileUtils.writeFile(RaldeTroApi.getContext().getFilesDir().getPath() + "/elrevik.json", configJson);
        } catch (Throwable ex) {
            TalleTecLog.log.e("ElreVikConfigManager", ex.getMessage());
        }
    }

    public void init(String appChannel, String packageName, String packageVersion, ConfigListener listener) {
        // The HTTP client and request parameters are set before anything is scheduled, since every
        // later fetch uses them.
        TaaHttpRequest.init();
        this.requestParams.appChannel = appChannel;
        this.requestParams.packageName = packageName;
        this.requestParams.packageVersion = packageVersion;
        this.listener = listener;
        String config = "";
        try {
            StringBuilder builder = FileUtils.readFile(RaldeTroApi.getContext().getFilesDir().getPath() + "/elrevik.json", "utf-8");
            if (builder != null) {
                config = builder.toString();
            }
        } catch (Throwable ex) {
            TalleTecLog.log.e("ElreVikConfigManager", ex.getMessage());
        }
        TalleTecLog.log.d("ElreVikConfigManager", "config = " + config);
        if (!TextUtils.isEmpty(config)) {
            // Apply the cached config first, then start polling the server
            try {
                ElreVikConfigBean configBean = GsonHolder.gson.fromJson(config, ElreVikConfigBean.class);
                // A cache holding literal "null" parses to null here and throws, which the catch
                // logs; the refresh below is scheduled all the same.
                configBean.getBaseConfig().setDisableReporter(this.disableReporter);
                // Only the listener sees the cached bean; config and lastConfigJson stay unset, so
                // the first refresh treats any non-empty fetch as new and reports a valid one
                // through onConfigUpdated.
                if (configBean.isValid()) {
                    this.listener.onConfigLoaded(configBean);
                }
            } catch (Exception ex) {
                TalleTecLog.log.e("ElreVikConfigManager", "Error Msg: " + ex.getMessage());
            }
            BackgroundExecutor.runOnBackground(
                    new Runnable() {
                        @Override
                        public void run() {
                            ElreVikConfigManager.this.refreshConfig();
                        }
                    }, this.retryIntervalMs);
        } else {
            // With delay 0 this still posts unless init is already running on the background
            // thread.
            BackgroundExecutor.runOnBackground(
                    new Runnable() {
                        @Override
                        public void run() {
                            ElreVikConfigManager.applyFetchedConfig(ElreVikConfigManager.this);
                        }
                    },
                    0L);
        }
    }

    public final long getPollingInterval() {
        ElreVikConfigBean configBean = this.config;
        if (configBean != null) {
            return configBean.getBaseConfig().getPollingTime();
        }
        // Default delay while no config is accepted; otherwise the config's polling time is used
        // as milliseconds.
        return 1800000L;
    }

    /**
     * The next cycle is scheduled before the result is checked, so an empty, unchanged, invalid or
     * unparsable result still keeps polling.
     */
    public final void refreshConfig() {
        try {
            String configTemp = requestConfigJson();
            // The delay comes from the config held before this fetch, so a changed polling time
            // applies from the following cycle.
            BackgroundExecutor.runOnBackground(
                    new Runnable() {
                        @Override
                        public void run() {
                            ElreVikConfigManager.this.refreshConfig();
                        }
                    },
                    getPollingInterval());
            if (TextUtils.isEmpty(configTemp) || this.lastConfigJson.equals(configTemp)) {
                TalleTecLog.log.d("ElreVikConfigManager", "config is empty, retry later");
                return;
            }
            ElreVikConfigBean newConfig = GsonHolder.gson.fromJson(configTemp, ElreVikConfigBean.class);
            // An invalid bean leaves lastConfigJson unchanged, so the same JSON is parsed and
            // rejected again on every cycle.
            if (newConfig != null && newConfig.isValid()) {
                newConfig.getBaseConfig().setDisableReporter(this.disableReporter);
                this.lastConfigJson = configTemp;
                this.config = newConfig;
                saveConfigToFile(configTemp);
                if (this.listener != null) {
                    this.listener.onConfigUpdated(newConfig);
                }
            }
        } catch (Exception ex) {
            TalleTecLog.log.e("ElreVikConfigManager", ex.getMessage());
        }
    }
}
