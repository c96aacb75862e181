/*
 * Five boolean feature switches, all off by default, with value equality, a hash and a string form
 * over all five.
 */
package com.tencent.pangu.fendaren.api.common;

public class GlobalConfig {
    // 是否每组独立请求 LQ 到 CenterLine
    public boolean crossGroupIndependentReq = false;
    // config for fendaren model(纯SD)
    public boolean pureSD = false;
    // to control whether to enable json config
    public boolean enableOverlayConfig = false;
    public boolean enableOverlayConfigFileDownload = false;
    // 是否开启魔法相机、引导区域和车道线等渲染
    public boolean enableCloudCamera = false;

    @Override
    public boolean equals(Object o) {
        // A null argument fails the instanceof test, so the result is false. There is no identity
        // shortcut, so x.equals(x) checks every field and still returns true.
        if (!(o instanceof GlobalConfig)) return false;
        GlobalConfig that = (GlobalConfig) o;
        {
            if(this.crossGroupIndependentReq != that.crossGroupIndependentReq)
                return false;
        }
        {
            if(this.pureSD != that.pureSD)
                return false;
        }
        {
            if(this.enableOverlayConfig != that.enableOverlayConfig)
                return false;
        }
        {
            if(this.enableOverlayConfigFileDownload != that.enableOverlayConfigFileDownload)
                return false;
        }
        {
            if(this.enableCloudCamera != that.enableCloudCamera)
                return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each flag adds 0 or 1 and the running value is multiplied by 31 at each step. For
        // example, with only crossGroupIndependentReq true the result is 1·31⁴ = 923521. Fields
        // are folded in a different order than they are declared, but all five are included, so
        // equal objects still hash alike.
        int result = crossGroupIndependentReq ? 1:0;
        result = 31 * result + (pureSD ? 1:0);
        result = 31 * result + (enableCloudCamera ? 1:0);
        result = 31 * result + (enableOverlayConfig ? 1:0);
        result = 31 * result + (enableOverlayConfigFileDownload ? 1:0);
        return result;
    }

    @Override
    public String toString() {
        return "GlobalConfig{" +
                "crossGroupIndependentReq=" + crossGroupIndependentReq +
                ", pureSD=" + pureSD +
                ", enableCloudCamera=" + enableCloudCamera +
                ", enableOverlayConfig=" + enableOverlayConfig +
                ", enableOverlayConfigFileDownload=" + enableOverlayConfigFileDownload +
                '}';
    }
}
