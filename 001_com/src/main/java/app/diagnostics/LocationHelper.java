/*
 * Sets up the location SDK's route matching for one Context and forwards location updates into
 * LiveDataRegistry channels. initLocation sets the device id, directories and a LocationConfig
 * built by buildLocationConfig, then starts route matching and stores the fusion engine handle.
 * getFusionEngineHandle exposes that handle, and a zero value marks failure. The two static
 * listeners hold no state: matched positions go through dispatchMatchLocation to the group and AI
 * channels, and fused geo locations are converted to PosPoint for another AI channel. The logger
 * field serves the instance methods and can be swapped with setLogger before init.
 */
package app.diagnostics;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.tencent.map.fusionlocation.GsvSignal;
import com.tencent.map.fusionlocation.TencentLocationAdapter;
import com.tencent.map.fusionlocation.model.TencentFusionLocHandler;
import com.tencent.map.fusionlocation.model.TencentGeoLocation;
import com.tencent.map.fusionlocation.model.TencentGnssInfo;
import com.tencent.map.geolocation.internal.TencentExtraKeys;
import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;
import com.tencent.map.geolocation.routematch.bean.init.LocationConfig;
import com.tencent.map.geolocation.routematch.bean.init.ResourceConfig;
import com.tencent.map.geolocation.routematch.bean.init.RouteMatchConfig;
import com.tencent.pangu.common.FileUtil;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.PosPoint;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.tsdm.ILogger;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.common.DefaultLogger;
import com.tencent.tsdm.common.LongConnLocation;
import com.tencent.tsdm.location.listener.IGeoLocationObserver;
import com.tencent.tsdm.location.listener.IMatchLocationListener;

import java.io.IOException;
import java.util.UUID;

import app.state.LiveDataRegistry;
import location4.LocationInitConfig;

/**
 * description：定位辅助
 *
 *  fusionEngineHandle 融合引擎句柄
 */
public class LocationHelper {

    public final Context context;
    /**
     * Obtained in initLocation and used there for the channel, route-match start and route-match
     * config calls.
     */
    public TencentLocationAdapter locationAdapter;
    /**
     * Stays 0 until initRouteMatch returns a handler; initLocation reports failure while it is 0.
     */
    public long fusionEngineHandle = 0;
    public TencentFusionLocHandler fusionLocHandler;
    /**
     * Set by initLocation to resourcePath plus "/location/".
     */
    public String locationDir;
    public volatile String cachedValue = "";
    /**
     * Starts as DefaultLogger. Only the instance methods log through it; the static listeners do
     * not.
     */
    public ILogger logger;

    /**
     * API方式 - 处理定位SDK返回的定位数据
     */
    public static final IMatchLocationListener MATCH_LOCATION_LISTENER = location -> {
        // Uses no instance state, so it can be registered before any LocationHelper exists.
        dispatchMatchLocation(location);
    };

    /**
     * 供API调用，处理融合定位返回的地理位置数据
     */
    public static final IGeoLocationObserver GEO_LOCATION_OBSERVER = new IGeoLocationObserver() {
        @Override
        public void onGeoLocationChanged(TencentGeoLocation tencentGeoLocation) {
            // A null location is dropped and nothing is posted.
            if (null != tencentGeoLocation) {
                PosPoint posPoint = new PosPoint();
                // GeoCoordinate takes longitude first, then latitude.
                posPoint.setGeoCoordinate(new GeoCoordinate(tencentGeoLocation.getLocation().getLongitude(), tencentGeoLocation.getLocation().getLatitude()));
                posPoint.setAlt((float) tencentGeoLocation.getLocation().getAltitude());
                posPoint.setCourse(tencentGeoLocation.getLocation().getBearing());
                posPoint.setPosAcc(tencentGeoLocation.getLocation().getAccuracy());
                posPoint.setSpeed(tencentGeoLocation.getLocation().getSpeed());
                posPoint.setTimestamp(tencentGeoLocation.getLocation().getTime());
                // postValue may be called from any thread. LiveData delivers on the main thread
                // and keeps only the latest value if several arrive before delivery.
                LiveDataRegistry.getInstance().getLiveData("ai_geo_location_update").postValue(posPoint);
            }
        }

        // GNSS info, satellite status and NMEA callbacks are accepted and ignored.
        @Override
        public void onGNSSInfoChanged(TencentGnssInfo tencentGnssInfo) {
        }

        @Override
        public void onGnssStatusChanged(GsvSignal gsvSignal) {
        }

        @Override
        public void onNmeaMsgChanged(String s) {
        }
    };


