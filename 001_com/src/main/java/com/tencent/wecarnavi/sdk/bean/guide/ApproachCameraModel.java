/*
 * Carries a list of broadcast cameras as a protocol model named "ApproachCameraModel", reusing
 * CameraUpdateModel.CameraInfo for the entries. A caller either constructs it empty and calls the
 * setter, or passes the list to the second constructor.
 */
package com.tencent.wecarnavi.sdk.bean.guide;

import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

import java.util.List;

public class ApproachCameraModel extends ProtocolBaseModel {

    private List<CameraUpdateModel.CameraInfo> broadcastCameraInfoList;

    public ApproachCameraModel() {
        super("ApproachCameraModel");
    }

    public List<CameraUpdateModel.CameraInfo> getBroadcastCameraInfoList() {
        return broadcastCameraInfoList;
    }

    public void setBroadcastCameraInfoList(List<CameraUpdateModel.CameraInfo> broadcastCameraInfoList) {
        this.broadcastCameraInfoList = broadcastCameraInfoList;
    }

    @Override
    public String toString() {
        return "ApproachingCameraUpdateModel{" +
                "broadcastCameraInfoList=" + broadcastCameraInfoList +
                '}';
    }

    /**
     * Chains to the no-argument constructor so the protocol name still reaches the base class; the
     * list is stored by reference as given.
     */
    public ApproachCameraModel(List<CameraUpdateModel.CameraInfo> broadcastCameraInfoList) {
        this();
        this.broadcastCameraInfoList = broadcastCameraInfoList;
    }
}
