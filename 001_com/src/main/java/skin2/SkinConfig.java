/*
 * Keeps skin settings in a shared-preferences store named SkinSp: following the system day/night
 * setting, a default refresh time, the skin mode and the skybox mode. Each getter reads the store
 * directly with a fallback. Only currentSkinMode lives in memory, where it serves as the fallback
 * when no skin mode has been saved. The single instance is created on the first getInstance call.
 */
package skin2;

import com.tencent.navicommon.function.cache.ILocalDataStore;
import com.tencent.navicommon.utils.SpUtils;

public class SkinConfig {
    public ILocalDataStore store;

    public SkinConfig() {
        store = SpUtils.getSp("SkinSp");
    }

    public static class SingletonHolder {
        public static SkinConfig INSTANCE = new SkinConfig();
    }

    public static SkinConfig getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static final String KEY_DAY_NIGHT_FOLLOW_SYS = "day_night_follow_sys";
    public static final String KEY_DEFAULT_SKIN_REFRESH_TIME = "default_skin_refresh_time";
    private static final String KEY_SKIN_MODE = "skin_mode";
    private static final String KEY_SKYBOX_MODE = "key_skybox_mode";

    /**
     * Not persisted; getCurrentSkinMode returns it only while no skin mode is stored. Example:
     * with nothing saved, setCurrentSkinMode(2) makes getCurrentSkinMode return 2, but after
     * setSkinMode(3) it returns 3 whatever this field holds.
     */
    public int currentSkinMode = 1;

    public boolean isDayNightFollowSys() {
        return store.getBool(KEY_DAY_NIGHT_FOLLOW_SYS, false);
    }

    public int getDefaultSkinRefreshTime(int defaultValue) {
        return store.getInt(KEY_DEFAULT_SKIN_REFRESH_TIME, defaultValue);
    }

    public int getCurrentSkinMode() {
        return getSkinMode(currentSkinMode);
    }

    public int getSkinMode(int defaultValue) {
        return store.getInt(KEY_SKIN_MODE, defaultValue);
    }

    public int getSkyboxMode() {
        return store.getInt(KEY_SKYBOX_MODE, 0);
    }

    public void setDayNightFollowSys(boolean value) {
        store.putBool(KEY_DAY_NIGHT_FOLLOW_SYS, value);
    }

    public void setSkinMode(int skinMode) {
        store.putInt(KEY_SKIN_MODE, skinMode);
    }

    public void setCurrentSkinMode(int skinMode) {
        currentSkinMode = skinMode;
    }

    public void setDefaultSkinRefreshTime(int value) {
        store.putInt(KEY_DEFAULT_SKIN_REFRESH_TIME, value);
    }

    public void setSkyboxMode(int skyboxMode) {
        store.putInt(KEY_SKYBOX_MODE, skyboxMode);
    }
}
