/*
 * Each navigation event overwrites one public int field with its latest value; the segment-times
 * and progress events set two or three fields at once. Arrival is the only event that reaches the
 * view. Every field holds zero until its event first arrives.
 */
package laneguide;

import app.navi.guide.NaviEventListener2;
import app.navi.guide.VoiceEventListener;

/**
 * Presenter of the lane-level guide tips: keeps the lane state the tips view reports and clears
 * the tips once the destination is reached.
 */
public class UserCenterLogManager implements NaviEventListener2 {
    /**
     * The view given at construction; onArrive calls it, so it must be non-null.
     */
    public final VoiceEventListener view;
    public int speedLimit;
    public int times;
    public int remainingTimes;
    public int totalTimes;
    public int progress;
    public int distance;
    public int roadType;
    public int signalState;
    public int cameraType;
    public int naviStage;
    public int segmentIndex;
    public int congestionLevel;

    public UserCenterLogManager(VoiceEventListener view) {
        this.view = view;
    }

    @Override
    public void onSpeedLimit(int speedLimit) {
        this.speedLimit = speedLimit;
    }

    /**
     * All three counts are replaced together from one event, so they always come from the same
     * update.
     */
    @Override
    public void onSegmentTimes(int times, int remainingTimes, int totalTimes) {
        this.times = times;
        this.remainingTimes = remainingTimes;
        this.totalTimes = totalTimes;
    }

    @Override
    public void onProgressUpdate(int progress, int distance) {
        this.progress = progress;
        this.distance = distance;
    }

    /**
     * The only callback that acts on the view instead of storing a value.
     */
    @Override
    public void onArrive() {
        view.onClear();
    }

    @Override
    public void onRoadType(int roadType) {
        this.roadType = roadType;
    }

    @Override
    public void onSignalState(int state) {
        this.signalState = state;
    }

    @Override
    public void onCameraType(int cameraType) {
        this.cameraType = cameraType;
    }

    @Override
    public void onNaviStage(int naviStage) {
        this.naviStage = naviStage;
    }

    @Override
    public void onSegmentIndex(int index) {
        this.segmentIndex = index;
    }

    @Override
    public void onTrafficLevel(int congestionLevel) {
        this.congestionLevel = congestionLevel;
    }
}
