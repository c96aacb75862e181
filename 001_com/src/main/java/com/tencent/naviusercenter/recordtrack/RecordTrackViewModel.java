/*
 * Collects user-marked places during a track recording and turns a finished DriveReport into a
 * stored track asset. saveTrack rejects short drives and reverse-geocodes the start and end
 * coordinates in parallel. It then builds the record with createTrackData, which also copies the
 * current mark list, and hands it to UserAssetsRepository. Results reach the UI as Resource values
 * on trackAssetsResult, and mark changes reach it on markPoiListLiveData. markPois is guarded by
 * its own monitor because both the caller's thread and the io scheduler touch it.
 */
package com.tencent.naviusercenter.recordtrack;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.tencent.navicommon.base.mvvm.BaseViewModel;
import com.tencent.navicommon.base.mvvm.Resource;
import com.tencent.navicommon.base.mvvm.ScoutError;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.utils.FileUtil;
import com.tencent.navicommon.utils.PoiUtils;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.SearchByPosCallback;
import com.tencent.pangu.searchbiz.SearchByPosParam;
import com.tencent.pangu.searchbiz.SearchPoiResult;
import com.tencent.pangu.trackservice.DriveReport;
import com.tencent.pangu.trackservice.RouteSegmentPoint;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.search.SearchService;
import com.tencent.tsdm.usercenter.userassets.BaseTrackCommonData;
import com.tencent.tsdm.usercenter.userassets.MotorTrackCommonData;
import com.tencent.tsdm.usercenter.userassets.NavPoi;
import com.tencent.tsdm.usercenter.userassets.TrackCommonData;

import userassets.UserAssetsRepository;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;

public class RecordTrackViewModel extends BaseViewModel {
    private static final String TAG = "RecordTrackViewModel";

    /**
     * Marks taken during the current recording; createTrackData reads them under this list's lock
     * on a background thread, and isMarkPoiFull treats 15 entries as full.
     */
    public final ArrayList<PoiInfo> markPois = new ArrayList<>();

    /**
     * Receives the markPois list object itself after each add or remove, not a snapshot.
     */
    public final MutableLiveData<List<PoiInfo>> markPoiListLiveData = new MutableLiveData<>();
    /**
     * Gets one Resource per saveTrack call: an error for a too-short or failed save, or success
     * with the built record after the repository update.
     */
    public final MutableLiveData<Resource<BaseTrackCommonData>> trackAssetsResult = new MutableLiveData<>();

    public SearchService searchService;

    /**
     * 添加标记点数据
     *
     * @param poiInfo PoiInfo
     */
    public void addMarkPoi(@NonNull PoiInfo poiInfo) {
        // The lock matches the one in removeMarkPoi and createTrackData, so an add cannot
        // interleave with their iteration; postValue lets this run off the main thread.
        synchronized (markPois) {
            markPois.add(poiInfo);
        }
        markPoiListLiveData.postValue(markPois);
    }

    /**
     * 删除标记点数据
     *
     * @param poiInfo PoiInfo
     */
    public void removeMarkPoi(@NonNull PoiInfo poiInfo) {
        synchronized (markPois) {
            for (Iterator<PoiInfo> iterator = markPois.iterator(); iterator.hasNext(); ) {
                PoiInfo next = iterator.next();
                // Marks are matched by coordinate only, and only the first match is removed, so
                // two marks at the same spot need two calls.
                if (Objects.equals(next.getCoordinate(), poiInfo.getCoordinate())) {
                    iterator.remove();
                    markPoiListLiveData.postValue(markPois);
                    return;
                }
            }
        }
        TLog.w(TAG, "removeMarkPoi fail");
    }

    public LiveData<List<PoiInfo>> getMarkPoiListLiveData() {
        return markPoiListLiveData;
    }

    public LiveData<Resource<BaseTrackCommonData>> getTrackAssetsResult() {
        return trackAssetsResult;
    }

    /**
     * Returns at once, and the outcome arrives later on trackAssetsResult. Observable.zip waits
     * for one NavPoi from each geocoding Observable, then builds and saves the record. An error in
     * either lookup, in buildTrackAssets or thrown from saveTrackAssets reaches the error handler,
     * which logs it and posts an error.
     */
    @SuppressLint("CheckResult")
    public void saveTrack(@NonNull DriveReport driveReport) {
        // 对轨迹长度过滤，太短的轨迹不保存
        if (driveReport.totalDistance < 100) {
            // A report of 99.5 stops here with error code 1 and no lookup, while exactly 100 goes
            // on.
            trackAssetsResult.postValue(Resource.error(new ScoutError(1,
                    "轨迹距离太短")));
            return;
        }

        // 将轨迹地点单独转换为NavPoi进行处理， 最后跟轨迹一起保存
        Observable.zip(toNavPoiObservable(driveReport.trackStart), toNavPoiObservable(driveReport.trackEnd),
                (start, end) -> buildTrackAssets(driveReport, start, end))
                .subscribeOn(Schedulers.io())
                .subscribe(
                        this::saveTrackAssets,
                        throwable -> {
                            onSaveTrackAssetsError(throwable);
                            trackAssetsResult.postValue(Resource.error(new ScoutError(1,
                                    String.valueOf(throwable))));
                        });
    }