    public LocationHelper(@NonNull Context context) {
        this.context = context;
        this.logger = new DefaultLogger();
    }


    /**
     * Posts to the group channel only when the user center is initialised, and to the AI channel
     * only when AI is initialised. The group branch is skipped when there is no road match
     * position.
     */
    public static void dispatchMatchLocation(MatchLocation matchLocation) {
        if (null == matchLocation) {
            return;
        }
        // 更新组队定位数据
        if (TSDM.isUserCenterInit() && matchLocation.getRoadMatchResult() != null && matchLocation.getRoadMatchResult().getMatchPos() != null) {
            // Copies the road match position, together with the extra info's building,
            // availability and motion fields, into the long-connection format.
            LongConnLocation longConnLocation = new LongConnLocation();
            longConnLocation.buildingId = matchLocation.getExtraInfo().getBuildingId();
            longConnLocation.sourceType = matchLocation.getRoadMatchResult().getMatchPos().getSourceType();
            longConnLocation.locationAvailable = matchLocation.getExtraInfo().getLocationAvailable();
            longConnLocation.posAcc = matchLocation.getRoadMatchResult().getMatchPos().getPosAcc();
            longConnLocation.roadDir = matchLocation.getRoadMatchResult().getRoadDir();
            longConnLocation.speed = matchLocation.getRoadMatchResult().getMatchPos().getSpeed();
            longConnLocation.alt = matchLocation.getRoadMatchResult().getMatchPos().getAlt();
            longConnLocation.motionState = matchLocation.getExtraInfo().getmMotionState();
            longConnLocation.motionConfidence = matchLocation.getExtraInfo().getmMotionConfidence();
            longConnLocation.lat = matchLocation.getRoadMatchResult().getMatchPos().getGeoCoordinate().getLat();
            longConnLocation.lng = matchLocation.getRoadMatchResult().getMatchPos().getGeoCoordinate().getLng();
            LiveDataRegistry.getInstance().getLiveData("group_location_update").postValue(longConnLocation);
        }
        // 更新 AI 地图底座定位数据
        if (TSDM.isAiInit()) {
            // Picks the best available position: the road match position, else the first route
            // result's match position, else the raw origin position. Example: with no road match
            // result and a route list whose first entry has a match position, that entry's
            // position is posted.
            PosPoint posPoint;
            if (matchLocation.getRoadMatchResult() != null && matchLocation.getRoadMatchResult().getMatchPos() != null) {
                posPoint = matchLocation.getRoadMatchResult().getMatchPos();
            } else if (matchLocation.getRouteResult() != null && !matchLocation.getRouteResult().isEmpty() && matchLocation.getRouteResult().get(0).getMatchPos() != null) {
                posPoint = matchLocation.getRouteResult().get(0).getMatchPos();
            } else {
                posPoint = matchLocation.getOriginPos();
            }
            LiveDataRegistry.getInstance().getLiveData("ai_match_location_update").postValue(posPoint);
        }
    }


