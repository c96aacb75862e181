/*
 * Gathers configuration details for the map: the app key, the style-file map from the offline data
 * manager's collectStyleFiles, and a map from each bundled config's update id to the version the
 * native core reports for it. Each getter delegates to a different singleton and keeps no state of
 * its own.
 */
package com.tencent.mapsdk2.api;

import android.content.Context;

import com.tencent.mapsdk2.jni.TXCoreJni;
import com.tencent.txmapsdk.AppKeyConfig;
import com.tencent.txmapsdk.OfflineDataManager;
import com.tencent.txmapsdk.TXInstanceManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class TXMapConfigTable {
    public static String getAppKey() {
        return AppKeyConfig.getAppKey();
    }
    public static Map<String, String> getConfigMD5(Context context) {
        return OfflineDataManager.getInstance().collectStyleFiles(context);
    }

    public static Map<String, Integer> getConfigMap(Context context) {
        HashMap<String, Integer> configMap = new HashMap<>();
        String configListJson = TXInstanceManager.getInstance().readBundleConfigVersion(context);

        // An empty JSON string gives an empty map. Example: [{"updateid":"x"}] yields one entry, x
        // mapped to the native version for x; a repeated id overwrites its earlier entry.
        if (!configListJson.isEmpty()) {
            JSONArray jsonArray;

            try {
                // Malformed JSON, or an element without an updateid string, is rethrown unchecked,
                // so the caller gets no partial map.
                jsonArray = new JSONArray(configListJson);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }

            for (int i = 0; i < jsonArray.length(); i++) {
                String updateId;

                try {
                    updateId = jsonArray.getJSONObject(i).getString("updateid");
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }

                if (updateId != null) {
                    configMap.put(updateId, TXCoreJni.nativeGetMapconfigVersion(updateId));
                }
            }
        }

        return configMap;
    }
}
