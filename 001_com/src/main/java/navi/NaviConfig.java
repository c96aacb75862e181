package navi;

import com.tencent.taes.cloudres.config.JsonConfig;
import com.tencent.taes.cloudres.configmgr.ConfigManager;

/**
 * Guidance feature switches read from the app configuration; without a configuration every
 * feature stays on.
 */
public class NaviConfig {
    private static final NaviConfig INSTANCE = new NaviConfig();

    public static NaviConfig getInstance() {
        return INSTANCE;
    }

    public boolean isFeatureDisabled() {
        JsonConfig jsonConfig = ConfigManager.getInstance().getConfig("configuration.json");
        return jsonConfig != null && (boolean) jsonConfig.getConfig("yawBigTipDisabled", Boolean.class, false);
    }
}
