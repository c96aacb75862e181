package com.tencent.taes.framework.parser;

import com.tencent.taes.util.config.ConfigInfo;

public class ComponentUtils {
    public static Object getLocalComponents(ConfigInfo configInfo) {
        return null;
    }
}
