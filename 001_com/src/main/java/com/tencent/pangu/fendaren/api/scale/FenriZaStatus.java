/*
 * Holds the current zoom state: zoom type, guide type and handler status, starting as an empty
 * type, guide 0 and status 1. Equality uses instanceof and compares all three with a null-tolerant
 * type check, matching the hash and the text form.
 */
package com.tencent.pangu.fendaren.api.scale;

import java.util.Objects;

public class FenriZaStatus {
    public FenriZaStatus() {
        this.scaleType = "";
        this.guideType = 0;
        this.handlerStatus = 1;
    }

    /**
     * 放大类型
     */
    public String scaleType;
    /**
     * 引导类型（HD/SD）
     */
    public int guideType;
    /**
     * 放大状态
     */
    public int handlerStatus;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof lets subclass instances pass this check, so a subclass compares equal here
        // when the three fields match.
        if (!(o instanceof FenriZaStatus)) return false;
        FenriZaStatus that = (FenriZaStatus) o;
        return guideType == that.guideType && handlerStatus == that.handlerStatus && Objects.equals(scaleType,
                that.scaleType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(scaleType, guideType, handlerStatus);
    }

    @Override
    public String toString() {
        return "FenriZaStatus{" + "scaleType='" + scaleType + '\'' +
                ", guideType=" + guideType +
                ", handlerStatus=" + handlerStatus +
                '}';
    }
}
