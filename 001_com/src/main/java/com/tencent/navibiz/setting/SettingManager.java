/*
 * Keeps the app's settings as key-value pairs in the local data store, behind static typed getters
 * and setters grouped into nested classes by area. Every read goes through getSettingValue, which
 * returns a memory-only value if one exists and otherwise reads the store using the type of the
 * default. Every write through put stores booleans, numbers, strings and null as they are and
 * turns anything else into JSON via GsonUtils, which getObject parses back. Listeners on the
 * singleton get only the changed key, and only from putAndNotify with notify set or from
 * setSettingAndNotify. A key must be read with the same type it was written with, because each
 * typed getter casts the result.
 */
package com.tencent.navibiz.setting;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.tencent.navibiz.R;
import com.tencent.navibiz.bean.setting.SimpleTtsBean;
import com.tencent.navibiz.dashboard.BaseMapSurfaceConfig;
import com.tencent.navicommon.service.adapter.bean.CarLogoConfigInfo;
import com.tencent.navicommon.service.adapter.bean.VoiceUserCreatedConfigInfo;
import com.tencent.navicommon.service.navibiz.bean.SettingKey.LayerMapKey;
import com.tencent.navicommon.service.navibiz.bean.SettingKey.SettingKeyConfigInfo;
import com.tencent.navicommon.service.navibiz.bean.SettingKey.SettingKeyDebugInfo;
import com.tencent.navicommon.service.navibiz.bean.SettingKey.SettingKeyMapNavi;
import com.tencent.navicommon.service.navibiz.bean.SettingKey.SettingKeyMapStatus;
import com.tencent.navicommon.service.navibiz.bean.SettingKey.SettingKeyTTS;
import com.tencent.navicommon.service.navibiz.bean.SettingKey.SettingKeyTheme;
import com.tencent.navicommon.service.navibiz.bean.SettingKey.SettingKeyUserInfo;
import com.tencent.navicommon.service.navibiz.bean.SettingKey.SetttingBaseMapAntialias;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.pangu.offlinedata.NaviVoiceList;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import destination.RecentDestination;
import voice.TtsConfig2;

/**
 * The app's settings, kept in the local data store and grouped by what they are for. A value set
 * with notify on, or through setSettingAndNotify, is reported to the listeners under its key; one
 * set there without saving is kept in memory for the rest of the run.
 */
public class SettingManager {

    /**
     * Implementations receive only the key that changed and must read the new value themselves
     * through the matching getter.
     */
    public interface SettingChangeListener {
        void onSettingChanged(String key);
    }

    /**
     * Created eagerly; the instance holds only the listener list, while the memory-only values and
     * all the accessors are static.
     */
    private static final SettingManager INSTANCE = new SettingManager();

    /**
     * Copy-on-write, so a listener may add or remove listeners inside onSettingChanged; each
     * notification walks the list as it stood when the notification began.
     */
    private final List<SettingChangeListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Memory-only values by setting key, shared by all callers and lost when the process ends.
     * ConcurrentHashMap rejects null values, so setSettingAndNotify with isSave false and a null
     * value throws NullPointerException instead of keeping it.
     */
    private static final Map<String, Object> unsavedValues = new ConcurrentHashMap<>();

    public static SettingManager getInstance() {
        return INSTANCE;
    }