    private BaseTrackCommonData buildTrackAssets(DriveReport driveReport, NavPoi trackStart, NavPoi trackEnd) throws Exception {
        return createTrackData(trackStart, trackEnd, driveReport);
    }

    private void saveTrackAssets(BaseTrackCommonData result) throws Exception {
        TLog.d(TAG, "saveTrackAssets result: " + result);
        boolean isMotorcycleSpec = UserAssetsRepository.getInstance().isMotorcycle();
        // 保存轨迹
        UserAssetsRepository.getInstance().updateAssets(result);
        // The sync runs after the local update, and its domain string mirrors the one
        // createTrackData stored in the record.
        UserAssetsRepository.getInstance().syncAssets(
                isMotorcycleSpec ? "motorcycleTrack" : "carTrack", null);
        trackAssetsResult.postValue(Resource.success(result));
    }

    /**
     * Logs the error; saveTrack also posts it to trackAssetsResult for the UI.
     */
    public static void onSaveTrackAssetsError(Throwable throwable) throws Exception {
        TLog.e(TAG, "saveTrackAssets error: " + throwable);
    }

    /**
     * 转换为独立的NavPoi
     *
     * @param coordinate 经纬度坐标
     * @return 发送NavPoi的Observable
     */
    public final Observable<NavPoi> toNavPoiObservable(GeoCoordinate coordinate) {
        // The coordinates are filled now; the name, id and address come later in searchPoi's
        // callback.
        NavPoi navPoi = new NavPoi();
        navPoi.lat = coordinate.getLat();
        navPoi.lng = coordinate.getLng();
        SearchByPosParam searchByPosParam = new SearchByPosParam();
        searchByPosParam.setPos(coordinate);
        // Observable.create defers the search until subscription, which saveTrack places on the io
        // scheduler.
        return Observable.create(e -> searchPoi(searchByPosParam, coordinate, navPoi, e));
    }

    private void searchPoi(SearchByPosParam searchByPosParam, GeoCoordinate coordinate,
                           NavPoi navPoi, ObservableEmitter<? super NavPoi> emitter) throws Exception {
        // Each Observable emits one value and completes from this callback, so zip in saveTrack
        // waits until both the start and the end callbacks have fired.
        getSearchService().searchByPos(searchByPosParam, new SearchByPosCallback() {
            @Override
            public void onResult(ReturnMessage state, int errKind, SearchByPosParam param,
                                 SearchPoiResult result) {
                TLog.i(TAG, "searchByPos result: " + result);
                // Only the first POI of a successful, non-empty result is used; errorCode 0 is
                // taken as success.
                if (state != null && state.errorCode == 0
                        && result != null && result.getPoiList() != null
                        && !result.getPoiList().isEmpty()) {
                    navPoi.poiId = result.getPoiList().get(0).getPoiId();
                    navPoi.poiName = result.getPoiList().get(0).getPoiName();
                    navPoi.address = result.getPoiList().get(0).getAddress();
                } else {
                    // A failure or an empty result still emits a value. It carries an id from
                    // PoiUtils for a CommonPoiInfo holding only this coordinate, a fixed name and
                    // no address, so a geocode that finds nothing does not fail the save.
                    CommonPoiInfo poiInfo = new CommonPoiInfo();
                    poiInfo.setCoordinate(coordinate);
                    navPoi.poiId = PoiUtils.getPointIdUniqueId(poiInfo);
                    navPoi.poiName = "地图上的点";
                }
                emitter.onNext(navPoi);
                emitter.onComplete();
            }
        });
    }