    /**
     * Returns null when any required directory or the online log file cannot be created;
     * initLocation then skips route matching and reports failure. An empty path falls back to the
     * app's external files directory. Example: path "/data/x" gives the hmm model dir
     * "/data/x/hmm_model/" and the DR default "/data/x/loc_dr_config/".
     */
    public final LocationConfig buildLocationConfig(Context context, String imei, String channel, String offlineDataPath, String path, String nerdDataPath, LocationInitConfig config) throws IOException {
        LocationConfig locationConfig = new LocationConfig();
        String dir = TextUtils.isEmpty(path) ? context.getExternalFilesDir(null).getAbsolutePath() : path;
        String hmmModelDir = dir + "/hmm_model/";
        String locConfigDir = dir + "/loc_config/";
        String locLogDir = dir + "/npd_online_data/";
        String locLogFile = dir + "/cache/npd_online_data//offline.db";
        String drConfigDir = dir + "/loc_dr_config/";

        // The checks run in this order and stop at the first failure, so later directories are not
        // created once one fails.
        if (!FileUtil.createDirectory(dir)) {
            logger.w("LocationHelper", "buildLocationConfig: location config dir create failed!!!" + dir);
            return null;
        }
        if (!FileUtil.createDirectory(hmmModelDir)) {
            logger.w("LocationHelper", "buildLocationConfig: location config dir create failed!!!" + hmmModelDir);
            return null;
        }
        if (!FileUtil.createDirectory(locConfigDir)) {
            logger.w("LocationHelper", "buildLocationConfig: location config dir create failed!!!" + locConfigDir);
            return null;
        }
        if (!FileUtil.createDirectory(offlineDataPath)) {
            logger.w("LocationHelper", "buildLocationConfig: offlineDataPath dir create failed!!!" + offlineDataPath);
            return null;
        }
        if (!FileUtil.createDirectory(locLogDir)) {
            logger.w("LocationHelper", "buildLocationConfig: location log dir create failed!!!" + locLogDir);
            return null;
        }
        if (!FileUtil.createFile(locLogFile)) {
            logger.w("LocationHelper", "buildLocationConfig: location log file create failed!!!" + locLogFile);
            return null;
        }
        // 初始化并匹配资源路径配置
        ResourceConfig resourceConfig = new ResourceConfig();
        // set hmm model path
        resourceConfig.setHmmModelPath(hmmModelDir);
        // set loc config path
        resourceConfig.setLocConfigPath(locConfigDir);
        // set offline data path
        resourceConfig.setOfflineDataPath(offlineDataPath + "/v3/route/");
        // set online data path
        resourceConfig.setOnlineDataPath(locLogFile);
        // set imei
        resourceConfig.setImei(imei);
        // set client version
        resourceConfig.setClientVersion("wecar");
        // set nerd data path
        resourceConfig.setNerdDataPath(nerdDataPath);
        // set channel
        resourceConfig.setChannel(channel);
        // The resource config carries the hmm model and loc config dirs, and offlineDataPath with
        // "/v3/route/" appended, a subfolder not created above. It also carries the online log
        // file, imei, channel, nerd data path and the fixed client version "wecar".
        locationConfig.setResConfig(resourceConfig);
        logger.i("LocationHelper", "buildLocationConfig offlineDataPath=" + resourceConfig.getOfflineDataPath());

        // 写入定位偏好配置
        if (null != config) {
            // A null preference skips both the location preference and the DR config file.
            if (null != config.preference) {
                locationConfig.setLocationPreference(config.preference);
                logger.i("LocationHelper", "writeConfigFile " + " drLongitude = " + config.drLongitude + " drLatitude = " + config.drLatitude + " drBearing = " + config.drBearing + " preference = " + config.preference);
                // 经纬度有效时写入航位推算配置文件
                if (config.drLongitude != 0.0 && config.drLatitude != 0.0) {
                    // 未指定时使用默认目录
                    if (TextUtils.isEmpty(config.drConfigDir)) {
                        // Reached only when both longitude and latitude are non-zero. An empty
                        // drConfigDir takes the default dir plus "/loc_dr_config/", and that value
                        // is written back into the caller's LocationInitConfig, so a later call
                        // reuses it.
                        config.drConfigDir = drConfigDir;
                    }
                    // Unlike the earlier checks, a failure here still returns the config, only
                    // without the DR file.
                    if (!FileUtil.createFile(config.drConfigDir)) {
                        logger.e("LocationHelper", "writeConfigFile: location dr config file create failed!!!" + config.drConfigDir);
                        return locationConfig;
                    }
                    logger.i("LocationHelper", "writeConfigFile drConfigDir=" + config.drConfigDir);
                    // Writes the longitude, latitude, bearing and preference to the same path that
                    // was just created.
                    TencentLocationAdapter.writeConfigFile(config.drConfigDir, config.drLongitude, config.drLatitude, config.drBearing, config.preference);
                }
            }
        }
        return locationConfig;
    }

    /**
     * 融合定位融合引擎
     */
    public long getFusionEngineHandle() {
        // 0 until an initLocation call gets a handler from route matching.
        return fusionEngineHandle;
    }


