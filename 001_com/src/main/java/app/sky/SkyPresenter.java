/*
 * Drives the map's sky appearance from a numeric sky type. onSkySkinUpdate picks a static sky box
 * drawable and light style for types 1 to 10. For types 11 to 17 it requests a downloadable sky
 * box package, and the package's callback applies the theme and then calls updateSunLight. A
 * change of type also calls updateParticles, which requests rain or snow animation files and
 * starts a PAG animation that a handler stops after a configured duration. The callbacks read the
 * shared skyType, rainSnowType and animationId fields when they complete, so those fields must be
 * set before each load is requested.
 */
package app.sky;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.anim.AnimationConfig;
import app.anim.LaneAnimationConfig;
import app.debug2.MapPropertyConfigManager;
import app.location2.LocationController;
import app.mapview.MapController;

import com.tencent.navibiz.R;
import com.tencent.navibiz.bean.config.MapStatusConfigInfo;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navibiz.skin.SdcardSkinLoad;
import com.tencent.navibiz.skin.SkinSkyBoxManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.reshub.IXRes;
import com.tencent.navicommon.service.reshub.IXResCallback;
import com.tencent.navicommon.service.reshub.IXResLoadError;
import com.tencent.navicommon.service.reshub.ResHubDownloadCallback;
import com.tencent.navicommon.utils.FileUtil;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.navicommon.utils.SunRiseDownHelper;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.taes.util.task.TaskManager;

import java.util.Calendar;

import org.libpag.PAGView;

public class SkyPresenter implements SkyView {

    /**
     * Taken from mapPage once in the constructor; every sky, light, theme and shadow change goes
     * through it.
     */
    public MapController mapView;
    public MainNaviViewApi mapPage;
    public static String TAG = "SkyPresenter";

    public SkyPresenter(MainNaviViewApi mapPage) {
        this.mapPage = mapPage;
        this.mapView = mapPage.getIMapView();
    }

    // 当前晴雨雪动画开启状态
    public boolean rainSnowActive = false;

    public boolean pendingRefresh = false;

    /**
     * Set by loadRainSnow before the download is requested, and read by rainSnowCallback to pick
     * the files and start that animation.
     */
    public int rainSnowType;

    /**
     * Id of the running PAG animation, or 0 when none is running. stopAnimation, loadRainSnow and
     * pagListener use it to stop the current animation.
     */
    public int animationId;

    /**
     * True while the camera target follows the clock in skin mode 1, so repeated updateSunLight
     * calls do not reset it. Any other mode clears it.
     */
    public boolean sunAnimationActive = false;

    /**
     * Last applied sky type. It starts at 0, so the first onSkySkinUpdate with any type from 1 to
     * 17 counts as a change. The box callbacks read it when they complete, not when the load was
     * requested.
     */
    public int skyType = 0;

    /**
     * Created lazily on the logic looper by the first successful rain or snow load. rainSnowActive
     * becomes true only after that, so code guarded by rainSnowActive can use it.
     */
    public Handler handler;

    /**
     * Ends a rain or snow run after its duration. It clears rainSnowActive so that a later
     * clear-sky update in updateParticles does not try to stop the animation again.
     */
    public Runnable stopRainSnowTask = new Runnable() {
        @Override
        public void run() {
            stopAnimation();
            handler.removeCallbacks(stopRainSnowTask);
            rainSnowActive = false;
        }
    };

    /**
     * Applies a sky box from the sky_dynamic_box package for types 11 to 13. The sub-path comes
     * from skyType at completion, so if the type has moved outside 11 to 17 meanwhile, the empty
     * sub-path skips the theme change. The sun light is updated only after a theme is set.
     */
    public IXResCallback normalBoxCallback = new IXResCallback() {
        @Override
        public void onComplete(boolean success, @Nullable IXRes res,
                               @NonNull IXResLoadError loadError) {
            TLog.d(TAG, "IResHub RES_NAME_SKY_DYNAMIC_BOX_NORMAL onComplete: " + (res != null ? res.toString() : "null"));
            if (success && res != null) {
                String defaultMapPath = res.getLocalPath();
                String subPath = getSkyBoxPath(skyType);
                String path = defaultMapPath + subPath;
                if (!subPath.isEmpty() && FileUtil.isExist(path)) {
                    mapView.setMapTheme(path);
                    updateSunLight();
                }
            }
        }

        @Override
        public void onProgress(float progress) {

        }
    };

