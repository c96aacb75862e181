/*
 * Motorcycle track: BaseTrackCommonData with the motorcycleTrack domain and a labelled toString.
 */
package com.tencent.tsdm.usercenter.userassets;

import androidx.annotation.NonNull;

// 摩托车轨迹
public class MotorTrackCommonData extends BaseTrackCommonData {
    public MotorTrackCommonData() {
        super();
        // The base constructor leaves domain empty, so it is set here after super().
        domain = AssetsConstants.DomainType.DOMAIN_TYPE_MOTORCYCLE_TRACK;
    }

    @NonNull
    @Override
    public String toString() {
        return "MotorTrackCommonData {" + super.toString() + "}";
    }
}
