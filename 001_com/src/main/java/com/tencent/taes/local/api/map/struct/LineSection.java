package com.tencent.taes.local.api.map.struct;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Pairs a start index with a colour index. The fields are public and mutable as well as exposed
 * through getters.
 */
public class LineSection implements Parcelable{


    public  int mStartIndex = 0;

    public  int mColorIndex = 0;


    /**
     * LineSection constructor
     * @param startIndex Color start index
     * @param colorIndex Color index
     */
    public LineSection(int startIndex,int colorIndex) {
        this.mStartIndex = startIndex;
        this.mColorIndex = colorIndex;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Start index first, then colour index; LineSection(Parcel) reads them in the same order.
        dest.writeInt(this.mStartIndex);
        dest.writeInt(this.mColorIndex);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LineSection> CREATOR = new Creator<LineSection>() {
        @Override
        public LineSection createFromParcel(Parcel source) {
            return new LineSection(source);
        }

        @Override
        public LineSection[] newArray(int size) {
            return new LineSection[size];
        }
    };

    public LineSection(Parcel in) {
        this.mStartIndex = in.readInt();
        this.mColorIndex = in.readInt();
    }

    /**
     * Get the start index
     * @return The start index
     */
    public int getStartIndex(){ return mStartIndex; }

    /**
     * Get the color index
     * @return The color index
     */
    public int getColorIndex(){ return mColorIndex; }

    /**
     * For logging
     * @return Log string
     */
    @Override
    public String toString(){ return "[LineSection]" + this.mStartIndex + "-" + this.mColorIndex; }
}
