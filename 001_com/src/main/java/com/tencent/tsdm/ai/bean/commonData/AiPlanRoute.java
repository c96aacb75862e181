/*
 * Describes a route plan as start and end places, a list of via places, and a search command with
 * its source text, each read by Gson from a JSON key of the same name, so renaming a field does
 * not change its key. The nested GuideSummary carries display text and flags for a guide;
 * AiPlanRoute has no field of that type, so a GuideSummary is filled and passed on its own.
 */
package com.tencent.tsdm.ai.bean.commonData;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AiPlanRoute{
    @SerializedName("startPoi")
    public CommonPoiInfo startPoi;
    @SerializedName("endPoi")
    public CommonPoiInfo endPoi;
    @SerializedName("passes")
    public ArrayList<CommonPoiInfo> passes;
    @SerializedName("searchCmd")
    public String searchCmd;
    @SerializedName("searchOrgDesc")
    public String searchOrgDesc;

    public static class GuideSummary{
        //是否支持保存路线、引入攻略
        public boolean isSupportSave;
        //惩罚因子，是否是特殊地区
        public boolean isOverride;

        public String travelName;
        public String title;
        public String imageUrl;
        public String description;
        public String richInfo;
        public String tripSummary;

        /**
         * Each null string prints as an empty string, so null and empty values look the same in
         * logs.
         */
        @Override
        public String toString() {
            return "GuideSummary{" +
                    "isSupportSave=" + isSupportSave +
                    ", isOverride=" + isOverride +
                    ", travelName='" + (travelName != null ? travelName : "") + '\'' +
                    ", title='" + (title != null? title : "") + '\'' +
                    ", imageUrl='" + (imageUrl != null ? imageUrl : "") + '\'' +
                    ", description='" + (description != null ? description : "") + '\'' +
                    ", richInfo='" + (richInfo != null ? richInfo : "") + '\'' +
                    ", tripSummary='" + (tripSummary != null ? tripSummary : "") + '\'' +
                    '}';
        }
    }
}
