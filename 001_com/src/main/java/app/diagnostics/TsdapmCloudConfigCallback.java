/*
 * Turns the result of a cloud-config query into per-build-type APM monitor settings and hands them
 * to a subclass. onQueryResult reads the JSON array under the first key of info and walks its
 * entries. For each entry whose channel equals the app's current channel, it turns every
 * config_list item of type "test" or "release" into a TsdapmConfig. parseTsdapmConfig reads the
 * feature switches and fills sub-configs through the parse helpers, but only for enabled monitors
 * that have a matching section. Results go to onConfigsParsed and failures to onError, both
 * implemented by subclasses.
 */
package app.diagnostics;

import android.text.TextUtils;

import com.tencent.pangu.QueryMapInfoCallback;
import com.tencent.pangu.mapbase.ServiceConfig;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.tsdapm.apmcore.config.CpuMonitorConfig;
import com.tencent.tsdapm.apmcore.config.JavaHeapMonitorConfig;
import com.tencent.tsdapm.apmcore.config.NativeHeapMonitorConfig;
import com.tencent.tsdapm.apmcore.config.NetworkMonitorConfig;
import com.tencent.tsdapm.apmcore.config.SystemResourceExhaustMonitorConfig;
import com.tencent.tsdm.TsdapmConfig;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.log2.LogHelper;

/**
 * Callback for tsdapm cloud config query
 */
public abstract class TsdapmCloudConfigCallback extends QueryMapInfoCallback {

