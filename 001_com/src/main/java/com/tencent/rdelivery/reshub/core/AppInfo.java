package com.tencent.rdelivery.reshub.core;

import com.tencent.rdelivery.reshub.api.IAppInfo;

/**
 * App id and environment of one hub instance, with an optional preset path of its own.
 */
public class AppInfo implements IAppInfo {
    private final String appId;
    private final String env;
    public String localPresetPath;

    public AppInfo(String appId, String env) {
        this.appId = appId;
        this.env = env;
    }

    @Override
    public String appId() {
        return appId;
    }

    @Override
    public String env() {
        return env;
    }
}
