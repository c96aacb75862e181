/*
 * Reads view configuration values by key. A JSON string stored locally under "view_config" is
 * checked first. Otherwise the remote "view_config" config is used, and the caller's default is
 * returned when neither has the value.
 */
package app.share.util;

import android.text.TextUtils;

import com.tencent.navicommon.function.cache.ILocalDataStore;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.utils.SpUtils;
import com.tencent.taes.cloudres.config.JsonConfig;
import com.tencent.taes.cloudres.tools.JSONBuilder;

/**
 * View配置读取。
 */
public final class ViewConfig {

    // 本地sp中的配置优先于远端配置
    public static final ILocalDataStore configStore = SpUtils.getSp("ConfigSp");

    public static <T> T getConfig2(final String key, final Class<T> tClass, T def) {
        // Any non-null local value wins, even if it equals the default. The remote store is
        // consulted only when the local lookup gives null.
        T result = getLocalConfig(key, tClass);
        if (result == null) {
            result = def;
            // def is assigned first, so a missing remote config still returns the caller's
            // default.
            JsonConfig config = getRemoteConfig();
            if (config != null) {
                result = config.getConfig(key, tClass, def);
            }
        }
        return result;
    }

    public static <T> T getLocalConfig(final String key, final Class<T> tClass) {
        if (configStore == null) {
            return null;
        }

        // An empty or absent stored string means no local overrides.
        final String viewConfig = configStore.getString("view_config", "");
        if (!TextUtils.isEmpty(viewConfig)) {
            JSONBuilder builder = new JSONBuilder(viewConfig);
            return builder.getVal(key, tClass, null);
        }

        return null;
    }

    public static JsonConfig getRemoteConfig() {
        return ServiceManager.getInstance().getAdapterService()
            .getConfigManager().getConfig("view_config");
    }

    /**
     * Fragment是否置顶显示
     */
    public static boolean isFragmentOnTop() {
        // The default true applies when neither the local nor the remote config defines
        // "fragmentOnTop".
        return getConfig2("fragmentOnTop", Boolean.class, true);
    }
}
