/*
 * Process-wide singleton that loads an assets file as text and wraps it in a ConfigInfo.
 */
package com.tencent.taes.util.config;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.taes.util.FileUtils;

/**
 * 读取assets下的json配置文件
 */
public class ConfigManager {
    private static final ConfigManager sInstance = new ConfigManager();

    public static ConfigManager getInstance() {
        return sInstance;
    }

    // 文件不存在或内容为空时返回null
    public ConfigInfo getConfigInfo(Context context, String fileName) {
        // The file is read again on every call; nothing is cached between calls.
        String content = FileUtils.readAssets(context, fileName);
        return TextUtils.isEmpty(content) ? null : new ConfigInfo(content);
    }
}