    /**
     * Same flow as normalBoxCallback, for the sky_dynamic_box_other package requested for types 14
     * to 17.
     */
    public IXResCallback otherBoxCallback = new IXResCallback() {
        @Override
        public void onComplete(boolean success, @Nullable IXRes res,
                               @NonNull IXResLoadError loadError) {
            TLog.d(TAG, "IResHub RES_NAME_SKY_DYNAMIC_BOX_OTHER onComplete: " + (res != null ? res.toString() : "null"));
            if (success && res != null) {
                String defaultMapPath = res.getLocalPath();
                String subPath = getSkyBoxPath(skyType);
                String path = defaultMapPath + subPath;
                if (!subPath.isEmpty() && FileUtil.isExist(path)) {
                    mapView.setMapTheme(path);
                    updateSunLight();
                }
            }
        }

        @Override
        public void onProgress(float progress) {

        }
    };

    /**
     * Wrappers handed to the load calls, each built around one of the callbacks above.
     */
    public ResHubDownloadCallback normalBoxDownload = new ResHubDownloadCallback(normalBoxCallback);
    public ResHubDownloadCallback otherBoxDownload = new ResHubDownloadCallback(otherBoxCallback);

    public IXResCallback rainSnowCallback = new IXResCallback() {
        @Override
        public void onComplete(boolean success, @Nullable IXRes res,
                               @NonNull IXResLoadError loadError) {
            TLog.d(TAG, "IResHub RES_NAME_SKY_RAIN_SNOW onComplete: " + (res != null ? res.toString() : "null"));
            if (success && res != null) {
                // The config for this animation id is changed in place, so the file paths are set
                // before startAnimation below runs.
                LaneAnimationConfig configInfo = AnimationConfig.getInstance().getConfig(rainSnowType);
                // type 8 is rain, type 9 is snow
                if (rainSnowType == 8) {
                    configInfo.fullCfgLight = res.getLocalPath() + "sky_rain_snow/pag_sky_rain_light.pag";
                    configInfo.slightCfgLight = res.getLocalPath() + "sky_rain_snow/pag_sky_rain_night.pag";
                    configInfo.loadFromFile = true;
                } else if (rainSnowType == 9) {
                    configInfo.fullCfgLight = res.getLocalPath() + "sky_rain_snow/pag_sky_snow_light.pag";
                    configInfo.slightCfgLight = res.getLocalPath() + "sky_rain_snow/pag_sky_snow_night.pag";
                    configInfo.loadFromFile = true;
                }
                mapPage.getScoutAnimationApi().startAnimation(rainSnowType, pagListener, null);
                // Records the running id so stopAnimation and pagListener stop this animation.
                animationId = rainSnowType;
                if (handler == null) {
                    handler = new Handler(TaskManager.getInstance().getLogicLooper());
                }
                // Removing any pending stop first leaves a single scheduled stop. A new load
                // therefore restarts the full duration instead of ending early on an older timer.
                handler.removeCallbacks(stopRainSnowTask);
                handler.postDelayed(stopRainSnowTask, SkinSkyBoxManager.getInstance().getRainSnowDuration());
                rainSnowActive = true;
            }
        }

        @Override
        public void onProgress(float progress) {

        }
    };

    public ResHubDownloadCallback rainSnowDownload = new ResHubDownloadCallback(rainSnowCallback);