    /**
     * Ignores null and any listener already present by equals, so adding the same listener twice
     * still gives one callback per change.
     */
    public void addListener(SettingChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Removing a listener that was never added changes nothing.
     */
    public void removeListener(SettingChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * Runs the callbacks synchronously on the caller's thread in registration order. An exception
     * from one listener propagates out of here, and the listeners after it are not called.
     */
    public void notifyListeners(String key) {
        for (SettingChangeListener listener : listeners) {
            listener.onSettingChanged(key);
        }
    }

    /**
     * A value set without saving is read first; otherwise the default's type picks how the stored
     * value is read, so it must not be null.
     */
    public static Object getSettingValue(String key, Object defaultValue) {
        // A memory-only value is returned as it is, so it must have the type the reader casts to,
        // for example a Boolean for getBoolean or an Integer for getInt.
        Object value = unsavedValues.get(key);
        // defaultValue.getClass() tells the store which type to read: getInt passes an Integer,
        // getLong a Long. A null default throws NullPointerException here, before the store is
        // reached.
        return value != null ? value : LocalDataStoreUtils.getSP(AppUtils.getContext(), key, defaultValue.getClass(), defaultValue);
    }

    public static void putSettingValue(String key, Object value) {
        // Dropped first so later reads see the saved value; without this, a value set earlier
        // without saving would keep hiding it until the process ends.
        unsavedValues.remove(key);
        // Every typed setter ends here through put, so each of them also clears any memory-only
        // value for its key.
        LocalDataStoreUtils.putSP(AppUtils.getContext(), key, value);
    }

    /**
     * A value not saved is kept in memory until the app ends; a saved one is also stored.
     */
    public static void setSettingAndNotify(String key, Object value, boolean isSave) {
        // With isSave true the value is stored and any memory-only value is dropped. With false,
        // only the memory map changes and the store keeps its old value, which is what reads
        // return again after a restart.
        if (isSave) {
            putSettingValue(key, value);
        } else {
            unsavedValues.put(key, value);
        }
        // Listeners are told in both cases, after the value is in place, so a listener that reads
        // the key sees the new value.
        INSTANCE.notifyListeners(key);
    }

    /**
     * Satellite view follows the mode layer switch, so LayerSettings.setModeLayer is what changes
     * this result.
     */
    public static boolean isSatelliteEnabled() {
        return LayerSettings.isModeLayer();
    }

    /**
     * Autoboxes the default to Boolean so the store reads a Boolean; a key written with any other
     * type fails the cast here.
     */
    static boolean getBoolean(String key, boolean defaultValue) {
        return (Boolean) getSettingValue(key, defaultValue);
    }

    /**
     * Integer default: a value written under the same key as a long or a float does not cast to
     * Integer.
     */
    static int getInt(String key, int defaultValue) {
        return (Integer) getSettingValue(key, defaultValue);
    }

    /**
     * The default must be a long such as 0L so the store is read as Long; the permission auth time
     * in UserSettings depends on this.
     */
    static long getLong(String key, long defaultValue) {
        return (Long) getSettingValue(key, defaultValue);
    }

    /**
     * Float default, so these keys must be written as float, which is why
     * setDashboardSwitchAndSpeed casts its int speed.
     */
    static float getFloat(String key, float defaultValue) {
        return (Float) getSettingValue(key, defaultValue);
    }

    /**
     * String default; getObject also uses this to read the JSON text of object values.
     */
    static String getString(String key, String defaultValue) {
        return (String) getSettingValue(key, defaultValue);
    }

    /**
     * Values the store cannot hold directly are kept as JSON; a missing one reads as null.
     */
    static <T> T getObject(String key, Type type) {
        // The empty default means a key never written reads as an empty string, which the next
        // line turns into null.
        String json = getString(key, "");
        // Takes a Type rather than a Class so callers can pass a TypeToken for generic lists,
        // whose element type erasure would otherwise lose. An empty string gives null without
        // calling the parser.
        return TextUtils.isEmpty(json) ? null : GsonUtils.fromJson(json, type);
    }

    static void put(String key, Object value) {
        // Boolean, any Number, String and null go to the store unchanged; everything else, lists
        // and beans included, becomes a JSON string. A value written here as JSON must be read
        // back with getObject and the same type, not with the primitive getters.
        boolean plain = value == null || value instanceof Boolean || value instanceof Number || value instanceof String;
        putSettingValue(key, plain ? value : GsonUtils.toJson(value));
    }

    /**
     * put runs first, so listeners called below already see the new value; with notify false this
     * is just put.
     */
    static void putAndNotify(String key, Object value, boolean notify) {
        put(key, value);
        if (notify) {
            INSTANCE.notifyListeners(key);
        }
    }

    /**
     * The car logo choice, kept as JSON of the whole CarLogoInfo object.
     */
    public static class CarLogoSettings {
        public static CarLogoConfigInfo.CarLogoInfo getCurrentCarLogo2() {
            // Until the user picks one, the default car logo is the current one.
            CarLogoConfigInfo.CarLogoInfo carLogo = getObject(SettingKeyTheme.CAR_LOGO, CarLogoConfigInfo.CarLogoInfo.class);
            return carLogo == null ? CarLogoConfigInfo.CarLogoInfo.getDefaultCarLogoInfo() : carLogo;
        }

        /**
         * Stores the whole object as JSON; getCurrentCarLogo2 parses it back with the same class.
         */
        public static void setCurrentCarLogo2(CarLogoConfigInfo.CarLogoInfo value) {
            put(SettingKeyTheme.CAR_LOGO, value);
        }
    }

    /**
     * Debug and test-environment switches, server addresses and tuning numbers. Many features come
     * as a boolean switch read by an is method and an address read by a get method under separate
     * keys. None of the setters in this class notify listeners, so code depending on these values
     * must read them again to see a change.
     */
    public static class DebugConfigSettings {
        public static void enableDebugLog(boolean value) {
            // Writes the literal key key_debug_log as a Boolean through put.
            put("key_debug_log", value);
        }

        /**
         * Reads 0 until setBaseMapCacheBack writes an int; the forward value below works the same
         * way under its own key.
         */
        public static int getBaseMapCacheBack() {
            return getInt(SettingKeyConfigInfo.CONFIG_KEY_BASEMAPCACHEBACK, 0);
        }

        public static int getBaseMapCacheForward() {
            return getInt(SettingKeyConfigInfo.CONFIG_KEY_BASEMAPCACHEFORWARD, 0);
        }

        /**
         * Address read as a String, empty until setBillboardServerUrl writes one; its switch is
         * read by isTestBillboardServer.
         */
        public static String getBillboardServerUrl() {
            return getString(SettingKeyConfigInfo.CONFIG_KEY_BILLBOARD_SERVER_URL, "");
        }

        /**
         * Colour kept as an int, 0 until setBuildingBlurColor writes one.
         */
        public static int getBuildingBlurColor() {
            return getInt(SettingKeyConfigInfo.CONFIG_KEY_BUILDING_BLUR_COLOR, 0);
        }

        /**
         * Night colour under its own key, separate from the day colour, reading 0 until it is
         * written.
         */
        public static int getBuildingNightBlurColor() {
            return getInt(SettingKeyConfigInfo.CONFIG_KEY_BUILDING_NIGHT_BLUR_COLOR, 0);
        }

        public static String getCalculateDebugInfo() {
            return getString(SettingKeyConfigInfo.CONFIG_KEY_CAL_DEBUG_INFO, "");
        }

        /**
         * Address that goes with the switch read by isTestCalculateServer; setCalculateServer
         * writes it.
         */
        public static String getCalculateServer() {
            return getString(SettingKeyConfigInfo.CONFIG_KEY_CALCULATE_SERVER, "");
        }

        /**
         * Goes with the switch read by isCloudControlTestEnvEnable; both use literal keys.
         */
        public static String getCloudControlTestUrl() {
            return getString("key_cloud_control_test_url", "");
        }

        /**
         * Read as a float, so setCruiseScale must keep writing a float; 0f until set.
         */
        public static float getCruiseScale() {
            return getFloat(SettingKeyConfigInfo.CONFIG_KEY_CRUISE_SCALE_KEY, 0f);
        }

        /**
         * Address that goes with isCustomVoiceSwitch.
         */
        public static String getCustomVoiceServer() {
            return getString("key_custom_voice_server", "");
        }

        /**
         * The three frame numbers are ints reading 0 until their setters run; isDynamicFrame holds
         * the switch that goes with them.
         */
        public static int getDynamicDifferenceFrame() {
            return getInt(SettingKeyConfigInfo.CONFIG_KEY_DYNAMIC_DIFFERENCE_FRAME, 0);
        }

        public static int getDynamicMaxFrame() {
            return getInt(SettingKeyConfigInfo.CONFIG_KEY_DYNAMIC_MAX_FRAME, 0);
        }

        public static int getDynamicRateFrame() {
            return getInt(SettingKeyConfigInfo.CONFIG_KEY_DYNAMIC_RATE_FRAME, 0);
        }

        /**
         * The arrow colour is kept as text rather than as an int, with an empty default.
         */
        public static String getEnlargeConfigArrowColor() {
            return getString(SettingKeyConfigInfo.CONFIG_KEY_ENLARGED_CONFIG_ARROW_COLOR, "");
        }

        /**
         * Address that goes with the isTestEvveNexServer switch.
         */
        public static String getEvveNexServerUrl() {
            return getString("key_evve_nex_server_url", "");
        }

        /**
         * Level that goes with isFastChargeFirst, 0 until setFastChargeFirstPower writes it.
         */
        public static int getFastChargeFirstPower() {
            return getInt(SettingKeyConfigInfo.KEY_FAST_CHARGE_FIRST_POWER, 0);
        }

        /**
         * The time offset is an int while the x and y offsets below are floats, so each setter
         * must keep its getter's type.
         */
        public static int getGlobalOffsetTime() {
            return getInt("key_global_offset_time", 0);
        }

        public static float getGlobalOffsetX() {
            return getFloat("key_global_offset_x", 0f);
        }

        public static float getGlobalOffsetY() {
            return getFloat("key_global_offset_y", 0f);
        }

        /**
         * Address that goes with isGreenWaveTestServer, whose switch lives under
         * key_green_wave_test_switch.
         */
        public static String getGreenWaveTestUrl() {
            return getString(SettingKeyConfigInfo.KEY_GREEN_WAVE_TEST_URL, "");
        }

        /**
         * Address that goes with isGroupServiceSwitch.
         */
        public static String getGroupServiceServer() {
            return getString("key_group_service_server", "");
        }

        public static String getGuideDebugInfo() {
            return getString(SettingKeyConfigInfo.CONFIG_KEY_GUIDE_DEBUG_INFO, "");
        }

        /**
         * Literal key, empty until setHdMapServer writes it.
         */
        public static String getHdMapServer() {
            return getString("key_hd_map_server", "");
        }

        /**
         * The index id is kept as text, not as a number.
         */
        public static String getIndexIdOfParkInDebugMode() {
            return getString(SettingKeyConfigInfo.CONFIG_KEY_INDEX_ID_OF_PARK_IN_DEBUG_MODE, "");
        }

        /**
         * Address that goes with isItinerarySwitch.
         */
        public static String getItineraryServer() {
            return getString("key_itinerary_server", "");
        }

        /**
         * Address that goes with isL4Switch.
         */
        public static String getL4TestServer() {
            return getString(SettingKeyConfigInfo.CONFIG_KEY_L4_TEST_SERVER, "");
        }

        /**
         * Address that goes with isLocationReportSwitch.
         */
        public static String getLocationReportTestServer() {
            return getString("key_location_report_test_server", "");
        }

        /**
         * Address that goes with isAiSwitch.
         */
        public static String getAiServerUrl() {
            return getString("key_ai_server_url", "");
        }

        /**
         * Written by setObveVioServerUrl under the same literal key.
         */
        public static String getObveVioServerUrl() {
            return getString("key_obvevio_server_url", "");
        }

        /**
         * An int rate reading 0 until set; isMapHookEnabled holds the switch.
         */
        public static int getMapHookRate() {
            return getInt(SettingKeyConfigInfo.CONFIG_KEY_MAP_HOOK_RATE, 0);
        }

        public static int getMapStyle() {
            return getInt(SettingKeyConfigInfo.CONFIG_KEY_MAP_STYLE, 0);
        }

        /**
         * Address that goes with isMobileConnectSwitch.
         */
        public static String getMobileConnectServer() {
            return getString("key_mobile_connect_server", "");
        }

        /**
         * A float like getCruiseScale; setNaviScale writes it.
         */
        public static float getNaviScale() {
            return getFloat(SettingKeyConfigInfo.CONFIG_KEY_NAVI_SCALE_KEY, 0f);
        }

        /**
         * A list stored as JSON; a key never written gives null, not an empty list, so callers
         * must check for null.
         */
        public static ArrayList<RecentDestination> getNewEnergyBrands() {
            return getObject("key_new_energy_brands", new TypeToken<ArrayList<RecentDestination>>() { }.getType());
        }

        /**
         * An int under CONFIG_KEY_ONE_MAP_SERVER, separate from the switch read by
         * isTestOneMapServer and the address read by getTestOneMapServer.
         */
        public static int getOpenOneMapServer() {
            return getInt(SettingKeyConfigInfo.CONFIG_KEY_ONE_MAP_SERVER, 0);
        }

        /**
         * Address that goes with isOverlaySwitch.
         */
        public static String getOverlayTestServer() {
            return getString("key_overlay_test_server", "");
        }

        /**
         * Channel text; isTestPanguChannel holds its switch.
         */
        public static String getPanguChannel() {
            return getString(SettingKeyConfigInfo.CONFIG_KEY_PANGU_CHANNEL, "");
        }

        /**
         * Address that goes with isSavePlanSwitch.
         */
        public static String getSavePlanServer() {
            return getString("key_save_plan_server", "");
        }

        /**
         * An Integer list read back from JSON; null when never written.
         */
        public static ArrayList<Integer> getSelectedBrands() {
            return getObject("key_selected_brands", new TypeToken<ArrayList<Integer>>() { }.getType());
        }

        /**
         * Address that goes with isTestSkySwitch.
         */
        public static String getSkyServer() {
            return getString(SettingKeyConfigInfo.CONFIG_KEY_TEST_SKY_SERVER, "");
        }

        public static float getSmallCameraScale() {
            return getFloat("key_small_camera_scale", 0f);
        }

        public static float getSmallCameraScaleSecond() {
            return getFloat("key_small_camera_scale_second", 0f);
        }

        /**
         * Address that goes with isTeamPinSwitch.
         */
        public static String getTeamPinServer() {
            return getString("key_team_pin_server", "");
        }

        /**
         * Address that goes with isTeamVoteSwitch.
         */
        public static String getTeamVoteServer() {
            return getString("key_team_vote_server", "");
        }

        /**
         * The address uses a literal key, while its switch, isTestCloseRoadSwitch, uses a constant
         * key.
         */
        public static String getTestCloseRoadServer() {
            return getString("key_test_close_road_server", "");
        }

        /**
         * Address that goes with isTestIndoorSwitch.
         */
        public static String getTestIndoorServer() {
            return getString(SettingKeyConfigInfo.CONFIG_KEY_TEST_INDOOR_SERVER, "");
        }

        /**
         * Address that goes with isTestLaneGradual.
         */
        public static String getTestLaneGradualServer() {
            return getString(SettingKeyConfigInfo.CONFIG_KEY_TEST_LANE_GRADUAL_SERVER, "");
        }

        /**
         * Address that goes with isTestMapConfigServerSwitch.
         */
        public static String getTestMapConfigServer() {
            return getString(SettingKeyConfigInfo.CONFIG_KEY_TEST_MAP_CONFIG_SERVER, "");
        }

        /**
         * Address that goes with isTestOfflineConfigServerSwitch.
         */
        public static String getTestOfflineConfigServer() {
            return getString(SettingKeyConfigInfo.CONFIG_KEY_TEST_OFFLINE_CONFIG_SERVER, "");
        }

        /**
         * Address that goes with isTestOneMapServer, written by setTestOneMapServer with a String;
         * setTestOneMapServerSwitch writes the switch instead.
         */
        public static String getTestOneMapServer() {
            return getString(SettingKeyConfigInfo.CONFIG_KEY_TEST_ONE_MAP_SERVER, "");
        }

        /**
         * Address that goes with isTestOnlineFeatureSwitch.
         */
        public static String getTestOnlineFeatureServer() {
            return getString(SettingKeyConfigInfo.CONFIG_KEY_TEST_ONLINE_FEATURE_SERVER, "");
        }

        /**
         * Address that goes with isTestPanguServerSwitch.
         */
        public static String getTestPanguServer() {
            return getString(SettingKeyConfigInfo.CONFIG_KEY_TEST_PANGU_SERVER, "");
        }

        /**
         * Each search address from here on goes with an isTestSearch...Server switch of the same
         * stem. Address keys end in _server and switch keys in _switch; their setters end in
         * ServerValue and Switch.
         */
        public static String getTestSearchBatchRichInfoServer() {
            return getString("key_test_search_batch_rich_info_server", "");
        }

        public static String getTestSearchByIdServer() {
            return getString("key_test_search_by_id_server", "");
        }

        public static String getTestSearchByNameServer() {
            return getString("key_test_search_by_name_server", "");
        }

        public static String getTestSearchByPosServer() {
            return getString("key_test_search_by_pos_server", "");
        }

        public static String getTestSearchByRouteServer() {
            return getString("key_test_search_by_route_server", "");
        }

        public static String getTestSearchDistrictByPosServer() {
            return getString("key_test_search_district_by_pos_server", "");
        }

        public static String getTestSearchDynamicInfoByIdsServer() {
            return getString("key_test_search_dynamic_info_by_ids_server", "");
        }

        public static String getTestSearchNearbyServer() {
            return getString("key_test_search_nearby_server", "");
        }

        public static String getTestSearchPerformInfoServer() {
            return getString("key_test_search_perform_info_server", "");
        }

        public static String getTestSearchPoiParkInfoServer() {
            return getString("key_test_search_poi_park_info_server", "");
        }

        public static String getTestSearchPoiPopularityServer() {
            return getString("key_test_search_poi_popularity_server", "");
        }

        public static String getTestSearchRecommendDestServer() {
            return getString("key_test_search_recommend_dest_server", "");
        }

        public static String getTestSearchSuggestionServer() {
            return getString("key_test_search_suggestion_server", "");
        }

        /**
         * The matching switch setter is setTestSearchWeatherInfoSwitch, which writes the key that
         * isTestSearchWeatherServer reads.
         */
        public static String getTestSearchWeatherServer() {
            return getString("key_test_search_weather_server", "");
        }

        /**
         * Address that goes with isTestStylizationModelServer.
         */
        public static String getTestStylizationModelServer() {
            return getString(SettingKeyConfigInfo.CONFIG_KEY_TEST_STYLIZATION_MODEL_SERVER, "");
        }

        /**
         * An int environment choice reading 0 until setTestTdbEnv writes it.
         */
        public static int getTestTdbEnv() {
            return getInt(SettingKeyConfigInfo.KEY_TEST_TDB_ENV, 0);
        }

        /**
         * Address that goes with isTestTrafficLightServer.
         */
        public static String getTestTrafficLightUrl() {
            return getString(SettingKeyConfigInfo.CONFIG_KEY_TEST_TRAFFIC_LIGHT_URL, "");
        }

        /**
         * Address that goes with isTestTrafficSwitch.
         */
        public static String getTestTrafficServer() {
            return getString(SettingKeyConfigInfo.CONFIG_KEY_TEST_TRAFFIC_SERVER, "");
        }

        /**
         * Written by setTileServer, empty until then.
         */
        public static String getTileServer() {
            return getString(SettingKeyConfigInfo.CONFIG_KEY_TILE_SERVER, "");
        }

        /**
         * Count reading 0 until set; isShowLightCountNaviFollow holds the matching on/off value.
         */
        public static int getTrafficLightCountFollow() {
            return getInt(SettingKeyConfigInfo.CONFIG_KEY_TRAFFIC_LIGHT_COUNT_FOLLOW, 0);
        }

        /**
         * Count reading 0 until set; isShowLightCountNaviOther holds the matching on/off value.
         */
        public static int getTrafficLightCountOther() {
            return getInt(SettingKeyConfigInfo.CONFIG_KEY_TRAFFIC_LIGHT_COUNT_OTHER, 0);
        }

        /**
         * Address that goes with isTrajectorySwitch.
         */
        public static String getTrajectoryServer() {
            return getString("key_trajectory_server", "");
        }

        /**
         * Address that goes with isUserAssetsSwitch.
         */
        public static String getUserAssetsServer() {
            return getString("key_user_assets_server", "");
        }

        /**
         * Address that goes with isUserCenterSwitch.
         */
        public static String getUserCenterServer() {
            return getString("key_user_center_server", "");
        }

        /**
         * The raw address; getUserFeedbackServerOrDefault is what applies the switch.
         */
        public static String getUserFeedbackServer() {
            return getString("key_user_feedback_server", "");
        }

        /**
         * With the switch on and an address stored, that address is returned. With the switch off,
         * or with it on but no address stored, the localhost default comes back instead.
         */
        public static String getUserFeedbackServerOrDefault() {
            String server = getUserFeedbackServer();
            // The default points at this machine; a test server is used only with its switch on.
            return isUserFeedbackSwitch() && !TextUtils.isEmpty(server) ? server : "http://localhost";
        }

        /**
         * Address that goes with isVehicleLogoSwitch.
         */
        public static String getVehicleLogoServer() {
            return getString("key_vehicle_logo_server", "");
        }

        /**
         * Most switches below default to false, so a debug or test feature stays off until a
         * setter turns it on.
         */
        public static boolean isAiSwitch() {
            return getBoolean("key_ai_switch", false);
        }

        public static boolean isBuildDemoEnabled() {
            return getBoolean("key_build_demo_enabled", false);
        }

        public static boolean isCloudControlTestEnvEnable() {
            return getBoolean("key_cloud_control_test_env_enable", false);
        }

        public static boolean isCustomVoiceSwitch() {
            return getBoolean("key_custom_voice_switch", false);
        }

        public static boolean isDataEnvSwitch() {
            return getBoolean("key_data_env_switch", false);
        }

        public static boolean isDebugModeSwitch() {
            return getBoolean("key_debug_mode_switch", false);
        }

        /**
         * Defaults to true, unlike most switches here, so it reads as on until
         * setDestinationRecommendEnable(false) is called.
         */
        public static boolean isDestinationRecommendEnable2() {
            return getBoolean(SettingKeyConfigInfo.KEY_DESTINATION_RECOMMEND_ENABLE, true);
        }

        public static boolean isDisplayDebugSwitch() {
            return getBoolean("key_display_debug_switch", false);
        }

        public static boolean isDynamicFrame() {
            return getBoolean(SettingKeyConfigInfo.CONFIG_KEY_DYNAMIC_FRAME, false);
        }

        /**
         * False until a value is stored under the constant as spelled.
         */
        public static boolean isElectronicEyeDistanceEnable2() {
            return getBoolean(SettingKeyConfigInfo.CONFIG_KEY_LECTRONIC_EYE_DISTANCE_SWITCH, false);
        }

        public static boolean isEnlargeMapAntialiasOn() {
            return getBoolean(SettingKeyConfigInfo.CONFIG_KEY_ENLARGE_MAP_ANTIALIAS_IS_ON, false);
        }

        public static boolean isEnlargeMapCornerOn() {
            return getBoolean(SettingKeyConfigInfo.CONFIG_KEY_ENLARGE_MAP_CORNER_IS_ON, false);
        }

        public static boolean isEnlargedMiniCornersSwitch() {
            return getBoolean(SettingKeyConfigInfo.CONFIG_KEY_ENLARGED_MINI_CORNERS_SWITCH, false);
        }

        public static boolean isEnlargedMiniRoundSwitch() {
            return getBoolean(SettingKeyConfigInfo.CONFIG_KEY_ENLARGED_MINI_ROUND_SWITCH, false);
        }

        /**
         * Switch that goes with the level read by getFastChargeFirstPower.
         */
        public static boolean isFastChargeFirst() {
            return getBoolean(SettingKeyConfigInfo.KEY_FAST_CHARGE_FIRST, false);
        }

        /**
         * Defaults to true, so it reads as on until setFeedbackBtnEnable(false).
         */
        public static boolean isFeedbackBtnEnable() {
            return getBoolean(SettingKeyConfigInfo.CONFIG_KEY_FEEDBACK_BTN_ENABLE, true);
        }

        public static boolean isFendaRenAutoScale() {
            return getBoolean(SettingKeyConfigInfo.CONFIG_KEY_FENDAREN_AUTO_SCALE, false);
        }

        public static boolean isFendaRenFovSwitch() {
            return getBoolean(SettingKeyConfigInfo.CONFIG_KEY_FENDAREN_FOV_SWITCH, false);
        }

        public static boolean isFendaRenScaleDebugInfo() {
            return getBoolean(SettingKeyConfigInfo.CONFIG_KEY_FENDAREN_SCALE_DEBUG_INFO, false);
        }

        public static boolean isForceLocationTrans2Indoor() {
            return getBoolean(SettingKeyConfigInfo.CONFIG_KEY_FORCE_LOCATION_TRANSFER_2_INDOOR, false);
        }

        public static boolean isFrequentPoiRecommendEnable() {
            return getBoolean(SettingKeyConfigInfo.KEY_FREQUENT_POI_RECOMMEND_ENABLE, false);
        }

        /**
         * Reads key_green_wave_test_switch, which setGreenWaveTestServer writes with a boolean;
         * getGreenWaveTestUrl holds the address.
         */
        public static boolean isGreenWaveTestServer() {
            return getBoolean("key_green_wave_test_switch", false);
        }

        public static boolean isGroupServiceSwitch() {
            return getBoolean("key_group_service_switch", false);
        }

        public static boolean isItinerarySwitch() {
            return getBoolean("key_itinerary_switch", false);
        }

        public static boolean isL4Switch() {
            return getBoolean(SettingKeyConfigInfo.CONFIG_KEY_IS_L4_SWITCH, false);
        }

        public static boolean isLocationReportSwitch() {
            return getBoolean("key_location_report_switch", false);
        }

        public static boolean isLocatorAnimEnabled() {
            return getBoolean("key_locator_anim_enabled", false);
        }

        /**
         * Written by DebugInfoSettings.setLocatorBrakeAnim, not by a setter in this class; the
         * plume and turn getters below are written there too.
         */
        public static boolean isLocatorBrakeAnim() {
            return getBoolean(SettingKeyConfigInfo.CONFIG_KEY_LOCATOR_BRAKE_ANIM, false);
        }

        public static boolean isLocatorPlumeAnim() {
            return getBoolean(SettingKeyConfigInfo.CONFIG_KEY_LOCATOR_PLUME_ANIM, false);
        }

        public static boolean isLocatorTurnAnim() {
            return getBoolean(SettingKeyConfigInfo.CONFIG_KEY_LOCATOR_TURN_ANIM, false);
        }

        public static boolean isLongLinkSwitch() {
            return getBoolean("key_long_link_switch", false);
        }

        public static boolean isMapHookEnabled() {
            return getBoolean(SettingKeyConfigInfo.CONFIG_KEY_MAP_HOOK_ENABLED_SWITCH, false);
        }

        public static boolean isMapHookRecordEnabled() {
            return getBoolean(SettingKeyConfigInfo.CONFIG_KEY_MAP_HOOK_RECORD_ENABLED_SWITCH, false);
        }

        public static boolean isMobileConnectSwitch() {
            return getBoolean("key_mobile_connect_switch", false);
        }

        /**
         * Read and written under the same constant key by the setter just below.
         */
        public static boolean isMobileZenmeVioPushServer() {
            return getBoolean(SettingKeyConfigInfo.CONFIG_KEY_OPEN_MOBILE_CAR_SYNC_PUSH_SERVER, false);
        }

        public static void setMobileZenmeVioPushServer(boolean value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_OPEN_MOBILE_CAR_SYNC_PUSH_SERVER, value);
        }

        public static boolean isOpenGuideAreaSemitrans() {
            return getBoolean(SettingKeyConfigInfo.CONFIG_KEY_OPEN_GUIDE_AREA_SEMITRANS, false);
        }

        /**
         * False until setOpenedScaleLevel(true).
         */
        public static boolean isOpenedScaleLevel() {
            return getBoolean(SettingKeyConfigInfo.KEY_OPENED_SCALE_LEVEL, false);
        }

        public static boolean isOverlaySwitch() {
            return getBoolean("key_overlay_switch", false);
        }

        public static boolean isPapmEnabled() {
            return getBoolean(SettingKeyConfigInfo.CONFIG_KEY_MAP_PAPM_ENABLED_SWITCH, false);
        }

        public static boolean isParkingSpotReportEnable() {
            return getBoolean(SettingKeyConfigInfo.KEY_PARKING_SPOT_REPORT_ENABLE, false);
        }

        public static boolean isPrefEnabled() {
            return getBoolean(SettingKeyConfigInfo.CONFIG_KEY_PREF_ENABLED_SWITCH, false);
        }

        /**
         * Written by setSollaDorSwitch, which uses this same key.
         */
        public static boolean isRouteSeparateSwitch() {
            return getBoolean(SettingKeyConfigInfo.CONFIG_KEY_ROUTE_SEPARATE_SWITCH, false);
        }

        public static boolean isSavePlanSwitch() {
            return getBoolean("key_save_plan_switch", false);
        }

        public static boolean isShowDebugInfoOnMap() {
            return getBoolean(SettingKeyConfigInfo.CONFIG_KEY_SHOW_DEBUG_INFO_ON_MAP, false);
        }

        public static boolean isShowLightCountNaviFollow() {
            return getBoolean("key_show_light_count_navi_follow", false);
        }

        public static boolean isShowLightCountNaviOther() {
            return getBoolean("key_show_light_count_navi_other", false);
        }

        public static boolean isShowNerdDebugOverlay() {
            return getBoolean(SettingKeyConfigInfo.CONFIG_KEY_SHOW_NERD_DEBUG_OVERLAY, false);
        }

        public static boolean isShowSystemBar() {
            return getBoolean(SettingKeyConfigInfo.KEY_SHOW_SYSTEM_BAR, false);
        }

        public static boolean isSwitchNerdUseNewCacheClean() {
            return getBoolean("key_switch_nerd_use_new_cache_clean", false);
        }

        public static boolean isTeamPinSwitch() {
            return getBoolean("key_team_pin_switch", false);
        }

        public static boolean isTeamVoteSwitch() {
            return getBoolean("key_team_vote_switch", false);
        }

        /**
         * Switch that goes with getBillboardServerUrl; setTestBillboardServer writes it as a
         * boolean.
         */
        public static boolean isTestBillboardServer() {
            return getBoolean("key_test_billboard_switch", false);
        }

        /**
         * Switch that goes with getCalculateServer; setTestCalculateServer writes it.
         */
        public static boolean isTestCalculateServer() {
            return getBoolean("key_test_calculate_switch", false);
        }

        public static boolean isTestCloseRoadSwitch() {
            return getBoolean(SettingKeyConfigInfo.CONFIG_KEY_IS_TEST_CLOSEROAD_SWITCH, false);
        }

        public static boolean isTestEvveNexServer() {
            return getBoolean("key_test_evve_nex_switch", false);
        }

        public static boolean isTestIndoorSwitch() {
            return getBoolean(SettingKeyConfigInfo.CONFIG_KEY_IS_TEST_INDOOR_SERVER, false);
        }

        public static boolean isTestLaneGradual() {
            return getBoolean(SettingKeyConfigInfo.CONFIG_KEY_IS_TEST_LANE_GRADUAL, false);
        }

        public static boolean isTestMapConfigServerSwitch() {
            return getBoolean("key_test_map_config_switch", false);
        }

        public static boolean isTestNerdServer() {
            return getBoolean("key_test_nerd_switch", false);
        }

        public static boolean isTestOfflineConfigServerSwitch() {
            return getBoolean("key_test_offline_config_switch", false);
        }

        /**
         * Reads key_test_one_map_switch, written by setTestOneMapServerSwitch; setTestOneMapServer
         * writes the address instead.
         */
        public static boolean isTestOneMapServer() {
            return getBoolean("key_test_one_map_switch", false);
        }

        public static boolean isTestOnlineFeatureSwitch() {
            return getBoolean("key_test_online_feature_switch", false);
        }

        /**
         * Written by setTestPanguChannel.
         */
        public static boolean isTestPanguChannel() {
            return getBoolean(SettingKeyConfigInfo.CONFIG_KEY_PANGU_CHANNEL_SWITCH, false);
        }

        /**
         * Literal key written by setMapTestEnvExtDomainName.
         */
        public static boolean isMapTestEnvExtDomainName() {
            return getBoolean("key_map_test_env_ext_domain_name", false);
        }

        public static boolean isTestPanguServerSwitch() {
            return getBoolean("key_test_pangu_switch", false);
        }

        public static boolean isTestSearchBatchRichInfoServer() {
            return getBoolean("key_test_search_batch_rich_info_switch", false);
        }

        public static boolean isTestSearchByIdServer() {
            return getBoolean("key_test_search_by_id_switch", false);
        }

        public static boolean isTestSearchByNameServer() {
            return getBoolean("key_test_search_by_name_switch", false);
        }

        public static boolean isTestSearchByPosServer() {
            return getBoolean("key_test_search_by_pos_switch", false);
        }

        public static boolean isTestSearchByRouteServer() {
            return getBoolean("key_test_search_by_route_switch", false);
        }

        public static boolean isTestSearchDistrictByPosServer() {
            return getBoolean("key_test_search_district_by_pos_switch", false);
        }

        public static boolean isTestSearchDynamicInfoByIdsServer() {
            return getBoolean("key_test_search_dynamic_info_by_ids_switch", false);
        }

        public static boolean isTestSearchNearbyServer() {
            return getBoolean("key_test_search_nearby_switch", false);
        }

        public static boolean isTestSearchPerformInfoServer() {
            return getBoolean("key_test_search_perform_info_switch", false);
        }

        public static boolean isTestSearchPoiParkInfoServer() {
            return getBoolean("key_test_search_poi_park_info_switch", false);
        }

        public static boolean isTestSearchPoiPopularityServer() {
            return getBoolean("key_test_search_poi_popularity_switch", false);
        }

        public static boolean isTestSearchRecommendDestServer() {
            return getBoolean("key_test_search_recommend_dest_switch", false);
        }

        public static boolean isTestSearchSuggestionServer() {
            return getBoolean("key_test_search_suggestion_switch", false);
        }

        /**
         * Written by setTestSearchWeatherInfoSwitch.
         */
        public static boolean isTestSearchWeatherServer() {
            return getBoolean("key_test_search_weather_switch", false);
        }

        public static boolean isTestSkySwitch() {
            return getBoolean(SettingKeyConfigInfo.CONFIG_KEY_IS_TEST_SKY_SWITCH, false);
        }

        public static boolean isTestStylizationModelServer() {
            return getBoolean("key_test_stylization_model_switch", false);
        }

        public static boolean isTestTrafficLightServer() {
            return getBoolean("key_test_traffic_light_switch", false);
        }

        public static boolean isTestTrafficSwitch() {
            return getBoolean(SettingKeyConfigInfo.CONFIG_KEY_IS_TEST_TRAFFIC_SWITCH, false);
        }

        public static boolean isTileGesturesEnable() {
            return getBoolean("key_tile_gestures_enable", false);
        }

        public static boolean isTrajectorySwitch() {
            return getBoolean("key_trajectory_switch", false);
        }

        public static boolean isUploadUserFbAudioFile() {
            return getBoolean(SettingKeyConfigInfo.CONFIG_KEY_UPLOAD_USER_FB_AUDIO_FILE, false);
        }

        public static boolean isUseLocalTsdapmConfig() {
            return getBoolean("key_use_local_tsdapm_config", false);
        }

        public static void setUseLocalTsdapmConfig(boolean value) {
            put("key_use_local_tsdapm_config", value);
        }

        public static boolean isUserAssetsSwitch() {
            return getBoolean("key_user_assets_switch", false);
        }

        public static boolean isUserCenterSwitch() {
            return getBoolean("key_user_center_switch", false);
        }

        public static boolean isUserFeedbackFloat() {
            return getBoolean(SettingKeyConfigInfo.CONFIG_KEY_USER_FEEDBACK_FLOAT, false);
        }

        public static boolean isUserFeedbackFloatShow() {
            return getBoolean(SettingKeyConfigInfo.CONFIG_KEY_SHOW_USER_FEEDBACK_RECOGNIZE, false);
        }

        public static boolean isUserFeedbackRedDotShow() {
            return getBoolean(SettingKeyConfigInfo.KEY_CONFIG_USER_FEEDBACK_RED_DOT_SHOW, false);
        }

        /**
         * The switch that getUserFeedbackServerOrDefault checks before using the stored address.
         */
        public static boolean isUserFeedbackSwitch() {
            return getBoolean("key_user_feedback_switch", false);
        }

        /**
         * Written by setUserModifyFenriZa under CONFIG_KEY_IS_USER_MODIFY_MAGIC_CAMERA.
         */
        public static boolean isUserModifyFenriZa() {
            return getBoolean(SettingKeyConfigInfo.CONFIG_KEY_IS_USER_MODIFY_MAGIC_CAMERA, false);
        }

        public static boolean isUserModifySystemBar() {
            return getBoolean(SettingKeyConfigInfo.KEY_IS_USER_MODIFY_SYSTEM_BAR, false);
        }

        public static boolean isVehicleLogoSwitch() {
            return getBoolean("key_vehicle_logo_switch", false);
        }

        public static boolean isVelleVelEnabled() {
            return getBoolean(SettingKeyConfigInfo.CONFIG_KEY_VELLEVEL_ENABLED_SWITCH, false);
        }

        /**
         * Written by DebugInfoSettings.setVeryClear, not by a setter in this class.
         */
        public static boolean isVeryClear() {
            return getBoolean(SettingKeyConfigInfo.CONFIG_KEY_VERY_CLEAR, false);
        }

        /**
         * The setters from here on go through put: each stores its value, clears any memory-only
         * value for the key, and tells no listener.
         */
        public static void setAiSwitch(boolean value) {
            put("key_ai_switch", value);
        }

        /**
         * Must stay an int, because getBaseMapCacheBack reads with an Integer default.
         */
        public static void setBaseMapCacheBack(int value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_BASEMAPCACHEBACK, value);
        }

        public static void setBaseMapCacheForward(int value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_BASEMAPCACHEFORWARD, value);
        }

