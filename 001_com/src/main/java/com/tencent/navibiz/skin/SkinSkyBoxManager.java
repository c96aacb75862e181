/*
 * Chooses the map's sky box type and building light percentage, and pushes both to registered
 * SkyBoxListener instances. start() registers skin, theme and district callbacks and does a first
 * refresh. After that, skin day/night callbacks drive applySkinAccordingTheme, which either
 * switches the whole skin on the UI thread or only refreshes the sky and light. A countdown
 * decides when a weather lookup by district adcode runs, and its result feeds computeSkyType. Sun
 * rise and set times for the current location are written to riseTime, downTime and curTime by
 * updateSunTimes, and every reader calls it first.
 */
package com.tencent.navibiz.skin;

import android.content.res.Resources;
import android.util.ArrayMap;

import com.tencent.navibiz.sdk.SdkAutoStatus;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.base.ISkinUpdateManager;
import com.tencent.navicommon.service.adapter.listener.ISkinChangeCheckListener;
import com.tencent.navicommon.service.adapter.listener.ISkinUpdateCallback;
import com.tencent.navicommon.service.navibiz.bean.SearchCallback;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.DistrictInfo;
import com.tencent.pangu.searchbiz.SearchWeatherInfoParam;
import com.tencent.pangu.searchbiz.SearchWeatherInfoResult;
import com.tencent.taes.framework.APIResult;
import com.tencent.taes.framework.TAESFrameworkManager;
import com.tencent.taes.framework.listener.TAESCommonListener;
import com.tencent.taes.remote.api.account.IAccountApi;
import com.tencent.taes.remote.api.account.bean.UIMode;
import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.taes.util.ThreadPool;

