/*
 * Bundles a green-travel update: the match and update status codes plus the list of updated
 * guidance items, with equals and hashCode over all three.
 */
package com.tencent.map.navigation.guidance.data;

import java.util.ArrayList;

public class GreenTravelUpdateInfo {

    /**
     * 匹配状态
     */
    public int matchStatus;

    /**
     * 绿色出行更新事件点列表
     */
    public ArrayList<GreenTravelUpdateInfoItem> guidanceInfo;

    /**
     * 更新状态
     */
    public int updateStatus;

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        GreenTravelUpdateInfo that = (GreenTravelUpdateInfo) object;

        if (matchStatus != that.matchStatus) {
            return false;
        }

        if (updateStatus != that.updateStatus) {
            return false;
        }

        // ArrayList.equals compares the items pairwise and in order through
        // GreenTravelUpdateInfoItem.equals; a null list matches only another null list.
        return (guidanceInfo != null ? guidanceInfo.equals(that.guidanceInfo) : that.guidanceInfo == null);
    }

    @Override
    public int hashCode() {
        // A null list adds 0 to the hash.
        int hash = matchStatus;
        hash = 31 * hash + (guidanceInfo != null ? guidanceInfo.hashCode() : 0);
        hash = 31 * hash + updateStatus;
        return hash;
    }
}
