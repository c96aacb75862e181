package com.tencent.taes.util.config;

import java.util.Map;

public class TaesServiceParamsHelper {
    public static Map<String, String> readTaesServiceParams(String arg0) {
        return null;
    }
}
