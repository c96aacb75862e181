/*
 * Looks up a service's string parameters in a fixed assets JSON file, keyed by service name. It
 * returns a new empty map when the file is empty or missing or has no entry for the service.
 */
package com.tencent.taes.util.config;

import android.text.TextUtils;

import app.units.ContextHolder2;
import com.tencent.taes.cloudres.tools.JSONBuilder;
import com.tencent.taes.util.FileUtils;

import java.util.HashMap;
import java.util.Map;

public class TaesServiceParamsHelper {
    private static final String PARAMS_FILE = "taes_service_params.json";

    // 按服务名读取assets中的服务参数，没有配置时返回空表
    public static Map<String, String> readTaesServiceParams(String serviceName) {
        // Reads the file through the shared context holder on every call, with no caching.
        String content = FileUtils.readAssets(ContextHolder2.getContext(), PARAMS_FILE);
        Map<String, String> params = TextUtils.isEmpty(content) ? null
                : new JSONBuilder(content).getVal(serviceName, Map.class, null);
        return params != null ? params : new HashMap<>();
    }
}
