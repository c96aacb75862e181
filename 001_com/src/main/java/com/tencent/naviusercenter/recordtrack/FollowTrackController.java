/*
 * Tracks whether the vehicle is following a previously recorded track and flags a deviation when
 * it strays too far. A recorded track is turned into one or more polyline segments, densified to
 * about 25 m spacing and kept in trackSegments. Each location update is checked on a worker thread
 * against those segments, and the result is published through deviatingLiveData along with a
 * throttled voice prompt. Lifecycle callbacks register the track listener, show or hide the follow
 * view on the map layer, and clear the segments when the track resource changes or the owner is
 * destroyed. setViewModel and setMarkerClickListener must be called before onCreate and onStart
 * for their hooks to be attached.
 */
package com.tencent.naviusercenter.recordtrack;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.share.util.PointLineDistance;

import com.tencent.navicommon.base.mvvm.Resource;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.constant.TtsPlayMode;
import com.tencent.navicommon.service.navibiz.IMainApiManager;
import com.tencent.navicommon.service.navibiz.overlay.bean.TrackRecordPoint;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.DistanceUtils;
import com.tencent.naviusercenter.R;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.trackservice.DriveReport;
import com.tencent.pangu.trackservice.ITrackListener;
import com.tencent.pangu.trackservice.RecordLocationPoint;
import com.tencent.taes.util.ThreadPool;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.trackservice.TrackService;
import com.tencent.tsdm.usercenter.userassets.NavPoi;
import com.tencent.tsdm.usercenter.userassets.TrackCommonData;
import com.tencent.wecarnavi.business.map.controller.customlayer.listener.IMarkerClickListener;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.TrackHistoryLayer;
import com.tencent.wecarnavi.business.scenemap.SceneMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

/**
 * A lifecycle observer that links the recorded-track segments, the map's track layer and the
 * deviation state; the caller must attach it to a LifecycleOwner.
 */
public class FollowTrackController implements DefaultLifecycleObserver {
    public final int mode;
    public TrackHistoryLayer trackHistoryLayer;
    public final TrackService trackService;
    /**
     * Starts true and is switched off for good once the live recording reports a total distance of
     * 100 or more; onDestroy removes the map layer only while it is still true.
     */
    public boolean followActive = true;
    /**
     * Set on every location update; while true, playDeviationTts stays silent.
     */
    public boolean parked = true;
    public RecordTrackViewModel viewModel;
    public final ITrackListener trackListener = new ITrackListener() {
        @Override
        public void onStartRecordTrack(ReturnMessage returnMessage) {

        }

        @Override
        public void onStopRecordTrack(ReturnMessage returnMessage, ArrayList<RecordLocationPoint> arrayList,
                DriveReport driveReport) {

        }

        @Override
        public void onRecordTrackInfo(ReturnMessage returnMessage, ArrayList<RecordLocationPoint> arrayList,
                DriveReport driveReport) {
            // Ignores failed reports and missing reports, and does nothing more once following has
            // already been turned off.
            if (returnMessage.errorCode != 0 || driveReport == null || !followActive) return;
            if (driveReport.totalDistance >= 100) {// 累积距离达到一定阈值
                followActive = false;
            }
        }
    };

    /**
     * mode 2 puts the layer into one follow style and every other value into the other, both here
     * and in setFollowedTrackPoints.
     */
    public FollowTrackController(int mode) {
        this.mode = mode;
        trackService = TSDM.getInstance().getService(TrackService.class);
        SceneMap sceneMap =
                ServiceManager.getInstance().getNaviBizService().getMapApiManager().get(SceneMap.class);
        // The scene map and its track layer may be absent, so trackHistoryLayer can stay null;
        // every later use checks for that.
        if (sceneMap != null) {
            trackHistoryLayer = sceneMap.getMap().getCustomLayerController()
                    .getCustomLayer(TrackHistoryLayer.class);
            if (trackHistoryLayer != null) {
                trackHistoryLayer.enterFollowMode(mode == 2);
            }
        }
        IMainApiManager mainApiManager = ServiceManager.getInstance().getNaviBizService().getMainApiManager();
        if (mainApiManager != null) {
            // The setting overrides the default 50 m threshold and must hold an Integer, or the
            // cast fails.
            deviationThreshold = (Integer) mainApiManager.getSetting("key_track_deviate_threshold", 50);
        }
        TLog.i(TAG, "init deviationThreshold=" + deviationThreshold + "m");
    }

