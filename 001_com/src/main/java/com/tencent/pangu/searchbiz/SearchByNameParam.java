/*
 * Holds the inputs of a search by name: the query text, city id, district limits, suggestion type,
 * a search id and an optional rectangle, on top of the fields it inherits. It moves them across
 * Android Parcels and also into a JSON snapshot. The Parcel constructor reads its fields in
 * exactly the order writeToParcel writes them, after the parent's own block, so the two methods
 * must change together. IsValid checks only that name is non-empty. toPaopJson nests selected
 * fields, including the inherited pos, radius and pageIndex, under the class's simple name.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class SearchByNameParam extends SearchNearbyParam {
    //搜索指定行政区域
    public boolean isThisDistrictOnly;

    //行政区域名称
    public String districtName;

    //区域范围内是否支持跨区纠错
    public boolean enableAutoErrorCorrect;
    public int sugType;
    public int cityId;
    public String name;
    public String searchId;
    public boolean directSearch;
    @Deprecated
    public boolean isCurrentCity;
    /**
     * May be null; writeParcelable and readParcelable carry a null rectangle through the Parcel as
     * null.
     */
    public GeoRect rect;

    /**
     * Lets Android rebuild instances from a Parcel by delegating to the Parcel constructor.
     */
    public static final Parcelable.Creator<SearchByNameParam> CREATOR = new Creator<SearchByNameParam>() {
        @Override
        public SearchByNameParam createFromParcel(Parcel in) {
            return new SearchByNameParam(in);
        }

        @Override
        public SearchByNameParam[] newArray(int size) {
            return new SearchByNameParam[size];
        }
    };

    public SearchByNameParam() {
        // The no-argument form passes type 1 to the typed constructor, which forwards it to the
        // parent.
        this(1);
    }

    public SearchByNameParam(int type) {
        super(type);
        // Starting state: error correction is on, and the other flags and numbers are false or 0.
        directSearch = false;
        isThisDistrictOnly = false;
        enableAutoErrorCorrect = true;
        sugType = 0;
        cityId = 0;
    }

    public SearchByNameParam(Parcel in) {
        // The parent must read its block first so the cursor sits at this class's first byte when
        // the reads below start.
        super(in);
        boolean flag;
        boolean errorCorrect = true;
        // Sets the same defaults as the typed constructor; each value is then overwritten by the
        // reads below.
        directSearch = false;
        isThisDistrictOnly = false;
        enableAutoErrorCorrect = true;
        sugType = 0;
        cityId = 0;
        // Each boolean is stored as one byte, and any nonzero byte counts as true, so both 1 and 5
        // read as true.
        if (in.readByte() != (byte) 0) {
            flag = true;
        } else {
            flag = false;
        }
        this.directSearch = flag;
        if (in.readByte() != (byte) 0) {
            flag = true;
        } else {
            flag = false;
        }
        this.isThisDistrictOnly = flag;
        this.sugType = in.readInt();
        this.cityId = in.readInt();
        // errorCorrect starts true, and only a zero byte turns it off.
        if (in.readByte() == (byte) 0) {
            errorCorrect = false;
        }
        this.enableAutoErrorCorrect = errorCorrect;
        this.name = in.readString();
        this.districtName = in.readString();
        this.searchId = in.readString();
        // isCurrentCity still takes a byte in the layout, after searchId and before rect, so it
        // has to stay in both the read and the write.
        this.isCurrentCity = in.readByte() != (byte) 0;
        // Passes GeoRect's class loader so the framework can resolve the concrete class while
        // unparceling.
        this.rect = (GeoRect) in.readParcelable(GeoRect.class.getClassLoader());
    }

    public boolean IsValid() {
        // Both null and "" are invalid; isEmpty does not trim, so a single space still counts as
        // valid.
        return this.name != null && !this.name.isEmpty();
    }

    public JSONObject toPaopJson() {
        JSONObject root = new JSONObject();
        // Any exception is swallowed. root.put runs last, so a failure returns an empty object
        // instead of throwing.
        try {
            JSONObject data = new JSONObject();
            data.put("name", this.name);
            // pos is optional and is left out of the JSON when null.
            if (this.pos != null) {
                data.put("pos", this.pos.toPaopJson());
            }
            data.put("isThisDistrictOnly", this.isThisDistrictOnly);
            // A null districtName leaves the key out, because org.json's put with a null value
            // removes the mapping.
            data.put("districtName", this.districtName);
            data.put("cityId", this.cityId);
            data.put("radius", this.radius);
            data.put("enableAutoErrorCorrect", this.enableAutoErrorCorrect);
            data.put("pageIndex", this.pageIndex);
            // The key is the runtime class's simple name, so a subclass instance is keyed under
            // its own name.
            root.put(getClass().getSimpleName(), data);
        } catch (Exception e) {
        }
        return root;
    }

    public String getSearchId() {
        return this.searchId;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isThisDistrictOnly() {
        return this.isThisDistrictOnly;
    }

    public void setThisDistrictOnly(boolean thisDistrictOnly) {
        this.isThisDistrictOnly = thisDistrictOnly;
    }

    public String getDistrictName() {
        return this.districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public boolean getEnableAutoErrorCorrect() {
        return this.enableAutoErrorCorrect;
    }

    public void setEnableAutoErrorCorrect(boolean enableAutoErrorCorrect) {
        this.enableAutoErrorCorrect = enableAutoErrorCorrect;
    }

    public int getCityId() {
        return this.cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getSugType() {
        return this.sugType;
    }

    public void setSugType(int sugType) {
        this.sugType = sugType;
    }

    public boolean isCurrentCity() {
        return this.isCurrentCity;
    }

    public void setCurrentCity(boolean currentCity) {
        this.isCurrentCity = currentCity;
    }

    public boolean isDirectSearch() {
        return this.directSearch;
    }

    public void setDirectSearch(boolean directSearch) {
        this.directSearch = directSearch;
    }

    public void setRect(GeoRect rect) {
        this.rect = rect;
    }

    public GeoRect getRect() {
        return this.rect;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // The write order must match the read order in the Parcel constructor, byte for byte.
        out.writeByte(this.directSearch ? (byte) 1 : (byte) 0);
        out.writeByte(this.isThisDistrictOnly ? (byte) 1 : (byte) 0);
        out.writeInt(this.sugType);
        out.writeInt(this.cityId);
        out.writeByte(this.enableAutoErrorCorrect ? (byte) 1 : (byte) 0);
        out.writeString(this.name);
        out.writeString(this.districtName);
        out.writeString(this.searchId);
        out.writeByte(this.isCurrentCity ? (byte) 1 : (byte) 0);
        out.writeParcelable(this.rect, flags);
    }
}
