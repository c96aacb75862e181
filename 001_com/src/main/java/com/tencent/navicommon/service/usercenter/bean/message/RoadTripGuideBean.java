/*
 * Adds local bookkeeping to the pushed travel guide info: the owning user, a storage key, a
 * history time, timestamps seen for the same guide and per-timestamp delete flags.
 */
package com.tencent.navicommon.service.usercenter.bean.message;

import androidx.annotation.NonNull;

import com.tencent.pangu.push.ZenmeVioTravelGuideInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class RoadTripGuideBean extends ZenmeVioTravelGuideInfo {
    /**
     * Likely joined with an id to form the storage key, but the key field is set by callers and
     * not built here.
     */
    public static final String PREFIX = "key_user_travel_segment_detail_data_";

    public ArrayList<Long> sameTimestampList;
    public HashMap<Long, Boolean> deleteStatus;
    public long historyTime;
    public String userid;
    public String key;

    @NonNull
    @Override
    public String toString() {
        // The label "mTimestampList" prints the sameTimestampList field, and null collections
        // print as "null".
        return "RoadTripGuideBean{" +
                "key='" + key + '\'' +
                ", mTimestampList=" + (sameTimestampList != null ? sameTimestampList.toString() : "null") +
                ", deleteStatus=" + (deleteStatus != null ? deleteStatus.toString() : "null") +
                '}';
    }
}
