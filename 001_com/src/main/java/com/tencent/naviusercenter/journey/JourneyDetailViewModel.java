/*
 * Loads the points of a recorded journey and publishes them as Resource states through one
 * LiveData. prepareTrackData converts an already fetched trajectory at once and parses its
 * polyline on a high-priority pool thread. loadTrackData posts a loading state and then, on a pool
 * thread, reads a cached track file or, for remote paths, starts a COS download and reads the file
 * when it completes. Both file paths go through readTrackPoints, which sums per-point deltas into
 * absolute points. The download task is kept so onCleared can cancel it when the view model is
 * discarded.
 */
package com.tencent.naviusercenter.journey;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.share.util.TrajectoryUtils;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLDownloadTask;
import com.tencent.navicommon.base.mvvm.BaseViewModel;
import com.tencent.navicommon.base.mvvm.Resource;
import com.tencent.navicommon.base.mvvm.ScoutError;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.navibiz.overlay.bean.TrackRecordPoint;
import com.tencent.navicommon.utils.FileUtil;
import com.tencent.pangu.trackservice.RecordLocationPoint;
import com.tencent.taes.util.ThreadPool;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.trackservice.TrackService;
import com.tencent.tsdm.usercenter.trajectory.TrajectoryData;
import com.tencent.tsdm.usercenter.userassets.TrackCommonData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class JourneyDetailViewModel extends BaseViewModel {

    private static final String TAG = "JourneyDetailViewModel";

    /**
     * Results are published with postValue because the work runs on pool threads; loadTrackData
     * posts loading first and then exactly one success or error.
     */
    public final MutableLiveData<Resource<List<TrackRecordPoint>>> detailLiveData = new MutableLiveData<>();
    /**
     * Written on the pool thread that starts a download and read on the main thread in onCleared,
     * hence volatile.
     */
    public volatile COSXMLDownloadTask downloadTask;

    /**
     * Returns the converted track data at once so the caller need not wait; the point list arrives
     * later through detailLiveData as a success, with no loading state posted before it.
     */
    public TrackCommonData prepareTrackData(@NonNull TrajectoryData trajectoryData) {
        TrackCommonData trackData = TrajectoryUtils.toTrackCommonData(trajectoryData);
        ThreadPool.runHighPriorityTask(() -> convertAndPost(trajectoryData, trackData));
        return trackData;
    }

    /**
     * Runs on the pool thread and posts the parsed list as a success without checking whether it
     * is empty.
     */
    private void convertAndPost(TrajectoryData trajectoryData, TrackCommonData trackData) {
        List<TrackRecordPoint> pointList = TrajectoryUtils.parsePolyline(trajectoryData, trackData);
        detailLiveData.postValue(Resource.success(pointList));
    }

    /**
     * Resolves the track from trackUrl: an empty URL fails at once, a cached file is decoded
     * directly, and a missing file is downloaded only when the URL is remote; any other missing
     * file fails.
     */
    public void loadTrackData(TrackCommonData trackData) {
        detailLiveData.postValue(Resource.loading());
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if ( TextUtils.isEmpty(trackData.trackUrl) ) {
                    TLog.e(TAG, "无轨迹信息 ");
                    detailLiveData.postValue(Resource.error(new ScoutError(1,"无轨迹信息")));
                } else {
                    // Tracks under this prefix can be downloaded from COS when not cached locally
                    boolean remoteFile = trackData.trackUrl.startsWith("/Track/");
                    // The cache path is derived from the URL, so onSuccess recomputes the same
                    // path to find the downloaded file.
                    File cacheFile = FileUtil.getCacheFilePath(trackData.trackUrl);
                    if (cacheFile == null) {
                        TLog.e(TAG, "analyzeDetailData: cacheFile is null");
                        // An error is posted before returning so observers leave the loading state.
                        detailLiveData.postValue(Resource.error(new ScoutError(1,"无轨迹信息")));
                        return;
                    }
                    if (cacheFile.exists()) {
                        TLog.i(TAG, "UserCenter_track file local exists " + cacheFile.getAbsolutePath());
                        List<TrackRecordPoint> list = readTrackPoints(cacheFile.getAbsolutePath());
                        // An empty decoded list posts an error, so observers leave the loading
                        // state set at the start of this method.
                        if (!list.isEmpty()) {
                            detailLiveData.postValue(Resource.success(list));
                        } else {
                            detailLiveData.postValue(Resource.error(new ScoutError(1,"data parse fail")));
                        }
                    } else {
                        if ( remoteFile ) {
                            // onSuccess looks for the result at getCacheFilePath for the same URL,
                            // so that path must match where this download into the track cache
                            // directory writes the file; extData is passed to the download
                            // unchanged.
                            COSXMLDownloadTask task = ServiceManager.getInstance().getPartnerService()
                                    .getCosFunctionManager()
                                    .download(3, trackData.trackUrl, FileUtil.getTrackUrlCacheDir(), trackData.extData);
                            // Results arrive through this callback, so the pool task returns
                            // before the data is known and the outcome is posted later from the
                            // listener.
                            task.setCosXmlResultListener(new CosXmlResultListener() {
                                @Override
                                public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                                    File file = FileUtil.getCacheFilePath(trackData.trackUrl);
                                    if ( file.exists()) {
                                        TLog.d(TAG, "cacheFile " + file.getAbsolutePath());
                                        List<TrackRecordPoint> list = readTrackPoints(file.getAbsolutePath());
                                        if (!list.isEmpty()) {
                                            detailLiveData.postValue(Resource.success(list));
                                            return;
                                        }
                                    }
                                    // Reached when the downloaded file is absent or decodes to no
                                    // points, so observers still leave the loading state.
                                    detailLiveData.postValue(Resource.error(new ScoutError(1,"data parse fail")));
                                    TLog.d(TAG, "analyzeDetailData onSuccess: " + trackData.trackUrl);
                                }

                                @Override
                                public void onFail(CosXmlRequest request, @Nullable CosXmlClientException clientException,
                                    @Nullable CosXmlServiceException serviceException) {
                                    TLog.d(TAG, "analyzeDetailData onFail clientException: " + clientException +
                                        " serviceException:" + serviceException);
                                    // A failed download posts a network error, so observers leave
                                    // the loading state here as well.
                                    detailLiveData.postValue(Resource.error(new ScoutError(1,"网络不佳，轨迹下载失败")));
                                }
                            });
                            downloadTask = task;
                        } else {
                            TLog.i(TAG, "UserCenter_track file lost: " + trackData.trackUrl);
                            detailLiveData.postValue(Resource.error(new ScoutError(1,"无轨迹信息")));
                        }
                    }
                }
            }
        });


    }

    public LiveData<Resource<List<TrackRecordPoint>>> getDetailLiveData() {
        return detailLiveData;
    }

    /**
     * Decodes a track file into absolute points. Any exception while getting the service or
     * reading stops decoding and returns the points built so far, possibly an empty list, which
     * loadTrackData treats as a parse failure.
     */
    public final List<TrackRecordPoint> readTrackPoints(String filePath) {
        double latitudeSum = 0;
        double longitudeSum = 0;
        int speedSum = 0;
        long timeSum = 0;
        List<TrackRecordPoint> sourcePoints = new ArrayList<>();
        try {
            TrackService trackService = TSDM.getInstance().getService(TrackService.class);
            final List<RecordLocationPoint> points = trackService.readTrFile(filePath);
            // Points are stored as deltas; accumulate them into absolute values
            for (RecordLocationPoint point : points) {
                // Each stored delta is in millionths of a degree, so a delta of 1500000 moves the
                // running latitude by 1.5 degrees; the division is done in double so no precision
                // is lost before accumulation.
                latitudeSum += (point.deltaLatitude / 1000000d);
                longitudeSum += (point.deltaLongtitude / 1000000d);
                speedSum += point.deltaSpeed;
                timeSum += point.deltaPointTime;
                // Speed is the running sum divided by 100 and scaled by 3.6, so a sum of 1000
                // gives 36. The constructor takes longitude before latitude.
                TrackRecordPoint pb = new TrackRecordPoint(longitudeSum, latitudeSum,
                        speedSum / 100f * 3.6f, timeSum);
                sourcePoints.add(pb);
            }
        } catch (Exception e) {
            TLog.e(TAG, "Error: Could not open file." + e);
        }
        return sourcePoints;
    }


    @Override
    public void onCleared() {
        super.onCleared();
        // Cancels only the task from the latest remote load; a local read or parse already running
        // on the pool thread is not stopped and may still post its result.
        if ( downloadTask != null ) {
            downloadTask.cancel();
        }
    }
}