        public static void setBillboardServerUrl(String value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_BILLBOARD_SERVER_URL, value);
        }

        public static void setBuildDemoEnabledSwitch(boolean value) {
            put("key_build_demo_enabled", value);
        }

        public static void setBuildingBlurColor(int value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_BUILDING_BLUR_COLOR, value);
        }

        public static void setCalculateDebugInfo(String value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_CAL_DEBUG_INFO, value);
        }

        public static void setCalculateServer(String value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_CALCULATE_SERVER, value);
        }

        public static void setCloudControlTestEnvEnable(boolean value) {
            put("key_cloud_control_test_env_enable", value);
        }

        public static void setCloudControlTestUrl(String value) {
            put("key_cloud_control_test_url", value);
        }

        /**
         * The float parameter keeps the stored type equal to what getCruiseScale reads.
         */
        public static void setCruiseScale(float value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_CRUISE_SCALE_KEY, value);
        }

        public static void setCustomVoiceServer(String value) {
            put("key_custom_voice_server", value);
        }

        public static void setCustomVoiceSwitch(boolean value) {
            put("key_custom_voice_switch", value);
        }

        /**
         * Writes the key that isDestinationRecommendEnable2 reads.
         */
        public static void setDestinationRecommendEnable(boolean value) {
            put(SettingKeyConfigInfo.KEY_DESTINATION_RECOMMEND_ENABLE, value);
        }

        public static void setDynamicDifferenceFrame(int value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_DYNAMIC_DIFFERENCE_FRAME, value);
        }

        public static void setDynamicFrame(boolean value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_DYNAMIC_FRAME, value);
        }

        public static void setDynamicMaxFrame(int value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_DYNAMIC_MAX_FRAME, value);
        }

        public static void setDynamicRateFrame(int value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_DYNAMIC_RATE_FRAME, value);
        }

        public static void setEnlargeConfigArrowColor(String value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_ENLARGED_CONFIG_ARROW_COLOR, value);
        }

        public static void setEnlargeMapAntialiasOn(boolean value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_ENLARGE_MAP_ANTIALIAS_IS_ON, value);
        }

        public static void setEnlargeMapCornerOn(boolean value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_ENLARGE_MAP_CORNER_IS_ON, value);
        }

        public static void setEnlargedMiniCornersSwitch(boolean value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_ENLARGED_MINI_CORNERS_SWITCH, value);
        }

        public static void setEnlargedMiniRoundSwitch(boolean value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_ENLARGED_MINI_ROUND_SWITCH, value);
        }

        public static void setEvveNexServerUrl(String value) {
            put("key_evve_nex_server_url", value);
        }

        public static void setFastChargeFirst(boolean value) {
            put(SettingKeyConfigInfo.KEY_FAST_CHARGE_FIRST, value);
        }

        /**
         * Stored as an int, matching getFastChargeFirstPower.
         */
        public static void setFastChargeFirstPower(int value) {
            put(SettingKeyConfigInfo.KEY_FAST_CHARGE_FIRST_POWER, value);
        }

        public static void setFeedbackBtnEnable(boolean value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_FEEDBACK_BTN_ENABLE, value);
        }

        public static void setFendaRenAutoScale(boolean value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_FENDAREN_AUTO_SCALE, value);
        }

        public static void setFendaRenFovSwitch(boolean value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_FENDAREN_FOV_SWITCH, value);
        }

        public static void setFendaRenScaleDebugInfo(boolean value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_FENDAREN_SCALE_DEBUG_INFO, value);
        }

        public static void setForceLocationTrans2Indoor(boolean value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_FORCE_LOCATION_TRANSFER_2_INDOOR, value);
        }

        public static void setFrequentPoiRecommendEnable(boolean value) {
            put(SettingKeyConfigInfo.KEY_FREQUENT_POI_RECOMMEND_ENABLE, value);
        }

        /**
         * An int for the time, and floats for the x and y offsets below; each matches its getter.
         */
        public static void setGlobalOffsetTime(int value) {
            put("key_global_offset_time", value);
        }

        public static void setGlobalOffsetX(float value) {
            put("key_global_offset_x", value);
        }

        public static void setGlobalOffsetY(float value) {
            put("key_global_offset_y", value);
        }

        /**
         * Boolean switch under key_green_wave_test_switch; the address goes in through
         * setGreenWaveTestUrl.
         */
        public static void setGreenWaveTestServer(boolean value) {
            put("key_green_wave_test_switch", value);
        }

        public static void setGreenWaveTestUrl(String value) {
            put(SettingKeyConfigInfo.KEY_GREEN_WAVE_TEST_URL, value);
        }

        public static void setGroupServiceServer(String value) {
            put("key_group_service_server", value);
        }

        public static void setGroupServiceSwitch(boolean value) {
            put("key_group_service_switch", value);
        }

        public static void setGuideDebugInfo(String value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_GUIDE_DEBUG_INFO, value);
        }

        public static void setHdMapServer(String value) {
            put("key_hd_map_server", value);
        }

        /**
         * Text, matching the String read in getIndexIdOfParkInDebugMode.
         */
        public static void setIndexIdOfParkInDebugMode(String value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_INDEX_ID_OF_PARK_IN_DEBUG_MODE, value);
        }

        public static void setItineraryServer(String value) {
            put("key_itinerary_server", value);
        }

        public static void setItinerarySwitch(boolean value) {
            put("key_itinerary_switch", value);
        }

        public static void setL4Switch(boolean value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_IS_L4_SWITCH, value);
        }

        public static void setL4TestServer(String value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_L4_TEST_SERVER, value);
        }

        public static void setLocationReportSwitch(boolean value) {
            put("key_location_report_switch", value);
        }

        public static void setLocationReportTestServer(String value) {
            put("key_location_report_test_server", value);
        }

        public static void setLongLinkSwitch(boolean value) {
            put("key_long_link_switch", value);
        }

        public static void setMapHookEnabled(boolean value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_MAP_HOOK_ENABLED_SWITCH, value);
        }

        public static void setMapHookRate(int value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_MAP_HOOK_RATE, value);
        }

        public static void setMapHookRecordEnabled(boolean value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_MAP_HOOK_RECORD_ENABLED_SWITCH, value);
        }

        public static void setMapStyle(int value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_MAP_STYLE, value);
        }

        public static void setMapTestEnvExtDomainName(boolean value) {
            put("key_map_test_env_ext_domain_name", value);
        }

        public static void setAiServerUrl(String value) {
            put("key_ai_server_url", value);
        }

        public static void setObveVioServerUrl(String value) {
            put("key_obvevio_server_url", value);
        }

        public static void setMobileConnectServer(String value) {
            put("key_mobile_connect_server", value);
        }

        public static void setMobileConnectSwitch(boolean value) {
            put("key_mobile_connect_switch", value);
        }

        public static void setNaviScale(float value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_NAVI_SCALE_KEY, value);
        }

        /**
         * Turned into JSON by put. A null list is passed to the store as null rather than as JSON.
         */
        public static void setNewEnergyBrands(ArrayList<RecentDestination> value) {
            put("key_new_energy_brands", value);
        }

        public static void setOpenGuideAreaSemitrans(boolean value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_OPEN_GUIDE_AREA_SEMITRANS, value);
        }

        /**
         * An int under CONFIG_KEY_ONE_MAP_SERVER, read by getOpenOneMapServer.
         */
        public static void setOpenOneMapServer(int value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_ONE_MAP_SERVER, value);
        }

        public static void setOpenedScaleLevel(boolean value) {
            put(SettingKeyConfigInfo.KEY_OPENED_SCALE_LEVEL, value);
        }

        public static void setOverlaySwitch(boolean value) {
            put("key_overlay_switch", value);
        }

        public static void setOverlayTestServer(String value) {
            put("key_overlay_test_server", value);
        }

        public static void setPanguChannel(String value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_PANGU_CHANNEL, value);
        }

        /**
         * Switch that goes with the channel read by getPanguChannel.
         */
        public static void setTestPanguChannel(boolean value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_PANGU_CHANNEL_SWITCH, value);
        }

        public static void setPapmEnabled(boolean value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_MAP_PAPM_ENABLED_SWITCH, value);
        }

        public static void setParkingSpotReportEnable(boolean value) {
            put(SettingKeyConfigInfo.KEY_PARKING_SPOT_REPORT_ENABLE, value);
        }

        public static void setPrefEnabled(boolean value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_PREF_ENABLED_SWITCH, value);
        }

        public static void setSavePlanServer(String value) {
            put("key_save_plan_server", value);
        }

        public static void setSavePlanSwitch(boolean value) {
            put("key_save_plan_switch", value);
        }

        /**
         * A JSON list of Integer, read back by getSelectedBrands.
         */
        public static void setSelectedBrands(ArrayList<Integer> value) {
            put("key_selected_brands", value);
        }

        public static void setShowDebugInfoOnMap(boolean value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_SHOW_DEBUG_INFO_ON_MAP, value);
        }

        public static void setShowNerdDebugOverlay(boolean value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_SHOW_NERD_DEBUG_OVERLAY, value);
        }

        public static void setShowSystemBar(boolean value) {
            put(SettingKeyConfigInfo.KEY_SHOW_SYSTEM_BAR, value);
        }

        public static void setSkyServer(String value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_TEST_SKY_SERVER, value);
        }

        /**
         * Writes CONFIG_KEY_ROUTE_SEPARATE_SWITCH, which isRouteSeparateSwitch reads.
         */
        public static void setSollaDorSwitch(boolean value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_ROUTE_SEPARATE_SWITCH, value);
        }

        public static void setSwitchNerdUseNewCacheClean(boolean value) {
            put("key_switch_nerd_use_new_cache_clean", value);
        }

        public static void setTeamPinServer(String value) {
            put("key_team_pin_server", value);
        }

        public static void setTeamPinSwitch(boolean value) {
            put("key_team_pin_switch", value);
        }

        public static void setTeamVoteServer(String value) {
            put("key_team_vote_server", value);
        }

        public static void setTeamVoteSwitch(boolean value) {
            put("key_team_vote_switch", value);
        }

        public static void setTestBillboardServer(boolean value) {
            put("key_test_billboard_switch", value);
        }

        public static void setTestCalculateServer(boolean value) {
            put("key_test_calculate_switch", value);
        }

        /**
         * The address uses a literal key; the switch setter below uses a constant key.
         */
        public static void setTestCloseRoadServer(String value) {
            put("key_test_close_road_server", value);
        }

        public static void setTestCloseRoadSwitch(boolean value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_IS_TEST_CLOSEROAD_SWITCH, value);
        }

        public static void setTestEvveNexServer(boolean value) {
            put("key_test_evve_nex_switch", value);
        }

        public static void setTestIndoorServer(String value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_TEST_INDOOR_SERVER, value);
        }

        public static void setTestIndoorSwitch(boolean value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_IS_TEST_INDOOR_SERVER, value);
        }

        public static void setTestLaneGradual(boolean value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_IS_TEST_LANE_GRADUAL, value);
        }

        public static void setTestLaneGradualServer(String value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_TEST_LANE_GRADUAL_SERVER, value);
        }

        public static void setTestMapConfigServer(String value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_TEST_MAP_CONFIG_SERVER, value);
        }

        public static void setTestMapConfigServerSwitch(boolean value) {
            put("key_test_map_config_switch", value);
        }

        public static void setTestNerdServer(boolean value) {
            put("key_test_nerd_switch", value);
        }

        public static void setTestOfflineConfigServer(String value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_TEST_OFFLINE_CONFIG_SERVER, value);
        }

        public static void setTestOfflineConfigServerSwitch(boolean value) {
            put("key_test_offline_config_switch", value);
        }

        /**
         * The address, a String; setTestOneMapServerSwitch writes the on/off value.
         */
        public static void setTestOneMapServer(String value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_TEST_ONE_MAP_SERVER, value);
        }

        /**
         * Writes the switch read by isTestOneMapServer.
         */
        public static void setTestOneMapServerSwitch(boolean value) {
            put("key_test_one_map_switch", value);
        }

        public static void setTestOnlineFeatureServer(String value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_TEST_ONLINE_FEATURE_SERVER, value);
        }

        public static void setTestOnlineFeatureSwitch(boolean value) {
            put("key_test_online_feature_switch", value);
        }

        public static void setTestPanguServer(String value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_TEST_PANGU_SERVER, value);
        }

        public static void setTestPanguServerSwitch(boolean value) {
            put("key_test_pangu_switch", value);
        }

        /**
         * The ...ServerValue setters write the address keys read by the getTestSearch...Server
         * getters; the ...Switch setters write the keys read by the isTestSearch...Server getters.
         */
        public static void setTestSearchBatchRichInfoServerValue(String value) {
            put("key_test_search_batch_rich_info_server", value);
        }

        public static void setTestSearchBatchRichInfoSwitch(boolean value) {
            put("key_test_search_batch_rich_info_switch", value);
        }

        public static void setTestSearchByIdServerValue(String value) {
            put("key_test_search_by_id_server", value);
        }

        public static void setTestSearchByIdSwitch(boolean value) {
            put("key_test_search_by_id_switch", value);
        }

        public static void setTestSearchByNameServerValue(String value) {
            put("key_test_search_by_name_server", value);
        }

        public static void setTestSearchByNameSwitch(boolean value) {
            put("key_test_search_by_name_switch", value);
        }

        public static void setTestSearchByPosServerValue(String value) {
            put("key_test_search_by_pos_server", value);
        }

        public static void setTestSearchByPosSwitch(boolean value) {
            put("key_test_search_by_pos_switch", value);
        }

        public static void setTestSearchByRouteServerValue(String value) {
            put("key_test_search_by_route_server", value);
        }

        public static void setTestSearchByRouteSwitch(boolean value) {
            put("key_test_search_by_route_switch", value);
        }

        public static void setTestSearchDistrictByPosServerValue(String value) {
            put("key_test_search_district_by_pos_server", value);
        }

        public static void setTestSearchDistrictByPosSwitch(boolean value) {
            put("key_test_search_district_by_pos_switch", value);
        }

        public static void setTestSearchDynamicInfoByIdsServerValue(String value) {
            put("key_test_search_dynamic_info_by_ids_server", value);
        }

        public static void setTestSearchDynamicInfoByIdsSwitch(boolean value) {
            put("key_test_search_dynamic_info_by_ids_switch", value);
        }

        public static void setTestSearchNearbyServerValue(String value) {
            put("key_test_search_nearby_server", value);
        }

        public static void setTestSearchNearbySwitch(boolean value) {
            put("key_test_search_nearby_switch", value);
        }

        public static void setTestSearchPerformInfoServerValue(String value) {
            put("key_test_search_perform_info_server", value);
        }

        public static void setTestSearchPerformInfoSwitch(boolean value) {
            put("key_test_search_perform_info_switch", value);
        }

        public static void setTestSearchPoiParkInfoServerValue(String value) {
            put("key_test_search_poi_park_info_server", value);
        }

        public static void setTestSearchPoiParkInfoSwitch(boolean value) {
            put("key_test_search_poi_park_info_switch", value);
        }

        public static void setTestSearchPoiPopularityServerValue(String value) {
            put("key_test_search_poi_popularity_server", value);
        }

        public static void setTestSearchPoiPopularitySwitch(boolean value) {
            put("key_test_search_poi_popularity_switch", value);
        }

        public static void setTestSearchRecommendDestServerValue(String value) {
            put("key_test_search_recommend_dest_server", value);
        }

        public static void setTestSearchRecommendDestSwitch(boolean value) {
            put("key_test_search_recommend_dest_switch", value);
        }

        public static void setTestSearchSuggestionServerValue(String value) {
            put("key_test_search_suggestion_server", value);
        }

        public static void setTestSearchSuggestionSwitch(boolean value) {
            put("key_test_search_suggestion_switch", value);
        }

        /**
         * Writes key_test_search_weather_switch, which isTestSearchWeatherServer reads.
         */
        public static void setTestSearchWeatherInfoSwitch(boolean value) {
            put("key_test_search_weather_switch", value);
        }

        public static void setTestSearchWeatherServerValue(String value) {
            put("key_test_search_weather_server", value);
        }

        public static void setTestSkySwitch(boolean value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_IS_TEST_SKY_SWITCH, value);
        }

        public static void setTestStylizationModelServer(String value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_TEST_STYLIZATION_MODEL_SERVER, value);
        }

        public static void setTestStylizationModelSwitch(boolean value) {
            put("key_test_stylization_model_switch", value);
        }

        /**
         * An int environment choice, read by getTestTdbEnv.
         */
        public static void setTestTdbEnv(int value) {
            put(SettingKeyConfigInfo.KEY_TEST_TDB_ENV, value);
        }

        /**
         * Boolean switch; the address goes in through setTestTrafficLightUrl.
         */
        public static void setTestTrafficLightServer(boolean value) {
            put("key_test_traffic_light_switch", value);
        }

        public static void setTestTrafficLightUrl(String value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_TEST_TRAFFIC_LIGHT_URL, value);
        }

        public static void setTestTrafficServer(String value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_TEST_TRAFFIC_SERVER, value);
        }

        public static void setTestTrafficSwitch(boolean value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_IS_TEST_TRAFFIC_SWITCH, value);
        }

        public static void setTileGesturesEnable(boolean value) {
            put("key_tile_gestures_enable", value);
        }

        public static void setTileServer(String value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_TILE_SERVER, value);
        }

        /**
         * Both counts are stored as ints, matching their getters.
         */
        public static void setTrafficLightCountFollow(int value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_TRAFFIC_LIGHT_COUNT_FOLLOW, value);
        }

        public static void setTrafficLightCountOther(int value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_TRAFFIC_LIGHT_COUNT_OTHER, value);
        }

        public static void setTrajectoryServer(String value) {
            put("key_trajectory_server", value);
        }

        public static void setTrajectorySwitch(boolean value) {
            put("key_trajectory_switch", value);
        }

        public static void setUploadUserFbAudioFile(boolean value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_UPLOAD_USER_FB_AUDIO_FILE, value);
        }

        public static void setUserAssetsServer(String value) {
            put("key_user_assets_server", value);
        }

        public static void setUserAssetsSwitch(boolean value) {
            put("key_user_assets_switch", value);
        }

        public static void setUserCenterServer(String value) {
            put("key_user_center_server", value);
        }

        public static void setUserCenterSwitch(boolean value) {
            put("key_user_center_switch", value);
        }

        public static void setUserFeedbackFloat(boolean value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_USER_FEEDBACK_FLOAT, value);
        }

        public static void setUserFeedbackFloatShow(boolean value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_SHOW_USER_FEEDBACK_RECOGNIZE, value);
        }

        public static void setUserFeedbackRedDotShow(boolean value) {
            put(SettingKeyConfigInfo.KEY_CONFIG_USER_FEEDBACK_RED_DOT_SHOW, value);
        }

        /**
         * getUserFeedbackServerOrDefault uses this address only while the switch from
         * setUserFeedbackSwitch is true.
         */
        public static void setUserFeedbackServer(String value) {
            put("key_user_feedback_server", value);
        }

        public static void setUserFeedbackSwitch(boolean value) {
            put("key_user_feedback_switch", value);
        }

        /**
         * Writes the key that isUserModifyFenriZa reads.
         */
        public static void setUserModifyFenriZa(boolean value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_IS_USER_MODIFY_MAGIC_CAMERA, value);
        }

        public static void setUserModifySystemBar(boolean value) {
            put(SettingKeyConfigInfo.KEY_IS_USER_MODIFY_SYSTEM_BAR, value);
        }

        public static void setVehicleLogoServer(String value) {
            put("key_vehicle_logo_server", value);
        }

        public static void setVehicleLogoSwitch(boolean value) {
            put("key_vehicle_logo_switch", value);
        }

        /**
         * Writes the key that isVelleVelEnabled reads.
         */
        public static void setVelleVelEnabled(boolean value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_VELLEVEL_ENABLED_SWITCH, value);
        }
    }

    /**
     * Values for the debug screens: simulation, playback and download switches with their speeds,
     * cloud log options, model display ranges and DR testing address. Like the class above, its
     * setters never notify listeners. A few of them write keys that DebugConfigSettings reads.
     */
    public static class DebugInfoSettings {
        /**
         * Null until setBaseMapSurfaceConfig stores the object as JSON.
         */
        public static BaseMapSurfaceConfig getBaseMapSurfaceConfig() {
            return getObject(SettingKeyDebugInfo.KEY_BASEMAP_SURFACE_CONFIG, BaseMapSurfaceConfig.class);
        }

        /**
         * The default comes from SettingKeyDebugInfo, so changing it there changes what devices
         * without a stored value read.
         */
        public static int getCloudLogConfigCheckIntervalSec() {
            return getInt(SettingKeyDebugInfo.KEY_CLOUD_LOG_CONFIG_CHECK_INTERVAL_SEC, SettingKeyDebugInfo.DEFAULT_CLOUD_LOG_CONFIG_CHECK_INTERVAL_SEC);
        }

        public static String getCloudLogTestEnvironment() {
            return getString(SettingKeyDebugInfo.KEY_CLOUD_LOG_TEST_ENVIRONMENT, SettingKeyDebugInfo.DEFAULT_CLOUD_LOG_TEST_ENVIRONMENT);
        }

        /**
         * 60f until setDashboardSwitchAndSpeed writes a speed.
         */
        public static float getDashboardSpeed() {
            return getFloat(SettingKeyDebugInfo.KEY_DASHBOARD_SPEED, 60f);
        }

        /**
         * 0 until setDownloadSwitchAndSpeed writes a speed.
         */
        public static int getDownloadSpeed() {
            return getInt(SettingKeyDebugInfo.DOWNLOAD_SPEED, 0);
        }

        /**
         * The IP and the port are both kept as text, each empty until set.
         */
        public static String getDrTestingIp() {
            return getString(SettingKeyDebugInfo.KEY_DR_TESTING_IP, "");
        }

        public static String getDrTestingPort() {
            return getString(SettingKeyDebugInfo.KEY_DR_TESTING_PORT, "");
        }

        /**
         * The key comes from SettingKeyMapNavi, though the value is grouped with the debug
         * settings.
         */
        public static String getDynamicLayerSourceName() {
            return getString(SettingKeyMapNavi.KEY_DYNAMIC_LAYER_SOURCE_NAME, "");
        }

        /**
         * Reads KEY_EARTHWORM_LINE_LOCAL_PATH, with DEFAULT_DYNAMICICON_LOCAL_PATH as its default.
         */
        public static String getEarthwormLineLocalPath() {
            return getString(SettingKeyDebugInfo.KEY_EARTHWORM_LINE_LOCAL_PATH, SettingKeyDebugInfo.DEFAULT_DYNAMICICON_LOCAL_PATH);
        }

        /**
         * 10 until setLocationHdMatchFrequency writes a value.
         */
        public static int getLocationHdMatchFrequency() {
            return getInt(SettingKeyDebugInfo.LOCATION_HD_MATCH_FREQUENCY, 10);
        }

        public static int getLogoCoordModelsShow() {
            return getInt(SettingKeyDebugInfo.LOGO_COORD_MODELS_SHOW, 0);
        }

        /**
         * Defaults to MULTILANGUAGE_ZH_CN.
         */
        public static String getMultilanguageType() {
            return getString(SettingKeyDebugInfo.MULTILANGUAGE_TYPE, SettingKeyDebugInfo.MULTILANGUAGE_ZH_CN);
        }

        /**
         * A JSON list of Integer; null when never written.
         */
        public static ArrayList<Integer> getNewEnergyPrioritizedBrands() {
            return getObject(SettingKeyDebugInfo.NEW_ENERGY_PRIORITIZED_BRANDS, new TypeToken<ArrayList<Integer>>() { }.getType());
        }

        /**
         * Reads 30 behind and 120 in front until set; each range has its own setter.
         */
        public static int getObstacleModelsScopeOfDisplayBehind() {
            return getInt(SettingKeyDebugInfo.OBSTACLE_MODELS_SCOPE_OF_DISPLAY_BEHIND, 30);
        }

        public static int getObstacleModelsScopeOfDisplayFront() {
            return getInt(SettingKeyDebugInfo.OBSTACLE_MODELS_SCOPE_OF_DISPLAY_FRONT, 120);
        }

        public static int getObstacleModelsShow() {
            return getInt(SettingKeyDebugInfo.OBSTACLE_MODELS_SHOW, 0);
        }

        /**
         * 0 until setRegion writes a value.
         */
        public static int getRegion() {
            return getInt(SettingKeyDebugInfo.REGION, 0);
        }

        /**
         * 60 until set. setSimulateNaviSpeed, setSimulateNaviSwitchAndSpeed and
         * setTrajectoryGenerateSwitchAndSpeed all write this key.
         */
        public static int getSimulateNaviSpeed() {
            return getInt(SettingKeyDebugInfo.KEY_SIMULATE_NAVI_SPEED, 60);
        }

        public static boolean isCloseGpsSignalToPanguSwitch() {
            return getBoolean(SettingKeyDebugInfo.KEY_CLOSE_GPS_SIGNAL_TO_PANGU_SWITCH, false);
        }

        /**
         * The default comes from SettingKeyDebugInfo.
         */
        public static boolean isCloudLogUseTestEnvironment() {
            return getBoolean(SettingKeyDebugInfo.KEY_CLOUD_LOG_USE_TEST_ENVIRONMENT, SettingKeyDebugInfo.DEFAULT_CLOUD_LOG_USE_TEST_ENVIRONMENT);
        }

        public static boolean isDashboardSwitch() {
            return getBoolean(SettingKeyDebugInfo.KEY_DASHBOARD_SWITCH, false);
        }

        public static boolean isDownloadSwitch() {
            return getBoolean(SettingKeyDebugInfo.KEY_DOWNLOAD_SWITCH, false);
        }

        public static boolean isDrTestingSwitch() {
            return getBoolean(SettingKeyDebugInfo.KEY_DR_TESTING_SWITCH, false);
        }

        public static boolean isDynamicLayerOpenSwitch() {
            return getBoolean(SettingKeyMapNavi.KEY_IS_DYNAMIC_LAYER_OPEN_SWITCH, false);
        }

        /**
         * Reads KEY_DYNAMIC_ICON_LOCAL_LOAD_SWITCH, which setEarthwormLineLocalLoadSwitch writes.
         */
        public static boolean isEarthwormLineLocalLoadSwitch() {
            return getBoolean(SettingKeyDebugInfo.KEY_DYNAMIC_ICON_LOCAL_LOAD_SWITCH, false);
        }

        public static boolean isForceSyncSignalTimestampSwitch() {
            return getBoolean(SettingKeyDebugInfo.KEY_FORCE_SYNC_SIGNAL_TIMESTAMP_SWITCH, false);
        }

        public static boolean isHighFreqMatchPosSwitch() {
            return getBoolean(SettingKeyDebugInfo.KEY_HIGH_FREQ_MATCH_POS_SWITCH, false);
        }

        public static boolean isLocationDemoSwitch() {
            return getBoolean(SettingKeyDebugInfo.KEY_LOCATION_DEMO_SWITCH, false);
        }

        public static boolean isLocationPosMarkerSwitch() {
            return getBoolean(SettingKeyDebugInfo.KEY_LOCATION_POS_MARKER_SWITCH, false);
        }

        public static boolean isNewEnergyConsumptionSwitch() {
            return getBoolean(SettingKeyDebugInfo.NEW_ENERGY_CONSUMPTION_SWITCH, false);
        }

        public static boolean isNewEnergyMarkerShowChargingTime() {
            return getBoolean(SettingKeyDebugInfo.NEW_ENGERGY_MARKER_SHOW_CHARGING_TIME, false);
        }

        public static boolean isPlayBackSwitch() {
            return getBoolean(SettingKeyDebugInfo.KEY_PLAY_BACK_SWITCH, false);
        }

        public static boolean isScreenDebugInfoSwitch() {
            return getBoolean(SettingKeyDebugInfo.KEY_SCREEN_DEBUG_INFO_SWITCH, false);
        }

        public static boolean isSignalPluginUseExternalPath() {
            return getBoolean(SettingKeyDebugInfo.KEY_SIGNAL_PLUGIN_USE_EXTERNAL_PATH, false);
        }

        public static boolean isSimulateLocationSwitch() {
            return getBoolean(SettingKeyDebugInfo.KEY_SIMULATE_LOCATION_SWITCH, false);
        }

        public static boolean isSimulateNaviSwitch() {
            return getBoolean(SettingKeyDebugInfo.KEY_SIMULATE_NAVI_SWITCH, false);
        }

        public static boolean isTrajectoryGenerateSwitch() {
            return getBoolean(SettingKeyDebugInfo.KEY_TRAJECTORY_GENERATE_SWITCH, false);
        }

        /**
         * Stored as JSON, read back by getBaseMapSurfaceConfig.
         */
        public static void setBaseMapSurfaceConfig(BaseMapSurfaceConfig value) {
            put(SettingKeyDebugInfo.KEY_BASEMAP_SURFACE_CONFIG, value);
        }

        public static void setCloudLogConfigCheckIntervalSec(int value) {
            put(SettingKeyDebugInfo.KEY_CLOUD_LOG_CONFIG_CHECK_INTERVAL_SEC, value);
        }

        public static void setCloudLogTestEnvironment(String value) {
            put(SettingKeyDebugInfo.KEY_CLOUD_LOG_TEST_ENVIRONMENT, value);
        }

        public static void setCloudLogUseTestEnvironment(boolean value) {
            put(SettingKeyDebugInfo.KEY_CLOUD_LOG_USE_TEST_ENVIRONMENT, value);
        }

        public static void setDashboardSwitchAndSpeed(boolean value, int speed) {
            // Two separate writes, so a reader running between them can see the new switch with
            // the old speed.
            put(SettingKeyDebugInfo.KEY_DASHBOARD_SWITCH, value);
            // Cast to float so that getDashboardSpeed's Float read matches: a speed of 80 is
            // stored as 80.0.
            put(SettingKeyDebugInfo.KEY_DASHBOARD_SPEED, (float) speed);
        }

        public static void setCloseGpsSignalToPanguSwitch(boolean value) {
            put(SettingKeyDebugInfo.KEY_CLOSE_GPS_SIGNAL_TO_PANGU_SWITCH, value);
        }

        public static void setDrTestingIp(String value) {
            put(SettingKeyDebugInfo.KEY_DR_TESTING_IP, value);
        }

        public static void setDrTestingPort(String value) {
            put(SettingKeyDebugInfo.KEY_DR_TESTING_PORT, value);
        }

        public static void setDrTestingSwitch(boolean value) {
            put(SettingKeyDebugInfo.KEY_DR_TESTING_SWITCH, value);
        }

        public static void setHighFreqMatchPosSwitch(boolean value) {
            put(SettingKeyDebugInfo.KEY_HIGH_FREQ_MATCH_POS_SWITCH, value);
        }

        public static void setLocationDemoSwitch(boolean value) {
            put(SettingKeyDebugInfo.KEY_LOCATION_DEMO_SWITCH, value);
        }

        public static void setLocationPosMarkerSwitch(boolean value) {
            put(SettingKeyDebugInfo.KEY_LOCATION_POS_MARKER_SWITCH, value);
        }

        public static void setSignalPluginUseExternalPath(boolean value) {
            put(SettingKeyDebugInfo.KEY_SIGNAL_PLUGIN_USE_EXTERNAL_PATH, value);
        }

        public static void setSimulateLocationSwitch(boolean value) {
            put(SettingKeyDebugInfo.KEY_SIMULATE_LOCATION_SWITCH, value);
        }

        public static void setDownloadSwitchAndSpeed(boolean value, int speed) {
            put(SettingKeyDebugInfo.KEY_DOWNLOAD_SWITCH, value);
            // Stored as an int, matching getDownloadSpeed.
            put(SettingKeyDebugInfo.DOWNLOAD_SPEED, speed);
        }

        public static void setDynamicLayerOpenSwitch(boolean value) {
            put(SettingKeyMapNavi.KEY_IS_DYNAMIC_LAYER_OPEN_SWITCH, value);
        }

        public static void setDynamicLayerSourceName(String value) {
            put(SettingKeyMapNavi.KEY_DYNAMIC_LAYER_SOURCE_NAME, value);
        }

        public static void setEarthwormLineLocalLoadSwitch(boolean value) {
            put(SettingKeyDebugInfo.KEY_DYNAMIC_ICON_LOCAL_LOAD_SWITCH, value);
        }

        public static void setLocationHdMatchFrequency(int value) {
            put(SettingKeyDebugInfo.LOCATION_HD_MATCH_FREQUENCY, value);
        }

        /**
         * Writes the key that DebugConfigSettings.isLocatorBrakeAnim reads; the plume and turn
         * setters below do the same for their getters there.
         */
        public static void setLocatorBrakeAnim(boolean value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_LOCATOR_BRAKE_ANIM, value);
        }

        public static void setLocatorPlumeAnim(boolean value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_LOCATOR_PLUME_ANIM, value);
        }

        public static void setLocatorTurnAnim(boolean value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_LOCATOR_TURN_ANIM, value);
        }

        public static void setLogoCoordModelsShow(int value) {
            put(SettingKeyDebugInfo.LOGO_COORD_MODELS_SHOW, value);
        }

        public static void setMultilanguageType(String value) {
            put(SettingKeyDebugInfo.MULTILANGUAGE_TYPE, value);
        }

        public static void setNewEnergyConsumptionSwitch(boolean value) {
            put(SettingKeyDebugInfo.NEW_ENERGY_CONSUMPTION_SWITCH, value);
        }

        public static void setNewEnergyMarkerShowChargingTime(boolean value) {
            put(SettingKeyDebugInfo.NEW_ENGERGY_MARKER_SHOW_CHARGING_TIME, value);
        }

        /**
         * A JSON list of Integer, read by getNewEnergyPrioritizedBrands.
         */
        public static void setNewEnergyPrioritizedBrands(ArrayList<Integer> value) {
            put(SettingKeyDebugInfo.NEW_ENERGY_PRIORITIZED_BRANDS, value);
        }

        public static void setObstacleModelsScopeOfDisplayBehind(int value) {
            put(SettingKeyDebugInfo.OBSTACLE_MODELS_SCOPE_OF_DISPLAY_BEHIND, value);
        }

        public static void setObstacleModelsScopeOfDisplayFront(int value) {
            put(SettingKeyDebugInfo.OBSTACLE_MODELS_SCOPE_OF_DISPLAY_FRONT, value);
        }

        public static void setObstacleModelsShow(int value) {
            put(SettingKeyDebugInfo.OBSTACLE_MODELS_SHOW, value);
        }

        public static void setPlayBackSwitch(boolean value) {
            put(SettingKeyDebugInfo.KEY_PLAY_BACK_SWITCH, value);
        }

        public static void setRegion(int value) {
            put(SettingKeyDebugInfo.REGION, value);
        }

        public static void setScreenDebugInfoSwitch(boolean value) {
            put(SettingKeyDebugInfo.KEY_SCREEN_DEBUG_INFO_SWITCH, value);
        }

        /**
         * Writes the speed alone, leaving the switch as it is.
         */
        public static void setSimulateNaviSpeed(int value) {
            put(SettingKeyDebugInfo.KEY_SIMULATE_NAVI_SPEED, value);
        }

        /**
         * Switch first, then the speed, under the same speed key that getSimulateNaviSpeed reads.
         */
        public static void setSimulateNaviSwitchAndSpeed(boolean value, int speed) {
            put(SettingKeyDebugInfo.KEY_SIMULATE_NAVI_SWITCH, value);
            put(SettingKeyDebugInfo.KEY_SIMULATE_NAVI_SPEED, speed);
        }

        public static void setTrajectoryGenerateSwitchAndSpeed(boolean value, int speed) {
            put(SettingKeyDebugInfo.KEY_TRAJECTORY_GENERATE_SWITCH, value);
            // Shares KEY_SIMULATE_NAVI_SPEED with the simulate navi setters, so the latest speed
            // wins: simulate at 60 and then trajectory at 40 leaves getSimulateNaviSpeed at 40.
            put(SettingKeyDebugInfo.KEY_SIMULATE_NAVI_SPEED, speed);
        }

        /**
         * Read by DebugConfigSettings.isVeryClear.
         */
        public static void setVeryClear(boolean value) {
            put(SettingKeyConfigInfo.CONFIG_KEY_VERY_CLEAR, value);
        }
    }

    /**
     * On/off switches for map layers. Each setter takes a notify flag so listeners can react under
     * that layer's key.
     */
    public static class LayerSettings {
        public static boolean isCityActivityLayer() {
            // City activity, favorite, traffic and tree layers default to on until turned off;
            // DEM, earth and mode start off.
            return getBoolean(LayerMapKey.LAYER_MAP_CITY_ACTIVITY, true);
        }

        public static boolean isDemLayer() {
            return getBoolean(LayerMapKey.LAYER_MAP_DEM, false);
        }

        public static boolean isEarthLayer() {
            return getBoolean(LayerMapKey.LAYER_MAP_EARTH, false);
        }

        public static boolean isFavoriteLayer() {
            return getBoolean(LayerMapKey.LAYER_MAP_FAVORITE, true);
        }

        /**
         * Also read by isSatelliteEnabled.
         */
        public static boolean isModeLayer() {
            return getBoolean(LayerMapKey.LAYER_MAP_MODE, false);
        }

        public static boolean isTrafficLayer() {
            return getBoolean(LayerMapKey.LAYER_MAP_TRAFFIC, true);
        }

        public static boolean isTreeLayer() {
            return getBoolean(LayerMapKey.LAYER_MAP_TREE, true);
        }

        /**
         * With notify false this only stores; with true it also calls listeners with
         * LAYER_MAP_CITY_ACTIVITY.
         */
        public static void setCityActivityLayer(boolean value, boolean notify) {
            putAndNotify(LayerMapKey.LAYER_MAP_CITY_ACTIVITY, value, notify);
        }

        public static void setDemLayer(boolean value, boolean notify) {
            putAndNotify(LayerMapKey.LAYER_MAP_DEM, value, notify);
        }

        public static void setEarthLayer(boolean value, boolean notify) {
            putAndNotify(LayerMapKey.LAYER_MAP_EARTH, value, notify);
        }

        public static void setFavoriteLayer(boolean value, boolean notify) {
            putAndNotify(LayerMapKey.LAYER_MAP_FAVORITE, value, notify);
        }

        /**
         * Changes what isSatelliteEnabled returns; listeners hear LAYER_MAP_MODE, not a separate
         * satellite key.
         */
        public static void setModeLayer(boolean value, boolean notify) {
            putAndNotify(LayerMapKey.LAYER_MAP_MODE, value, notify);
        }

        public static void setTrafficLayer(boolean value, boolean notify) {
            putAndNotify(LayerMapKey.LAYER_MAP_TRAFFIC, value, notify);
        }

        public static void setTreeLayer(boolean value, boolean notify) {
            putAndNotify(LayerMapKey.LAYER_MAP_TREE, value, notify);
        }
    }

    /**
     * Base map antialias values and three viewport modes, one general and one each for cruise and
     * navigation, under separate keys with their own defaults.
     */
    public static class MapDisplaySettings {
        /**
         * The default comes from SetttingBaseMapAntialias, as it does for the type below.
         */
        public static int getBasemapAntialiasQuality() {
            return getInt(SetttingBaseMapAntialias.KEY_BASEMAP_ANTIALIAS_QUALITY, SetttingBaseMapAntialias.DEFAULT_BASEMAP_ANTIALIAS_QUALITY);
        }

        public static int getBasemapAntialiasType() {
            return getInt(SetttingBaseMapAntialias.KEY_BASEMAP_ANTIALIAS_TYPE, SetttingBaseMapAntialias.DEFAULT_BASEMAP_ANTIALIAS_TYPE);
        }

        /**
         * Each viewport getter has its own default constant, so cruise and navigation can start in
         * different modes.
         */
        public static int getMapViewportMode() {
            return getInt(SettingKeyMapStatus.MODE_MAP_VIEWPOART, SettingKeyMapStatus.DEFAULT_VIEWPORT_MODE);
        }

        public static int getMapViewportModeInCruise() {
            return getInt(SettingKeyMapStatus.MODE_MAP_VIEWPOART_IN_CRUISE, SettingKeyMapStatus.DEFAULT_VIEWPORT_MODE_IN_CRUISE);
        }

        public static int getMapViewportModeInNavi() {
            return getInt(SettingKeyMapStatus.MODE_MAP_VIEWPOART_IN_NAVI, SettingKeyMapStatus.DEFAULT_VIEWPORT_MODE_IN_NAVI);
        }

        /**
         * Setting the general mode leaves the cruise and navigation modes as they are.
         */
        public static void setMapViewportMode(int value, boolean notify) {
            putAndNotify(SettingKeyMapStatus.MODE_MAP_VIEWPOART, value, notify);
        }

        public static void setMapViewportModeInCruise(int value, boolean notify) {
            putAndNotify(SettingKeyMapStatus.MODE_MAP_VIEWPOART_IN_CRUISE, value, notify);
        }

        public static void setMapViewportModeInNavi(int value, boolean notify) {
            putAndNotify(SettingKeyMapStatus.MODE_MAP_VIEWPOART_IN_NAVI, value, notify);
        }
    }

    /**
     * Navigation display, route preference and cruise options. Most defaults come from
     * SettingKeyMapNavi constants. Setters that take a notify flag call listeners only when it is
     * true, and setNaviModeFeature always calls them.
     */
    public static class NaviSettings {
        /**
         * A float offset with a constant default; the switch that goes with it is
         * isHLocatorYOffsetEnabled.
         */
        public static float getHLocatorYOffsetValue() {
            return getFloat(SettingKeyMapNavi.H_LOCATOR_Y_OFFSET_VALUE_KEY, SettingKeyMapNavi.H_LOCATOR_Y_OFFSET_VALUE_DEFAULT);
        }

        public static int getLocatorPositionMode() {
            // Literal key, 0 until setLocatorPositionMode writes a value.
            return getInt("key_locator_position_mode", 0);
        }

        public static int getNaviModeFeature() {
            // 0 until set; setNaviModeFeature writes it and notifies.
            return getInt(SettingKeyMapNavi.NAVI_MODE_FEATURE, 0);
        }

        public static int getNaviRoadConditionsMode() {
            // Defaults to NAVI_ROAD_CONDITION_COLUMNAR_MODE.
            return getInt(SettingKeyMapNavi.NAVI_ROADCONDITIONS_MODE, SettingKeyMapNavi.NaviRoadConditionMode.NAVI_ROAD_CONDITION_COLUMNAR_MODE);
        }

        public static int getPowerRangeMode() {
            return getInt(SettingKeyMapNavi.POWER_RANGE_MODE, 0);
        }

        /**
         * Reads no setting: true gives the day mode label and false the night mode label.
         */
        public static String getRealtimeTrafficSummary(boolean isDayMode) {
            return isDayMode ? "白天模式" : "黑夜模式";
        }

        public static int getSkinMode() {
            // Defaults to SKIN_MODE_DEFAULT; getSkinModeSummary turns a mode into its label.
            return getInt(SettingKeyMapNavi.SKIN_MODE, SettingKeyMapNavi.SKIN_MODE_DEFAULT);
        }

        public static String getSkinModeSummary(int skinMode) {
            // Skin modes: 1 auto, 2 day, 3 night.
            int skinModeResId = skinMode == 2 ? R.string.summary_skin_mode_day
                    : skinMode == 3 ? R.string.summary_skin_mode_night : R.string.summary_skin_mode_auto;
            // Mode 2 gives the day string and mode 3 the night string; anything else, 1 or an
            // unknown 7 alike, gives the auto string.
            return AppUtils.getContext().getString(skinModeResId);
        }

        public static float getVLocatorYOffsetValue() {
            return getFloat(SettingKeyMapNavi.V_LOCATOR_Y_OFFSET_VALUE_KEY, SettingKeyMapNavi.V_LOCATOR_Y_OFFSET_VALUE_DEFAULT);
        }

        public static boolean isAutoCruiseSwitch() {
            // The route preference and custom display switches below take their defaults from
            // SettingKeyMapNavi.
            return getBoolean(SettingKeyMapNavi.AUTO_CRUISE_SWITCH, SettingKeyMapNavi.AUTO_CRUISE_FEATURE_SWITCH_DEFAULT);
        }

        public static boolean isAvoidCarPlateLimit() {
            return getBoolean(SettingKeyMapNavi.AVOID_CAR_PLATE_LIMIT, SettingKeyMapNavi.AVOID_CAR_PLATE_LIMIT_DEFAULT);
        }

        public static boolean isBindUsbNetworkCard() {
            return getBoolean(SettingKeyMapNavi.BIND_USB_NETWORK_CARD, false);
        }

        public static boolean isBuildingAnimationReduce() {
            return getBoolean(SettingKeyMapNavi.KEY_BUILDING_ANIMATION_REDUCE_SWITCH, false);
        }

        public static boolean isCruiseSearchBoxVisible() {
            // True until setCruiseSearchBoxVisibility(false).
            return getBoolean(SettingKeyMapNavi.CRUISE_SEARCH_BOX_VISIBILITY, true);
        }

        public static boolean isCustomNaviCarAnimation() {
            return getBoolean(SettingKeyMapNavi.CUSTOM_NAVI_CAR_ANIMATION, SettingKeyMapNavi.CUSTOM_NAVI_CAR_ANIMATION_DEFAULT);
        }

        public static boolean isCustomNaviCarCompass() {
            return getBoolean(SettingKeyMapNavi.CUSTOM_NAVI_CAR_COMPASS, SettingKeyMapNavi.CUSTOM_NAVI_CAR_COMPASS_DEFAULT);
        }

        public static boolean isCustomNaviRoadSign() {
            return getBoolean(SettingKeyMapNavi.CUSTOM_NAVI_ROAD_SIGN, SettingKeyMapNavi.CUSTOM_NAVI_ROAD_SIGN_DEFAULT);
        }

        public static boolean isCustomNaviRouteArrow() {
            return getBoolean(SettingKeyMapNavi.CUSTOM_NAVI_ROUTE_ARROW, SettingKeyMapNavi.CUSTOM_NAVI_ROUTE_ARROW_DEFAULT);
        }

        public static boolean isCustomNaviSpeedMeter() {
            return getBoolean(SettingKeyMapNavi.CUSTOM_NAVI_SPEED_METER, SettingKeyMapNavi.CUSTOM_NAVI_SPEED_METER_DEFAULT);
        }

        public static boolean isCustomNaviTurnArrow() {
            return getBoolean(SettingKeyMapNavi.CUSTOM_NAVI_TURN_ARROW, SettingKeyMapNavi.CUSTOM_NAVI_TURN_ARROW_DEFAULT);
        }

        public static boolean isDashboardMapSupported() {
            return getBoolean(SettingKeyMapNavi.SUPPORT_DASHBOARD_MAP, false);
        }

        public static boolean isDestinationRecommendEnabled() {
            // Literal key with a default of true.
            return getBoolean("key_destination_recommend_enabled", true);
        }

        public static boolean isEagleEyeMapNaviShowRouteFlowArrow() {
            return getBoolean(SettingKeyMapNavi.KEY_EAGLE_EYE_MAP_NAVI_SHOW_ROUTE_FLOW_ARROW_SWITCH, false);
        }

        public static boolean isEagleEyeMapOverviewShowRouteFlowArrow() {
            return getBoolean(SettingKeyMapNavi.KEY_EAGLE_EYE_MAP_OVERVIEW_SHOW_ROUTE_FLOW_ARROW_SWITCH, false);
        }

        public static boolean isGuideAroundModelAlphaSwitch() {
            return getBoolean(SettingKeyMapNavi.KEY_GUIDE_AROUND_MODEL_ALPHA_SWITCH, false);
        }

        public static boolean isHLocatorYOffsetEnabled() {
            return getBoolean(SettingKeyMapNavi.H_LOCATOR_Y_OFFSET_ENABLED, false);
        }

        public static boolean isHdRttEnable() {
            return getBoolean(SettingKeyMapNavi.HD_RTT_ENABLE, false);
        }

        public static boolean isJunctionMapProgressBarAnim() {
            return getBoolean("key_junction_map_progress_bar_anim", false);
        }

        public static boolean isLaneGuideEnabled2() {
            // Literal key with a default of true.
            return getBoolean("key_lane_guide_enabled", true);
        }

        public static boolean isLowBatteryReminder() {
            // Defaults to on.
            return getBoolean(SettingKeyMapNavi.LOW_BATTERY_REMINDER_SWITCH, true);
        }

        public static boolean isRouteFlowArrowVisible() {
            return getBoolean("key_route_flow_arrow_visible", true);
        }

        /**
         * Each route preference is a separate boolean key, and nothing in these methods keeps them
         * mutually exclusive.
         */
        public static boolean isRoutePreferenceAiRecommend() {
            return getBoolean(SettingKeyMapNavi.ROUTE_PREFERENCE_INTELLIGENT_RECOMMEND, SettingKeyMapNavi.ROUTE_PREFERENCE_INTELLIGENT_RECOMMEND_DEFAULT);
        }

        public static boolean isRoutePreferenceAvoidJam() {
            return getBoolean(SettingKeyMapNavi.ROUTE_PREFERENCE_AVOID_JAM, SettingKeyMapNavi.ROUTE_PREFERENCE_AVOID_JAM_DEFAULT);
        }

        public static boolean isRoutePreferenceHighwayFirst() {
            return getBoolean(SettingKeyMapNavi.ROUTE_PREFERENCE_HIGHWAY_FIRST, SettingKeyMapNavi.ROUTE_PREFERENCE_HIGHWAY_FIRST_DEFAULT);
        }

        public static boolean isRoutePreferenceNoHighway() {
            return getBoolean(SettingKeyMapNavi.ROUTE_PREFERENCE_NO_HIGHWAY, SettingKeyMapNavi.ROUTE_PREFERENCE_NO_HIGHWAY_DEFAULT);
        }

        public static boolean isRoutePreferenceNoToll() {
            return getBoolean(SettingKeyMapNavi.ROUTE_PREFERENCE_NO_TOLL, SettingKeyMapNavi.ROUTE_PREFERENCE_NO_TOLL_DEFAULT);
        }

        public static boolean isRoutePreferenceRoadPriority() {
            return getBoolean(SettingKeyMapNavi.ROUTE_PREFERENCE_ROAD_PRIORITY, SettingKeyMapNavi.ROUTE_PREFERENCE_ROAD_PRIORITY_DEFAULT);
        }

        public static boolean isRoutePreferenceShortTime() {
            return getBoolean(SettingKeyMapNavi.ROUTE_PREFERENCE_SHORT_TIME, SettingKeyMapNavi.ROUTE_PREFERENCE_SHORT_TIME_DEFAULT);
        }

        public static boolean isRoutePreferenceSyncEnabled() {
            // Sync switch; setRoutePreferenceSyncEnabled writes it with a notify flag.
            return getBoolean(SettingKeyMapNavi.ROUTE_PREFERENCE_SYNC_ENABLED, SettingKeyMapNavi.ROUTE_PREFERENCE_SYNC_ENABLED_DEFAULT);
        }

        public static boolean isScaleBtnEnabled() {
            return getBoolean("key_scale_btn_enabled", true);
        }

        public static boolean isSecurityAlertEnabled() {
            return getBoolean("key_security_alert_enabled", true);
        }

        public static boolean isShowRangeOnMap() {
            return getBoolean(SettingKeyMapNavi.SHOW_RANGE_ON_MAP, SettingKeyMapNavi.SHOW_RANGE_ON_MAP_DEFAULT);
        }

        public static boolean isShowRealtimeTrafficCondition() {
            return getBoolean(SettingKeyMapNavi.SHOW_REALTIME_TRAFFIC_CONDITION, SettingKeyMapNavi.SHOW_REALTIME_TRAFFIC_CONDITION_DEFAULT);
        }

        public static boolean isShowZoomMapButton() {
            // Defaults to true; setShowZoomMapButtonAndNotify writes it.
            return getBoolean(SettingKeyMapNavi.SHOW_ZOOM_MAP_BTN, true);
        }

        public static boolean isSkinMode(int skinMode) {
            // Compares against the stored mode: with mode 3 stored, isSkinMode(3) is true and
            // isSkinMode(2) is false.
            return getSkinMode() == skinMode;
        }

        public static boolean isStartNaviBtnCountdownAnimEnabled() {
            return getBoolean(SettingKeyMapNavi.START_NAVI_BTN_COUNTDOWN_ANIM, false);
        }

        public static boolean isVLocatorYOffsetEnabled() {
            return getBoolean(SettingKeyMapNavi.V_LOCATOR_Y_OFFSET_ENABLED, false);
        }

        public static void setAutoCruiseSwitch(boolean value) {
            put(SettingKeyMapNavi.AUTO_CRUISE_SWITCH, value);
        }

        /**
         * Same key as the AndNotify form below, but this one tells no listener.
         */
        public static void setAvoidCarPlateLimit(boolean value) {
            put(SettingKeyMapNavi.AVOID_CAR_PLATE_LIMIT, value);
        }

        public static void setAvoidCarPlateLimitAndNotify(boolean value, boolean notify) {
            putAndNotify(SettingKeyMapNavi.AVOID_CAR_PLATE_LIMIT, value, notify);
        }

        public static void setBuildingAnimationReduceSwitch(boolean value) {
            put(SettingKeyMapNavi.KEY_BUILDING_ANIMATION_REDUCE_SWITCH, value);
        }

        public static void setCarPlateAndNotify(String value, boolean notify) {
            // The car plate is kept as text under CAR_PLATE; with notify false it is only stored.
            putAndNotify(SettingKeyMapNavi.CAR_PLATE, value, notify);
        }

        public static void setCruiseSearchBoxVisibility(boolean value) {
            put(SettingKeyMapNavi.CRUISE_SEARCH_BOX_VISIBILITY, value);
        }

        public static void setCustomNaviCarAnimation(boolean value) {
            put(SettingKeyMapNavi.CUSTOM_NAVI_CAR_ANIMATION, value);
        }

        public static void setCustomNaviCarCompass(boolean value) {
            put(SettingKeyMapNavi.CUSTOM_NAVI_CAR_COMPASS, value);
        }

        public static void setCustomNaviRoadSign(boolean value) {
            put(SettingKeyMapNavi.CUSTOM_NAVI_ROAD_SIGN, value);
        }

        public static void setCustomNaviRouteArrow(boolean value) {
            put(SettingKeyMapNavi.CUSTOM_NAVI_ROUTE_ARROW, value);
        }

        public static void setCustomNaviSpeedMeter(boolean value) {
            put(SettingKeyMapNavi.CUSTOM_NAVI_SPEED_METER, value);
        }

        public static void setCustomNaviTurnArrow(boolean value) {
            put(SettingKeyMapNavi.CUSTOM_NAVI_TURN_ARROW, value);
        }

        public static void setEagleEyeMapNaviShowRouteFlowArrow(boolean value) {
            put(SettingKeyMapNavi.KEY_EAGLE_EYE_MAP_NAVI_SHOW_ROUTE_FLOW_ARROW_SWITCH, value);
        }

        public static void setEagleEyeMapOverviewShowRouteFlowArrow(boolean value) {
            put(SettingKeyMapNavi.KEY_EAGLE_EYE_MAP_OVERVIEW_SHOW_ROUTE_FLOW_ARROW_SWITCH, value);
        }

        public static void setGuideAroundModelAlphaSwitch(boolean value) {
            put(SettingKeyMapNavi.KEY_GUIDE_AROUND_MODEL_ALPHA_SWITCH, value);
        }

        public static void setHLocatorYOffsetEnabled(boolean value) {
            put(SettingKeyMapNavi.H_LOCATOR_Y_OFFSET_ENABLED, value);
        }

        public static void setHLocatorYOffsetValue(float value) {
            put(SettingKeyMapNavi.H_LOCATOR_Y_OFFSET_VALUE_KEY, value);
        }

        public static void setHdRttEnable(boolean value) {
            put(SettingKeyMapNavi.HD_RTT_ENABLE, value);
        }

        public static void setJunctionMapProgressBarAnim(boolean value) {
            put("key_junction_map_progress_bar_anim", value);
        }

        public static void setLocatorPositionMode(int value) {
            put("key_locator_position_mode", value);
        }

        public static void setLowBatteryReminder(boolean value) {
            put(SettingKeyMapNavi.LOW_BATTERY_REMINDER_SWITCH, value);
        }

        public static void setNaviModeFeature(int value) {
            // Always notifies, under NAVI_MODE_FEATURE.
            putAndNotify(SettingKeyMapNavi.NAVI_MODE_FEATURE, value, true);
        }

        public static void setNaviRoadConditionsMode(int value, boolean notify) {
            putAndNotify(SettingKeyMapNavi.NAVI_ROADCONDITIONS_MODE, value, notify);
        }

        public static void setPowerRangeMode(int value) {
            // An int read by getPowerRangeMode, which gives 0 until this is called.
            put(SettingKeyMapNavi.POWER_RANGE_MODE, value);
        }

        public static void setRoutePreferenceAiRecommend(boolean value) {
            put(SettingKeyMapNavi.ROUTE_PREFERENCE_INTELLIGENT_RECOMMEND, value);
        }

        public static void setRoutePreferenceSyncEnabled(boolean value, boolean notify) {
            putAndNotify(SettingKeyMapNavi.ROUTE_PREFERENCE_SYNC_ENABLED, value, notify);
        }

        public static void setShowRangeOnMap(boolean value) {
            // Same key that isShowRangeOnMap reads; no listener is called.
            put(SettingKeyMapNavi.SHOW_RANGE_ON_MAP, value);
        }

        public static void setShowRealtimeTrafficConditionAndNotify(boolean value, boolean notify) {
            putAndNotify(SettingKeyMapNavi.SHOW_REALTIME_TRAFFIC_CONDITION, value, notify);
        }

        public static void setShowZoomMapButtonAndNotify(boolean value, boolean notify) {
            putAndNotify(SettingKeyMapNavi.SHOW_ZOOM_MAP_BTN, value, notify);
        }

        /**
         * Returns true whatever notify is; the value is stored before any listener runs.
         */
        public static boolean setSkinModeAndNotify(int value, boolean notify) {
            putAndNotify(SettingKeyMapNavi.SKIN_MODE, value, notify);
            return true;
        }

        public static void setStartNaviBtnCountdownAnim(boolean value) {
            put(SettingKeyMapNavi.START_NAVI_BTN_COUNTDOWN_ANIM, value);
        }

        public static void setVLocatorYOffsetEnabled(boolean value) {
            put(SettingKeyMapNavi.V_LOCATOR_Y_OFFSET_ENABLED, value);
        }

        /**
         * A float, matching getVLocatorYOffsetValue.
         */
        public static void setVLocatorYOffsetValue(float value) {
            put(SettingKeyMapNavi.V_LOCATOR_Y_OFFSET_VALUE_KEY, value);
        }
    }

    /**
     * Per-user state: policy consent, first launch, overlay switch, offline reminder count and
     * per-permission timeliness entries whose keys are built from a caller key.
     */
    public static class UserSettings {
        public static void clearOfflineRemindTimes() {
            // Writes 0, the same value that a count never written reads as.
            put("key_offline_remind_times", 0);
        }

        public static int getOfflineRemindTimes() {
            return getInt("key_offline_remind_times", 0);
        }

        public static long getPermissionTimelinessAuthTime(String key) {
            // The key is built by suffix: a key of "loc" reads "loc_timeliness_auth_time" as a
            // long, giving 0L when unset.
            return getLong(key + "_timeliness_auth_time", 0L);
        }

        public static int getPermissionTimelinessType(String key) {
            // Reads the key plus "_timeliness_type", giving -1 when never set.
            return getInt(key + "_timeliness_type", -1);
        }

        public static void incrementOfflineRemindTimes() {
            // Reads and then writes, so a count of 3 becomes 4.
            put("key_offline_remind_times", getOfflineRemindTimes() + 1);
        }

        public static boolean isAgreedUserPolicy() {
            // False until setAgreedUserPolicy(true).
            return getBoolean(SettingKeyUserInfo.USER_POLICY_CHECKED_STATUS, false);
        }

        public static void setAgreedUserPolicy(boolean value) {
            put(SettingKeyUserInfo.USER_POLICY_CHECKED_STATUS, value);
        }

        public static boolean isDebugForceShowSkinSetting() {
            return getBoolean(SettingKeyUserInfo.FORCE_DEBUG_SHOW_SKIN_SETTING, false);
        }

        public static boolean isDebugShowIndoorSetting() {
            return getBoolean(SettingKeyUserInfo.DEBUG_SHOW_INDOOR_SETTING, false);
        }

        public static void setDebugForceShowSkinSetting(boolean value) {
            put(SettingKeyUserInfo.FORCE_DEBUG_SHOW_SKIN_SETTING, value);
        }

        public static void setDebugShowIndoorSetting(boolean value) {
            put(SettingKeyUserInfo.DEBUG_SHOW_INDOOR_SETTING, value);
        }

        public static boolean isFirstLoadApp() {
            // True until setFirstLoadApp(false), so a store without the key reads as a first load.
            return getBoolean(SettingKeyUserInfo.KEY_IS_FIRST_LOAD_APP_4_0, true);
        }

        public static boolean isOpenOverlaySwitch() {
            return getBoolean(SettingKeyUserInfo.KEY_IS_OPEN_OVERLAY_SWITCH, false);
        }

        public static boolean isPanguDataEnv() {
            return getBoolean(SettingKeyUserInfo.KEY_PANGU_DATA_ENV, false);
        }

        public static void setFirstLoadApp(boolean value) {
            put(SettingKeyUserInfo.KEY_IS_FIRST_LOAD_APP_4_0, value);
        }

        public static void setFloatingWindowOpened(boolean value) {
            put(SettingKeyUserInfo.KEY_HAS_SHOW_FLOATING_WINDOW_PERMISSION_DIALOG, value);
        }

        public static void setFloatingWindowSwitchStatus(boolean value) {
            // Writes the key that isOpenOverlaySwitch reads.
            put(SettingKeyUserInfo.KEY_IS_OPEN_OVERLAY_SWITCH, value);
        }

        public static void setLastLocationShareSource(int source, long timeStamp) {
            // Uses two keys: the source as an int, and the timestamp as a long under the same key
            // plus "_time".
            put(SettingKeyUserInfo.KEY_LAST_LOCATION_SHARE_SOURCE, source);
            put(SettingKeyUserInfo.KEY_LAST_LOCATION_SHARE_SOURCE + "_time", timeStamp);
        }

        public static void setPanguDataEnv(boolean value) {
            put(SettingKeyUserInfo.KEY_PANGU_DATA_ENV, value);
        }

        public static void setPermissionTimelinessAuthTime(String key, long timestamp) {
            // Must be given the same key as getPermissionTimelinessAuthTime, and a long, for that
            // read to find it.
            put(key + "_timeliness_auth_time", timestamp);
        }

        public static void setPermissionTimelinessType(String key, int type) {
            put(key + "_timeliness_type", type);
        }
    }

    /**
     * Voice and speech options, plus cached voice list responses kept as JSON. Cached lists of
     * user-created voices are split by engine type through userCreatedKey.
     */
    public static class VoiceSettings {
        public static List<SimpleTtsBean> getCachedSpeakerDataQueue() {
            // The TypeToken gives the element type so each entry parses as SimpleTtsBean; null
            // when nothing is cached.
            return getObject(SettingKeyTheme.CACHED_SPEAKER_DATA_QUEUE, new TypeToken<List<SimpleTtsBean>>() { }.getType());
        }

        public static VoiceUserCreatedConfigInfo getCachedUserCreatedVoiceListResponse() {
            // Reads the general user-created key, the same one
            // getCachedVoiceUserCreatedResponseByEngine uses for engine types other than 1 and 2.
            return getObject(SettingKeyTheme.CACHED_SPEAKER_LIST_DATA_USER_CREATED, VoiceUserCreatedConfigInfo.class);
        }

        public static NaviVoiceList getCachedVoiceListResponse() {
            return getObject(SettingKeyTheme.CACHED_SPEAKER_LIST_DATA, NaviVoiceList.class);
        }

        public static VoiceUserCreatedConfigInfo getCachedVoiceUserCreatedResponseByEngine(int engineType) {
            // Engine types 1 and 2 have their own keys, as userCreatedKey maps them.
            return getObject(userCreatedKey(engineType), VoiceUserCreatedConfigInfo.class);
        }

        public static TtsConfig2 getChosenVoiceInfo() {
            // Null until setChosenVoiceInfo stores one.
            return getObject(SettingKeyTheme.USER_CREATE_CHOSEN_VOICE_INFO, TtsConfig2.class);
        }

        public static String getCruiseBackstageSpeakSummary(boolean isTtsChanged) {
            String name = getSpeakerVoiceName2();
            // With isTtsChanged true and a voice name stored, the name is the summary. Otherwise
            // the on/off label of the backstage speak switch is used, so a change with no stored
            // name and the switch on gives the on label.
            return isTtsChanged && !TextUtils.isEmpty(name) ? name : (isCruiseBackstageSpeak() ? "开启" : "关闭");
        }

        public static int getNaviSpeakMode() {
            // Defaults to NAVI_SPEAK_MODE_DEFAULT; getNaviSpeakModeSummary gives its label.
            return getInt(SettingKeyTTS.NAVI_SPEAK_MODE, SettingKeyTTS.NAVI_SPEAK_MODE_DEFAULT);
        }

        public static String getNaviSpeakModeSummary(int modeId) {
            // Detail, simple and mute get their own labels; any other id gets the smart speaking
            // label.
            switch (modeId) {
                case SettingKeyTTS.NaviSpeakMode.NAVI_SPEAK_MODE_DETAIL:
                    return "详细播报";
                case SettingKeyTTS.NaviSpeakMode.NAVI_SPEAK_MODE_SIMPLE:
                    return "简洁播报";
                case SettingKeyTTS.NaviSpeakMode.NAVI_SPEAK_MODE_MUTE:
                    return "静音";
                default:
                    return "智能播报";
            }
        }

        public static float getNaviTtsVolumePercent() {
            // 1.0f until set.
            return getFloat(SettingKeyTTS.NAVI_TTS_VOLUME_PERCENT, 1.0f);
        }

        public static String getSpeakerVoiceId() {
            // Empty until setSpeakerVoiceIdAndType2 writes an id.
            return getString("key_speaker_voice_id", "");
        }

        public static String getSpeakerVoiceName2() {
            // Empty until setSpeakerVoiceName2; an empty name makes getCruiseBackstageSpeakSummary
            // fall back to the on/off label.
            return getString("key_speaker_voice_name", "");
        }

        /**
         * contains looks at the store only, so a value kept in memory by setSettingAndNotify does
         * not count. Each default written here goes through put and so also drops any such
         * memory-only value.
         */
        public static void initCruiseSpeakSettingDefaults() {
            // Only keys never written get their default, so a user's choice is kept.
            if (!LocalDataStoreUtils.contains(SettingKeyTTS.CRUISE_BACKSTAGE_SPEAK)) {
                setCruiseBackstageSpeak(SettingKeyTTS.CRUISE_BACKSTAGE_SPEAK_DEFAULT);
            }
            if (!LocalDataStoreUtils.contains(SettingKeyTTS.CRUISE_SPEAK_MODE_SAFE_TIP)) {
                setCruiseSpeakModeSafeTip(SettingKeyTTS.CRUISE_SPEAK_MODE_SAFE_TIP_DEFAULT);
            }
            if (!LocalDataStoreUtils.contains(SettingKeyTTS.CRUISE_SPEAK_MODE_ROAD_CONDITION)) {
                setCruiseSpeakModeRoadCondition(SettingKeyTTS.CRUISE_SPEAK_MODE_ROAD_CONDITION_DEFAULT);
            }
            if (!LocalDataStoreUtils.contains(SettingKeyTTS.CRUISE_SPEAK_MODE_CAMERA)) {
                setCruiseSpeakModeCamera(SettingKeyTTS.CRUISE_SPEAK_MODE_CAMERA_DEFAULT);
            }
        }

        public static boolean isCruiseBackstageSpeak() {
            // The getters use the same default constants as initCruiseSpeakSettingDefaults, so
            // reads give the same value before and after it runs.
            return getBoolean(SettingKeyTTS.CRUISE_BACKSTAGE_SPEAK, SettingKeyTTS.CRUISE_BACKSTAGE_SPEAK_DEFAULT);
        }

        public static boolean isCruiseSpeakModeCamera() {
            return getBoolean(SettingKeyTTS.CRUISE_SPEAK_MODE_CAMERA, SettingKeyTTS.CRUISE_SPEAK_MODE_CAMERA_DEFAULT);
        }

        public static boolean isCruiseSpeakModeRoadCondition() {
            return getBoolean(SettingKeyTTS.CRUISE_SPEAK_MODE_ROAD_CONDITION, SettingKeyTTS.CRUISE_SPEAK_MODE_ROAD_CONDITION_DEFAULT);
        }

        public static boolean isCruiseSpeakModeSafeTip() {
            return getBoolean(SettingKeyTTS.CRUISE_SPEAK_MODE_SAFE_TIP, SettingKeyTTS.CRUISE_SPEAK_MODE_SAFE_TIP_DEFAULT);
        }

        public static boolean isSpeakerType() {
            // Written together with the voice id by setSpeakerVoiceIdAndType2.
            return getBoolean("key_speaker_type", false);
        }

        public static void setCachedSpeakerDataQueue(List<SimpleTtsBean> value) {
            // Stored as a JSON list, read back by getCachedSpeakerDataQueue.
            put(SettingKeyTheme.CACHED_SPEAKER_DATA_QUEUE, value);
        }

        public static void setCachedSpeakerListData(NaviVoiceList value) {
            // Read back by getCachedVoiceListResponse.
            put(SettingKeyTheme.CACHED_SPEAKER_LIST_DATA, value);
        }

        public static void setCachedVoiceUserCreatedResponse(VoiceUserCreatedConfigInfo value, int engineType) {
            // engineType picks the key as in userCreatedKey, so a read must pass the same
            // engineType to find the value.
            put(userCreatedKey(engineType), value);
        }

        private static String userCreatedKey(int engineType) {
            // 1 and 2 map to their own keys; 0, negative numbers and any other number share the
            // general key.
            switch (engineType) {
                case 1:
                    return SettingKeyTheme.CACHED_SPEAKER_LIST_DATA_USER_CREATED_XF;
                case 2:
                    return SettingKeyTheme.CACHED_SPEAKER_LIST_DATA_USER_CREATED_ZP;
                default:
                    return SettingKeyTheme.CACHED_SPEAKER_LIST_DATA_USER_CREATED;
            }
        }

        public static void setChosenVoiceInfo(TtsConfig2 value) {
            put(SettingKeyTheme.USER_CREATE_CHOSEN_VOICE_INFO, value);
        }

        public static void setCruiseBackstageSpeak(boolean value) {
            put(SettingKeyTTS.CRUISE_BACKSTAGE_SPEAK, value);
        }

        public static void setCruiseBackstageSpeakAndNotify(boolean value, boolean notify) {
            // Same key as setCruiseBackstageSpeak; with notify false it is only stored.
            putAndNotify(SettingKeyTTS.CRUISE_BACKSTAGE_SPEAK, value, notify);
        }

        public static void setCruiseSpeakModeCamera(boolean value) {
            put(SettingKeyTTS.CRUISE_SPEAK_MODE_CAMERA, value);
        }

        public static void setCruiseSpeakModeCameraAndNotify(boolean value, boolean notify) {
            putAndNotify(SettingKeyTTS.CRUISE_SPEAK_MODE_CAMERA, value, notify);
        }

        public static void setCruiseSpeakModeRoadCondition(boolean value) {
            put(SettingKeyTTS.CRUISE_SPEAK_MODE_ROAD_CONDITION, value);
        }

        public static void setCruiseSpeakModeRoadConditionAndNotify(boolean value, boolean notify) {
            putAndNotify(SettingKeyTTS.CRUISE_SPEAK_MODE_ROAD_CONDITION, value, notify);
        }

        public static void setCruiseSpeakModeSafeTip(boolean value) {
            put(SettingKeyTTS.CRUISE_SPEAK_MODE_SAFE_TIP, value);
        }

        public static void setCruiseSpeakModeSafeTipAndNotify(boolean value, boolean notify) {
            putAndNotify(SettingKeyTTS.CRUISE_SPEAK_MODE_SAFE_TIP, value, notify);
        }

        public static void setNaviSpeakMode(int value) {
            put(SettingKeyTTS.NAVI_SPEAK_MODE, value);
        }

        public static void setNaviSpeakModeAndNotify(int value, boolean notify) {
            // With notify true, listeners are called with NAVI_SPEAK_MODE after the value is
            // stored.
            putAndNotify(SettingKeyTTS.NAVI_SPEAK_MODE, value, notify);
        }

        public static void setNaviTtsVolumePercent(float value) {
            // A float, matching getNaviTtsVolumePercent.
            put(SettingKeyTTS.NAVI_TTS_VOLUME_PERCENT, value);
        }

        public static void setSpeakerVoiceIdAndType2(String voiceId, boolean isSpeakerType) {
            // Two separate writes, the id and then the type; isSpeakerType reads the second.
            put("key_speaker_voice_id", voiceId);
            put("key_speaker_type", isSpeakerType);
        }

        public static void setSpeakerVoiceName2(String value) {
            put("key_speaker_voice_name", value);
        }

        public static void setTtsIntroduceUrl(String value) {
            // Stored as a String under SettingKeyTheme.TTS_INTRODUCE_URL.
            put(SettingKeyTheme.TTS_INTRODUCE_URL, value);
        }
    }
}
