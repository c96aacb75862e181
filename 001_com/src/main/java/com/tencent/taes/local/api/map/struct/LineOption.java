/*
 * Describes a polyline to draw on the map: its LatLng points, width, day and night colors, border,
 * day and night textures, colored sections, and an optional arrow texture. The no-argument
 * constructor sets a width of 10 and no border, while the Parcel constructor reads every field
 * back in the exact order writeToParcel writes them. Setters store the given lists and bitmaps
 * without copying, so later changes to those objects show through.
 */
package com.tencent.taes.local.api.map.struct;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LineOption extends BaseOption{

    /**
     * Parcelled as a typed list of LatLng, so each point carries latitude then longitude; a null
     * list comes back null.
     */
    private List<LatLng> mPointList;

    private float mWidth;

    /**
     * Unset colors stay 0; the night variants are separate fields and are not derived from the day
     * ones.
     */
    private int mColor;

    private int mColorNight;

    private float mBorderWidth;

    private int mBorderColor;

    private int mBorderColorNight;

    private Bitmap mLineTexture;

    private Bitmap mLineTextureNight;

    /**
     * Each LineSection pairs a start index with a color index; the list is rebuilt with
     * LineSection.CREATOR and may be null.
     */
    private List<LineSection> mLineSection;

    private boolean isNeedArrow;

    private Bitmap mArrowTexture;

    public LineOption() {
        // Width 10 and border width 0 are the only defaults; colors, textures, sections, the point
        // list and the arrow flag stay 0, null or false.
        mWidth = 10;
        mBorderWidth = 0;
    }

    public void setArrowTexture(Bitmap arrowTexture) {
        this.mArrowTexture = arrowTexture;
    }

    public void setBorderColor(int borderColor) {
        this.mBorderColor = borderColor;
    }

    public void setBorderColorNight(int borderColorNight) {
        this.mBorderColorNight = borderColorNight;
    }

    public void setBorderWidth(float borderWidth) {
        this.mBorderWidth = borderWidth;
    }

    public void setColor(int color) {
        this.mColor = color;
    }

    public void setColorNight(int colorNight) {
        this.mColorNight = colorNight;
    }

    public void setLineSection(List<LineSection> lineSections) {
        this.mLineSection = lineSections;
    }

    public void setLineTexture(Bitmap lineTexture) {
        this.mLineTexture = lineTexture;
    }

    public void setLineTextureNight(Bitmap lineTextureNight) {
        this.mLineTextureNight = lineTextureNight;
    }

    public void setNeedArrow(boolean needArrow) {
        isNeedArrow = needArrow;
    }

    public void setPointList(List<LatLng> pointList) {
        this.mPointList = pointList;
    }

    public void setWidth(float width) {
        this.mWidth = width;
    }



    public List<LatLng> getPointList() {
        return mPointList;
    }

    public float getWidth() {
        return mWidth;
    }

    public int getColor() {
        return mColor;
    }

    public int getColorNight() {
        return mColorNight;
    }

    public float getBorderWidth() {
        return mBorderWidth;
    }

    public int getBorderColor() {
        return mBorderColor;
    }

    public int getBorderColorNight() {
        return mBorderColorNight;
    }

    public Bitmap getLineTexture() {
        return mLineTexture;
    }

    public Bitmap getLineTextureNight() {
        return mLineTextureNight;
    }

    public List<LineSection> getLineSection() {
        return mLineSection;
    }

    public boolean isNeedArrow() {
        return isNeedArrow;
    }

    public Bitmap getArrowTexture() {
        return mArrowTexture;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the wire format: the Parcel constructor reads the same sequence,
        // so a new field must go in at matching positions in both methods.
        dest.writeTypedList(mPointList);
        dest.writeFloat(mWidth);
        dest.writeInt(mColor);
        dest.writeInt(mColorNight);
        dest.writeFloat(mBorderWidth);
        dest.writeInt(mBorderColor);
        dest.writeInt(mBorderColorNight);
        dest.writeParcelable(mLineTexture, flags);
        dest.writeParcelable(mLineTextureNight,flags);
        dest.writeTypedList(mLineSection);
        // The flag travels as one byte, 1 or 0; the reader treats any non-zero byte as true.
        dest.writeByte(this.isNeedArrow ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.mArrowTexture, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public LineOption(Parcel in) {
        this.mPointList = in.createTypedArrayList(LatLng.CREATOR);
        this.mWidth = in.readFloat();
        this.mColor = in.readInt();
        this.mColorNight = in.readInt();
        this.mBorderWidth = in.readFloat();
        this.mBorderColor = in.readInt();
        this.mBorderColorNight = in.readInt();
        // Bitmaps are read with Bitmap's class loader and come back null where null was written.
        mLineTexture = in.readParcelable(Bitmap.class.getClassLoader());
        mLineTextureNight = in.readParcelable(Bitmap.class.getClassLoader());
        mLineSection = in.createTypedArrayList(LineSection.CREATOR);
        this.isNeedArrow = in.readByte() != 0;
        this.mArrowTexture = in.readParcelable(Bitmap.class.getClassLoader());
    }

    public static final Creator<LineOption> CREATOR = new Creator<LineOption>() {
        @Override
        public LineOption createFromParcel(Parcel in) {
            return new LineOption(in);
        }

        @Override
        public LineOption[] newArray(int size) {
            return new LineOption[size];
        }
    };
}