    public PAGView.PAGViewListener pagListener = new PAGView.PAGViewListener() {
        @Override
        public void onAnimationStart(PAGView view) {
        }

        @Override
        public void onAnimationEnd(PAGView view) {
            // When playback reports its end, stops whatever id animationId currently holds.
            if (mapPage != null) {
                mapPage.getScoutAnimationApi().stopAnimation(animationId, this);
            }
        }

        @Override
        public void onAnimationCancel(PAGView view) {
        }

        @Override
        public void onAnimationRepeat(PAGView view) {
        }

        @Override
        public void onAnimationUpdate(PAGView view) {
        }
    };


    /**
     * Reads the skyShadow switch from the map_status_config entry. It returns 1 when the entry is
     * absent, which isShadowEnabled treats as on.
     */
    public static int getSkyShadowConfig() {
        int skyShadow = 1;
        MapStatusConfigInfo mapStatusConfigInfo = ServiceManager.getInstance().getAdapterService().getConfigManager().getConfigInfo("map_status_config", MapStatusConfigInfo.class);
        if (mapStatusConfigInfo != null) {
            skyShadow = mapStatusConfigInfo.skyShadow;
            TLog.d(TAG, "getSwitchShadow  from config =" + skyShadow);
        }
        return skyShadow;
    }

    /**
     * Sets the map's time of day. Skin mode 1 follows the clock, set once per activation; mode 2
     * uses the sunrise-based hour, and every other mode uses the sunset-based hour. The second
     * argument is 1 only in follow-clock mode.
     */
    public final void updateSunLight() {
        int mode = SettingManager.NaviSettings.getSkinMode();
        if (mode == 1) {
            // follow the current time of day
            if (!sunAnimationActive) {
                mapView.setCameraTarget(getCurrentHour(), 1);
                sunAnimationActive = true;
            }
        } else {
            mapView.setCameraTarget(mode == 2 ? getSunriseHour() : getSunsetHour(), 0);
            sunAnimationActive = false;
        }
    }

    @Override
    public void setSkyType(int skyType, int duration) {
        TLog.d(TAG, "setSkyType, skyType:" + skyType);
        mapView.setRotationWithDuration(skyType, duration);
    }

    @Override
    public void onSkySkinUpdate(int skyType, boolean isNeedForceRefresh) {
        TLog.d(TAG, "onSkySkinUpdate skyType = " + skyType + " , isNeedForceRefresh = " + isNeedForceRefresh);
        // A repeated, unforced update re-applies only the sun light, and only for the downloadable
        // types 11 to 17.
        if (this.skyType == skyType && !isNeedForceRefresh) {
            TLog.d(TAG, "skyType is same as current skyType");
            if (isOtherSky(this.skyType)) {
                updateSunLight();
            }
            return;
        }

        // Defaults are resource id 0 and light style 3. Types 7 and 8 keep style 3. Any type
        // outside 1 to 17 keeps both defaults and takes the static branch below with id 0.
        int skyboxResId = 0;
        int lightStyle = 3;
        boolean isOtherSky = false;
        switch (skyType) {
            case 1:
                skyboxResId = R.drawable.skybox_dawn;
                lightStyle = 1;
                break;
            case 2:
                skyboxResId = R.drawable.skybox_morning;
                lightStyle = 2;
                break;
            case 3:
                skyboxResId = R.drawable.skybox_day;
                lightStyle = 3;
                break;
            case 4:
                skyboxResId = R.drawable.skybox_sunset;
                lightStyle = 4;
                break;
            case 5:
                skyboxResId = R.drawable.skybox_dusk;
                lightStyle = 5;
                break;
            case 6:
                skyboxResId = R.drawable.skybox_night;
                lightStyle = 6;
                break;
            case 7:
                skyboxResId = R.drawable.skybox_rain_day;
                break;
            case 8:
                skyboxResId = R.drawable.skybox_snow_day;
                break;
            case 9:
                skyboxResId = R.drawable.skybox_rain_night;
                lightStyle = 5;
                break;
            case 10:
                skyboxResId = R.drawable.skybox_snow_night;
                lightStyle = 5;
                break;
            // types 11-17 use dynamic sky boxes loaded from ResHub
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
                isOtherSky = true;
                break;
        }

        // Particles change only on a real change of type, so a forced refresh of the same type
        // does not restart rain or snow. skyType is assigned here, before the loads below, because
        // their callbacks and the threshold check read this.skyType.
        if (this.skyType != skyType) {
            updateParticles(skyType);
            this.skyType = skyType;
        }

        // Shadow and light style are re-applied on every changed or forced update, with the
        // configured sky box animation duration.
        switchSkyShadow(isShadowEnabled());
        int duration = SkinSkyBoxManager.getInstance().getSkyboxAnimDuration();
        mapView.setLightStyle(lightStyle, duration);

        if (isOtherSky) {
            // Types 14 to 17 come from the second package, matching the skybox_other directories
            // in getSkyBoxPath; types 11 to 13 use the first.
            if (this.skyType >= 14) {
                ServiceManager.getInstance().getResHubService().getIXResHub().load("sky_dynamic_box_other", otherBoxDownload);
            } else {
                ServiceManager.getInstance().getResHubService().getIXResHub().load("sky_dynamic_box", normalBoxDownload);
            }
        } else {
            // 是否使用新的天空盒
            String resName = SdcardSkinLoad.getInstance().getResName(skyboxResId);
            // When the skin resource is enabled, its file path goes to setStyleLayerLevel;
            // otherwise the drawable id itself goes to setCenterOffset.
            boolean enabled = SdcardSkinLoad.getInstance().isSkinResEnabled(resName, 101);
            if (enabled) {
                String path = SdcardSkinLoad.getInstance().getFilePath(resName, true);
                mapView.setStyleLayerLevel(path, duration);
            } else {
                mapView.setCenterOffset(skyboxResId, duration);
            }

        }
    }

