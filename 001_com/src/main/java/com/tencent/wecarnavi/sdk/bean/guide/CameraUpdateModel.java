/*
 * Holds two camera lists for a protocol model named "CameraUpdateModel": one of cameras to be
 * broadcast and one general list. CameraInfo.newInstance converts a map-engine RouteCameraInfo
 * into this flat, public-field form. Callers build each list by mapping engine objects through it
 * and then pass the lists to the setters.
 */
package com.tencent.wecarnavi.sdk.bean.guide;

import com.tencent.pangu.mapbase.common.guidance.RouteCameraInfo;
import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

import java.util.List;

public class CameraUpdateModel extends ProtocolBaseModel {

    /**
     * Both lists are stored by reference as passed in and stay null until their setters are
     * called.
     */
    private List<CameraInfo> broadcastCameraInfoList;
    private List<CameraInfo> cameraInfoList;

    public CameraUpdateModel() {
        super("CameraUpdateModel");
    }

    public List<CameraInfo> getBroadcastCameraInfoList() {
        return broadcastCameraInfoList;
    }

    public List<CameraInfo> getCameraInfoList() {
        return cameraInfoList;
    }

    public void setBroadcastCameraInfoList(List<CameraInfo> broadcastCameraInfoList) {
        this.broadcastCameraInfoList = broadcastCameraInfoList;
    }

    public void setCameraInfoList(List<CameraInfo> cameraInfoList) {
        this.cameraInfoList = cameraInfoList;
    }

    /**
     * Prints only cameraInfoList, so broadcastCameraInfoList does not appear in this output.
     */
    @Override
    public String toString() {
        return "CameraUpdateModel{" +
                "cameraInfoList=" + cameraInfoList +
                '}';
    }

    public static class CameraInfo {

        public int cameraType;
        public String name;
        public int speedKmph;
        public int id;
        public boolean isBroadcast;
        public int priority;
        public int index;
        public int zalnoZaLimitLength;

        /**
         * Copies all eight fields one to one from the engine object with no conversion, so
         * speedKmph keeps the source's value unchanged. A null camera throws NullPointerException
         * at the first field read.
         */
        public static CameraInfo newInstance(RouteCameraInfo camera) {
            CameraInfo cameraInfo = new CameraInfo();
            cameraInfo.cameraType = camera.cameraType;
            cameraInfo.id = camera.id;
            cameraInfo.index = camera.index;
            cameraInfo.isBroadcast = camera.isBroadcast;

            cameraInfo.priority = camera.priority;
            cameraInfo.speedKmph = camera.speedKmph;
            cameraInfo.zalnoZaLimitLength = camera.zalnoZaLimitLength;
            cameraInfo.name = camera.name;
            return cameraInfo;
        }

        @Override
        public String toString() {
            return "CameraInfo{" +
                    "cameraType=" + cameraType +
                    ", name='" + name + '\'' +
                    ", speedKmph=" + speedKmph +
                    ", id=" + id +
                    ", isBroadcast=" + isBroadcast +
                    ", priority=" + priority +
                    ", index=" + index +
                    ", zalnoZaLimitLength=" + zalnoZaLimitLength +
                    '}';
        }
    }
}
