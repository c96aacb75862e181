/*
 * Collects a running diagnostic picture of the navigation app and writes it to the log about once
 * a second. Location and map callbacks store the latest raw values in fields. A background
 * HandlerThread loop calls the build methods, and each one turns those fields, plus values fetched
 * from services, into a DiagnosisSnapshot section. Each build method stores its section in the
 * shared snapshot and returns its text for the log line. getInstance2 creates the single instance
 * and runs init, which starts the loop, registers the listeners and writes version lines to
 * version_info.json on a low-priority pool thread.
 */
package app.diagnosis;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import app.mapview.MapSharedStatusManager;

import app.zenmevio.ZenmeVioManager;
import app.debug.SettingDebugModel;
import app.location2.LocationController;
import app.navi.guide.NaviSceneManager;
import app.util.AppUtils2;
import app.util.EventReportManager;
import app.util.MapUtils;

import callback3.SelectListener;

import com.tencent.map.fusionlocation.GsvSignal;
import com.tencent.map.fusionlocation.model.TencentGeoLocation;
import com.tencent.map.fusionlocation.model.TencentGnssInfo;
import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;
import com.tencent.mapsdk2.api.models.data.CameraPosition;
import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.common.UserOperationEvent;
import com.tencent.navicommon.diagnosis.CommonDiagnosisManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.LogThrottler;
import com.tencent.pangu.mapbase.ServiceConfig;
import com.tencent.pangu.mapbase.common.MatchResult;
import com.tencent.pangu.mapbase.common.PosPoint;
import com.tencent.pangu.mapbase.common.guidance.GuidanceUpdateInfo;
import com.tencent.pangu.mapbase.common.guidance.RouteGuidanceUpdateInfo;
import com.tencent.taes.util.AndroidUtils;
import com.tencent.taes.util.ThreadPool;
import com.tencent.wecarnavi.business.location.IGeoLocationListener;
import com.tencent.wecarnavi.business.location.MatchLocationListener;
import com.tencent.wecarnavi.business.scenemap.bean.NaviInfoSnapshot;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DiagnosisManager {

    private static final String TAG = "NaviDiagnosisManager";

    public volatile static DiagnosisManager instance;

    /**
     * Lazily builds the instance under the class lock and re-checks null inside it, so only one
     * instance is created; init runs right after construction, so listener registration and the
     * loop start happen only once.
     */
    public static DiagnosisManager getInstance2() {
        if (instance == null) {
            synchronized (DiagnosisManager.class) {
                if (instance == null) {
                    instance = new DiagnosisManager();
                    instance.init();
                }
            }
        }
        return instance;
    }


     /**
      * Each call to startDiagnosisLoop creates a new thread and handler and replaces these two
      * references.
      */
     public HandlerThread handlerThread;
     public Handler handler;
     /**
      * Both times are copied into SignalInfo on each tick and stay 0 until a callback arrives; the
      * geo time comes from the fix itself, while the GNSS time is local wall-clock time, so the
      * two need not share a time base.
      */
     public long lastGeoTimestamp = 0;
     public long lastGsvTimestamp = 0;
     /**
      * Latest match result from the location callback; while it is null, buildLocationInfo reports
      * no data.
      */
     public MatchLocation matchLocation;
     public int mapType = 0;
     public CameraPosition cameraPosition;
     /**
      * Tag of the top fragment, set by onFragmentStackChanged and attached to each user operation
      * record; it is null before the first stack change.
      */
     public String fragmentTag;
     /**
      * These gate whether the signal and app sections are added to the log line; each is asked
      * once per one-second tick.
      */
     public final LogThrottler signalThrottler = new LogThrottler(10);
     public final LogThrottler appInfoThrottler = new LogThrottler(60);

     /**
      * Handed out by getSnapshot; each build method replaces one whole section object in it rather
      * than editing the old one.
      */
     public volatile DiagnosisSnapshot snapshot = new DiagnosisSnapshot();


    /**
     * Starts the loop first, then registers for geo, match and heading-mode callbacks; the version
     * file is written on a pool thread because it reads settings and does disk I/O.
     */
    public void init() {
        startDiagnosisLoop();
        LocationController.getInstance().registerGeoLocationListener(geoLocationListener);
        LocationController.getInstance().registerMatchLocationListener(matchLocationListener);
        MapSharedStatusManager.getInstance().addLayerListener(headingModeListener);
        ThreadPool.runLowPriorityTask(()->{
            collectBasicVersionInfoToFile();
        });
    }

    public DiagnosisSnapshot getSnapshot() {
        return snapshot;
    }


    /**
     * The runnable reposts itself 1000 ms after each pass, so the first pass runs one second after
     * start and later passes are spaced one second plus the time a pass takes. Each pass builds
     * map, location and network every time, navigation only while navigating or commuting, and app
     * and signal text only when their throttlers allow.
     */
    public final void startDiagnosisLoop() {

        handlerThread = new HandlerThread("NaviDiagnosisManager");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                StringBuilder sb = new StringBuilder();
                sb.append("DiagnosisInfo: ");
                // When the throttler declines, the app section is neither rebuilt nor logged, so
                // snapshot.appInfo keeps its last value and stays null until a pass logs it.
                if (appInfoThrottler.shouldLog()) {
                    sb.append(", AppInfo ").append(buildAppInfo());
                }
                sb.append(", MapInfo ").append(buildMapInfo());
                sb.append(", LocationInfo ").append(buildLocationInfo());
                // Outside navigation buildNaviInfo is skipped, and snapshot.naviInfo keeps its
                // last value until clearNaviInfo resets it.
                if (NaviSceneManager.getInstance().isNavigatingOrCommute()) {
                    sb.append(", NaviInfo ").append(buildNaviInfo());
                }
                // The signal section is rebuilt on every tick even when it is not logged, so
                // snapshot.signalInfo stays current while the log line stays short.
                if (signalThrottler.shouldLog()) {
                    sb.append(", SignalInfo ").append(buildSignalInfo());
                } else {
                    buildSignalInfo();
                }
                sb.append(", NetworkInfo ").append(buildNetworkInfo());
                // One tick becomes one error-level line, for example "DiagnosisInfo: , MapInfo
                // {...}, LocationInfo no data, NetworkInfo {...}" when app and signal are
                // throttled and no navigation is running.
                TLog.e(TAG, sb.toString());
                handler.postDelayed(this, 1000);
            }
        }, 1000);
    }

     /**
      * currentFrag must be non-null because its tag is read; oldFragment may be null and only
      * appears in the debug line.
      */
     public void onFragmentStackChanged(BaseNewFragment oldFragment, BaseNewFragment currentFrag) {
        TLog.d(TAG, "onFragmentStackChanged  currentFrag = " + currentFrag.getFragmentTag() + " , oldFragment = " + (oldFragment == null ? null : oldFragment.getFragmentTag()));
        fragmentTag = currentFrag.getFragmentTag();
    }

    public void logOperationClick(UserOperation operation) {
        logUserOperation(3, operation);
    }

    public void logOperationSwitch(UserOperation operation) {
        logUserOperation(1, operation);
    }

    public void logOperationSummary(UserOperation operation) {
        logUserOperation(4, operation);
    }

    public void reportUserCenterRecord(String param) {
        EventReportManager.getInstance().reportEvent(false, "user_center_record", "param", param);
    }

    /**
     * Writes a readable info line, then reports a user_operation_record event whose param is the
     * JSON of the operation's type, its name() and the current fragmentTag.
     */
    public void logUserOperation(int type, UserOperation operation) {
        TLog.i(TAG, operation.type + ",操作记录: 在" + fragmentTag + ",点击了" + operation.description);
        UserOperationEvent event = new UserOperationEvent(operation.type, operation.name(), fragmentTag);
        EventReportManager.getInstance().reportEvent(false, "user_operation_record", "param", GsonUtils.toJson(event));

    }

     /**
      * Only the position is kept; buildMapInfo reads it on the loop thread.
      */
     public void onCameraChanged(CameraPosition cameraPosition, int event) {
        this.cameraPosition = cameraPosition;
    }



    /**
     * The type is reported only after a camera position has been recorded; see buildMapInfo.
     */
    public void setMapType(int type) {
        mapType = type;
    }

    /**
     * Lets readers stop seeing data from a finished trip; if navigation is still active, the loop
     * rebuilds the section on its next tick.
     */
    public void clearNaviInfo() {
        snapshot.naviInfo = null;
    }


    /**
     * Geo fixes that carry no position leave lastGeoTimestamp unchanged, so SignalInfo keeps
     * showing the time of the last fix that had one.
     */
    public final IGeoLocationListener geoLocationListener = new IGeoLocationListener() {
        @Override
        public void onGeoLocationChanged(TencentGeoLocation location) {
            if (location != null && location.getLocation() != null) {
                lastGeoTimestamp = location.getTimestamp();
            }
        }

        @Override
        public void onGnssStatusChanged(GsvSignal gsvSignal) {
            lastGsvTimestamp = System.currentTimeMillis();
        }

        @Override
        public void onGNSSInfoChanged(TencentGnssInfo gnssInfo) {
            lastGsvTimestamp = System.currentTimeMillis();
        }

        @Override
        @Deprecated
         public void onNmeaMsgChanged(String nmea) {

        }
    };

    /**
     * Keeps only the latest result, without copying it; buildLocationInfo reads whatever object
     * was stored last.
     */
    public final MatchLocationListener matchLocationListener = new MatchLocationListener() {
        @Override
        public void onMatchLocationChanged(MatchLocation matchLocation) {
            DiagnosisManager.this.matchLocation = matchLocation;
        }

    };

    /**
     * Heading-mode changes are only logged; nothing is stored for the diagnosis loop.
     */
    public final SelectListener headingModeListener = new SelectListener() {
        @Override
        public void onSelected(int mode, boolean isSelect) {
            TLog.i(TAG, "onUserHeadingModeChanged headMode = " + mode + " , isNaviHeadMode = " + isSelect);
        }

    };

    /**
     * Adds every well-formed line of the array, and a null array adds nothing; a later line with
     * the same key overwrites an earlier one because JSONObject.put replaces existing keys.
     */
    public final void putAllVersionInfo(JSONObject json, String[] infoList) throws JSONException {
        if (infoList == null) return;
        for (String info : infoList) {
            putVersionInfoEntry(json, info);
        }
    }

    /**
     * Adds one line by position; a null array or an index outside 0..length-1 adds nothing, so
     * index 4 on a 3-element array is skipped silently.
     */
    public final void putVersionInfoAt(JSONObject json, String[] infoList, int index) throws JSONException {
        if (infoList == null || index < 0 || index >= infoList.length) return;
        putVersionInfoEntry(json, infoList[index]);
    }

    /**
     * Splits at the first " : " only, so "Build : 1.0 : beta" becomes key "Build" with value "1.0
     * : beta"; lines without that separator, such as "a:b", are skipped, and both parts are
     * trimmed.
     */
    public final void putVersionInfoEntry(JSONObject json, String info) throws JSONException {
        if (info == null || !info.contains(" : ")) return;
        String[] parts = info.split(" : ", 2);
        if (parts.length == 2) {
            json.put(parts[0].trim(), parts[1].trim());
        }
    }

    /**
     * Combines all lines of the first array with chosen lines of the others: index 4, index 0, and
     * indexes 2 and 3. If put throws, the error is logged and the object built so far is returned,
     * possibly empty but never null.
     */
    public final JSONObject buildVersionInfo(String[] globalVersions,String[] localVersions,String[] amapVersions,String[] naviVersions) {
        JSONObject versionJson = new JSONObject();
        try {

            // 提取全局版本信息
            putAllVersionInfo(versionJson, globalVersions);

            // 提取本地AI识别版本
            putVersionInfoAt(versionJson, localVersions, 4);

            // 提取高德地图版本
            putVersionInfoAt(versionJson, amapVersions, 0);

            // 提取导航相关版本
            putVersionInfoAt(versionJson, naviVersions,2);
            putVersionInfoAt(versionJson, naviVersions,3);

        } catch (JSONException e) {
            TLog.e(TAG, "Failed to build version info JSON", e);
        }
        return versionJson;
    }

    /**
     * getExternalFilesDir returns null when shared storage is unavailable, and then nothing is
     * written or logged. FileWriter opens without append, so an existing file's content is
     * replaced, and write failures are logged rather than thrown.
     */
    public final void saveVersionInfoToFile(Context context, JSONObject versionInfoJson) {
        File logDir = context.getExternalFilesDir(null);
        if (logDir == null) {
            return;
        }
        if (!logDir.exists() && !logDir.mkdirs()) {
            TLog.e(TAG, "Failed to create log directory");
            return;
        }
        File versionFile = new File(logDir, "version_info.json");
        try (Writer writer = new FileWriter(versionFile)) {
            writer.write(versionInfoJson.toString());
            TLog.i("NaviDiagnosisManager", "saveJsonToFile Version info saved to: " + versionFile.getAbsolutePath());
        } catch (IOException e) {
            TLog.e("NaviDiagnosisManager", "saveJsonToFile Failed to save version info to file", e);
        }
    }

    /**
     * 收集版本信息并存储到文件
     */
    public final void collectBasicVersionInfoToFile() {
        Context context = AppUtils2.getAppContext();
        SettingDebugModel model = new SettingDebugModel();
        String[] globalVersionInfo = model.getVersionInfo(context);
        String[] localAIVersionInfo = model.getVersionInfo(context);
        String[] amapSdkVersionInfo = model.getVersionInfo(context);
        String[] navigationVersionInfo = model.getVersionInfo(context);
        JSONObject versionInfoJson = buildVersionInfo(globalVersionInfo,localAIVersionInfo,amapSdkVersionInfo,navigationVersionInfo);
        // An empty result, for example when no line contains " : ", skips the write and leaves any
        // existing file as it was.
        if (versionInfoJson.length() == 0) {
            TLog.w(TAG, "collectBasicVersionInfoToFile No valid version info to save");
            return;
        }
        saveVersionInfoToFile(context,versionInfoJson);
    }

    /**
     * Fetches ids, channel and version name on each call; the loop calls it only when
     * appInfoThrottler allows.
     */
    public final String buildAppInfo() {
        DiagnosisSnapshot.AppInfo2 app = new DiagnosisSnapshot.AppInfo2();

        app.wecarId = ServiceManager.getInstance().getPartnerService().getUserInfo().getWecarId();
        app.qimei36 = ServiceConfig.getInstance().getAppConfig().getQimei36();
        app.channel = ServiceManager.getInstance().getAdapterService().getDeviceManager().getChannelInfo().getChannel();
        app.appVersion = AndroidUtils.getVersionName(AppUtils2.getAppContext());
        snapshot.appInfo = app;
        return app.toString();
    }


    /**
     * With no match result the section is set to null rather than left stale, and the log shows
     * "no data".
     */
    public final String buildLocationInfo() {
        if (matchLocation == null) {
            snapshot.locationInfo = null;
            return "no data";
        }
        DiagnosisSnapshot.LocationInfo2 locationInfo = new DiagnosisSnapshot.LocationInfo2();
        locationInfo.locationMode = LocationController.getInstance().getLocationMode();

        // A missing scene result becomes an empty list, so the log prints [] instead of null.
        ArrayList<Integer> sceneResult = matchLocation.getSceneResult() == null ? new ArrayList<>() : matchLocation.getSceneResult().getErrorCodes();
        locationInfo.posFusionType = matchLocation.getPosFusionType();
        locationInfo.sceneResult = sceneResult;
        locationInfo.isGpsAvailable = matchLocation.getExtraInfo() != null && matchLocation.getExtraInfo().getLocationAvailable() > 0;
        if (matchLocation.getLaneMatchResult() != null) {
            locationInfo.laneMatchResult = matchLocation.getLaneMatchResult().getWorkMode();
        } else {
            locationInfo.laneMatchResult = 5000;
        }
        // Each position falls back to (0, 0) with heading 0 through toGeoPoint when its source is
        // missing; the route position uses only the first route result.
        locationInfo.originPosition = toGeoPoint(matchLocation.getOriginPos());
        PosPoint point = matchLocation.getRoadMatchResult() != null ? matchLocation.getRoadMatchResult().getMatchPos() : null;
        locationInfo.roadMatchPosition = toGeoPoint(point);
        point = matchLocation.getRouteResult() != null && !matchLocation.getRouteResult().isEmpty() ? matchLocation.getRouteResult().get(0).getMatchPos() : null;
        locationInfo.routeMatchPosition = toGeoPoint(point);
        snapshot.locationInfo = locationInfo;
        return locationInfo.toString();
    }

    /**
     * Always returns a new point and never null; heading is taken from the position's course.
     */
    public final DiagnosisSnapshot.GeoPoint toGeoPoint(PosPoint pos) {
        DiagnosisSnapshot.GeoPoint p = new DiagnosisSnapshot.GeoPoint(0, 0);
        if (pos != null) {
            p.longitude = pos.getGeoCoordinate().getLng();
            p.latitude = pos.getGeoCoordinate().getLat();
            p.heading = pos.getCourse();
        }
        return p;
    }

    /**
     * Without a camera position the section reports all zeros, mapType included, even if
     * setMapType was called; the scale is turned into a zoom level by MapUtils.
     */
    public final String buildMapInfo() {
        DiagnosisSnapshot.MapInfo info = new DiagnosisSnapshot.MapInfo();
        if (cameraPosition != null) {
            info.scaleLevel = MapUtils.scaleToZoomLevel(cameraPosition.getScale());
            info.zalneVan = cameraPosition.getZalneVan();
            info.mapType = mapType;
        }
        snapshot.mapInfo = info;
        return info.toString();
    }

    /**
     * Only the first guidance entry is read. With no navi snapshot or no guidance, only naviMode
     * is set and the rest keep their defaults: nulls, zeros and an empty hint array.
     */
    public final String buildNaviInfo() {
        DiagnosisSnapshot.NaviInfo naviInfo = new DiagnosisSnapshot.NaviInfo();
        naviInfo.naviMode = NaviSceneManager.getInstance().getSceneTypeCode();
        // This local hides the snapshot field, which is why the result below is stored through
        // this.snapshot.
        NaviInfoSnapshot snapshot = NaviSceneManager.getInstance().getNaviInfoSnapshot2();
        if (snapshot != null && snapshot.mGuidanceUpdateInfo != null && !snapshot.mGuidanceUpdateInfo.guidanceInfo.isEmpty()) {
            GuidanceUpdateInfo<?> guidanceUpdateInfo = snapshot.mGuidanceUpdateInfo;
            RouteGuidanceUpdateInfo matchResult = guidanceUpdateInfo.guidanceInfo.get(0);
            naviInfo.roadClass = matchResult.roadClass;
            naviInfo.routeId = matchResult.routeId;
            naviInfo.roadName = matchResult.roadName;
            // curPos stays null when the match has no position.
            if (matchResult.matchResult.getMatchPos() != null) {
                naviInfo.curPos = new DiagnosisSnapshot.GeoPoint(matchResult.matchResult.getMatchPos().getGeoCoordinate().getLng(), matchResult.matchResult.getMatchPos().getGeoCoordinate().getLat());
            }
            naviInfo.nextIntersection = new DiagnosisSnapshot.IntersectionInfo();
            naviInfo.nextIntersection.intersectionType = matchResult.nextIntersectionType;
            naviInfo.nextIntersection.specIntersectionType = matchResult.nextSpecIntersectionType;
            naviInfo.nextIntersection.intersectionName = matchResult.nextIntersectionRoadName;
            naviInfo.nextIntersection.remainDistance = matchResult.nextIntersectionRemainDistance;
            naviInfo.nextIntersection.position = new DiagnosisSnapshot.GeoPoint(matchResult.intersectionPos.getLng(), matchResult.intersectionPos.getLat());
            naviInfo.nextIntersection.newRemainDistance = matchResult.newRemainDistance;

            // The close-turn section exists only when hasCloseTurn is true; otherwise it stays
            // null and prints as null.
            if (matchResult.hasCloseTurn) {
                naviInfo.nextCloseIntersection = new DiagnosisSnapshot.IntersectionInfo();
                naviInfo.nextCloseIntersection.intersectionType = matchResult.closeIntersectionType;
                naviInfo.nextCloseIntersection.intersectionName = matchResult.closeIntersectionNextRoadName;
                naviInfo.nextCloseIntersection.remainDistance = matchResult.closeIntersectionLength;
                naviInfo.nextCloseIntersection.position = new DiagnosisSnapshot.GeoPoint(matchResult.closeIntersectionPos.getLng(), matchResult.closeIntersectionPos.getLat());
            }
            naviInfo.totalRemainDistance = matchResult.totalRemainDistance;
            naviInfo.totalRemainSeconds = matchResult.remainSeconds;
            naviInfo.showHintTypes = matchResult.showHintType;
        }
        this.snapshot.naviInfo = naviInfo;
        return naviInfo.toString();
    }

    /**
     * The request counters come from CommonDiagnosisManager; connected reflects network
     * availability at the moment of the call.
     */
    public final String buildNetworkInfo() {
        DiagnosisSnapshot.NetworkInfo2 networkInfo = new DiagnosisSnapshot.NetworkInfo2();
        networkInfo.connected = ServiceManager.getInstance().getAdapterService().isNetworkAvailable();
        networkInfo.failCount = CommonDiagnosisManager.getInstance().getNetworkRequestFailCount();
        networkInfo.successCount = CommonDiagnosisManager.getInstance().getNetworkRequestSuccessCount();
        networkInfo.mqttMessage = ZenmeVioManager.getInstance().getPushUserId();
        networkInfo.mqttServerState = ZenmeVioManager.getInstance().getPushToken();
        snapshot.networkInfo = networkInfo;
        return networkInfo.toString();
    }

    /**
     * Copies the last callback times and the frame-rate text; it runs on every tick but is logged
     * only when signalThrottler allows.
     */
    public final String buildSignalInfo() {
        DiagnosisSnapshot.SignalInfo signal = new DiagnosisSnapshot.SignalInfo();
        signal.lastGeoTimestamp = lastGeoTimestamp;
        signal.lastGsvTimestamp = lastGsvTimestamp;
        signal.frameRateDesc = ServiceManager.getInstance().getAdapterService().getLocationManager().getSignalFrameRate();
        snapshot.signalInfo = signal;
        return signal.toString();
    }

}
