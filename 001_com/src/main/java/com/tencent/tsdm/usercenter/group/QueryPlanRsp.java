/*
 * Models a plan query reply: an int status, a message and a DataBean whose travelPlan holds a
 * CraftAiTravelGuideData, all filled by Gson from the annotated JSON keys. getTravelPlan reads
 * through the optional data wrapper. The Parcelable methods write status, msg and data in that
 * order, and the Parcel constructor reads them back in the same order. DataBean implements
 * Parcelable itself so that writeParcelable can nest it inside the outer parcel.
 */
package com.tencent.tsdm.usercenter.group;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.tencent.tsdm.ai.bean.commonData.CraftAiTravelGuideData;

public class QueryPlanRsp implements Parcelable {

    @SerializedName("status")
    public int status;
    @SerializedName("msg")
    public String msg;
    @SerializedName("data")
    public DataBean data;

    // 其它
    private String rawJson;

    /**
     * 解析 json 得到本类的示例对象
     *
     * @param rawJson 待解析的 JSON 字符串
     * @return 成功时返回有效的示例对象，失败时返回 null
     */
    private QueryPlanRsp parseJson(String rawJson) {

        // Gson builds a new object; the method returns null for null or blank input, such as a
        // tab-only string, and also when Gson raises JsonSyntaxException.
        try {
            if (null != rawJson && !rawJson.trim().isEmpty()) {
                return new Gson().fromJson(rawJson, QueryPlanRsp.class);
            }
        } catch (JsonSyntaxException e) {
        }

        return null;
    }

    public CraftAiTravelGuideData getTravelPlan() {
        // Returns null both when data is absent and when data exists but travel_plan was missing
        // from the JSON, so a caller cannot tell the two cases apart.
        return (data != null ? data.travelPlan : null);
    }

    /**
     * Wraps the travel_plan object; Gson creates it through the no-arg constructor and sets
     * travelPlan by reflection.
     */
    public static class DataBean implements Parcelable {

        @SerializedName("travel_plan")
        public CraftAiTravelGuideData travelPlan;

        public DataBean() {
        }

        @NonNull
        @Override
        public String toString() {
            return "DataBean{" +
                    "travelPlan=" + travelPlan +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public DataBean(Parcel in) {
        }
    }

    @NonNull
    @Override
    public String toString() {
        return "QueryPlanRsp{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Parcelable
     */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeString(this.msg);
        // data is written with its class name so that readParcelable can locate DataBean through
        // its class loader; a null data round-trips as null.
        dest.writeParcelable(this.data, flags);
    }

    public static final Parcelable.Creator<QueryPlanRsp> CREATOR = new Parcelable.Creator<QueryPlanRsp>() {
        @Override
        public QueryPlanRsp createFromParcel(Parcel source) {
            return new QueryPlanRsp(source);
        }

        @Override
        public QueryPlanRsp[] newArray(int size) {
            return new QueryPlanRsp[size];
        }
    };

    public QueryPlanRsp(Parcel in) {
        this.status = in.readInt();
        this.msg = in.readString();
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }
}
