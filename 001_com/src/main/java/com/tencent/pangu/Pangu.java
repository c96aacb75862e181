/*
 * Singleton entry point that starts the native engine and hands out its service and scene objects.
 * initPangu checks its arguments, fills in a default storage root and writes the SDK version into
 * the app config. It then calls native init and copies search assets. Each service getter fetches
 * its native service on first use and caches it in a field, so later calls return that same
 * object. Layer lookups and listener registration reject empty or null input in Java before
 * calling native code. The charging-station brand query is the general queryMapPanguInfo with
 * fixed keys, and its result goes to the caller's callback.
 */
package com.tencent.pangu;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

import com.tencent.pangu.account.AccountService;
import com.tencent.pangu.admap.AdCockpitMapDataService;
import com.tencent.pangu.greentravelscene.GreenTravelRouteScene;
import com.tencent.pangu.mapbase.HttpInterface;
import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.ServiceConfig;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.newenergyservice.NewEnergyService;
import com.tencent.pangu.offlinedata.OfflineDataService;
import com.tencent.pangu.plog.LoggerConfig;
import com.tencent.pangu.push.MsgPushService;
import com.tencent.pangu.routebiz.RouteService;
import com.tencent.pangu.scene.CruiseScene;
import com.tencent.pangu.scene.CruiseSceneEventListener;
import com.tencent.pangu.scene.QuickRouteScene;
import com.tencent.pangu.scene.RouteScene;
import com.tencent.pangu.scene.data.CruiseSceneConfig;
import com.tencent.pangu.searchbiz.SearchService;
import com.tencent.pangu.trackservice.TrackService;
import com.tencent.pangu.userreport.UserInfoReportService;

public class Pangu extends NativeClassBase {
    private static final String TAG = "Pangu";

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    private volatile static Pangu instance = null;
    private OfflineDataService offlineDataService = null;
    private SearchService searchService = null;
    private RouteService routeService = null;
    private MsgPushService mMsgPushService = null;
    private AccountService mAccountService = null;

    private TrackService mTrackService = null;

    private AdCockpitMapDataService mAdCockpitMapDataService = null;
    private volatile UserInfoReportService mUserInfoReportService = null;

    private NewEnergyService mNewEnergyService = null;

    /**
     * These three constants are the business, module and config keys that
     * queryPreferChargingStationBrandConfig passes to queryMapPanguInfo.
     */
    private static final String PREFER_CS_BRAND_BUSINESS = "AD_map";
    private static final String PREFER_CS_BRAND_MODULE = "charge_recommed";
    private static final String PREFER_CS_BRAND_CONFIG = "routes_recommend_brand";


    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private Pangu() {
    }


    public static Pangu getInstance() {
        //单例模式，双重检查
        if (instance == null) {
            // The first null check avoids taking the lock once the instance exists. The second
            // check, inside the lock, stops two threads that both saw null from each creating an
            // instance.
            synchronized (Pangu.class) {
                if (instance == null) {
                    instance = new Pangu();
                }
            }
        }
        return instance;
    }


    public static String getFeatureVersionName() {
        return BuildConfig.FEATURE_VERSION_NAME;
    }

    public static String getVersionName() {
        return BuildConfig.VERSION_NAME;
    }

    /**
     * 获取biz对应的AgileMapLayerDetail详细信息
     * @param biz the biz name
     * @return 图层详细信息，biz为空时返回null
     */
    public EvveNexLayerDetail getEvveNexLayerDetail(String biz) {
        // TextUtils.isEmpty treats null and "" alike, so either returns null without calling
        // native code.
        if (TextUtils.isEmpty(biz)) {
            return null;
        }
        return nativeGetEvveNexLayerDetail(biz);
    }

    /**
     * 获取biz对应的图层Id
     * @param biz the biz name
     * @return 图层id，biz为空时返回null
     */
    public String getLayerIdByBizName(String biz) {
        // Same guard as getEvveNexLayerDetail: a null or empty biz returns null before reaching
        // native code.
        if (TextUtils.isEmpty(biz)) {
            return null;
        }
        return nativeGetLayerIdByBizName(biz);
    }

