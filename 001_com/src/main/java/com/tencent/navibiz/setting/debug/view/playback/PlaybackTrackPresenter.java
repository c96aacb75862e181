/*
 * Mediates between a PlaybackTrackView and the shared PlaybackTrackModel. handleTrackClick turns a
 * track name into start and end points and asks the view to calculate a route. startSimulation is
 * called once routing succeeds; it feeds the track path and the stored speed to GpsSimulator and
 * marks the model as started.
 */
package com.tencent.navibiz.setting.debug.view.playback;

import android.content.Context;
import android.text.TextUtils;

import app.util.GpsSimulator;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.navicommon.utils.UIHandler;
import com.tencent.pangu.searchbiz.CommonPoiInfo;

import java.util.List;

public class PlaybackTrackPresenter {
    public PlaybackTrackView view;
    public PlaybackTrackModel model;
    public final Context context;
    public UIHandler uiHandler = new UIHandler();

    public PlaybackTrackPresenter(PlaybackTrackView view, Context context) {
        this.view = view;
        this.context = context;
        model = PlaybackTrackModel.getInstance();
    }

    public int getSimulateSpeed() {
        // The speed comes from shared preferences and defaults to 1 when nothing is stored.
        int simulateSpeed = (int) LocalDataStoreUtils.getSP(context, "key_simulate_speed", Integer.class, 1);
        TLog.e("PlaybackTrackP", "getSimulateSpeed simulateSpeed = " + simulateSpeed);
        return simulateSpeed;
    }

    // 读取轨迹起终点并发起算路
    public void handleTrackClick(String trackName) {
        List<CommonPoiInfo> startPoints = model.getStartPoints(trackName);
        List<CommonPoiInfo> destPoints = model.getDestinations(trackName);
        // A null or empty list on either side aborts with a toast and sends no route request; the
        // log reports each of the four conditions separately.
        if (startPoints == null
                || startPoints.size() == 0
                || destPoints == null
                || destPoints.size() == 0
        ) {
            TLog.e("PlaybackTrackP", "handleTrackClick startNodes != null: " + (startPoints != null)
                    + " ，startNodes.size() != 0: " + ((startPoints == null) ? "startNodes==null" : (startPoints.size() != 0))
                    + " ，destNodes != null: " + (destPoints != null)
                    + " ，destNodes.size() != 0: " + ((destPoints == null) ? "destNodes==null" : (destPoints.size() != 0))
            );
            view.showToast("算路参数错误！");
            return;
        }

        // The last entry of each list is used; with the model's one-element lists, that is the
        // only entry.
        CommonPoiInfo startNode  = startPoints.get(startPoints.size() - 1);
        CommonPoiInfo destNode = destPoints.get(destPoints.size() - 1);
        if (null != view) {
            view.startRouteCalculate(startNode, destNode, null);
        }
    }

    public void startSimulation(String trackPath) {
        // Short-circuit evaluation means the simulator is not called for a null or empty path, and
        // the flag and toast follow only when the simulator reports success.
        if (!TextUtils.isEmpty(trackPath) && GpsSimulator.getInstance().startSimulate(trackPath, getSimulateSpeed())) {
            model.setTrackStarted(Boolean.TRUE);
            view.showToast("模拟轨迹开始");
        }
    }
}
