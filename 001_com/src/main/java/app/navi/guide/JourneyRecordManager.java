/*
 * Records one drive track at a time through TrackService, keeping per-trip state in fields between
 * calls. startRecord saves the start node, chooses record type 1 for guidance or 2 otherwise,
 * registers this object as the track listener and starts recording. stopRecord stores the end
 * node, route id and POI list, then asks the service to stop. The stop result is handled in
 * onStopRecordTrack, which on success hands the report to DriveReportListeners and, for guidance
 * trips, saves the journey. In every case it then ends the journey, clears the trip fields and
 * unregisters.
 */
package app.navi.guide;

import androidx.annotation.Nullable;

import com.tencent.navibiz.campaign.JourneyReportManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.utils.ParcelableUtils;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.mapbase.common.RouteNode;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.trackservice.DriveReport;
import com.tencent.pangu.trackservice.ITrackListener;
import com.tencent.pangu.trackservice.RecordLocationPoint;
import com.tencent.pangu.trackservice.RecordTrackParam;
import com.tencent.taes.util.ThreadPool;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.trackservice.TrackService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import userassets2.UserAssetsManager;

/**
 * 行程轨迹记录管理器
 */
public class JourneyRecordManager  extends ITrackListener {
     public static JourneyRecordManager instance;

    /**
     * Copy-on-write, so notifyRecordReport can iterate while listeners are added or removed;
     * addListener skips a listener already present.
     */
    public  final CopyOnWriteArrayList<DriveReportListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * 0 between trips, 1 for guidance, 2 for other records; reset to 0 after each stop callback.
     */
    public int recordType = 0;
    public RouteNode startNode;
    public RouteNode endNode;
    public DriveReport driveReport;
    public int routeId;
    public List<CommonPoiInfo> poiList;
    /**
     * Builds the shared instance on first use, checking again inside the class lock so concurrent
     * first callers create only one.
     */
    public static JourneyRecordManager getInstance(){
        if (instance == null) {
            synchronized (JourneyRecordManager.class) {
                if(instance == null){
                    instance = new JourneyRecordManager();
                }
            }

        }
        return instance;
    }

    public JourneyRecordManager(){
        init();
    }

    public void init(){

    }

    public void addListener(DriveReportListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    // 删除监听器
    public void removeListener(DriveReportListener listener) {
        listeners.remove(listener);
    }

    // 通知所有监听者
    public final void notifyRecordReport(DriveReport report) {
        for (DriveReportListener listener : listeners) {
            listener.onDriveReport(report);
        }
    }

    public void startRecord(boolean isGudiance,RouteNode startNode) {
        // Kept as its own copy until the stop callback reads it.
        this.startNode = ParcelableUtils.copyByJson(startNode);
        RecordTrackParam param = new RecordTrackParam();
        // 1: 导航记录, 2: 其他记录
        if (isGudiance) {
            param.type = 1;
        } else {
            param.type = 2;
        }
        recordType = param.type;
        // The listener is registered before recording starts, so onStartRecordTrack reaches this
        // object.
        TSDM.getInstance().getService(TrackService.class).registerTrackListener(this);
        TSDM.getInstance().getService(TrackService.class).startRecordTrack(param);

    }

    public void stopRecord(RouteNode endNode,int routeId,@Nullable  List<CommonPoiInfo> poiInfoList) {
        this.endNode = ParcelableUtils.copyByJson(endNode);
        this.routeId = routeId;
        // A null list stays null; otherwise a new ArrayList is made, so later edits to the
        // caller's list are not saved.
        this.poiList = poiInfoList != null ? new ArrayList<>(poiInfoList) : null;
        // The report and journey saving are handled in onStopRecordTrack.
        TSDM.getInstance().getService(TrackService.class).stopRecordTrack(true);
    }

    @Override
    public void onRecordTrackInfo(ReturnMessage ret, ArrayList<RecordLocationPoint> locationArray, DriveReport driveReport) {

    }

    @Override
    public void onStartRecordTrack(ReturnMessage ret) {
        TLog.d("JourneyRecordManager", "onStartRecordTrack ret.errorCode :" + ret.errorCode);
    }

    @Override
    public void onStopRecordTrack(ReturnMessage ret, ArrayList<RecordLocationPoint> locationArray, DriveReport driveReport) {
        TLog.d("JourneyRecordManager", "onStopRecordTrack ret.errorCode :" + ret.errorCode);
        // Only errorCode 0 stores the report, notifies listeners and saves.
        if(ret.errorCode == 0){
            this.driveReport = driveReport;
            notifyRecordReport(this.driveReport);
            TLog.d("JourneyRecordManager", "onStopRecordTrack driveReport :" + this.driveReport.toString());
            RouteNode currentNode = startNode;
            RouteNode endNode1 = endNode;
            // Only guidance trips with both nodes set are saved. For example, startRecord(false,
            // node) sets type 2, so this branch is skipped and the error is logged.
            if (recordType == 1 && currentNode !=null && endNode1 != null){
                // Saving depends on the user's record-journey setting, but the recommendation
                // update below does not.
                if (ServiceManager.getInstance().getUserCenterService().getUserAssetsRepository().isRecordJourney()){
                    UserAssetsManager.getInstance().saveNaviJourneyInfo(currentNode,
                            endNode1,driveReport.trackStart, driveReport.trackEnd,NaviSceneManager.getInstance().getRouteCalcStartTime(),System.currentTimeMillis(),driveReport,poiList);
                }
                if (ServiceManager.getInstance().getUserCenterService().getUserTravelRecommend() != null){
                    ServiceManager.getInstance().getUserCenterService().getUserTravelRecommend().updateNaviNode(driveReport.trackEnd, endNode1.getUid(),routeId);
                }

            }else {
                TLog.e("JourneyRecordManager", "onStopRecordTrack mCurStartNode or mCurEndNode is null");
            }
        }
        // Runs even on failure, and before the fields are cleared so it still gets the start and
        // end nodes.
        JourneyReportManager.getInstance().endJourney(recordType, this.startNode, this.endNode, driveReport);
        poiList = null;
        recordType = 0;
        startNode = null;
        endNode = null;
        // Unregistering is posted to a pool task rather than done inside this listener callback.
        ThreadPool.runHighPriorityTask(()->unregisterTrackListener());
    }

    private void unregisterTrackListener() {
        TSDM.getInstance().getService(TrackService.class).unRegisterTrackListener(this);
    }

    public interface DriveReportListener {
        void onDriveReport(DriveReport finalDriveReport);
    }
}