    /**
     * 查询充电站品牌偏好配置
     *
     * @param callback 异步回调
     * @param enablemock 是否使用本地配置
     * @param erasemock 传给查询接口的附加参数
     * */

    public void queryPreferChargingStationBrandConfig(QueryMapInfoCallback callback, boolean enablemock, String erasemock) {
        // For example, this sends business AD_map, module charge_recommed and config
        // routes_recommend_brand, and the result is handed to the given callback.
        queryMapPanguInfo(PREFER_CS_BRAND_BUSINESS, PREFER_CS_BRAND_MODULE, PREFER_CS_BRAND_CONFIG, callback, enablemock, erasemock);
    }

    public OfflineDataService getOfflineDataService(){
        // A null from native is not cached, so the next call asks native again; the same pattern
        // applies to every getter below.
        if (offlineDataService == null){
            offlineDataService = getNativeOfflineDataService();
        }
        return offlineDataService;
    }

    public SearchService getSearchService() {
        if (searchService == null) {
            searchService = getNativeSearchService();
        }
        return searchService;
    }

    public RouteService getRouteService(){
        if (routeService == null){
            routeService = getNativeRouteService();
        }

        return routeService;
    }

    /**
     * 设置AgileMapLayerListener，用于监听敏捷图层数据准备完成的回调
     * @param listener the listener
     */
    public void registerEvveNexLayerListener(EvveNexLayerListener listener) {
        // Null listeners are ignored, so native registration only receives real objects.
        if (listener == null) {
            return;
        }
        nativeRegisterEvveNexLayerListener(listener);
    }
    /**
     * 取消AgileMapLayerListener
     * @param listener the listener
     */
    public void unRegisterEvveNexLayerListener(EvveNexLayerListener listener) {
        // Null is ignored here as well, which makes unregistering null a no-op rather than a
        // native call.
        if (listener == null) {
            return;
        }
        nativeUnRegisterEvveNexLayerListener(listener);
    }

    public UserInfoReportService getUserInfoReportService(){
        if (mUserInfoReportService == null){
            mUserInfoReportService = getNativeUserInfoReportService();
        }

        return mUserInfoReportService;
    }

    public AccountService getAccountService(){
        if (mAccountService == null){
            mAccountService = getNativeAccountService();
        }
        return mAccountService;
    }

    public MsgPushService getMsgPushService(){
        if (mMsgPushService == null){
            mMsgPushService = getNativeMsgPushService();
        }

        return mMsgPushService;
    }
    public TrackService getTrackService() {
        if (mTrackService == null){
            mTrackService = getNativeTrackService();
        }

        return mTrackService;
    }

    public AdCockpitMapDataService getAdCockpitMapDataService() {
        if (mAdCockpitMapDataService == null){
            mAdCockpitMapDataService = getNativeAdCockpitMapDataService();
        }
        return mAdCockpitMapDataService;
    }

    public NewEnergyService getNewEnergyService() {
        if (mNewEnergyService == null){
            mNewEnergyService = getNativeNewEnergyService();
        }
        return mNewEnergyService;
    }


    /**
     * Native bootstrap called only from initPangu; its ReturnMessage is what initPangu hands back
     * to the caller.
     */
    private static native ReturnMessage init(HttpInterface httpInterface, String deviceId, String apikey, String root, ServiceConfig.AppConfig appConfig, long timeoutInMs);

    private native OfflineDataService getNativeOfflineDataService();

    private native SearchService getNativeSearchService();

    private native RouteService getNativeRouteService();

    private native UserInfoReportService getNativeUserInfoReportService();

    private native AccountService getNativeAccountService();
    private native MsgPushService getNativeMsgPushService();

    private native TrackService getNativeTrackService();
    private native AdCockpitMapDataService getNativeAdCockpitMapDataService();

