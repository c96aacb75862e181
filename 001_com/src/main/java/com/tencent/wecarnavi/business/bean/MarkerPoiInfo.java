/*
 * Describes one POI marker for the map: its POI data, marker options, drawing order, colours,
 * weather and a set of state flags, and can be written to and read from a Parcel. Each of the four
 * public constructors that take an index first runs the private constructor, which stores the core
 * values and copies index into markerZIndex, then assigns its own markerZIndex. writeToParcel and
 * the Parcel constructor keep one field order; markerOptions, searchEventInfo, description and
 * showText are not parcelled, so a rebuilt copy has them at their initial values.
 */
package com.tencent.wecarnavi.business.bean;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.tencent.mapsdk2.api.models.overlays.MarkerOptions;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.WeatherInfo;

@Keep
public class MarkerPoiInfo implements Parcelable {

    int index;
    /**
     * Drawing order for the marker; it starts equal to index in the private constructor, and
     * setIndex later leaves it unchanged.
     */
    int markerZIndex;
    String type;
    PoiInfo poiInfo;
    boolean isSelected = false;
    WeatherInfo weatherInfo;
    /**
     * Not written to the parcel, so it is null after unparcelling.
     */
    MarkerOptions markerOptions;
    int mTextColorId;
    int mBackgroundColorId;
    boolean isFastest;
    boolean isNearest;
    String layUid;
    boolean isRouteSearchToAroundSearch;
    String reserveString1;
    String reserveString2;
    boolean isNoaStart;
    boolean isTick;
    boolean isTripDay;
    SearchEventInfo searchEventInfo;
    /**
     * Set only by the constructor that takes it; it has no getter or setter here and is not
     * parcelled, so an unparcelled copy has 0.
     */
    int description = 0;
    boolean showText = false;
    /**
     * Starts at -1; unlike description and showText it is parcelled, as the last value written.
     */
    int colorIndex = -1;

    /**
     * Shared first step of the four index-taking public constructors; the markerZIndex seeded here
     * never survives, because each of those callers assigns its own right after.
     */
    private MarkerPoiInfo(int index, String type, PoiInfo poiInfo, MarkerOptions markerOptions) {
        this.index = index;
        this.markerZIndex = index;
        this.type = type;
        this.poiInfo = poiInfo;
        this.markerOptions = markerOptions;
    }

    public int getBackgroundColorId() {
        return mBackgroundColorId;
    }

    public int getIndex() {
        return index;
    }

    public String getLayUid() {
        return layUid;
    }

    public MarkerOptions getMarkerOptions() {
        return markerOptions;
    }

    public int getMarkerZIndex() {
        return markerZIndex;
    }

    public PoiInfo getPoiInfo() {
        return poiInfo;
    }

    public String getReserveString1() {
        return reserveString1;
    }

    public String getReserveString2() {
        return reserveString2;
    }

    public SearchEventInfo getSearchEventInfo() {
        return searchEventInfo;
    }

    public int getTextColorId() {
        return mTextColorId;
    }

    public String getType() {
        return type;
    }

    public WeatherInfo getWeatherInfo() {
        return weatherInfo;
    }

    public boolean isFastest() {
        return isFastest;
    }

    public boolean isNearest() {
        return isNearest;
    }

    public boolean isNoaStart() {
        return isNoaStart;
    }

