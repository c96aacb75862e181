/*
 * Holds one day of a trip: its day index, the places visited and the routes between them, plus a
 * group message id and sequence number.
 */
package com.tencent.tsdm.ai.bean.commonData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AiTrip {
    @SerializedName("dayIndex")
    public int dayIndex;
    @SerializedName("pois")
    public List<PoiInfo> pois;
    @SerializedName("routes")
    public List<AiRoute> routes;

    /**
     * Gson reads these two from snake_case keys, unlike the camelCase keys above.
     */
    @SerializedName("group_message_id")
    public String groupMessageId;

    @SerializedName("group_message_seq")
    public int groupMessageSeq;

    @Override
    public String toString() {
        return "AiTrip{" +
                "dayIndex=" + dayIndex +
                ", pois=" + (pois != null ? pois.toString() : "null") +
                ", routes=" + (routes != null ? routes.toString() : "null") +
                ", groupMessageId='" + groupMessageId + '\'' +
                ", groupMessageSeq=" + groupMessageSeq +
                '}';
    }
}