    private native NewEnergyService getNativeNewEnergyService();

    private native EvveNexLayerDetail nativeGetEvveNexLayerDetail(String biz);

    private native String nativeGetLayerIdByBizName(String biz);

    private native void nativeRegisterEvveNexLayerListener(EvveNexLayerListener listener);

    private native void nativeUnRegisterEvveNexLayerListener(EvveNexLayerListener listener);

    public static native void setLanguage(String lang);

    public static native LoggerConfig getLoggerConfig();

    public static native String getVersionDetail(boolean systemProperties);

    public native RouteScene createRouteScene();

    public native GreenTravelRouteScene createGreenTravelRouteScene();

    public native QuickRouteScene createQuickRouteScene();

    public static native String getAllEngineVersionDetail(boolean systemProperties);


    /**
     * 把和服务有关的一些配置信息保存起来
     * @param context The Android context
     * @param httpInterfaceInstance HTTP接口实例
     * @param deviceId 设备id
     * @param apikey APIKEY
     * @param friendlyPath pangu服务的目录，为空时使用 context.getExternalFilesDir(null).getAbsolutePath() + "/pangu"
     * @param appConfig APP相关的一些策略
     * @param timeoutInMs 后台线程超时时间，单位MS
     * @return 如果未抛出异常，一定返回ReturnMessage类，无论初始化成功还是失败
     */
    public synchronized ReturnMessage initPangu(Context context, HttpInterface httpInterfaceInstance, String deviceId, String apikey, String friendlyPath, ServiceConfig.AppConfig appConfig, long timeoutInMs) {
        // Missing context, HTTP interface or app config returns error code -1 before any native
        // call is made.
        if (context == null || httpInterfaceInstance == null || appConfig == null) {
            return new ReturnMessage(-1, "initPangu failed. invalid parameters");
        }
        // For example, an empty friendlyPath with external files dir <dir> gives a storage root of
        // <dir>/pangu.
        if (TextUtils.isEmpty(friendlyPath)) {
            File externalFilesDir = context.getExternalFilesDir(null);
            // getExternalFilesDir returns null when shared storage is unavailable; this returns -1
            // instead of building a path from null.
            if (externalFilesDir == null) {
                return new ReturnMessage(-1, "initPangu failed. external files dir unavailable");
            }
            friendlyPath = externalFilesDir.getAbsolutePath() + "/pangu";
        }
        // The SDK version name and code are written into the caller's appConfig object before it
        // is passed to native init.
        appConfig.setSdkVersionName(BuildConfig.VERSION_NAME);
        appConfig.setSdkVersionCode(BuildConfig.VERSION_CODE);
        // The init result is stored rather than checked. Asset copying below runs whether init
        // succeeded or failed, and the init status is what the caller receives.
        final ReturnMessage ret = init(httpInterfaceInstance, deviceId, apikey, friendlyPath, appConfig, timeoutInMs);


        SearchService.copySearchAssets(context, deviceId);
        return ret;
    }

    public static native void setAuthEnabled(boolean enable);

    public static native void setLocationReportTestEnvironment(boolean enableLocationReport,String host);

    public static native void setEnableLocationReport(boolean enable);

    public static native void setLocationReportInterval(int second);

    public native void setNetworkType(int networkType);

    public native void setAccountInfo(String token,String vin,long dueTimeSecond);

    public static native void initLogger(String filePathName, int logLevel, int logDest);

    public native CruiseScene createCruiseScene(CruiseSceneEventListener listener);

    public native CruiseScene createCruiseScene(CruiseSceneConfig config, CruiseSceneEventListener listener);

    /**
     * General map-info query that queryPreferChargingStationBrandConfig wraps. Callback subclasses
     * such as QueryApprovalNumCallback and QueryCloudLogCallback parse the JSON result handed to
     * onQueryResult.
     */
    public native void queryMapPanguInfo(String business, String module, String config, QueryMapInfoCallback callback, boolean enablemock, String erasemock);
}
