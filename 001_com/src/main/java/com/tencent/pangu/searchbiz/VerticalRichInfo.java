/*
 * Result holding a rich-info string, which starts empty, on top of SearchResult. writeToParcel
 * does not call the superclass, so only richInfo travels through a Parcel. The JSON summary
 * reports only the string's length, not its content.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class VerticalRichInfo extends SearchResult implements Parcelable {
    public static final Creator<VerticalRichInfo> CREATOR = new Creator<VerticalRichInfo>() {
        public VerticalRichInfo createFromParcel(Parcel source) {
            return new VerticalRichInfo(source);
        }

        public VerticalRichInfo[] newArray(int size) {
            return new VerticalRichInfo[size];
        }
    };
    public String richInfo = "";

    public VerticalRichInfo() {
    }

    public int describeContents() {
        return 0;
    }

    public JSONObject toPaopJson() {
        JSONObject paopJson = new JSONObject();
        try {
            JSONObject richInfoLength = new JSONObject();
            // richInfo read back from a Parcel can be null. length() would then throw, the catch
            // takes it, and an empty object is returned.
            richInfoLength.put("richInfoLength", this.richInfo.length());
            paopJson.put(getClass().getSimpleName(), richInfoLength);
        } catch (Exception e) {
        }
        return paopJson;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.richInfo);
    }

    public VerticalRichInfo(Parcel source) {
        // Replaces the empty default with whatever the Parcel holds, null included.
        this.richInfo = source.readString();
    }
}
