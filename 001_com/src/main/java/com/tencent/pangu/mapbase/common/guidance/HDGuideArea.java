/*
 * Holds one HD guide area: segment and previous-segment ids, an area length, a data type, an area
 * id, and three lists of selections for lane groups, recommended lanes and group features. equals
 * and hashCode are written out by hand over the same eight fields, each null-checked, so the two
 * stay consistent.
 */
package com.tencent.pangu.mapbase.common.guidance;

import java.util.ArrayList;

public class HDGuideArea {

    public int hdSegId;
    public int hdPreSegId;
    public int areaLen;
    public int hdDataType;
    public String hdAreaId;
    public ArrayList<HDGroupAreaSelect> groupSelects;      //车道组select
    public ArrayList<HDRecommendLaneSelect> recommendLaneSelects;
    public ArrayList<HDGroupFeatureSelect> featureSelects;

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // The getClass check means a subclass instance is never equal to a plain HDGuideArea.
        if (o == null || getClass() != o.getClass())
            return false;

        HDGuideArea that = (HDGuideArea) o;

        if (hdSegId != that.hdSegId)
            return false;
        if (hdPreSegId != that.hdPreSegId)
            return false;
        if (areaLen != that.areaLen)
            return false;
        if (hdDataType != that.hdDataType)
            return false;
        // Null-safe comparison: the fields are equal when both are null, and otherwise equals is
        // called on this side's value.
        if (hdAreaId != null ? !hdAreaId.equals(that.hdAreaId) : that.hdAreaId != null)
            return false;
        if (groupSelects != null ? !groupSelects.equals(that.groupSelects) : that.groupSelects != null)
            return false;
        // recommendLaneSelects is compared here as hashCode uses it.
        if (recommendLaneSelects != null ? !recommendLaneSelects.equals(that.recommendLaneSelects) : that.recommendLaneSelects != null)
            return false;
        return featureSelects != null ?
                featureSelects.equals(that.featureSelects) :
                that.featureSelects == null;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier hash that folds the fields in the order listed. For hdSegId 1,
        // hdPreSegId 2, areaLen 0 and hdDataType 0, the first four steps give 1, 33, 1023 and
        // 31713. Later steps simply wrap on int overflow, and each null field adds 0.
        int result = hdSegId;
        result = 31 * result + hdPreSegId;
        result = 31 * result + areaLen;
        result = 31 * result + hdDataType;
        result = 31 * result + (hdAreaId != null ? hdAreaId.hashCode() : 0);
        result = 31 * result + (groupSelects != null ? groupSelects.hashCode() : 0);
        result = 31 * result + (recommendLaneSelects != null ? recommendLaneSelects.hashCode() : 0);
        result = 31 * result + (featureSelects != null ? featureSelects.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "HDGuideArea{" + "hdSegId=" + hdSegId + ", hdPreSegId=" + hdPreSegId + ", areaLen=" + areaLen
                + ", hdDataType=" + hdDataType + ", hdAreaId='" + hdAreaId + '\'' + ", groupSelects=" + groupSelects
                + ", recommendLaneSelects=" + recommendLaneSelects + ", featureSelects=" + featureSelects + '}';
    }
}