    /**
     * Returns ReturnMessage(-1, ...) when an exception is thrown or no engine handle was obtained,
     * and a default ReturnMessage on success. Example: if buildLocationConfig returns null on a
     * first call, route matching is skipped, the handle stays 0 and the -1 message is returned.
     */
    public ReturnMessage initLocation(@NonNull String imei, @NonNull String channel, @NonNull String mapVoiceDir, @NonNull String path, String nerdDataPath, String resourcePath, @NonNull LocationInitConfig locationInitConfig) {
        // An empty mapVoiceDir makes path double as the offline data directory.
        String offlineDataPath = mapVoiceDir.isEmpty() ? path : mapVoiceDir;
        // The context, device id and hot-fix flag are all handed to the SDK before getInstance is
        // called.
        TencentExtraKeys.setContext(context);
        locationDir = resourcePath + "/location/";
        FileUtil.createDirectory(locationDir);
        if (TextUtils.isEmpty(imei)) {
            // A missing imei is replaced by a random UUID, so each such start uses a new id.
            imei = UUID.randomUUID().toString();
            if(null == imei){
                imei = "";
            }
            logger.w("LocationHelper", "Get UUID:" + imei);
        }

        logger.i("LocationHelper", "imei:" + imei);
        // The id is sent twice, joined by a semicolon, so "abc" becomes "abc;abc".
        Pair<String, String> qImeiPair = new Pair<>("qImei", imei + ";" + imei);
        TencentLocationAdapter.setDeviceId(context, qImeiPair);
        logger.e("LocationHelper", "isHotFixPatchEnable =" + locationInitConfig.hotFixPatchEnable);
        TencentLocationAdapter.isHotFixPatchEnable(locationInitConfig.hotFixPatchEnable);
        // 初始化定位实例
        try {
            locationAdapter = TencentLocationAdapter.getInstance(context);
            // An empty channel leaves the adapter's channel unset.
            if (!TextUtils.isEmpty(channel)) {
                locationAdapter.setChannelID(channel);
            }
            // 初始化并匹配资源路径配置
            LocationConfig locationConfig = buildLocationConfig(context, imei, channel, offlineDataPath, path, nerdDataPath, locationInitConfig);
            if (null != locationConfig) {
                // 初始化 SDK 地图匹配服务
                fusionLocHandler = locationAdapter.initRouteMatch(context, locationConfig);
                // 设置地图匹配SDK功能配置
                RouteMatchConfig routeMatchConfig = new RouteMatchConfig();
                // set obstacle display type
                routeMatchConfig.setObstacleDisplayType(locationInitConfig.obstacleDisplayType);
                // set self display type
                routeMatchConfig.setSelfDisplayType(locationInitConfig.logoDisplayType);
                logger.i("LocationHelper","setSelfDisplayType.logoDisplayType: " + locationInitConfig.logoDisplayType);
                // set hd match frequency
                routeMatchConfig.setHDMatchFrequency(locationInitConfig.hdMatchFrequency);
                // set obstacle display range
                routeMatchConfig.setObstacleDisplayRange(new int[]{locationInitConfig.obstacleScopeFront, locationInitConfig.obstacleScopeBehind});
                // The route match config is built from locationInitConfig and applied after
                // initRouteMatch; the obstacle range array is {front, behind}.
                locationAdapter.setRouteMatchConfig(routeMatchConfig);
                // A null handler leaves fusionEngineHandle unchanged, and the check after the try
                // turns a zero handle into an error.
                if (null != fusionLocHandler) {
                    fusionEngineHandle = fusionLocHandler.getFusionLocationEngineHandler();
                } else {
                    logger.e("LocationHelper", "Err: TencentFusionLocHandler==null");
                }
            }
        } catch (Exception e) {
            logger.e("LocationHelper", "Err: ", e);
            // Exceptions from SDK setup or from directory creation in buildLocationConfig become a
            // -1 result carrying the exception message.
            return new ReturnMessage(-1, e.getMessage());
        }
        // 句柄为0表示初始化失败
        if (fusionEngineHandle == 0) {
            return new ReturnMessage(-1, "TencentLocationAdapter initRouteMatch return error. mLocationHandler=" + fusionEngineHandle);
        }
        return new ReturnMessage();
    }

    /**
     * 设置自定义日志实例
     */
    public void setLogger(ILogger logProxy) {
        // Affects only later logging by the instance methods; the static listeners are unaffected.
        this.logger = logProxy;
    }
}
