/*
 * Gson bean for a travel guide: a title, a list of AiPlanRoute.GuideSummary entries and a list of
 * AiTrip days, each bound to a JSON key of the same name.
 */
package com.tencent.tsdm.ai.bean.commonData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

//craft ai 攻略数据
public class CraftAiTravelGuideData {
    @SerializedName("title")
    public String title;

    @SerializedName("guideSummary")
    public List<AiPlanRoute.GuideSummary> guideSummary;

    @SerializedName("trip")
    public List<AiTrip> trip;

    @Override
    public String toString() {
        // A null title prints as an empty string, while null lists print as "null".
        return "CraftAiTravelGuideData{" +
                "title='" + (title != null ? title : "") + '\'' +
                ", guideSummary=" + (guideSummary != null ? guideSummary.toString() : "null") +
                ", trip=" + (trip != null ? trip.toString() : "null") +
                '}';
    }
}