    /**
     * Types 7, 9 and 14 load rain, and types 8, 10 and 15 load snow. Types 3, 6 and 11 stop a
     * running rain or snow animation, but only when the skin mode is not 1. All other types leave
     * particles as they are.
     */
    public final void updateParticles(int skyType) {
        if ((skyType >= 7 && skyType <= 10)
                || skyType == 14
                || skyType == 15) {
            if (skyType == 7
                    || skyType == 9
                    || skyType == 14) {
                loadRainSnow(true);
            } else {
                loadRainSnow(false);
            }
        } else if (skyType == 3
                || skyType == 6
                || skyType == 11) {
            if (SettingManager.NaviSettings.getSkinMode() != 1 && rainSnowActive) {
                stopAnimation();
                rainSnowActive = false;
                handler.removeCallbacks(stopRainSnowTask);
            }
        }
    }

    /**
     * Resets the id to 0, which marks that nothing is running. When mapPage is null, the method
     * does nothing and the id is left as it was.
     */
    public final void stopAnimation() {
        if (mapPage != null) {
            mapPage.getScoutAnimationApi().stopAnimation(animationId, pagListener);
            animationId = 0;
        }
    }

    /**
     * Fractional local hour; for example, 14:30:36 gives 14 + 30/60 + 36/3600 = 14.51.
     */
    public final float getCurrentHour() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.HOUR_OF_DAY) + (float) calendar.get(Calendar.MINUTE) / 60 + (float) calendar.get(Calendar.SECOND) / 3600;
    }

    @Override
    public void switchSkyShadow(boolean open) {
        mapView.switchSkyShadow(open);
    }

    /**
     * Maps types 11 to 17 to a directory inside the downloaded package. Any other type returns the
     * empty string, which the box callbacks use to skip the theme change.
     */
    public final String getSkyBoxPath(int skyType) {
        String dir = "";
        switch (skyType) {
            case 11:
                dir = "skybox/skybox_sunny";
                break;
            case 12:
                dir = "skybox/skybox_cloudy";
                break;
            case 13:
                dir = "skybox/skybox_overcast";
                break;
            case 14:
                dir = "skybox_other/skybox_rain";
                break;
            case 15:
                dir = "skybox_other/skybox_snow";
                break;
            case 16:
                dir = "skybox_other/skybox_fog";
                break;
            case 17:
                dir = "skybox_other/skybox_duststorm";
                break;
        }
        return dir;
    }

    @Override
    public void setSkyVisible(boolean visible) {
        // Visibility is passed to the map controller's setGuideVisible.
        mapView.setGuideVisible(visible);
    }

    /**
     * 获取日出时间
     */
    public final float getSunriseHour() {
        // Sunrise time plus two hours, as a fractional hour with seconds dropped. Calendar is
        // lenient by default, so an hour past 23 rolls into the next day: a rise at 5:30 gives
        // 7.5, and one at 22:45 gives 0.75.
        GeoCoordinate geo = LocationController.getInstance().getCurrentLocation2();
        SunRiseDownHelper.SunRiseDownHM calculatetm = null;
        if (null != geo) {
            calculatetm = SunRiseDownHelper.calulatetm(geo.getLat(), geo.getLng());
        } else {
            // 如果未获取到gps数据 默认北京
            calculatetm = SunRiseDownHelper.calulatetm(39.92, 116.46);
        }

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, calculatetm.getRiseHour() + 2);
        calendar.set(Calendar.MINUTE, calculatetm.getRiseMin());

        return calendar.get(Calendar.HOUR_OF_DAY) + (float) calendar.get(Calendar.MINUTE) / 60;
    }

    /**
     * 获取日落时间
     */
    public final float getSunsetHour() {
        // Same computation as getSunriseHour, using the sunset time; for example, a sunset at
        // 18:12 gives 20 + 12/60 = 20.2.
        GeoCoordinate geo = LocationController.getInstance().getCurrentLocation2();

        SunRiseDownHelper.SunRiseDownHM calculatetm = null;
        if (null != geo) {
            calculatetm = SunRiseDownHelper.calulatetm(geo.getLat(), geo.getLng());
        } else {
            // 如果未获取到gps数据 默认北京
            calculatetm = SunRiseDownHelper.calulatetm(39.92, 116.46);
        }

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, calculatetm.getDownHour() + 2);
        calendar.set(Calendar.MINUTE, calculatetm.getDownMin());

        return calendar.get(Calendar.HOUR_OF_DAY) + (float) calendar.get(Calendar.MINUTE) / 60;
    }

    /**
     * Lets an unchanged type in onSkySkinUpdate decide whether its sun light still needs a
     * refresh.
     */
    public final boolean isOtherSky(int skyType) {
        switch (skyType) {
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
                return true;
            default:
                return false;
        }
    }


    /**
     * Does nothing when particles are disabled in the current map property config or when mapPage
     * is null. Otherwise it stops any running animation, records the animation id, and requests
     * the sky_rain_snow package; rainSnowCallback starts the new animation when the files arrive.
     */
    public final void loadRainSnow(boolean isRain) {
        if (!MapPropertyConfigManager.getInstance().getCurrentConfigInfo().particleEnable) {
            return;
        }
        if (mapPage != null) {
            if (animationId != 0) {
                mapPage.getScoutAnimationApi().stopAnimation(animationId, pagListener);
            }
            rainSnowType = isRain ? 8 : 9;
            ServiceManager.getInstance().getResHubService().getIXResHub().load("sky_rain_snow", rainSnowDownload);
        }
    }

    /**
     * A stored key_switch_shadow preference takes precedence. Without one, the map_status_config
     * value decides, and shadow is on only when that value equals 1, which is also the result when
     * the config is absent.
     */
    public static boolean isShadowEnabled() {
        boolean switchShadow = true;
        if (LocalDataStoreUtils.contains("key_switch_shadow")) {
            switchShadow = (boolean) LocalDataStoreUtils.getSP(ContextHolder.getContext(), "key_switch_shadow", Boolean.class, true);
        } else {
            int config = getSkyShadowConfig();
            TLog.d(TAG, "from config " + config);
            switchShadow = config == 1;
        }
        return switchShadow;
    }
}
