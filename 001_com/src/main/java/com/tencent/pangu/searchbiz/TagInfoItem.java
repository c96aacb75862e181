/*
 * Holds one display tag: its text, colour, the words to highlight inside it and their highlight
 * colour, and carries them through a Parcel. writeToParcel writes the four values in declaration
 * order and the Parcel constructor reads them back in that same order, so both must change
 * together.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class TagInfoItem implements Parcelable {
    public String tagName;//标签
    public String tagColor;//标签颜色
    public ArrayList<String> highlightWord;//标签高亮文字
    public String highlightColor;//标签高亮颜色

    public TagInfoItem(){

    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tagName);
        dest.writeString(tagColor);
        // A null list is written as a length of -1 and comes back as null from
        // createStringArrayList, so null and empty stay distinct.
        dest.writeStringList(highlightWord);
        dest.writeString(highlightColor);
    }

    public static final Creator<TagInfoItem> CREATOR = new Creator<TagInfoItem>() {
        @Override
        public TagInfoItem createFromParcel(final Parcel source) {
            return new TagInfoItem(source);
        }

        @Override
        public TagInfoItem[] newArray(final int size) {
            return new TagInfoItem[size];
        }
    };

    /**
     * Reads in the exact order writeToParcel writes; a mismatch would shift every following field,
     * including fields of any object parcelled after this one.
     */
    public TagInfoItem(Parcel source) {
        this.tagName = source.readString();
        this.tagColor = source.readString();
        this.highlightWord = source.createStringArrayList();
        this.highlightColor = source.readString();
    }
}
