/*
 * Holds the result of a travel-guide save, filled either from a JSON string by parseJson or from a
 * Parcel, and written back to a Parcel in the same four-field order. parseJson keeps the raw text,
 * reads code and msg, and hands the nested data object to SaveTravelGuideAiData.
 */
package com.tencent.tsdm.usercenter.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class TravelGuideSaveRsp implements Parcelable {
    public static final Creator<TravelGuideSaveRsp> CREATOR = new Creator<TravelGuideSaveRsp>() {
        @Override
        public TravelGuideSaveRsp createFromParcel(Parcel in) {
            return new TravelGuideSaveRsp(in);
        }

        @Override
        public TravelGuideSaveRsp[] newArray(int size) {
            return new TravelGuideSaveRsp[size];
        }
    };
    public String rawJson = "";
    public int code = 0;
    public String msg = "";
    public SaveTravelGuideAiData data = new SaveTravelGuideAiData();

    public TravelGuideSaveRsp() {
    }

    public TravelGuideSaveRsp(Parcel in) {
        rawJson = in.readString();
        code = in.readInt();
        msg = in.readString();
        // readParcelable yields null when null was written, which is why parseJson recreates data
        // before using it.
        data = in.readParcelable(SaveTravelGuideAiData.class.getClassLoader());
    }

    /**
     * Returns this, so the call can be chained after construction. code and msg fall back to 0 and
     * an empty string when their keys are absent, and a missing data key leaves data untouched. If
     * the text cannot be parsed, the exception is printed and code, msg and data keep their
     * previous values, while rawJson already holds the new text.
     */
    public TravelGuideSaveRsp parseJson(String rawJson) {
        this.rawJson = rawJson;
        if (this.data == null) {
            this.data = new SaveTravelGuideAiData();
        }
        try {
            final JSONObject jsonObj = new JSONObject(rawJson);
            this.code = jsonObj.optInt("code", 0);
            this.msg = jsonObj.optString("msg", "");
            // 解析data JSON对象
            JSONObject dataJson = jsonObj.optJSONObject("data");
            if (dataJson != null) {
                data.parseJson(dataJson);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    public String toString() {
        return "TravelGuideSaveRsp{" +
                "rawJson='" + rawJson + '\'' +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rawJson);
        dest.writeInt(code);
        dest.writeString(msg);
        dest.writeParcelable(data, flags);
    }
}
