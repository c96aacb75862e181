/*
 * Turns a finished navigation trip into a track record and hands it to the user-center assets
 * repository. saveNaviJourneyInfo drops trips with no start location, no drive report, or a total
 * distance under 100. If the start node has no name, it first searches asynchronously for a nearby
 * POI. It then names the node from that POI or a fixed fallback and calls itself again with the
 * same arguments. Whether the record is a motorcycle or car track depends on a config flag read
 * once in the constructor.
 */
package userassets2;

import android.text.TextUtils;

import com.tencent.navicommon.config.NewSelvoFenInfo;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.navibiz.bean.SearchCallback;
import com.tencent.navicommon.utils.FileUtil;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.RouteNode;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.SearchPoiResult;
import com.tencent.pangu.trackservice.DriveReport;
import com.tencent.tsdm.usercenter.userassets.BaseTrackCommonData;
import com.tencent.tsdm.usercenter.userassets.MotorTrackCommonData;
import com.tencent.tsdm.usercenter.userassets.NavPoi;
import com.tencent.tsdm.usercenter.userassets.TrackCommonData;

import app.util.PoiUtils2;

import search3.SearchModel;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class UserAssetsManager {

    public static UserAssetsManager instance;

    /**
     * Creates the instance on first call. The second null check inside the class lock stops two
     * racing threads from each constructing one.
     */
    public static UserAssetsManager getInstance() {
        if (instance == null) {
            synchronized (UserAssetsManager.class) {
                if (instance == null) {
                    instance = new UserAssetsManager();
                }
            }
        }
        return instance;
    }

    /**
     * Created on first use for lookups of the start position and reused afterwards.
     */
    public SearchModel poiSearcher;

    /**
     * Fixed at construction, so later config changes do not affect records built by this instance.
     */
    public boolean isMotor;

    public UserAssetsManager() {
        isMotor = isMotorEnabled();
    }

    /**
     * True only when the config entry exists and reports motorcycle mode. A missing config means
     * car.
     */
    public boolean isMotorEnabled() {
        NewSelvoFenInfo configInfo =
                ServiceManager.getInstance()
                        .getAdapterService()
                        .getConfigManager()
                        .getConfigInfo("new_energy_config", NewSelvoFenInfo.class);
        if (configInfo != null && configInfo.isMotor()) {
            return true;
        }
        return false;
    }

    /**
     * Callers must supply a non-null meEndNode with a location, plus both raw locations, since
     * these are dereferenced without checks. startTime and endTime are in milliseconds. The record
     * is submitted either during this call or later from the search callback.
     */
    public void saveNaviJourneyInfo(
            RouteNode meStartNode,
            RouteNode meEndNode,
            GeoCoordinate meStartNodeLocation,
            GeoCoordinate meEndNodeLocation,
            long startTime,
            long endTime,
            DriveReport driveReport,
            List<CommonPoiInfo> mePassPoiList
    ) {

        if (meStartNode == null || meStartNode.getLocation() == null) {
            TLog.d(
                    "UserAssetsManager",
                    "saveNaviJourneyInfo: startNode is null, isMotor="
                            + isMotor
            );
            return;
        }

        if (driveReport == null) {
            TLog.d(
                    "UserAssetsManager",
                    "saveNaviJourneyInfo: driveReport == null, isMotor="
                            + isMotor
            );
            return;
        }
        // Per the log the unit is meters, so 99 is rejected and 100 is kept.
        if (driveReport.totalDistance < 100) {
            TLog.d(
                    "UserAssetsManager",
                    "saveNaviJourneyInfo: driveDistance less than 100米, isMotor="
                            + isMotor
            );
            return;
        }

        // The recursion ends because both callbacks set a non-empty name before calling back in,
        // so the second call skips this branch.
        if (TextUtils.isEmpty(meStartNode.getName())) {
            // 搜不到poi时，re-name成“我的位置”
            TLog.d(
                    "UserAssetsManager",
                    "saveNaviJourneyInfo: searchByPos, isMotor="
                            + isMotor
            );
            if (poiSearcher == null) {
                poiSearcher = new SearchModel();
            }
            poiSearcher.searchPoiAround(meStartNode.getLocation(), new SearchCallback<SearchPoiResult>() {
                @Override public void onSearchSuccess(SearchPoiResult result) {
                    // Takes the first returned POI as the match. Its id is copied only when
                    // non-empty; otherwise any existing uid is kept.
                    if (result == null || result.getPoiList() == null || result.getPoiList().isEmpty()) {
                        meStartNode.setName("我的位置");
                    } else {
                        PoiInfo startPoi = result.getPoiList().get(0);
                        if (!TextUtils.isEmpty(startPoi.getPoiName())) {
                            meStartNode.setName(startPoi.getPoiName());
                        } else {
                            meStartNode.setName("我的位置");
                        }
                        if (!TextUtils.isEmpty(startPoi.getPoiId())) {
                            meStartNode.setUid(startPoi.getPoiId());
                        }
                    }
                    saveNaviJourneyInfo(meStartNode, meEndNode, meStartNodeLocation, meEndNodeLocation, startTime, endTime, driveReport, mePassPoiList);
                }
                @Override public void onSearchFailure(int errorCode, String errorMsg) {
                    meStartNode.setName("我的位置");
                    saveNaviJourneyInfo(meStartNode, meEndNode, meStartNodeLocation, meEndNodeLocation, startTime, endTime, driveReport, mePassPoiList);
                }
            });
            // The record is built in the callback, so returning here prevents a second submission
            // of the unnamed node.
            return;
        }

        // 真正接口参数
        NavPoi navStart = new NavPoi();
        navStart.lat = meStartNode.getLocation().getLat();
        navStart.lng = meStartNode.getLocation().getLng();
        navStart.poiId = meStartNode.getUid();
        navStart.poiName = meStartNode.getName();
        // A start point without a POI id gets a synthetic id built from its coordinates. The end
        // point gets no such fallback.
        if (TextUtils.isEmpty(navStart.poiId)) {
            navStart.poiId = PoiUtils2.buildFakePoiId(navStart.lat, navStart.lng);
        }

        NavPoi navEnd = new NavPoi();
        navEnd.lat = meEndNode.getLocation().getLat();
        navEnd.lng = meEndNode.getLocation().getLng();
        navEnd.poiName = meEndNode.getName();
        navEnd.poiId = meEndNode.getUid();

        // trackStart and trackEnd hold the raw positions passed in, separate from the named start
        // and end nodes.
        NavPoi navTrackStart = new NavPoi();
        navTrackStart.lat = meStartNodeLocation.getLat();
        navTrackStart.lng = meStartNodeLocation.getLng();

        NavPoi navTrackEnd = new NavPoi();
        navTrackEnd.lat = meEndNodeLocation.getLat();
        navTrackEnd.lng = meEndNodeLocation.getLng();

        BaseTrackCommonData trackInfo;
        if (isMotor) {
            trackInfo = new MotorTrackCommonData();
        } else {
            trackInfo = new TrackCommonData();
        }
        trackInfo.domain =
                isMotor
                        ? "motorcycleTrack"
                        : "carTrack"
        ;
        // Random upper-case UUID, also used to build sessionID below.
        trackInfo.primaryId = UUID.randomUUID().toString().toUpperCase();


        trackInfo.type =
                isMotor
                        ? "motorcycle"
                        : "car"
        ;
        trackInfo.start = navStart;
        trackInfo.end = navEnd;
        trackInfo.trackStart = navTrackStart;
        trackInfo.trackEnd = navTrackEnd;

        // Milliseconds become whole seconds by integer division, e.g. 90,500 ms becomes 90 s.
        trackInfo.navStartTime = startTime / 1000L;
        trackInfo.navEndTime = endTime / 1000L;

        trackInfo.totalTime = driveReport.totalTime;
        trackInfo.totalDistance = (int) driveReport.totalDistance;

        // km/h 转 m/s
        trackInfo.maxSpeed = driveReport.maxSpeed / 3.6;
        // Example: 72 km/h / 3.6 = 20 m/s, the same conversion as maxSpeed above.
        trackInfo.averageSpeed = driveReport.avgSpeed / 3.6;

        trackInfo.trackUrl = driveReport.trackPath;

        // sessionID and MD5 are set only when there is a track path. The checksum is of the file
        // at the cache path built from trackUrl.
        if (!TextUtils.isEmpty(trackInfo.trackUrl)) {
            trackInfo.sessionID = ServiceManager.getInstance().getPartnerService().getUserInfo().getWecarId() + "_" + trackInfo.primaryId;
            trackInfo.MD5 = FileUtil.getFileMD5ToString(FileUtil.getCacheFilePath(trackInfo.trackUrl));
        }

        trackInfo.createTime = System.currentTimeMillis() / 1000L;
        // A second, independent UUID, unrelated to primaryId.
        trackInfo.busiKey = UUID.randomUUID().toString().toUpperCase();
        trackInfo.extData = "YOUR_TRACK_BUCKET";

        // Pass points with no coordinate are logged and left out, so pass may hold fewer entries
        // than the input. With null or empty input, pass is not set at all.
        if (mePassPoiList != null && !mePassPoiList.isEmpty()) {
            ArrayList<NavPoi> passList = new ArrayList<>();
            for (CommonPoiInfo poi : mePassPoiList) {
                NavPoi navPass = new NavPoi();
                navPass.poiId = poi.getPoiId();
                navPass.poiName = poi.getPoiName();
                navPass.address = poi.getAddress();
                if (poi.getCoordinate() != null) {
                    navPass.lat = poi.getCoordinate().getLat();
                    navPass.lng = poi.getCoordinate().getLng();
                    passList.add(navPass);
                } else {
                    TLog.w("UserAssetsManager", "saveNaviJourneyInfo: 途径点 poi.coordinate is null; -> " + poi);
                }
            }
            trackInfo.pass = passList;
        }

        TLog.d(
                "UserAssetsManager",
                "saveNaviJourneyInfo: " + trackInfo
        );

        // Nothing here reports whether the repository update succeeded.
        ServiceManager.getInstance().getUserCenterService().getUserAssetsRepository().updateAssets(trackInfo);
    }

}