    public void setViewModel(RecordTrackViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        // Listening starts here and stops in clearTrackState, so any change to the track resource
        // also stops the distance-based follow cutoff.
        trackService.registerTrackListener(trackListener);
        if (viewModel != null) {
            // Only works if setViewModel ran before the owner reached CREATED; otherwise no
            // resource changes are observed.
            viewModel.getTrackAssetsResult().observe(owner, this::onTrackResourceChanged);
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Always drops the segments and the listener, even when the layer itself is kept because
        // followActive is already false.
        clearTrackState();
        if (trackHistoryLayer != null && followActive) {
            trackHistoryLayer.clear();
            trackHistoryLayer.remove();
        }
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        if (trackHistoryLayer != null) {
            trackHistoryLayer.setFollowMode(true);
            trackHistoryLayer.resetHighLightMarker();
            trackHistoryLayer.reloadAllMarkers();
            if (markerClickListener != null) {
                trackHistoryLayer.addMarkerClickListener(markerClickListener);
            }
        }
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        if (trackHistoryLayer != null) {
            trackHistoryLayer.setFollowMode(false);
            if (markerClickListener != null) {
                trackHistoryLayer.removeMarkerClickListener(markerClickListener);
            }
        }
    }

    /**
     * Any non-null resource, whatever its status, discards the current segments, so deviation
     * checks return early until setFollowedTrackPoints runs again.
     */
    private void onTrackResourceChanged(Resource resource) {
        if (resource != null) {
            clearTrackState();
        }
    }

    public final void clearTrackState() {
        // Stops the recording callback, then empties the segments under their lock and sends -1 as
        // the deviation distance, which marks that no distance is known.
        trackService.unRegisterTrackListener(trackListener);
        synchronized (trackSegments) {
            trackSegments.clear();
        }
        OffRoadMapManagerImpl.getInstance().updateDeviationDistance(-1);
    }

    private static final String TAG = "FollowedTrackController";
    /**
     * 15 minutes, which is 900000 ms, is the shortest gap between two deviation prompts.
     */
    public final long ttsIntervalMs = TimeUnit.MINUTES.toMillis(15);
    /**
     * Written from the caller's thread and read from worker threads, so all access goes through
     * this list's monitor; readers copy it before use.
     */
    public final List<List<GeoCoordinate>> trackSegments = new ArrayList<>();

    /**
     * 设置跟随的轨迹点并分组
     *
     * @param trackCommonData 包含途经点和配置信息
     * @param points          轨迹点列表（可能包含多段）
     */
    public void setFollowedTrackPoints(@NonNull TrackCommonData trackCommonData, List<TrackRecordPoint> points) {
        TLog.i(TAG, "setFollowedTrackPoints trackCommonData: " + trackCommonData
                + " points: " + (points == null ? 0 : points.size()));
        // The path is drawn only when the layer has no markers yet, so a second call still
        // rebuilds the segments but leaves the drawn track as it is.
        if (trackHistoryLayer != null && (trackHistoryLayer.getMarkerList() == null ||
                trackHistoryLayer.getMarkerList().isEmpty())) {
            trackHistoryLayer.setTrackPath(trackCommonData, points);
            trackHistoryLayer.enterFollowMode(mode == 2);
        }
        if (points == null || points.isEmpty()) {
            TLog.w(TAG, "setFollowedTrackPoints 轨迹点为空，无法进行分组");
            return;
        }
        // The segments are cleared and rebuilt under one lock, so a worker check sees either the
        // old set or the complete new set.
        synchronized (trackSegments) {
            trackSegments.clear();
            // Type 1 tracks are split by their stop pairs; every other type becomes a single
            // densified segment.
            if (trackCommonData.trackType == 1) {
                // 将轨迹点按照起停点分组
                groupTrackPointsByPass(trackCommonData.pass, points);
            } else {
                List<GeoCoordinate> localPoints = insertIntermediatePoints(points);
                trackSegments.add(localPoints);
            }
        }
    }

    /**
     * 根据途经点时间范围，将轨迹点分组
     * 每组包含起点到配对终点之间的轨迹点
     */
    public final void groupTrackPointsByPass(@Nullable List<NavPoi> stopPoints, @NonNull List<TrackRecordPoint> points) {
        // With no stop list, the whole track becomes one segment, the same as a non-type-1 track.
        if (stopPoints == null || stopPoints.isEmpty()) {
            TLog.w(TAG, "groupTrackPointsByPass 起停点列表为空，将所有点作为一组");
            List<GeoCoordinate> localPoints = insertIntermediatePoints(points);
            trackSegments.add(localPoints);
            return;
        }

        int stopCount = stopPoints.size();
        TLog.i(TAG, "groupTrackPointsByPass 开始分组，起停点数量: " + stopCount + ", 轨迹点数量: " + points.size());

        int currentPointIndex = 0;

        // 遍历起停点列表，每组起点和终点组成一个途经段
        for (int i = 0; i < stopCount - 1; i += 2) {
            int pairIndex = i + 1;
            if (pairIndex >= stopCount) {
                // 奇数个点，最后一个起点没有对应的终点
                TLog.w(TAG, "groupTrackPointsByPass 起停点索引 " + i + " 没有配对的结束点，跳过");
                break;
            }

            NavPoi startPoi = stopPoints.get(i);
            NavPoi endPoi = stopPoints.get(pairIndex);
            // A pair with a null stop or with a start later than its end is skipped, and the
            // cursor does not move for it.
            if (startPoi == null || endPoi == null) {
                continue;
            }

            long startTime = startPoi.navTime;
            long endTime = endPoi.navTime;

            if (startTime > endTime) {
                TLog.w(TAG, "groupTrackPointsByPass 时间范围异常，start: " + startTime + " > end: " + endTime);
                continue;
            }

            // 收集该组的轨迹点，处理位置在各组之间延续
            List<TrackRecordPoint> segmentPoints = new ArrayList<>();
            // Example with stop times 10, 20, 30, 40 and point times 5, 12, 18, 25, 33, 45: 5 is
            // passed over, 12 and 18 form segment one, and the loop stops at 25. Because 25 is not
            // consumed, the next pair passes over it, takes 33, and leaves 45 unassigned.
            for (; currentPointIndex < points.size(); currentPointIndex++) {
                TrackRecordPoint trackPoint = points.get(currentPointIndex);
                long pointTime = trackPoint.getTime();

                if (pointTime >= startTime && pointTime <= endTime) {
                    segmentPoints.add(trackPoint);
                } else if (pointTime < startTime) {
                    // 时间早于起点，跳过
                    continue;
                } else {
                    // 超出当前段，移动到下一段
                    break;
                }
            }

            // 插值并添加到分组
            List<GeoCoordinate> localPoints = insertIntermediatePoints(segmentPoints);
            // A pair with no points in its time window adds no segment, so the segment count can
            // be lower than the pair count.
            if (!localPoints.isEmpty()) {
                trackSegments.add(localPoints);
            }
        }

        // 检查是否有剩余未处理的点
        if (currentPointIndex < points.size()) {
            int remaining = points.size() - currentPointIndex;
            TLog.w(TAG, "groupTrackPointsByPass 存在 " + remaining + " 个未分组的轨迹点（时间超出途经点范围）");
        }
    }

    /**
     * 对轨迹点进行25米间距插值，并转换为GeoCoordinate
     */
    public final List<GeoCoordinate> insertIntermediatePoints(List<TrackRecordPoint> originPoints) {
        if (originPoints == null || originPoints.isEmpty()) {
            return Collections.emptyList();
        }

        List<GeoCoordinate> resultPoints = new ArrayList<>();
        double intervalMeters = 25.0; // 25米间距

        // 添加第一个点
        resultPoints.add(originPoints.get(0).getCoordinate());

        for (int i = 1; i < originPoints.size(); i++) {
            GeoCoordinate current = originPoints.get(i).getCoordinate();
            // prev is always the previous original point, because the current point is appended
            // only after its interpolated points.
            GeoCoordinate prev = resultPoints.get(resultPoints.size() - 1);

            double distance = DistanceUtils.calcEarthDist(prev, current);

            // Gaps of exactly 25 m or less are kept as they are; for a longer gap,
            // floor(distance/25) points are spaced evenly.
            if (distance > intervalMeters) {
                // 需要插值
                int intervalCount = (int) (distance / intervalMeters);
                TLog.i(TAG, "insertIntermediatePoints 点间距 " + String.format(Locale.getDefault(), "%.2f",
                        distance) + "米，插入 " + intervalCount + "个中间点");

                for (int j = 1; j <= intervalCount; j++) {
                    // Example: an 80 m gap gives intervalCount 3 and ratios 0.25, 0.5 and 0.75, so
                    // the steps are 20 m; a 49 m gap gets one midpoint with 24.5 m steps.
                    double ratio = (double) j / (intervalCount + 1);
                    GeoCoordinate interpolatedPoint = interpolate(prev, current, ratio);
                    resultPoints.add(interpolatedPoint);
                }
            }
            resultPoints.add(current);
        }

        TLog.i(TAG,
                "insertIntermediatePoints 原始点数: " + originPoints.size() + ", 处理后点数: " + resultPoints.size());
        return resultPoints;
    }

    /**
     * 在两个坐标点之间进行线性插值
     */
    public final GeoCoordinate interpolate(GeoCoordinate start, GeoCoordinate end, double ratio) {
        double startLat = start.getLat();
        double startLng = start.getLng();
        double endLat = end.getLat();
        double endLng = end.getLng();

        // Lat and lng are interpolated straight in degrees, which is close enough for gaps of a
        // few hundred metres or less.
        double interpolatedLat = startLat + (endLat - startLat) * ratio;
        double interpolatedLng = startLng + (endLng - startLng) * ratio;

        // The constructor takes longitude first.
        return new GeoCoordinate(interpolatedLng, interpolatedLat);
    }

    public boolean isDeviating() {
        // Reads the LiveData value; postValue from the worker only applies later on the main
        // thread, so this can lag behind the last posted state.
        return Boolean.TRUE.equals(deviatingLiveData.getValue());
    }

    public void onLocationUpdate(float speed, GeoCoordinate coordinate) {
        // Speed below 5 counts as parked; this flag affects only the voice prompt, not the
        // deviation check itself.
        parked = speed < 5.0f;
        if (coordinate != null) {
            // The check runs on the pool because it scans every segment point and may log for each
            // update.
            ThreadPool.runHighPriorityTask(() -> judgeDeviationOnWorker(coordinate));
        }
    }

    /**
     * Volatile because it is written in the constructor and read from worker threads;
     * judgeDeviation copies it once so a single check uses one value.
     */
    public volatile int deviationThreshold = 50;

    /**
     * 0 means no off-track period is being timed; otherwise it holds the time the current run of
     * far-off updates began.
     */
    public long lastOffTrackTime = 0;
    public long lastTtsPlayTime = 0;
    public final MutableLiveData<Boolean> deviatingLiveData = new MutableLiveData<>(Boolean.FALSE);
    public IMarkerClickListener markerClickListener;
    // 返回 true 时跳过偏航判断并重置偏航态
    @NonNull
    public volatile Supplier<Boolean> deviationGuard = FollowTrackController::falseSupplier;

    public static Boolean falseSupplier() {
        return false;
    }

    public void setDeviationGuard(@NonNull Supplier<Boolean> guard) {
        this.deviationGuard = guard;
    }

    private void judgeDeviationOnWorker(GeoCoordinate coordinate) {
        judgeDeviation(coordinate);
    }

    public final void judgeDeviation(GeoCoordinate coordinate) {
        final List<List<GeoCoordinate>> segmentsSnapshot;
        synchronized (trackSegments) {
            segmentsSnapshot = new ArrayList<>(trackSegments);
        }
        if (segmentsSnapshot.isEmpty()) {
            TLog.w(TAG, "doJudgingDeviation 轨迹数据为空，无法判断偏航");
            return;
        }

        // While the guard returns true, the off-track timer is reset and any active deviation is
        // cancelled, so a deviation can only be raised again after a new 4 s run.
        if (Boolean.TRUE.equals(deviationGuard.get())) {
            lastOffTrackTime = 0;
            if (isDeviating()) {
                TLog.i(TAG, "doJudgingDeviation GPS 信号弱，短路偏航判断 + 重置偏航态");
                deviatingLiveData.postValue(false);
            }
            return;
        }

        final int deviationThreshold = this.deviationThreshold;
        // The on-track band is one fifth of the threshold, capped at 10 m, with integer division:
        // 50 gives 10, 30 gives 6, and 100 still gives 10.
        int offsetThreshold = Math.min(10, deviationThreshold / 5);

        double minDistance = Double.MAX_VALUE;

        // Keeps the smallest distance over all segments, but stops at the first segment that is
        // already within the on-track band.
        for (List<GeoCoordinate> segments : segmentsSnapshot) {
            if (segments == null || segments.isEmpty()) {
                continue;
            }
            double distanceToTrack = minDistanceToTrack(coordinate, segments, offsetThreshold);// 获取到每段轨
            // 迹的最小距离
            if (distanceToTrack < minDistance) {
                minDistance = distanceToTrack;
            }// 找到距离较小的那段轨
            // 迹，判断是否偏航
            if (minDistance <= offsetThreshold) {
                break;// 找到一条满足条件的轨迹，不再继续查找
            }
        }

        // …先把距离塞进去…
        OffRoadMapManagerImpl.getInstance().updateDeviationDistance((float) minDistance);
        TLog.i(TAG, "doJudgingDeviation 到轨迹的最小距离: " +
                String.format(Locale.getDefault(), "%.2f", minDistance) + "米");

        // Three bands: within offsetThreshold clears deviation, up to deviationThreshold leaves
        // the state unchanged, and beyond it raises deviation after a delay. The middle band keeps
        // the state from flickering near the boundary.
        if (minDistance <= offsetThreshold) {
            // distance <= offsetThreshold 则属于正常行驶在途经点路线上，取消偏航
            lastOffTrackTime = 0;
            // Resetting to 0 makes the next deviation prompt pass the 15-minute throttle at once.
            lastTtsPlayTime = 0;// 下次偏航时可立即播放语音
            if (isDeviating()) {
                TLog.i(TAG, "doJudgingDeviation " + "距离≤" + offsetThreshold + "米，" + "取消偏航状态");
                deviatingLiveData.postValue(false);
            }
        } else if (minDistance <= deviationThreshold) {// offsetThreshold < distance <= deviationThreshold
            // Any update in this band restarts the 4 s timing, so only back-to-back far-off
            // updates can raise a deviation.
            lastOffTrackTime = 0;

            TLog.i(TAG, "doJudgingDeviation " + "距离在" + offsetThreshold + "-" + deviationThreshold + "米之间，" +
                    "保持当前状态，不触发偏航");
        } else {// distance > deviationThreshold
            // While already deviating, each far-off update only retries the prompt, and
            // playDeviationTts limits how often it actually plays.
            if (isDeviating()) {
                playDeviationTts();
                return;
            }
            // The first far-off update only starts the timer, so deviation is raised by a later
            // update at least 4 s after it; with 1 s updates that is the fifth one.
            if (lastOffTrackTime == 0) {
                lastOffTrackTime = System.currentTimeMillis();
            } else {
                if (System.currentTimeMillis() - lastOffTrackTime >= 4 * 1000L) {
                    TLog.i(TAG, "doJudgingDeviation " + "连续累计距离>" + deviationThreshold + "米，触发偏航状态");
                    deviatingLiveData.postValue(true);
                    TLog.i(TAG, "tryPlayDeviationTts mIsParked: " + parked);
                    playDeviationTts();
                }
            }
        }
    }

    /**
     * Finds the nearest vertex, then checks the two edges next to it with point-to-segment
     * distance, so a position between two vertices gets its true distance to the line.
     */
    public final double minDistanceToTrack(GeoCoordinate pos, List<GeoCoordinate> wcs, int threshold) {
        int len = wcs.size(), retIdx = -1;
        if (len == 0) return Double.MAX_VALUE;

        double d, min_d = Double.MAX_VALUE;

        for (int i = 0; i < len; i++) {
            d = DistanceUtils.calcEarthDist(pos, wcs.get(i));
            if (d < min_d) {
                min_d = d;
                retIdx = i;
            }
            // Returns as soon as any vertex is within threshold, without checking the edges, since
            // the caller only needs to know it is on track.
            if (min_d <= threshold) {
                return min_d;
            }
        }

        // 寻找附近的路线
        if (retIdx < 0) return Double.MAX_VALUE;

        double pline_d;
        // The first and last vertices have only one neighbouring edge, so only that edge is
        // checked for them.
        if (retIdx > 0) {
            pline_d = PointLineDistance.distanceToSegment(pos, wcs.get(retIdx - 1), wcs.get(retIdx));
            if (pline_d < min_d) min_d = pline_d;
        }
        if (retIdx < len - 1) {
            pline_d = PointLineDistance.distanceToSegment(pos, wcs.get(retIdx), wcs.get(retIdx + 1));
            if (pline_d < min_d) min_d = pline_d;
        }

        return min_d;
    }

    public final void playDeviationTts() {
        // Nothing plays while parked, and lastTtsPlayTime stays unchanged, so the prompt can still
        // play once the vehicle moves.
        if (parked) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        // With lastTtsPlayTime at 0, the gap is always larger than 15 minutes, so the first prompt
        // after a reset plays at once.
        if (currentTime - lastTtsPlayTime > ttsIntervalMs) {
            TLog.i(TAG,
                    "playDeviationTts Success; currentTime: " + currentTime + ", mLastDeviationTtsPlayTime: " +
                            lastTtsPlayTime);
            lastTtsPlayTime = currentTime;
            String text =
                    AppUtils.getContext().getString(R.string.user_record_track_deviation_tts);
            ServiceManager.getInstance()
                    .getAdapterService()
                    .getTtsManager()
                    .playIndependentTts(text, TtsPlayMode.INTERRUPT, null);
        }
    }

    /**
     * Observers get true and false values posted from the worker thread and see them on the main
     * thread.
     */
    public MutableLiveData<Boolean> getDeviatingLiveData() {
        return deviatingLiveData;
    }

    /**
     * Takes effect on the next onStart; onStop removes whichever listener this field holds at that
     * time.
     */
    public void setMarkerClickListener(IMarkerClickListener markerClickListener) {
        this.markerClickListener = markerClickListener;
    }
}
