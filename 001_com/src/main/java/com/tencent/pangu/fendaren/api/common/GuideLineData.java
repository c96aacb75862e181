/*
 * Result of a guide line request: status code, message, route id, effective guidance length and
 * guide line info. Value equality and hash cover all five fields.
 */
package com.tencent.pangu.fendaren.api.common;

import com.tencent.pangu.mapbase.common.guidance.GuideLineInfo;

import java.util.Objects;

public class GuideLineData {
    /**
     * Besides success (0), two specific failure codes are defined for status.
     */
    public static int STATUS_OK = 0;
    public static int STATUS_FAILED_FORBID_SWITCH = 7231;

    public static int STATUS_FAILED_HDGuideAreaMapped = 20028;
    public int status; // 结果状态码，0: 成功， 非0: 失败
    /**
     * Because of this default, a new object reads as a success with status 0.
     */
    public String errorMsg = "success";// error message
    public String routeId; // 算路id
    public double length;//有效引导区域的引导距离
    public GuideLineInfo toPosEngine; // 引导线信息


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GuideLineData)) return false;
        GuideLineData that = (GuideLineData) o;
        // length uses Double.compare, so NaN equals NaN and 0.0 differs from -0.0.
        return !(status != that.status || !Objects.equals(errorMsg, that.errorMsg) || !Objects.equals(toPosEngine, that.toPosEngine) || !Objects.equals(routeId, that.routeId) || Double.compare(length, that.length) != 0);
    }

    @Override
    public int hashCode() {
        return Objects.hash(status, errorMsg, routeId, length, toPosEngine);
    }

    @Override
    public String toString() {
        return "GuideLineData:{" +
                "status=" + status + "" + ",errorMsg:" + errorMsg +
                ",routeId=" + routeId + "" +
                ",length=" + length + ",toPosEngine=" + toPosEngine +
                "}";
    }

}
