/*
 * A titled block of text lines, moved through a Parcel as the title followed by the string list.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class RuleText implements Parcelable {
    public static final Parcelable.Creator<RuleText> CREATOR = new Parcelable.Creator<RuleText>() {
        public RuleText createFromParcel(Parcel parcel) {
            return new RuleText(parcel);
        }

        public RuleText[] newArray(int i) {
            return new RuleText[i];
        }
    };
    public ArrayList<String> text;
    public String title;

    public RuleText() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.title);
        // writeStringList marks a null list apart from an empty one, so createStringArrayList
        // gives back null or an empty list to match.
        parcel.writeStringList(this.text);
    }

    public RuleText(Parcel parcel) {
        this.title = parcel.readString();
        this.text = parcel.createStringArrayList();
    }
}
