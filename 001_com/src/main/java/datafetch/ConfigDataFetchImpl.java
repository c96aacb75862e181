/*
 * Builds a config by laying the locally saved JSON over the cloud file named fileName plus
 * ".json", key by key, then parsing the result into the requested info class. Saving writes one
 * JSON string per file name into an MMKV store. delete drops one name and clearRearDoorInfo drops
 * them all; after that only the cloud values remain.
 */
package datafetch;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.adapter.bean.BaseConfigInfo;
import com.tencent.taes.cloudres.configmgr.ConfigManager;
import com.tencent.taes.util.GsonUtils;

import java.util.Map;

import app.storage.MmkvStore;
import app.util.AppUtils2;

/**
 * A config is the cloud file "&lt;name&gt;.json" with the locally saved values laid over it, key by
 * key. A saved info keeps its rear-door JSON, or its whole JSON when it asks for that.
 */
public class ConfigDataFetchImpl implements ConfigDataFetch {
    private static final String TAG = "ConfigDataFetch";
    private final MmkvStore store = new MmkvStore(AppUtils2.getAppContext(), "config_rear_door");

    @Override
    public void saveConfigInfo(String fileName, BaseConfigInfo configInfo) {
        // configInfo must not be null; this string is what getConfigInfo later lays over the cloud
        // values.
        String json = configInfo.isSaveAllConfigJson() ? GsonUtils.toJson(configInfo) : configInfo.getRearDoorConfigJson();
        store.putString(fileName, json);
    }

    @Override
    public BaseConfigInfo getConfigInfo(String fileName, Class<? extends BaseConfigInfo> cls) {
        JsonObject merged = new JsonObject();
        putAll(merged, ConfigManager.getInstance().getConfigContentString(fileName + ".json"));
        // Applied second, so saved keys replace cloud keys: cloud {"a":1,"b":2} with saved {"b":3}
        // gives {"a":1,"b":3}.
        putAll(merged, store.getString(fileName, ""));
        // Neither source gave any key, for example because both are missing or invalid.
        if (merged.size() == 0) {
            return null;
        }
        try {
            return GsonUtils.fromJson(merged.toString(), cls);
        } catch (RuntimeException e) {
            TLog.e(TAG, "getConfigInfo parse failed: " + fileName, e);
            // A merged object that does not fit the class is logged and yields null.
            return null;
        }
    }

    private static void putAll(JsonObject target, String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JsonElement element = JsonParser.parseString(json);
            // A JSON array or primitive adds nothing.
            if (element.isJsonObject()) {
                for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                    target.add(entry.getKey(), entry.getValue());
                }
            }
        } catch (RuntimeException e) {
            // Invalid JSON in one source is logged and skipped, so the other source still applies.
            TLog.e(TAG, "config json invalid", e);
        }
    }

    @Override
    public void delete(String fileName) {
        store.remove(fileName);
    }

    @Override
    public void clearRearDoorInfo() {
        store.mmkv.clearAll();
    }
}
