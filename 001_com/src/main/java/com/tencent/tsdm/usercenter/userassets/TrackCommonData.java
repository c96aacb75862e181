/*
 * Track-data form of the common base record: its constructor fixes the domain to "carTrack", and
 * its string form wraps the base class's text in its own label.
 */
package com.tencent.tsdm.usercenter.userassets;

import androidx.annotation.NonNull;

/**
 * description：轨迹通用数据；
 *
 */
public class TrackCommonData extends BaseTrackCommonData {

    public TrackCommonData() {
        domain = "carTrack";
    }

    @NonNull
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TrackCommonData {")
                .append(super.toString()).append('}');
        return sb.toString();
    }
}
