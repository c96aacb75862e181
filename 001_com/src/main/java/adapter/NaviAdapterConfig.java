/*
 * Persists navigation adapter settings (audio focus type, car logo and whether the logo is fixed)
 * in a shared-preferences store named NaviAdapterSp, shared through one lazily created instance.
 * Each getter reads straight from the store with its own default, and each setter writes straight
 * back, so no value is held in memory between calls.
 */
package adapter;

import com.tencent.navicommon.function.cache.ILocalDataStore;
import com.tencent.navicommon.utils.SpUtils;

/**
 * Navi adapter module 的config配置<br>
 */
public class NaviAdapterConfig {
    public ILocalDataStore store;

    public NaviAdapterConfig() {
        store = SpUtils.getSp("NaviAdapterSp");
    }

    /**
     * The holder class is loaded, and the instance built, only on the first getInstance call.
     */
    public static class SingletonHolder {
        public static NaviAdapterConfig INSTANCE = new NaviAdapterConfig();
    }

    public static NaviAdapterConfig getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public int getAudioFocusType() {
        return store.getInt(KEY_AUDIO_FOCUS_TYPE, 3);
    }

    public String getCarLogo() {
        return store.getString(KEY_CAR_LOGO, "");
    }

    public void clearCarLogo() {
        store.remove(KEY_CAR_LOGO);
    }

    public void setAudioFocusType(int audioFocusType) {
        store.putInt(KEY_AUDIO_FOCUS_TYPE, audioFocusType);
    }

    public void setCarLogo(String carLogo) {
        store.putString(KEY_CAR_LOGO, carLogo);
    }

    /**
     * Stores false instead of removing the key, because a missing key reads as true in
     * isCarLogoFixed.
     */
    public void clearCarLogoFixed() {
        store.putBool(KEY_IS_FIXED_LOGO, false);
    }

    public boolean isCarLogoFixed() {
        return store.getBool(KEY_IS_FIXED_LOGO, true);
    }

    private static final String KEY_CAR_LOGO = "currentCarLogo";
    private static final String KEY_AUDIO_FOCUS_TYPE = "currentAudioFocusType";
    private static final String KEY_IS_FIXED_LOGO = "fix_current_car_logo";
}
