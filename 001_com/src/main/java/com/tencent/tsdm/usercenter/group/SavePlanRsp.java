/*
 * Models the server reply to a plan save. Gson fills code from the "status" key, along with msg
 * and a nested data object holding the saved plan_id. The reply can cross component boundaries as
 * a Parcelable. writeToParcel and the Parcel constructor move code, msg and data in that same
 * order, and DataBean does the same for its single long.
 */
package com.tencent.tsdm.usercenter.group;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

public class SavePlanRsp implements Parcelable {
    public static final Creator<SavePlanRsp> CREATOR     = new Creator<SavePlanRsp>() {
        @Override
        public SavePlanRsp createFromParcel(Parcel in) {
            return new SavePlanRsp(in);
        }

        @Override
        public SavePlanRsp[] newArray(int size) {
            return new SavePlanRsp[size];
        }
    };
                                    /**
                                     * code is filled from the JSON key "status", not from a key
                                     * named code.
                                     */
                                    @SerializedName("status") public int      code;
                                    @SerializedName("msg") public String      msg;
                                    @SerializedName("data") public DataBean   data;
    private                         String     rawJson;

    /**
     * Reads in exactly the order writeToParcel writes: int, string, then the nested DataBean.
     * Changing one side without the other shifts every later read.
     */
    public SavePlanRsp(Parcel in) {
        code = in.readInt();
        msg = in.readString();
        data = in.readParcelable(DataBean.class.getClassLoader());
    }

    /**
     * Builds a new instance from JSON and leaves this one untouched. Null, empty or
     * whitespace-only input returns null, and so does input that Gson rejects with
     * JsonSyntaxException.
     */
    private SavePlanRsp parseJson(final String jsonStr) {
        try {
            if (jsonStr == null || jsonStr.trim().isEmpty()) {
                return null;
            }
            return new Gson().fromJson(jsonStr, SavePlanRsp.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getPlanId() {
        // Returns 0 when data is null, for example for a reply that has "status" and "msg" but no
        // "data".
        return data != null ? data.planId : 0L;
    }

    @NonNull
    @Override
    public String toString() {
        return "SavePlanRsp{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(msg);
        // A null data is written as a null parcelable and reads back as null.
        dest.writeParcelable(data, flags);
    }

    public static class DataBean implements Parcelable {
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
        @SerializedName("plan_id") public long planId;

        public DataBean(Parcel in) {
            planId = in.readLong();
        }

        /**
         * Lets a DataBean be built in code without a Parcel.
         */
        public DataBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @NonNull
        @Override
        public String toString() {
            return "DataBean{" +
                    "planId=" + planId +
                    '}';
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(planId);
        }
    }
}
