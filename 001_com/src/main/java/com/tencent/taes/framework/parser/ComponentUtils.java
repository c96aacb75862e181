package com.tencent.taes.framework.parser;

import com.tencent.taes.util.config.ConfigInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ComponentUtils {
    /**
     * The components listed under "components" in the config; none when there is no config.
     */
    public static List<ComponentConfigInfo> getLocalComponents(ConfigInfo configInfo) {
        if (configInfo == null) {
            return new ArrayList<>();
        }
        ComponentConfigInfo[] components = configInfo.getValue("components", ComponentConfigInfo[].class,
                new ComponentConfigInfo[0]);
        return new ArrayList<>(Arrays.asList(components));
    }
}
