/*
 * Supplies a VisionSignal that carries no vision data. Each count, lane number, quality and
 * timestamp reads as zero, and each object or array getter returns null. It can stand where a
 * VisionSignal is required but no camera input exists.
 */
package app.location3;

import com.tencent.map.fusionlocation.VisionSignal;

/**
 * VisionSignal 空实现。
 */
public class EmptyVisionSignal implements VisionSignal {

    /**
     * Object and array getters return null, not empty arrays, so a reader must check for null
     * before indexing or iterating.
     */
    @Override
    public LaneChangeInfo getLaneChangeInfo() {
        return null;
    }

    /**
     * The counts are 0 to match the null arrays, so a loop bounded by a count here never touches
     * an array.
     */
    @Override
    public int getLeftLaneNum() {
        return 0;
    }

    @Override
    public float getLeftLaneNumQuality() {
        return 0f;
    }

    @Override
    public int getLeftLineCnt() {
        return 0;
    }

    @Override
    public LocLine[] getLeftLines() {
        return null;
    }

    @Override
    public int getLineCnt() {
        return 0;
    }

    @Override
    public int getLineParaType() {
        return 0;
    }

    @Override
    public LocLinePts[] getLocLinePts() {
        return null;
    }

    @Override
    public ObstacleInfo[] getObstacleInfos() {
        return null;
    }

    @Override
    public int getRightLaneNum() {
        return 0;
    }

    @Override
    public float getRightLaneNumQuality() {
        return 0f;
    }

    @Override
    public int getRightLineCnt() {
        return 0;
    }

    @Override
    public LocLine[] getRightLines() {
        return null;
    }

    @Override
    public int getSematicLaneCnt() {
        return 0;
    }

    @Override
    public SematicLane[] getSematicLanes() {
        return null;
    }

    @Override
    public SurfaceInfo[] getSurfaceInfos() {
        return null;
    }

    @Override
    public int getSurfaceSignCnt() {
        return 0;
    }

    @Override
    public long getTimeStamp() {
        return 0L;
    }

    @Override
    public long getUtc() {
        return 0L;
    }
}