    /**
     * Fills a motorcycle or car record depending on the repository mode, and reuses each NavPoi
     * for both the start/end and the trackStart/trackEnd fields. The route point list must be
     * non-empty, since its first and last entries supply the times.
     */
    public final BaseTrackCommonData createTrackData(NavPoi trackStart, NavPoi trackEnd, DriveReport driveReport) {
        // With point times 10, 20 and 30, navStartTime becomes 10 and navEndTime 30, and both
        // values are also written into the two NavPois.
        long trackStartTime = driveReport.routeSegmentPointList.get(0).time;
        long trackEndTime = driveReport.routeSegmentPointList.get(driveReport.routeSegmentPointList.size() - 1).time;
        trackStart.navTime = trackStartTime;
        trackEnd.navTime = trackEndTime;
        boolean isMotorcycleSpec = UserAssetsRepository.getInstance().isMotorcycle();
        BaseTrackCommonData trackCommonData;
        if (isMotorcycleSpec) {
            trackCommonData = new MotorTrackCommonData();
        } else {
            trackCommonData = new TrackCommonData();
        }
        trackCommonData.domain = isMotorcycleSpec ? "motorcycleTrack" : "carTrack";
        // primaryId is a fresh uppercase UUID on every call, so saving the same report twice gives
        // two records.
        String trackId = UUID.randomUUID().toString().toUpperCase();
        trackCommonData.primaryId = trackId;
        trackCommonData.type = isMotorcycleSpec ? "motorcycle" : "car";
        trackCommonData.start = trackStart;
        trackCommonData.end = trackEnd;
        trackCommonData.trackStart = trackStart;
        trackCommonData.trackEnd = trackEnd;
        trackCommonData.navStartTime = trackStartTime;
        trackCommonData.navEndTime = trackEndTime;
        trackCommonData.totalTime = driveReport.totalTime;
        trackCommonData.totalDistance = (int) driveReport.totalDistance;
        // Divides by 3.6, the km/h to m/s factor, so 72 becomes 20.0.
        trackCommonData.maxSpeed = driveReport.maxSpeed / 3.6d;
        trackCommonData.averageSpeed = driveReport.avgSpeed / 3.6d;
        // 轨迹地图URL
        trackCommonData.trackUrl = driveReport.trackPath;
        // 轨迹类型
        trackCommonData.trackType = 1;
        trackCommonData.totalAscent = driveReport.totalAscent;
        trackCommonData.maxAltitude = driveReport.maxAltitude;
        // 有轨迹文件时，关联用户会话并计算文件MD5
        if (!TextUtils.isEmpty(trackCommonData.trackUrl)) {
            // sessionID joins the user id and primaryId with an underscore, so u1 and ABC give
            // u1_ABC. The MD5 comes from the file at the cache path derived from trackUrl, and
            // both fields stay unset when trackUrl is empty or null.
            String userWecarId = ServiceManager.getInstance().getPartnerService().getUserInfo().getWecarId();
            trackCommonData.sessionID = userWecarId + "_" + trackCommonData.primaryId;
            trackCommonData.MD5 = FileUtil.getFileMD5ToString(FileUtil.getCacheFilePath(trackCommonData.trackUrl));
        }
        // The time is in seconds, not milliseconds, so 12,345 ms becomes 12.
        trackCommonData.createTime = System.currentTimeMillis() / 1000;

        trackCommonData.busiKey = UUID.randomUUID().toString().toUpperCase();
        trackCommonData.extData = "csig-mmap-track-YOUR_APP_ID";

        // 途径点
        if (driveReport.routeSegmentPointList != null) {
            // Each route point becomes a pass entry holding only position and time, with no name
            // or id.
            ArrayList<NavPoi> pass = new ArrayList<>();
            for (RouteSegmentPoint point : driveReport.routeSegmentPointList) {
                NavPoi navPoi = new NavPoi();
                navPoi.lat = point.point.getLat();
                navPoi.lng = point.point.getLng();
                // 时间
                navPoi.navTime = point.time;
                pass.add(navPoi);
            }
            trackCommonData.pass = pass;
        }
        // 轨迹标记点
        synchronized (markPois) {
            // The copy is taken under the same lock as add and remove, so the list cannot change
            // mid-copy. With no marks, remarks stays unset rather than empty, and each mark's
            // alias becomes its remark.
            if (!markPois.isEmpty()) {
                ArrayList<NavPoi> markPoiRemarks = new ArrayList<>();
                for (PoiInfo markPoi : markPois) {
                    NavPoi navPoi = new NavPoi();
                    navPoi.poiId = markPoi.getPoiId();
                    navPoi.poiName = markPoi.getPoiName();
                    navPoi.address = markPoi.getAddress();
                    navPoi.remark = markPoi.getAliasName();
                    navPoi.lat = markPoi.getCoordinate().getLat();
                    navPoi.lng = markPoi.getCoordinate().getLng();
                    markPoiRemarks.add(navPoi);
                }
                trackCommonData.remarks = markPoiRemarks;
            }
        }

        return trackCommonData;
    }

    @NonNull
    public final SearchService getSearchService() {
        // The service is fetched from TSDM on first use and kept for later calls.
        if (searchService == null) {
            searchService = TSDM.getInstance().getService(SearchService.class);
        }
        return searchService;
    }

    /**
     * Returns true from 15 marks on; addMarkPoi accepts any count, so callers must check this
     * before adding.
     */
    public boolean isMarkPoiFull() {
        return markPois.size() >= 15;
    }
}
