/*
 * Bundles a callback type, a request type and an hd flag with a list of RedLightStaticInfo
 * entries, with value equality and hashing over all four fields.
 */
package com.tencent.pangu.mapbase.common.guidance;

import java.util.ArrayList;

public class RedLightInfo {
    public int callBackType;
    public int reqType;
    public boolean hd;
    public ArrayList<RedLightStaticInfo> lightList;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        RedLightInfo that = (RedLightInfo) o;

        if (callBackType != that.callBackType) {
            return false;
        }
        if (reqType != that.reqType) {
            return false;
        }
        if (hd != that.hd) {
            return false;
        }
        // The lists are compared element by element, in order, through RedLightStaticInfo.equals;
        // a null list is not equal to an empty one.
        return lightList != null ? lightList.equals(that.lightList) : that.lightList == null;
    }

    @Override
    public int hashCode() {
        int result = callBackType;
        result = 31 * result + reqType;
        // The boolean contributes 1 or 0. For example, callBackType 1, reqType 2, hd true and a
        // null list give ((1*31+2)*31+1)*31+0 = 31744.
        result = 31 * result + (hd ? 1 : 0);
        result = 31 * result + (lightList != null ? lightList.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RedLightInfo{" +
                "callBackType=" + callBackType +
                ", reqType=" + reqType +
                ", hd=" + hd +
                ", lightList=" + lightList +
                '}';
    }
}
