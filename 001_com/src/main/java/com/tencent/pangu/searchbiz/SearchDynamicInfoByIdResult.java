/*
 * Keeps the raw JSON answer to a POI dynamic-info query and, at construction, parses its "list"
 * object into two maps keyed by entry id: PoiDynamic for each object entry, and ChargeRich for
 * entries carrying connector counts. The raw string is what persists. writeToParcel sends only
 * dynamicJson, the CREATOR rebuilds both maps by reparsing it, and get reads it again for fields
 * the maps omit.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchDynamicInfoByIdResult extends SearchResult implements Parcelable {
    /**
     * Reads the single string written by writeToParcel and reparses it through the String
     * constructor.
     */
    public static final Creator<SearchDynamicInfoByIdResult> CREATOR = new Creator<SearchDynamicInfoByIdResult>() {
        @Override
        public SearchDynamicInfoByIdResult createFromParcel(Parcel in) {
            return new SearchDynamicInfoByIdResult(in.readString());
        }

        @Override
        public SearchDynamicInfoByIdResult[] newArray(int size) {
            return new SearchDynamicInfoByIdResult[size];
        }
    };
    //动态信息地图
    public Map<String, PoiDynamic> dynamicInfoMap;
    public String dynamicJson;
    public Map<String, ChargeRich> chargeRichList;

    public SearchDynamicInfoByIdResult(String dynamicJson) {
        this.dynamicJson = dynamicJson;
        parseDynamicResult(dynamicJson);
    }

    public SearchDynamicInfoByIdResult(Parcel in) {
        this(in.readString());
    }

    /**
     * Builds both maps locally and assigns them after the try, so malformed JSON leaves both
     * fields as empty maps rather than null.
     */
    private void parseDynamicResult(String dynamicInfoJson) {
        Map<String, ChargeRich> richList = new HashMap<>();
        Map<String, PoiDynamic> dynamicList = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(dynamicInfoJson);
            JSONObject listObject = jsonObject.optJSONObject("list");
            if (listObject != null) {
                Iterator<String> keys = listObject.keys();
                while (keys.hasNext()) {
                    String zid = keys.next();
                    JSONObject object = listObject.optJSONObject(zid);
                    // Entries whose value is not a JSON object are skipped and land in neither
                    // map.
                    if (object == null) {
                        continue;
                    }
                    PoiDynamic dynamic = new PoiDynamic();
                    // Absent numbers become 0, except wait_time_type and total_conn, which become
                    // -1. An absent power becomes null, and an absent wait_time_desc becomes an
                    // empty string.
                    dynamic.total = object.optInt("total", 0);
                    dynamic.left = object.optInt("left", 0);
                    dynamic.updateTime = object.optLong("update_time", 0);
                    dynamic.waitTimeType = object.optInt("wait_time_type", -1);
                    dynamic.waitTimeDesc = object.optString("wait_time_desc", "");
                    dynamic.timestamp = object.optLong("timestamp", 0);
                    dynamic.superConn = object.optInt("super_conn", 0);
                    dynamic.quickConn = object.optInt("new_quick_conn", 0);
                    dynamic.normalConn = object.optInt("normal_conn", 0);
                    dynamic.freeSuperConn = object.optInt("free_super_conn", 0);
                    dynamic.freeQuickConn = object.optInt("new_free_quick_conn", 0);
                    dynamic.freeNormalConn = object.optInt("free_normal_conn", 0);
                    dynamic.totalConn = object.optInt("total_conn", -1);
                    dynamic.lastModified = object.optLong("last_modified", 0);
                    dynamic.power = object.optString("power", null);
                    // Realtime is inferred only from a positive last_modified; a missing or zero
                    // value means false.
                    dynamic.isRealtime = dynamic.lastModified > 0;
                    dynamicList.put(zid, dynamic);
                    // Only the three total-count keys decide membership, even when their value is
                    // 0; free counts alone do not. For example,
                    // {"list":{"A":{"total":50,"super_conn":2}}} puts A in both maps with
                    // superChargeNum 2 and fastChargeNum 0. An entry with only total goes into
                    // dynamicInfoMap alone.
                    if (object.has("super_conn") || object.has("new_quick_conn") || object.has("normal_conn")) {
                        ChargeRich chargeRich = new ChargeRich();
                        chargeRich.superChargeNum = dynamic.superConn;
                        chargeRich.fastChargeNum = dynamic.quickConn;
                        chargeRich.slowChargeNum = dynamic.normalConn;
                        chargeRich.freeSuperChargeNum = dynamic.freeSuperConn;
                        chargeRich.freeFastChargeNum = dynamic.freeQuickConn;
                        chargeRich.freeSlowChargeNum = dynamic.freeNormalConn;
                        chargeRich.lastModified = dynamic.lastModified;
                        chargeRich.isRealtime = dynamic.isRealtime;
                        richList.put(zid, chargeRich);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.chargeRichList = richList;
        this.dynamicInfoMap = dynamicList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 保留字段
     *
     * @deprecated
     * @see SearchDynamicInfoByIdResult#chargeRichList
     */
    @Deprecated
    public Map<String, ChargeRich> parseChargeRich(String json) {
        // Nothing is parsed here. It returns the map built at construction, or a new empty map if
        // that field has been set to null.
        return chargeRichList != null ? chargeRichList : new HashMap<String, ChargeRich>();
    }

    /**
     * The dynamic info of one POI as it came in the result, or null when the result holds none
     * for it.
     */
    public JSONObject get(String zid) {
        try {
            // Parses dynamicJson anew on each call, so the returned object carries every field of
            // the entry, including ones parseDynamicResult drops. Edits to it never reach the
            // maps.
            JSONObject listObject = new JSONObject(dynamicJson).optJSONObject("list");
            return listObject == null ? null : listObject.optJSONObject(zid);
        } catch (Exception e) {
            return null;
        }
    }

    public JSONObject toPaopJson() {
        JSONObject jp = new JSONObject();
        try {
            JSONObject jo = new JSONObject();
            jo.put("dynamicJson", dynamicJson);
            jp.put(getClass().getSimpleName(), jo);
        } catch (Exception e) {
            // ignore error
        }
        return jp;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Only the raw JSON crosses the parcel, and the receiver rebuilds both maps from it, so
        // direct edits to the maps are not carried over.
        parcel.writeString(dynamicJson);
    }
}
