/*
 * Callback contract for navigation events such as speed limit, segment progress, arrival, road
 * type, camera, stage and congestion level, mostly passed as plain ints.
 */
package app.navi.guide;

/**
 * 导航事件监听器
 */
public interface NaviEventListener2 {

    void onSpeedLimit(int speedLimit);

    void onSegmentTimes(int times, int remainingTimes, int totalTimes);

    void onProgressUpdate(int progress, int distance);

    void onArrive();

    void onRoadType(int roadType);

    void onSignalState(int state);

    void onCameraType(int cameraType);

    void onNaviStage(int naviStage);

    void onSegmentIndex(int index);

    void onTrafficLevel(int congestionLevel);
}
