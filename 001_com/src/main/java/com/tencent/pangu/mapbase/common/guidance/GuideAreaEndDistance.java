/*
 * Carries, for one route, the distance left to the end of the last guide area, together with that
 * area's id and type and the road class of its final lane group. It also holds a batch id, a
 * sub-type, and a status code with error text. The nested GuideAreaEndDistanceStatus lists the
 * status codes: kSuccess is 0, the 2000x codes are grouped as drive map errors, and the 1000x
 * codes carry position-engine names. Equality covers all ten fields, so results that differ only
 * in batch id or status are unequal.
 */
package com.tencent.pangu.mapbase.common.guidance;

import java.util.Objects;

public class GuideAreaEndDistance {

    public String routeId;
    public String lastGuideAreaID; //最后guidearea的id
    public boolean isRouteDst; //该路线是否是dst
    public int updateBatchId = -1; //控制刷新时序
    public int guideAreaType;  //引导区类型
    public float distanceToGuideAreaEnd;   //距离lastGuideAreaID最后一个guideArea的终点的距离
    public int endGroupRoadClass = 0;  //lastGuideAreaID最后一个guidearea的最后车道组的roadClass 0=无效
    /**
     * Status starts at 0, which equals kSuccess below, so an instance whose status is never set
     * reports success.
     */
    public int status = 0;
    public String errorMsg = "";
    public int subType = 0;

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof GuideAreaEndDistance))
            return false;
        GuideAreaEndDistance that = (GuideAreaEndDistance) o;
        // Written as the negation of "any field differs", so it returns true only when no
        // comparison finds a difference. Float.compare treats NaN as equal to NaN and 0.0f as
        // different from -0.0f, which matches the way Float hashes in hashCode.
        return !(!Objects.equals(routeId, that.routeId) || !Objects.equals(lastGuideAreaID, that.lastGuideAreaID)
                || guideAreaType != that.guideAreaType || updateBatchId != that.updateBatchId
                || endGroupRoadClass != that.endGroupRoadClass || isRouteDst != that.isRouteDst
                || Float.compare(distanceToGuideAreaEnd, that.distanceToGuideAreaEnd) != 0
                || subType != that.subType || status != that.status
                || !Objects.equals(errorMsg, that.errorMsg));
    }

    @Override
    public int hashCode() {
        return Objects.hash(routeId, lastGuideAreaID, guideAreaType, isRouteDst, distanceToGuideAreaEnd,
                endGroupRoadClass, subType, updateBatchId, status, errorMsg);
    }

    @Override
    public String toString() {
        return "GuideAreaEndDistance{" + "routeId='" + routeId + '\'' + ", lastGuideAreaID=" + lastGuideAreaID
                + ", isRouteDst=" + isRouteDst + ", updateBatchId=" + updateBatchId + ", guideAreaType="
                + guideAreaType + ", distanceToGuideAreaEnd=" + distanceToGuideAreaEnd + ", endGroupRoadClass="
                + endGroupRoadClass + ",type:" + subType + ",status:" + status + ",errorMsg:" + errorMsg  + '}';
    }

    // StatusCode error
    public static class GuideAreaEndDistanceStatus {
        public static final int kSuccess = 0;

        //drive map error
        public static final int kFendaRenError_GuideAreaDataResultNull = 20001;
        public static final int kFendaRenError_CalculateHDRecordEmpty = 20002;
        public static final int kFendaRenError_ListenerNull = 20003;
        public static final int kFendaRenError_OperationNull = 20004;
        public static final int kFendaRenError_BatchIdNotMatch = 20005;
        public static final int kFendaRenError_CreateGuideAreaFailed = 20006;
        public static final int kFendaRenError_RouteDescriptorNull = 20007;
        public static final int kFendaRenError_CenterLineEmpty = 20008;

        public static final int kPosEngineError_WorkModeNotGuideArea = 10001;
        public static final int kPosEngineError_LaneMatchedIndexError = 10002;
    }
}