import app.util.AppUtils2;
import app.util.EventReportManager;
import app.location2.LocationController;
import app.device3.DensityAdapter;
import app.debug2.MapPropertyConfigManager;
import app.skin3.ThemeManager;
import navi.biz.NaviEventManager;
import search3.SearchModel;
import skin.theme.ThemeConfigUtils;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class SkinSkyBoxManager implements ThemeManager.SkinResourcesChangeListener, ISkinChangeCheckListener,
        ISkinUpdateCallback {
    private final static String TAG = "SkinSkyBoxManager";
    /**
     * Preference keys read through LocalDataStoreUtils. A stored non-zero building light percent
     * replaces the sunset-based calculation in checkBuildingLightPercent.
     */
    private final static String KEY_BUILDING_LIGHT_PERCENT = "key_building_light_percent";
    private final static String KEY_RAIN_SNOW_DURATION = "key_rain_snow_duration";
    // 天空盒动画时长
    private final static String KEY_SKYBOX_ANIM_DURATION = "key_skybox_anim_duration";

    public SearchModel weatherSearcher;
    /**
     * Drives weather refresh in onSkinChange. The value 10 takes the fetch branch and resets to 0,
     * and each other skin change adds one. Starting from 10, call 1 fetches, calls 2–11 count
     * 0→10, and call 12 fetches again. setSkin and onDistrictInfo set it to 0, and
     * onCountdownFinish sets it back to 10.
     */
    public int buildingLightCountdown = 10;
    /**
     * Counts onSkinChange calls. Once it reaches 30 with dynamic sky box on, updateSkyBox requests
     * an animated change. It is reset there, when dynamic sky box is off, and in manual skin mode.
     */
    public int skinChangeCount = 0;
    /**
     * Epoch milliseconds for today's sunrise, today's sunset and now. These are only meaningful
     * after updateSunTimes has run, so each reader calls it first.
     */
    public long riseTime;
    public long downTime;
    public long curTime;
    public IAccountApi accountApi;
    public Resources resources;
    /**
     * Weather-derived sky type. computeSkyType uses it only when it is 7 or more, so the initial 0
     * means the time of day decides.
     */
    public int weatherSkyType = 0;
    /**
     * Weather state codes grouped for fetchWeather. They are Integer[] rather than int[], so
     * Arrays.asList gives a list of Integer and contains(weatherCode) matches the autoboxed code.
     */
    public Integer[] cloudyWeatherCodes = {3, 4, 5, 7, 8, 9, 10, 11, 12, 19, 21, 22, 23, 24, 25, 301};
    public Integer[] rainSnowWeatherCodes = {6, 13, 14, 15, 16, 17, 26, 27, 28, 302};
    public Integer[] fogWeatherCodes = {18, 32, 49, 57, 58};
    public Integer[] sandWeatherCodes = {20, 31};

    /**
     * Lazy-holder singleton: the JVM creates the instance when the holder class is first
     * initialized, and class initialization is thread-safe.
     */
    public static class InstanceHolder {
        public static SkinSkyBoxManager instance = new SkinSkyBoxManager();

        public static SkinSkyBoxManager getInstance() {
            return SkinSkyBoxManager.InstanceHolder.instance;
        }
    }

    /**
     * Copy-on-write, so the notify loops iterate a snapshot and a listener may add or remove
     * listeners during a callback without a ConcurrentModificationException.
     */
    public CopyOnWriteArrayList< SkyBoxListener > listeners = new CopyOnWriteArrayList<>();

    public static SkinSkyBoxManager getInstance() {
        return SkinSkyBoxManager.InstanceHolder.getInstance();
    }

    /**
     * Set once by the first district info and never cleared here. Until then, onSkinChange skips
     * weather fetching.
     */
    public boolean initialized = false;

    /**
     * Kept as a field so that unregisterListeners can remove the same lambda instance it added.
     */
    public LocationController.DistrictListener districtListener = info -> onDistrictInfo(info);

    /**
     * Only the first district callback does anything. When the skin mode is 1, it zeroes the
     * countdown and fetches weather for the current day state, so the sky reflects weather without
     * waiting for the countdown.
     */
    private void onDistrictInfo(DistrictInfo info) {
        if (!initialized) {
            initialized = true;
            if(ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().getSkinMode() == 1) {
                boolean isDay = ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().isDay();
                // 重置倒计时后拉取天气，再刷新天空盒
                buildingLightCountdown = 0;
                fetchWeather(isDay);
            }
        }
    }


    /**
     * Wrappers used as lambdas for ThreadPool.runHighPriorityTask. updateBuildingLightAsync always
     * checks the mode.
     */
    private void updateBuildingLightAsync() {
        // 3、更新楼块亮度
        updateBuildingLightPercent(true);
    }

    private void updateSkyBoxAsync() {
        // 4. 天空盒
        updateSkyBox();
    }

    public void registerSkinResourcesListener() {
        ThemeManager.getInstance().registerOnSkinResourcesChangeListener(this);
    }

    /**
     * Does nothing until onSkinResourcesChanged has stored a Resources instance.
     */
    public void initSkinResources() {
        if (resources != null) {
            DensityAdapter.applyConfiguration(resources);
            TLog.i(TAG, "initSkinResources +" + resources.getDisplayMetrics().density);
        }
    }

    public final boolean isAutoSkinMode2() {
        return ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().isAutoSkinMode();
    }

    public final boolean isDaySkinMode2() {
        boolean isDay = ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().isDay();
        TLog.d(TAG, "isDaySkinMode = " + isDay);
        return isDay;
    }

    /**
     * The duration is measured from the startTime passed in. From setSkin, that covers the wait
     * for the UI thread plus the sky, light and SDK updates that run before the report.
     */
    public final void reportSkinChange(boolean isDay, long startTime) {
        Map<String, String> param = new ArrayMap<>();
        param.put("duration", String.valueOf(System.currentTimeMillis() - startTime));
        param.put("skinName", isDay ? "day" : "night");
        EventReportManager.getInstance().reportEventWithParams(false, "ar_navi_settings_skin_change", param);
    }

    /**
     * Calls every listener in registration order, on the caller's thread.
     */
    public final void notifySkySkinUpdate(int skyType, boolean withAnimation) {
        TLog.e(TAG, "onSkySkinUpdate skyType=" + skyType);
        if (!listeners.isEmpty()) {
            for (SkyBoxListener listener : listeners) {
                listener.onSkySkinUpdate(skyType, withAnimation);
            }
        }
    }

    /**
     * 移除天空盒监听
     *
     * @param listener
     */
    public void removeListener(SkyBoxListener listener) {
        listeners.remove(listener);
    }

    /**
     * A mismatch between the requested day state and the current theme calls setSkin and returns.
     * In that case needUpdateSkySkin is ignored, because setSkin refreshes the sky and light
     * itself. When they match at night, building light is recomputed from sun times with no mode
     * check. Example: isDay=true with a night theme gives setSkin(true). isDay=false with a night
     * theme gives updateBuildingLightPercent(false), then updateSkySkin if requested.
     */
    public void applySkinAccordingTheme(boolean isDay, boolean needUpdateSkySkin) {
        boolean isDayTheme = ThemeConfigUtils.isDayTheme();
        TLog.d(TAG, "setSkinAccordingCurrentTheme isDay = " + isDay + ", isDayTheme = " + isDayTheme);
        if (isDay && !isDayTheme) {
            // 主题为夜，皮肤为昼，需要切换皮肤
            setSkin(true);
            return;
        } else if (!isDay && isDayTheme) {
            // 主题为昼，皮肤为夜，需要切换皮肤
            setSkin(false);
            return;
        } else {
            // 主题跟皮肤模式一致, 只需要更改天空盒，或者定时更新楼块亮度
            if (!isDay) {
                updateBuildingLightPercent(false);
            }
        }
        // onSkinChange passes false here on the weather-fetch path, because the fetch callback
        // refreshes the sky itself.
        if(!needUpdateSkySkin) return;
        updateSkySkin();
    }

    /**
     * Zeroes the weather countdown, then posts all visible changes to the UI thread in a fixed
     * order: sky, building light, SDK day/night event, report, account UI mode. startTime is
     * captured before posting.
     */
    public void setSkin(boolean day) {
        TLog.d(TAG, "setSkin isDay = " + day);
        final long startTime = System.currentTimeMillis();
        buildingLightCountdown = 0;
        // 1、在 UI 线程切换天空盒、楼块亮度、组件
        ThreadPool.runUITask(new Runnable() {
            @Override
            public void run() {
                // 2、再更新天空盒
                updateSkySkin();
                // 3、更新楼块亮度
                updateBuildingLightPercent(true);
                // 5，SDK回调皮肤日夜变更
                NaviEventManager.getInstance().notifyAutoStatusChanged(day ? SdkAutoStatus.SWITCH_DAY_MODE : SdkAutoStatus.SWITCH_NIGHT_MODE);
                // ar_navi_settings_skin_change 事件上报
                reportSkinChange(day, startTime);
                // 8. 切换组件日夜模式
                switchUIMode2(day);
            }
        });

    }

    public void setWeatherSkyType(int skyType) {
        weatherSkyType = skyType;
    }

    /**
     * Must run before fetchWeather can do anything, because fetchWeather returns early while
     * weatherSearcher is null. start() calls it first for that reason.
     */
    public void registerListeners() {
        weatherSearcher = new SearchModel();
        ISkinUpdateManager skinUpdateManager = ServiceManager.getInstance().getAdapterService().getSkinUpdateManager();
        skinUpdateManager.addSkinChangeCheckListeners(this);
        skinUpdateManager.addSkinUpdateCallback(this);
        LocationController.getInstance().addDistrictListener(districtListener);
    }

    /**
     * Also drops the ThemeManager registration made in registerSkinResourcesListener. Nulling
     * weatherSearcher stops later fetchWeather calls from sending requests.
     */
    public void unregisterListeners() {
        ThemeManager.getInstance().unregisterOnSkinResourcesChangeListener(this);
        ISkinUpdateManager skinUpdateManager = ServiceManager.getInstance().getAdapterService().getSkinUpdateManager();
        skinUpdateManager.removeSkinChangeCheckListeners(this);
        skinUpdateManager.removeSkinUpdateCallback(this);
        LocationController.getInstance().removeDistrictListener(districtListener);

        weatherSearcher = null;
    }

    /**
     * Gets the account API lazily. While it is null, a component-load listener is registered that
     * removes itself, caches the API and then switches mode. Later calls use the cached API
     * directly. onFail does nothing, so the mode is not switched in that case.
     */
    public final void switchUIMode2(boolean isDay) {
        if (accountApi == null) {
            TAESFrameworkManager.getInstance().registerCompLoadListener("Account", new TAESCommonListener() {
                @Override
                public void onSuccess() {
                    TAESFrameworkManager.getInstance().unregisterCompLoadListener("Account", this);
                    APIResult apiResult = TAESFrameworkManager.getInstance().getApi("Account", IAccountApi.class, null);
                    accountApi = (IAccountApi) apiResult.data;
                    accountApi.switchUIMode(isDay ? UIMode.day : UIMode.night);
                }

                @Override
                public void onFail(int i, String s) {
                }
            });
        }else {
            accountApi.switchUIMode(isDay? UIMode.day : UIMode.night);
        }
    }

    /**
     * 更新楼块亮度
     * @param isNeedCheckMode true 时自动皮肤模式且非日出状态按时间计算，否则按日夜模式取 50% / 30%；
     *                        false 时直接按时间计算
     */
    public final void updateBuildingLightPercent(boolean isNeedCheckMode) {
        // With the mode check, the sunrise flag or manual mode pick fixed levels, and 0 when the
        // config has building light disabled. Example: manual mode at night with light enabled
        // gives 30. The result is sent to listeners even when it is 0.
        int percent = 0;
        if (isNeedCheckMode) {
            boolean isSunRise = ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().isSunRise();
            if (isAutoSkinMode2() && !isSunRise) {
                percent = checkBuildingLightPercent();
            } else if (!ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().isDay()) {
                percent = MapPropertyConfigManager.getInstance().getCurrentConfigInfo().buildingLightEnabled ? 30 : 0;
            } else {
                percent = MapPropertyConfigManager.getInstance().getCurrentConfigInfo().buildingLightEnabled ? 50 : 0;
            }
        } else {
            percent = checkBuildingLightPercent();
        }
        TLog.d(TAG, "updateBuildingLightPercent isNeedCheckMode = " + isNeedCheckMode + ",percent = " + percent);
        notifyBuildingLightPercent(percent);
    }

    /**
     * When the map property config is still empty, the building light work moves to a
     * high-priority pool thread. Otherwise it runs on the caller's thread.
     */
    public void start() {
        // 注册监听
        registerListeners();
        // 更新天空盒
        updateSkySkin();

        if(MapPropertyConfigManager.getInstance().isConfigEmpty()) {
            // 配置为空时放到高优先级线程执行
            ThreadPool.runHighPriorityTask(() -> updateBuildingLightAsync());
        }else {
            updateBuildingLightPercent(true);
        }
    }

    /**
     * Auto mode computes the type from the default mode, weather or sun times. Manual mode clears
     * the animation counter and uses the fixed default sky.
     */
    public void updateSkySkin() {
        // 获取是否为跟随车机皮肤模式
        boolean autoSkinMode = isAutoSkinMode2();
        // 获取当前日夜模式
        boolean isDaySkinMode = isDaySkinMode2();
        TLog.d(TAG, "updateSkySkin isAutoSkinMode() = " + autoSkinMode + ",isDaySkinMode() = " + isDaySkinMode);

        if (autoSkinMode) {
            if(MapPropertyConfigManager.getInstance().isConfigEmpty()) {
                // 配置为空时放到高优先级线程执行
                ThreadPool.runHighPriorityTask(() -> updateSkyBoxAsync());
            }else {
                updateSkyBox();
            }
        } else {
            skinChangeCount = 0;
            updateDefaultSkyBox();
        }
    }

    /**
     * Stores the resources so that a later initSkinResources call can reapply their density
     * configuration.
     */
    @Override
    public void onSkinResourcesChanged(Resources resources) {
        DensityAdapter.applyConfiguration(resources);
        this.resources = resources;
        TLog.i(TAG, "onSkinResourcesChange +" + resources.getDisplayMetrics().density);
    }

    /**
     * Duplicates are ignored, so a listener added twice is notified once per update.
     */
    public void addListener(SkyBoxListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 根据日出日落时间计算楼块亮度百分比
     */
    public final int checkBuildingLightPercent() {
        // 不支持楼块亮度的车机返回为0
        if (!MapPropertyConfigManager.getInstance().getCurrentConfigInfo().buildingLightEnabled) {
            TLog.d(TAG, "checkBuildingLightPercent mapProperty is not support");
            return 0;
        }
        int percent = (int) LocalDataStoreUtils.getSP(ContextHolder.getContext(), KEY_BUILDING_LIGHT_PERCENT, Integer.class, 0);
        if (percent == 0) {
            updateSunTimes();
            long diff = 30 * 60 * 1000;
            if ((curTime >= downTime && curTime < (downTime + diff)) || (curTime < riseTime && curTime >= (riseTime - diff))) {
                percent = 10;
            } else if ((curTime >= (downTime + diff) && curTime < (downTime + 2 * diff)) || (curTime < (riseTime - diff) && curTime >= (riseTime - 2 * diff))) {
                percent = 20;
            } else if ((curTime >= (downTime + 2 * diff) && curTime < (downTime + 3 * diff)) || (curTime < (riseTime - 2 * diff) && curTime >= (riseTime - 3 * diff))) {
                percent = 30;
            } else if ((curTime >= (downTime + 3 * diff) && curTime < (downTime + 4 * diff)) || (curTime < (riseTime - 3 * diff) && curTime > (riseTime - 4 * diff))) {
                percent = 40;
            } else {
                percent = 50;
            }
        }
        return percent;
    }

    @Override
    public void onCountdownFinish() {
        buildingLightCountdown = 10;
    }

    @Override
    public void onSkinChange(boolean isDay) {
        skinChangeCount++;
        if (getDefaultSkyboxMode2() == 0) {
            // 需要考虑楼块亮度
            if (buildingLightCountdown == 10) {
                applySkinAccordingTheme(isDay, false);
                buildingLightCountdown = 0;
                if (initialized) {
                    // 拉取天气后刷新天空盒
                    fetchWeather(isDay);
                }
            } else {
                buildingLightCountdown++;
                applySkinAccordingTheme(isDay, true);
            }
        } else {
            applySkinAccordingTheme(isDay, true);
        }
    }

    @Override
    public void onSkinUpdateSuccess(boolean isDay) {
        if (!isAutoSkinMode2()) {
            updateSkySkin();
        }
        updateBuildingLightPercent(true);
    }

    /**
     * With dynamic sky box on, any type below 11 is raised to 11. This covers the sun-time types
     * 0–6 and the weather types 7–10, so only the dynamic weather types 12–17 pass through.
     * Animation is requested only on the counter threshold.
     */
    public final void updateSkyBox() {
        // 当前计算的天空盒类型
        int skyBoxMode = computeSkyType();

        // 需要添加动画过度的时刻
        boolean animationFlag = false;

        // 动态天空盒
        if (MapPropertyConfigManager.getInstance().getCurrentConfigInfo().dynamicSkyBoxEnable) {
            if (skyBoxMode < 11) {
                TLog.d(TAG, "updateSkySkin reset skyBoxMode to sunny");
                skyBoxMode = 11;
            }
            // The animated transition runs once skinChangeCount reaches 30 or more, and the
            // counter is then reset.
            if (skinChangeCount >= 10 * 3) {
                // do animation change
                animationFlag = true;
                skinChangeCount = 0;
            }
        } else {
            // reset
            skinChangeCount = 0;
        }
        notifySkySkinUpdate(skyBoxMode, animationFlag);
    }

    /**
     * Dynamic sky box shows type 11 with animation. Otherwise it shows type 3 by day or 6 by
     * night, without animation.
     */
    public final void updateDefaultSkyBox() {
        if (MapPropertyConfigManager.getInstance().getCurrentConfigInfo().dynamicSkyBoxEnable) {
            notifySkySkinUpdate(11, true);
        } else {
            notifySkySkinUpdate(isDaySkinMode2() ? 3 : 6, false);
        }
    }

    public final void notifyBuildingLightPercent(int percent) {
        if (!listeners.isEmpty()) {
            for (SkyBoxListener listener : listeners) {
                listener.onBuildingLightPercentUpdate(percent);
            }
        }
    }

    /**
     * Defaults of 10000 ms and 5000 ms apply when nothing is stored under the key.
     */
    public int getRainSnowDuration() {
        return (Integer) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), KEY_RAIN_SNOW_DURATION, Integer.class, 10 * 1000);
    }

    public int getSkyboxAnimDuration() {
        return (Integer) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), KEY_SKYBOX_ANIM_DURATION, Integer.class, 5 * 1000);
    }

    public final int getDefaultSkyboxMode2() {
        return ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().getDefaultSkyboxMode();
    }

    /**
     * A non-zero default sky box mode is returned as is. In mode 0, a weather type of 7 or more
     * wins, and otherwise the sun times decide. Example with sunrise 06:00 and sunset 18:00:
     * 04:00–06:00 gives 1, 06:00–08:00 gives 2, 08:00–17:00 gives 3, 17:00–18:00 gives 4,
     * 18:00–19:00 gives 5. Before 04:00 or from 19:00 the result is 6.
     */
    public final int computeSkyType() {
        int skyType = getDefaultSkyboxMode2();
        if (skyType == 0) {
            if (getWeatherSkyType() >= 7) {
                // 使用天气对应的天空盒
                skyType = getWeatherSkyType();
            } else {
                // 自动模式按日出日落时间计算
                updateSunTimes();
                if (curTime >= (riseTime - 120 * 60 * 1000) && curTime < riseTime) {
                    skyType = 1;
                } else if (curTime >= riseTime && curTime < riseTime + 120 * 60 * 1000) {
                    skyType = 2;
                } else if (curTime >= riseTime + 120 * 60 * 1000 && curTime < downTime - 60 * 60 * 1000) {
                    skyType = 3;
                } else if (curTime >= downTime - 60 * 60 * 1000 && curTime < downTime) {
                    skyType = 4;
                } else if (curTime >= downTime && curTime < downTime + 60 * 60 * 1000) {
                    skyType = 5;
                } else if (curTime < downTime + 60 * 60 * 1000 && curTime >= (riseTime - 120 * 60 * 1000)) {
                    skyType = 0;
                } else {
                    skyType = 6;
                }
            }
        }
        TLog.d(TAG, "riseTime = " + riseTime + " , downTime = " + downTime + " , curTime = " + curTime + " , skyType = " + skyType);
        return skyType;
    }

    /**
     * Uses fixed fallback coordinates when no current location exists. Both times are set on a
     * Calendar for now, so they fall on today's date and keep the current seconds and
     * milliseconds. curTime is read last.
     */
    public final void updateSunTimes() {
        SunTimeCalculator.RiseSetTimes sunTimes;
        GeoCoordinate location = LocationController.getInstance().getCurrentLocation2();
        if (location != null) {
            sunTimes = SunTimeCalculator.computeRiseSetTimes(location.getLat(), location.getLng());
        } else {
            sunTimes = SunTimeCalculator.computeRiseSetTimes(39.92, 116.46);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, sunTimes.getSetHour());
        calendar.set(Calendar.MINUTE, sunTimes.getSetMinute());
        downTime = calendar.getTimeInMillis();
        calendar.set(Calendar.HOUR_OF_DAY, sunTimes.getRiseHour());
        calendar.set(Calendar.MINUTE, sunTimes.getRiseMinute());
        riseTime = calendar.getTimeInMillis();
        curTime = System.currentTimeMillis();
        TLog.d(TAG, "mDownTime: " + downTime + ", mRiseTime:" + riseTime + ", mCurTime:" + curTime);
    }

    /**
     * A non-zero default mode skips weather and just refreshes the sky. Without network, a
     * district adcode or weatherSearcher, it returns without refreshing at all. isDay is captured
     * at request time and used later in the callback.
     */
    public final void fetchWeather(boolean isDay) {
        int skyBoxMode = getDefaultSkyboxMode2();
        TLog.d(TAG, "getWeather skyBoxMode = " + skyBoxMode);
        if (skyBoxMode != 0) {
            updateSkySkin();
            return;
        }

        if (!ServiceManager.getInstance().getAdapterService().isNetworkAvailable() ||LocationController.getInstance().getDistrictInfo().adcode == 0 || weatherSearcher == null) {
            TLog.d(TAG, "getWeather network or location is not available");
            return;
        }

        // 如果是自动模式，需要根据天气情况获取天空盒的类型
        SearchWeatherInfoParam param = new SearchWeatherInfoParam();
        // Converts the numeric adcode to a string, and asks for weather request type 4.
        param.adcodes.add("" + LocationController.getInstance().getDistrictInfo().adcode);
        param.weatherReqTypes.add(4);

        weatherSearcher.searchWeatherInfo2(param, new SearchCallback<SearchWeatherInfoResult>() {
            @Override
            public void onSearchSuccess(SearchWeatherInfoResult result) {
                TLog.d(TAG, "getWeather onSearchSuccess");
                // Only the first entry's real weather state is used. With dynamic sky box on,
                // codes 1 and 2 give 12 and 13, the groups give 14–17, and anything else gives 11.
                // With it off, only the cloudy and rain/snow groups change the type, and other
                // codes keep the previous weatherSkyType.
                if (result != null && result.weatherInfoList != null && result.weatherInfoList.size() > 0) {
                    int weatherCode = result.weatherInfoList.get(0).realWeather.weatherState;
                    if (MapPropertyConfigManager.getInstance().getCurrentConfigInfo().dynamicSkyBoxEnable) {
                        if(weatherCode == 1) {
                            setWeatherSkyType(12);
                        }else if(weatherCode == 2) {
                            setWeatherSkyType(13);
                        }else if (Arrays.asList(cloudyWeatherCodes).contains(weatherCode)) {
                            setWeatherSkyType(14);
                        } else if (Arrays.asList(rainSnowWeatherCodes).contains(weatherCode)) {
                            setWeatherSkyType(15);
                        } else if (Arrays.asList(fogWeatherCodes).contains(weatherCode)) {
                            setWeatherSkyType(16);
                        } else if (Arrays.asList(sandWeatherCodes).contains(weatherCode)) {
                            setWeatherSkyType(17);
                        } else {
                            setWeatherSkyType(11);
                        }
                    }else {
                        if (Arrays.asList(cloudyWeatherCodes).contains(weatherCode)) {
                            setWeatherSkyType(isDay ? 7 : 9);
                        } else if (Arrays.asList(rainSnowWeatherCodes).contains(weatherCode)) {
                            setWeatherSkyType(isDay ? 8 : 10);
                        }
                    }
                }
                // 刷新天空盒
                updateSkySkin();
            }

            @Override
            public void onSearchFailure(int errCode, String errMsg) {
                // The sky is refreshed on failure too, falling back to the stored weather type or
                // the sun-time type.
                updateSkySkin();
            }
        });
    }

    public int getWeatherSkyType() {
        return weatherSkyType;
    }

    /**
     * Callbacks arrive on the thread that triggered the update. That includes the UI task in
     * setSkin, high-priority pool tasks when the config is empty, and the weather search callback.
     */
    public interface SkyBoxListener {

        /**
         * 天空盒类型更新
         */
        void onSkySkinUpdate(int skyType, boolean isIncludeAnimation);

        /**
         * 楼块亮度百分比更新
         */
        void onBuildingLightPercentUpdate(int percent);
    }
}