    public boolean isRouteSearchToAroundSearch() {
        return isRouteSearchToAroundSearch;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isShowText() {
        return showText;
    }

    public boolean isTick() {
        return isTick;
    }

    public boolean isTripDay() {
        return isTripDay;
    }

    public void setBackgroundColorId(int backgroundColorId) {
        mBackgroundColorId = backgroundColorId;
    }

    public void setFastest(boolean fastest) {
        isFastest = fastest;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLayUid(String layUid) {
        this.layUid = layUid;
    }

    public void setMarkerOptions(MarkerOptions markerOptions) {
        this.markerOptions = markerOptions;
    }

    public void setMarkerZIndex(int markerZIndex) {
        this.markerZIndex = markerZIndex;
    }

    public void setNearest(boolean nearest) {
        isNearest = nearest;
    }

    public void setNoaStart(boolean noaStart) {
        isNoaStart = noaStart;
    }

    public void setPoiInfo(PoiInfo poiInfo) {
        this.poiInfo = poiInfo;
    }

    public void setReserveString1(String sot) {
        this.reserveString1 = sot;
    }

    public void setReserveString2(String reserveString2) {
        this.reserveString2 = reserveString2;
    }

    public void setRouteSearchToAroundSearch(boolean routeSearchToAroundSearch) {
        isRouteSearchToAroundSearch = routeSearchToAroundSearch;
    }

    public void setSearchEventInfo(SearchEventInfo searchEventInfo) {
        this.searchEventInfo = searchEventInfo;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setShowText(boolean showText) {
        this.showText = showText;
    }

    public void setTextColorId(int textColorId) {
        mTextColorId = textColorId;
    }

    public void setTick(boolean tick) {
        isTick = tick;
    }

    public void setTripDay(boolean tripDay) {
        isTripDay = tripDay;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWeatherInfo(WeatherInfo weatherInfo) {
        this.weatherInfo = weatherInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getColorIndex(){ return colorIndex;}
    public void setColorIndex(int colorIndex) { this.colorIndex = colorIndex;}

    @SuppressLint("NewApi")
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the wire format: the Parcel constructor reads the same
        // eighteen values in the same order, so adding, removing or moving a value here needs the
        // same change there, or every later value lands in the wrong field.
        dest.writeInt(this.index);
        dest.writeInt(this.markerZIndex);
        dest.writeString(this.type);
        dest.writeParcelable(this.poiInfo, flags);
        // isSelected goes out as a byte of 1 or 0, while the later flags use writeBoolean; the
        // reader matches each form with readByte and readBoolean.
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeParcelable(this.weatherInfo, flags);
        dest.writeInt(this.mTextColorId);
        dest.writeInt(this.mBackgroundColorId);
        dest.writeBoolean(this.isFastest);
        dest.writeBoolean(this.isNearest);
        dest.writeString(this.layUid);
        dest.writeBoolean(this.isRouteSearchToAroundSearch);
        dest.writeString(this.reserveString1);
        dest.writeString(this.reserveString2);
        dest.writeBoolean(this.isNoaStart);
        dest.writeBoolean(this.isTick);
        dest.writeBoolean(this.isTripDay);
        dest.writeInt(this.colorIndex);
    }

    /**
     * Example: (2, 5, "x", poi, opts, 9) gives index 2, description 5 and markerZIndex 9,
     * overwriting the 2 the private constructor copied into markerZIndex.
     */
    public MarkerPoiInfo(int index, int description, String type, PoiInfo poiInfo, MarkerOptions markerOptions, int markerZIndex) {
        this(index, type, poiInfo, markerOptions);
        this.description = description;
        this.markerZIndex = markerZIndex;
    }

    public MarkerPoiInfo(int index, String type, PoiInfo poiInfo, MarkerOptions markerOptions, int markerZIndex) {
        this(index, type, poiInfo, markerOptions);
        this.markerZIndex = markerZIndex;
    }

    /**
     * Sets the fastest, nearest and around-search flags in one step; the other flags stay false.
     */
    public MarkerPoiInfo(int index, String type, PoiInfo poiInfo, MarkerOptions markerOptions, int markerZIndex, boolean isFastest, boolean isNearest, boolean isRouteSearchToAroundSearch) {
        this(index, type, poiInfo, markerOptions);
        this.markerZIndex = markerZIndex;
        this.isFastest = isFastest;
        this.isNearest = isNearest;
        this.isRouteSearchToAroundSearch = isRouteSearchToAroundSearch;
    }

    /**
     * The only constructor that sets isSelected; the others leave it at its false default.
     */
    public MarkerPoiInfo(int index, String type, PoiInfo poiInfo, boolean isSelected, MarkerOptions markerOptions, int markerZIndex) {
        this(index, type, poiInfo, markerOptions);
        this.isSelected = isSelected;
        this.markerZIndex = markerZIndex;
    }

    /**
     * The lint suppression covers the readBoolean calls. Field initializers run before this body,
     * so colorIndex is -1 until the last read overwrites it, while description stays 0 and
     * showText false.
     */
    @SuppressLint("NewApi")
    public MarkerPoiInfo(Parcel in) {
        this.index = in.readInt();
        this.markerZIndex = in.readInt();
        this.type = in.readString();
        // PoiInfo and WeatherInfo are read with their own class loaders so readParcelable can
        // resolve their concrete classes.
        this.poiInfo = in.readParcelable(PoiInfo.class.getClassLoader());
        this.isSelected = in.readByte() != 0;
        this.weatherInfo = in.readParcelable(WeatherInfo.class.getClassLoader());
        this.mTextColorId = in.readInt();
        this.mBackgroundColorId = in.readInt();
        this.isFastest = in.readBoolean();
        this.isNearest = in.readBoolean();
        this.layUid = in.readString();
        this.isRouteSearchToAroundSearch = in.readBoolean();
        this.reserveString1 = in.readString();
        this.reserveString2 = in.readString();
        this.isNoaStart = in.readBoolean();
        this.isTick = in.readBoolean();
        this.isTripDay = in.readBoolean();
        this.colorIndex = in.readInt();
    }

    /**
     * Required by Parcelable; createFromParcel delegates to the Parcel constructor and newArray
     * returns an array of nulls of the given size.
     */
    public static final Parcelable.Creator<MarkerPoiInfo> CREATOR = new Parcelable.Creator<MarkerPoiInfo>() {
        @Override
        public MarkerPoiInfo createFromParcel(Parcel source) {
            return new MarkerPoiInfo(source);
        }

        @Override
        public MarkerPoiInfo[] newArray(int size) {
            return new MarkerPoiInfo[size];
        }
    };
}
