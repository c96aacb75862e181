/*
 * Describes a polygon to draw on the map: its outline points, optional hole rings, border width,
 * and fill and border colors for day and night mode. It travels between processes as a Parcelable,
 * with its own fields placed after whatever BaseOption writes. The Parcel constructor reads those
 * fields in the order writeToParcel writes them. Getters and setters pass list references straight
 * through, so a caller that changes a list after setting or getting it also changes this option.
 */
package com.tencent.taes.local.api.map.struct;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PolygonOption extends BaseOption {

    public static final Parcelable.Creator<PolygonOption> CREATOR = new Parcelable.Creator<PolygonOption>() {
        @Override
        public PolygonOption createFromParcel(Parcel in) {
            return new PolygonOption(in);
        }

        @Override
        public PolygonOption[] newArray(int size) {
            return new PolygonOption[size];
        }
    };
    private List<LatLng> mPointList;
    private int mFillColor;
    private int mFillColorNight;
    private float mBorderWidth = 0.0F;
    private int mBorderColor;
    private int mBorderColorNight;
    /**
     * Each inner list is one hole ring cut out of the outline given by mPointList.
     */
    private List<List<LatLng>> mHolesList;

    public PolygonOption() {
    }

    /**
     * super(in) must run first because BaseOption's data comes before these fields in the parcel.
     * The holes list always comes back non-null, since readList fills a fresh list. The LatLng
     * class loader lets the points inside each ring be rebuilt. A null point list written by
     * writeTypedList reads back as null.
     */
    public PolygonOption(Parcel in) {
        super(in);
        mPointList = in.createTypedArrayList(LatLng.CREATOR);
        mFillColor = in.readInt();
        mFillColorNight = in.readInt();
        mBorderWidth = in.readFloat();
        mBorderColor = in.readInt();
        mBorderColorNight = in.readInt();
        mHolesList = new ArrayList<>();

        in.readList(mHolesList, LatLng.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @brief 获取多边形边框颜色
     */
    public int getBorderColor() {
        return mBorderColor;
    }

    /**
     * @brief 获取多边形边框夜间模式颜色
     */
    public int getBorderColorNight() {
        return mBorderColorNight;
    }


    /**
     * @brief 获取多边形边框宽度
     */
    public float getBorderWidth() {
        return mBorderWidth;
    }

    /**
     * @brief 获取多边形填充颜色
     */
    public int getFillColor() {
        return mFillColor;
    }

    /**
     * @brief 获取多边形夜间模式填充颜色
     */
    public int getFillColorNight() {
        return mFillColorNight;
    }

    /**
     * @brief 获取多边形镂空数据
     */
    public List<List<LatLng>> getHolesList() {
        // Returns the stored list itself, not a copy.
        return mHolesList;
    }

    /**
     * @brief 获取多边形点数据
     */
    public List<LatLng> getPointList() {
        return mPointList;
    }

    /**
     * @brief 设置多边形边框颜色
     */
    public void setBorderColor(int borderColor) {
        this.mBorderColor = borderColor;
    }
    /**
     * @brief 设置多边形边框夜间模式颜色
     */
    public void setBorderColorNight(int borderColorNight) {
        this.mBorderColorNight = borderColorNight;
    }

    /**
     * @brief 设置多边形边框宽度
     */
    public void setBorderWidth(float borderWidth) {
        this.mBorderWidth = borderWidth;
    }


    /**
     * @brief 设置多边形的填充颜色
     */
    public void setFillColor(int fillColor) {
        this.mFillColor = fillColor;
    }

    /**
     * @brief 设置多边形的夜间模式填充颜色
     */
    public void setFillColorNight(int fillColorNight) {
        this.mFillColorNight = fillColorNight;
    }

    /**
     * @brief 设置多边形镂空数据
     */
    public void setHolesList(List<List<LatLng>> holesList) {
        this.mHolesList = holesList;
    }

    /**
     * @brief 设置多边形点数据集合
     */
    public void setPointList(List<LatLng> pointList) {
        this.mPointList = pointList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Uses the same order as the Parcel constructor, after BaseOption's part. The point list
        // is written as a typed list, while the holes go through writeList because each element is
        // itself a list.
        dest.writeTypedList(mPointList);
        dest.writeInt(mFillColor);
        dest.writeInt(mFillColorNight);
        dest.writeFloat(mBorderWidth);
        dest.writeInt(mBorderColor);
        dest.writeInt(mBorderColorNight);
        dest.writeList(mHolesList);
    }
}