    @Override
    public void onQueryResult(ReturnMessage ret, String info) {
        LogHelper.info("QueryTsdapmCloudConfigCallback", "onQueryResult ret: " + ret + ", info: " + info);
        // super runs first, so the base class sees every result before parsing or the error path.
        super.onQueryResult(ret, info);
        
        // A non-zero errorCode skips parsing and is forwarded to onError together with the server
        // message.
        if (ret.errorCode == 0) {
            try {
                // The first value holds a JSON array of channel entries, each with a "config_list"
                JSONObject infoJson = new JSONObject(info);
                // For an empty object neither onConfigsParsed nor onError is called.
                if (infoJson.keys().hasNext()) {
                    // Only the first key that keys() yields is read; any further keys are ignored.
                    String key = infoJson.keys().next();
                    // getString also turns a non-string value into its JSON text, so the array may
                    // arrive either as a string or inline. Both forms are parsed by the JSONArray
                    // constructor.
                    String configArrayStr = infoJson.getString(key);
                    JSONArray channelArray = new JSONArray(configArrayStr);
                    
                    HashMap<String, TsdapmConfig> configMap = new HashMap<>();
                    // Read once and compared with each entry. A null channel equals no entry, so
                    // in that case the map stays empty.
                    String currentChannel = ServiceConfig.getInstance().getAppConfig().getChannel();
                    
                    for (int i = 0; i < channelArray.length(); i++) {
                        // getJSONObject throws JSONException for an element that is not an object,
                        // which is reported below as a parse failure.
                        JSONObject channelObj = channelArray.getJSONObject(i);
                        // An entry without a channel gets "" and matches only if the current
                        // channel is also empty.
                        String channel = channelObj.optString("channel", "");
                        LogHelper.info("QueryTsdapmCloudConfigCallback", "channel:" + currentChannel + ", configChannel:" + channel);
                        
                        // Match current application channel
                        if (channel.equals(currentChannel)) {
                            // A matching entry without a config_list array throws. That sends the
                            // whole result to onError(-2) and drops any configs already gathered.
                            JSONArray configListArray = channelObj.getJSONArray("config_list");
                            for (int j = 0; j < configListArray.length(); j++) {
                                JSONObject configObj = configListArray.getJSONObject(j);
                                // Items of any other type, or with no type, are skipped.
                                String type = configObj.optString("type", "");
                                // Support both "test" and "release" types
                                if (TextUtils.equals(type, "test") || TextUtils.equals(type, "release")) {
                                    TsdapmConfig config = parseTsdapmConfig(configObj);
                                    // A later item of the same type replaces an earlier one. With
                                    // two "release" items across matching entries, the last one in
                                    // array order wins.
                                    configMap.put(type, config);
                                }
                            }
                        }
                    }
                    
                    // Callback with results (test and release configs)
                    onConfigsParsed(configMap);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // -2 is used for any JSON failure while reading info, and the exception message is
                // passed along.
                onError(-2, e.getMessage());
            }
        } else {
            onError(ret.errorCode, ret.message);
        }
    }

    public final TsdapmConfig parseTsdapmConfig(JSONObject configObj) {
        TsdapmConfig tsdapmConfig = new TsdapmConfig();
        
        // Parse feature switches
        boolean enableJavaHeapMonitor = configObj.optBoolean("enableJavaHeapMonitor", false);
        boolean enableCpuMonitor = configObj.optBoolean("enableCpuMonitor", false);
        boolean enableNativeHeapMonitor = configObj.optBoolean("enableNativeHeapMonitor", false);
        boolean enableNetworkMonitor = configObj.optBoolean("enableNetworkMonitor", false);
        boolean enableSystemResourceExhaustMonitor = configObj.optBoolean("enableSystemResourceExhaustMonitor", false);
        // The base-info, frame-rate and storage-overflow switches have no sub-config in this
        // method; only their flags are set.
        boolean enableSystemBaseInfoMonitor = configObj.optBoolean("enableSystemBaseInfoMonitor", false);
        boolean enableFrameRateMonitor = configObj.optBoolean("enableFrameRateMonitor", false);
        boolean enableStorageOverflowMonitor = configObj.optBoolean("enableStorageOverflowMonitor", false);

        tsdapmConfig.setEnableJavaHeapMonitor(enableJavaHeapMonitor);
        tsdapmConfig.setEnableCpuMonitor(enableCpuMonitor);
        tsdapmConfig.setEnableNativeHeapMonitor(enableNativeHeapMonitor);
        tsdapmConfig.setEnableNetworkMonitor(enableNetworkMonitor);
        tsdapmConfig.setEnabledSystemResourceExhaustMonitor(enableSystemResourceExhaustMonitor);
        tsdapmConfig.setEnableSystemBaseInfoMonitor(enableSystemBaseInfoMonitor);
        tsdapmConfig.setEnableFrameRateMonitor(enableFrameRateMonitor);
        tsdapmConfig.setEnableStorageOverflowMonitor(enableStorageOverflowMonitor);

        // Parse sub configs only if enabled
        try {
            // A sub-config is parsed only when its switch is true and its key exists. Otherwise
            // the setter is never called, and TsdapmConfig keeps whatever it holds by default.
            if (enableJavaHeapMonitor && configObj.has("javaHeapConfig")) {
                JSONObject javaHeapJson = configObj.getJSONObject("javaHeapConfig");
                tsdapmConfig.setJavaHeapConfig(parseJavaHeapConfig(javaHeapJson));
                LogHelper.info("QueryTsdapmCloudConfigCallback", "Parsed javaHeapConfig: " + javaHeapJson.toString());
            }
            if (enableCpuMonitor && configObj.has("cpuConfig")) {
                JSONObject cpuJson = configObj.getJSONObject("cpuConfig");
                tsdapmConfig.setCpuConfig(parseCpuConfig(cpuJson));
                LogHelper.info("QueryTsdapmCloudConfigCallback", "Parsed cpuConfig: " + cpuJson.toString());
            }
            if (enableNetworkMonitor && configObj.has("networkConfig")) {
                JSONObject networkJson = configObj.getJSONObject("networkConfig");
                tsdapmConfig.setNetworkConfig(parseNetworkConfig(networkJson));
                LogHelper.info("QueryTsdapmCloudConfigCallback", "Parsed networkConfig: " + networkJson.toString());
            }
            if (enableNativeHeapMonitor && configObj.has("nativeHeapConfig")) {
                JSONObject nativeHeapJson = configObj.getJSONObject("nativeHeapConfig");
                tsdapmConfig.setNativeHeapConfig(parseNativeHeapConfig(nativeHeapJson));
                LogHelper.info("QueryTsdapmCloudConfigCallback", "Parsed nativeHeapConfig: " + nativeHeapJson.toString());
            }
            if (enableSystemResourceExhaustMonitor && configObj.has("systemResourceExhaustConfig")) {
                JSONObject systemResourceExhaustJson = configObj.getJSONObject("systemResourceExhaustConfig");
                tsdapmConfig.setSystemResourceExhaustConfig(parseSystemResourceExhaustConfig(systemResourceExhaustJson));
                LogHelper.info("QueryTsdapmCloudConfigCallback", "Parsed systemResourceExhaustConfig: " + systemResourceExhaustJson.toString());
            }
        } catch (JSONException e) {
            // A malformed section skips the remaining sections, taken in the order java heap, CPU,
            // network, native heap, system resource. Sections already set and all switches are
            // kept, so a non-object cpuConfig leaves javaHeapConfig set and skips network onward.
            // These failures stay in this method and never reach onError.
            LogHelper.errorWithThrowable("QueryTsdapmCloudConfigCallback", "Error parsing sub config: " + e.getMessage(), e);
        }

        return tsdapmConfig;
    }
    
    public final CpuMonitorConfig parseCpuConfig(JSONObject json) {
        CpuMonitorConfig config = new CpuMonitorConfig();
         // optLong falls back to 200 when the key is missing or cannot be read as a number.
         config.setLongMethodThreshold(json.optLong("longMethodThreshold", 200L));
        return config;
    }
    
    public final JavaHeapMonitorConfig parseJavaHeapConfig(JSONObject json) {
        JavaHeapMonitorConfig config = new JavaHeapMonitorConfig();
        // optInt also accepts numeric strings and drops fractions, so "150" gives 150 and 150.7
        // gives 150.
        config.setOverFlowBaseSize(json.optInt("overFlowBaseSize", 0));
        config.setOverFlowInternal(json.optInt("overFlowInternal", 120));
        return config;
    }

    public final NetworkMonitorConfig parseNetworkConfig(JSONObject json) {
        NetworkMonitorConfig config = new NetworkMonitorConfig();
        // Traffic-anomaly and high-frequency monitoring default to on, and invalid-request
        // monitoring to off.
        config.setEnableTrafficAnomalyMonitoring(json.optBoolean("enableTrafficAnomalyMonitoring", true));
        config.setEnableInvalidRequestMonitoring(json.optBoolean("enableInvalidRequestMonitoring", false));
        config.setEnableHighFrequencyRequestMonitoring(json.optBoolean("enableHighFrequencyRequestMonitoring", true));
        return config;
    }
    
    public final NativeHeapMonitorConfig parseNativeHeapConfig(JSONObject json) throws JSONException {
        NativeHeapMonitorConfig config = new NativeHeapMonitorConfig();
        config.setOverFlowBaseSize(json.optInt("overFlowBaseSize", 500));
        config.setOverFlowInternal(json.optInt("overFlowInternal", 100));
        config.setMinTraceSize(json.optInt("minTraceSize", 1024));
        config.setMaxTraceSize(json.optInt("maxTraceSize", 0)); // default 0
        config.setEnableMmap(json.optBoolean("enableMmap", true));
        
        // Handling Sets if present
        if (json.has("hookSoSet")) {
             JSONArray hookSoSetArray = json.getJSONArray("hookSoSet");
             for (int i = 0; i < hookSoSetArray.length(); i++) {
                 // Elements are added in array order, and getString turns numeric elements into
                 // their text.
                 config.addSoPattern(hookSoSetArray.getString(i));
             }
        }
        if (json.has("ignoreSoSet")) {
             JSONArray ignoreSoSetArray = json.getJSONArray("ignoreSoSet");
             for (int i = 0; i < ignoreSoSetArray.length(); i++) {
                 config.addIgnorePattern(ignoreSoSetArray.getString(i));
             }
        }

        
        return config;
    }
    
    public final SystemResourceExhaustMonitorConfig parseSystemResourceExhaustConfig(JSONObject json) {
        SystemResourceExhaustMonitorConfig config = new SystemResourceExhaustMonitorConfig();
        // Each threshold has its own default for an absent key. A config with only
        // storageTightThreshold 60 still gets storageCriticalThreshold 90.
        config.setStorageTightThreshold(json.optInt("storageTightThreshold", 70));
        config.setStorageCriticalThreshold(json.optInt("storageCriticalThreshold", 90));
        config.setMemoryTightThreshold(json.optInt("memoryTightThreshold", 70));
        config.setMemoryCriticalThreshold(json.optInt("memoryCriticalThreshold", 90));
        config.setCpuCriticalThreshold(json.optInt("cpuCriticalThreshold", 90));
        config.setStorageAppThreshold(json.optInt("storageAppThreshold", 75));
        config.setMemoryAppThreshold(json.optInt("memoryAppThreshold", 75));
        config.setCpuAppThreshold(json.optInt("cpuAppThreshold", 80));
        config.setMinStorageSize(json.optInt("minStorageSize", 1024));
        config.setMinMemorySize(json.optInt("minMemorySize", 400));
        config.setSmoothThreshold(json.optInt("smoothThreshold", 3));
        return config;
    }

    /**
     * Receives the map built in onQueryResult, keyed by "test", "release", both or neither.
     */
    public abstract void onConfigsParsed(HashMap<String, TsdapmConfig> configs);
    /**
     * Gets either the non-zero server errorCode with its message or -2 with the JSON exception
     * message.
     */
    public abstract void onError(int errorCode, String message);
}
