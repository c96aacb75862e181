package settings;

import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.function.cache.ILocalDataStore;
import com.tencent.navicommon.utils.SpUtils;

/**
 * Skin settings: skin mode (1 = auto; kept in the navi settings, where the theme page and the SDK
 * read it), and in the local data store skybox mode, refresh time, config type and whether
 * day/night follows the system.
 */
public class SkinSettings {
    private static final String KEY_SKYBOX_MODE = "key_skybox_mode";
    private static final String KEY_SKIN_REFRESH_TIME = "skin_refresh_time";
    private static final String KEY_SKIN_CONFIG_TYPE = "skin_config_type";
    private static final String KEY_DAY_NIGHT_FOLLOW_SYS = "day_night_follow_sys";

    private final ILocalDataStore store = SpUtils.getSp("SkinSp");

    private static class SingletonHolder {
        private static final SkinSettings INSTANCE = new SkinSettings();
    }

    public static SkinSettings getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public int getSkinMode() {
        return SettingManager.NaviSettings.getSkinMode();
    }

    public void setSkinMode(int skinMode) {
        SettingManager.NaviSettings.setSkinModeAndNotify(skinMode, false);
    }

    public int getSkyboxMode() {
        return store.getInt(KEY_SKYBOX_MODE, 0);
    }

    public void setSkyboxMode(int skyboxMode) {
        store.putInt(KEY_SKYBOX_MODE, skyboxMode);
    }

    public int getSkinRefreshTime(int defaultValue) {
        return store.getInt(KEY_SKIN_REFRESH_TIME, defaultValue);
    }

    public void setSkinRefreshTime(int value) {
        store.putInt(KEY_SKIN_REFRESH_TIME, value);
    }

    public void setSkinConfigType(int type) {
        store.putInt(KEY_SKIN_CONFIG_TYPE, type);
    }

    public boolean isDayNightFollowSys() {
        return store.getBool(KEY_DAY_NIGHT_FOLLOW_SYS, false);
    }

    public void setDayNightFollowSys(boolean value) {
        store.putBool(KEY_DAY_NIGHT_FOLLOW_SYS, value);
    }
}
