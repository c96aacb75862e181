/*
 * Public-field record of a lane span: tile and lane ids, plus start and end positions that each
 * pair an index with a float ratio, all filled in by the constructor.
 */
package com.tencent.mapsdk2.api.models.overlays;

public class LaneInfo {
    public long m_tile_id;
    public long m_lane_id;
    public int m_start_idx;
    public float m_start_ratio;
    public int m_end_idx;
    public float m_end_ratio;

    public LaneInfo(long tileId, long laneId, int startIdx, float startRatio, int endIdx, float endRatio) {
        this.m_tile_id = tileId;
        this.m_lane_id = laneId;
        this.m_start_idx = startIdx;
        this.m_start_ratio = startRatio;
        this.m_end_idx = endIdx;
        this.m_end_ratio = endRatio;
    }
}
