/*
 * Holds the cruise configuration and the high-definition configuration for a cruise scene. Both
 * are public fields, and the getters and setters read and assign the same references.
 */
package com.tencent.pangu.scene.data;

import com.tencent.pangu.routebiz.CruiseConfigInfo;
import com.tencent.pangu.routebiz.HDConfigInfo;

public class CruiseSceneConfig {

    /**
     * 巡航配置
     */
    public CruiseConfigInfo cruiseConfigInfo;

    /**
     * 高精配置
     */
    public HDConfigInfo hdConfigInfo;

    public CruiseConfigInfo getCruiseConfigInfo() {
        return cruiseConfigInfo;
    }

    public HDConfigInfo getHDConfigInfo() {
        return hdConfigInfo;
    }

    public void setCruiseConfigInfo(CruiseConfigInfo mCruiseConfigInfo) {
        this.cruiseConfigInfo = mCruiseConfigInfo;
    }

    public void setHDConfigInfo(HDConfigInfo hdConfigInfo) {
        this.hdConfigInfo = hdConfigInfo;
    }

    /**
     * Prints null for a field that was never set; otherwise it uses that object's own toString.
     */
    @Override
    public String toString() {
        return "CruiseSceneConfig{" +
                "cruiseConfigInfo=" + cruiseConfigInfo +
                ", hdConfigInfo=" + hdConfigInfo +
                '}';
    }
}
