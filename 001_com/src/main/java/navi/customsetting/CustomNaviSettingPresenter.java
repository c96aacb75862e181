/*
 * Presents six navigation display toggles, each backed by its own getter and setter on
 * SettingManager.NaviSettings. loadSettings reads every key in ELEMENT_KEYS into a map for the
 * view, and onElementToggled flips one stored value and pushes the new state back. The key strings
 * appear in ELEMENT_KEYS and in both switch statements, so adding an element means adding it in
 * all three places.
 */
package navi.customsetting;

import androidx.annotation.NonNull;

import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.log.TLog;

import java.util.HashMap;
import java.util.Map;

/**
 * MVP Presenter for the custom-navi settings panel.
 */
public class CustomNaviSettingPresenter implements CustomSettingActions {

    private static final String TAG = "CustomNaviSettingPresenter";

    /** Keys of the toggleable navigation elements. */
    private static final String[] ELEMENT_KEYS = new String[]{
            "custom_navi_speed_meter",
            "custom_navi_route_arrow",
            "custom_navi_turn_arrow",
            "custom_navi_road_sign",
            "custom_navi_car_compass",
            "custom_navi_car_animation",
    };

    @NonNull
    private final CustomSettingView view;

    public CustomNaviSettingPresenter(@NonNull CustomSettingView view) {
        this.view = view;
    }

    // ── Actions from View ────────────────────────────────────────────────

    @Override
    public void onElementToggled(@NonNull String key) {
        // Reads the stored value, inverts it, stores it and pushes it to the view.
        boolean newValue = !isSwitchOn(key);
        TLog.d(TAG, "onElementToggled key=" + key + ", newOn=" + newValue);
        // An unknown key reads as on, so the view is told it is off while applySwitch stores
        // nothing.
        applySwitch(key, newValue);
        view.setElementOn(key, newValue);
    }

    @Override
    public void loadSettings() {
        Map<String, Boolean> state = new HashMap<>();
        // Only the keys listed in ELEMENT_KEYS appear in the map, and the HashMap does not keep
        // the array order.
        for (String key : ELEMENT_KEYS) {
            state.put(key, isSwitchOn(key));
        }
        // Every listed key reaches the view, even one whose read failed, because failures come
        // back as true.
        view.showSettings(state);
    }

    // ── Storage access ────────────────────────────────────────────────────

    private boolean isSwitchOn(@NonNull String key) {
        // Unknown keys and read failures count as on.
        try {
            // Each case reads storage directly, so every call reflects the currently stored value
            // with no caching here.
            switch (key) {
                case "custom_navi_speed_meter":
                    return SettingManager.NaviSettings.isCustomNaviSpeedMeter();
                case "custom_navi_route_arrow":
                    return SettingManager.NaviSettings.isCustomNaviRouteArrow();
                case "custom_navi_turn_arrow":
                    return SettingManager.NaviSettings.isCustomNaviTurnArrow();
                case "custom_navi_road_sign":
                    return SettingManager.NaviSettings.isCustomNaviRoadSign();
                case "custom_navi_car_compass":
                    return SettingManager.NaviSettings.isCustomNaviCarCompass();
                case "custom_navi_car_animation":
                    return SettingManager.NaviSettings.isCustomNaviCarAnimation();
                default:
                    return true;
            }
        } catch (Throwable t) {
            // Catches Throwable, so errors from storage as well as exceptions fall back to on.
            TLog.w(TAG, "isSwitchOn " + key + " read failed, fallback true: " + t.getMessage());
            return true;
        }
    }

    /**
     * Unlike isSwitchOn, failures from the setters are not caught; they reach onElementToggled
     * before the view is updated. Unknown keys are ignored.
     */
    private void applySwitch(@NonNull String key, boolean on) {
        switch (key) {
            case "custom_navi_speed_meter":
                SettingManager.NaviSettings.setCustomNaviSpeedMeter(on);
                break;
            case "custom_navi_route_arrow":
                SettingManager.NaviSettings.setCustomNaviRouteArrow(on);
                break;
            case "custom_navi_turn_arrow":
                SettingManager.NaviSettings.setCustomNaviTurnArrow(on);
                break;
            case "custom_navi_road_sign":
                SettingManager.NaviSettings.setCustomNaviRoadSign(on);
                break;
            case "custom_navi_car_compass":
                SettingManager.NaviSettings.setCustomNaviCarCompass(on);
                break;
            case "custom_navi_car_animation":
                SettingManager.NaviSettings.setCustomNaviCarAnimation(on);
                break;
            default:
                break;
        }
    }
}
