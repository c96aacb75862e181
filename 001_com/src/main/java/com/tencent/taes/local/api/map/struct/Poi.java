/*
 * Holds one point of interest for the map API: its name, address, ID, phone, district, class
 * strings, rich info, a display and a navigation coordinate, and an optional list of child POIs of
 * the same type. Objects cross process boundaries through Parcelable, where the Parcel constructor
 * must read fields in exactly the order writeToParcel writes them. toJson renders the same data
 * and recurses into each child POI. The coordinate getters and setters hand out and store new
 * LatLng objects, and the sub-POI accessors copy list contents, so callers of these accessors do
 * not share those fields' objects with the instance.
 */
package com.tencent.taes.local.api.map.struct;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Poi implements Parcelable {

    /**
     * Rebuilds a Poi through the Parcel constructor, which also passes this same creator to
     * rebuild each child in the sub-POI list.
     */
    public static final Creator<Poi> CREATOR = new Creator<Poi>() {
        @Override
        public Poi createFromParcel(Parcel in) {
            return new Poi(in);
        }

        @Override
        public Poi[] newArray(int size) {
            return new Poi[size];
        }
    };
    public static final int MIN_DISTANCE = 50;
    /**
     * @brief “class”字段类型，String
     */
    public static final String KEY_CLASS = "class";
    /**
     * @brief “classes”字段类型，String
     */
    public static final String KEY_CLASSED = "classes";
    /**
     * @brief poi的id
     */
    public static final String KEY_POID = "poid";
    /**
     * @brief 查询关键字
     */
    public static final String KEY_STRFILTER = "strFilter";
    /**
     * @brief poi名称
     */
    public static final String KEY_NAME = "name";
    /**
     * @brief poi类型;已废弃，使用mClasses、mClass替代
     */
    public static final String KEY_POITYPE = "type";
    /**
     * @brief poi对应的city id
     */
    public static final String KEY_DISTRICTID = "districtId";
    /**
     * @brief poi备注（昵称）
     */
    public static final String KEY_ALIAS = "alias";
    /**
     * @brief poi电话
     */
    public static final String KEY_PHONE = "phone";
    /**
     * @brief "address":"地址"
     */
    public static final String KEY_ADDRESS = "address";
    /**
     * @brief "hasStreet":"isHasStreet"
     */
    public static final String KEY_HASSTREET = "hasStreet";
    /**
     * @brief poi的显示坐标
     */
    public static final String KEY_COORDINATE = "coordinate";
    /**
     * @brief poi的导航坐标
     */
    public static final String KEY_NAVICOORDINATE = "naviCoordinate";
    /**
     * @brief 子Poi列表
     */
    public static final String KEY_SUBPOILIST = "subPoiList";
    /**
     * @brief poi的额外信息
     */
    public static final String KEY_RICHINFO = "richInfo";
    // Poi名称
    protected String mName;
    // Poi地址
    protected String mAddress;
    // 显示位置坐标
    protected LatLng mViewCoordinate = new LatLng();
    // 导航位置坐标
    protected LatLng mNaviCoordinate = new LatLng();
    // ID唯一标识
    protected String mPoiId;
    // 子Poi列表
    protected List<Poi> mSubPoiList;
    // poi备注（昵称）
    protected String mAlias;
    // 详细类型，已废弃
    protected String mPoiType;
    // POI电话号码
    protected String mPhone;
    // 城市标识DistrictId
    protected int mDistrictId;
    // 地址是否携带门牌号
    protected boolean mHasStreet;

    /**
     * @brief 一组poi类型集合
     */
    public String mClasses;
    /**
     * @brief 单个poi类型
     */
    public String mClass;
    /**
     * @brief 富类型信息
     */
    public String mRichInfo;

    public Poi() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them, and changing one side without the
     * other shifts every later field. A sub-POI list written as null comes back as null, and
     * mHasStreet is restored from a byte where any nonzero value means true.
     */
    public Poi(Parcel in) {
        mName = in.readString();
        mAddress = in.readString();
        mViewCoordinate = in.readParcelable(LatLng.class.getClassLoader());
        mNaviCoordinate = in.readParcelable(LatLng.class.getClassLoader());
        mPoiId = in.readString();
        mSubPoiList = in.createTypedArrayList(CREATOR);
        mAlias = in.readString();
        mPoiType = in.readString();
        mPhone = in.readString();
        mDistrictId = in.readInt();
        mHasStreet = in.readByte() != 0;
        mClasses = in.readString();
        mClass = in.readString();
        mRichInfo = in.readString();
    }

    /**
     * Empties and then drops the child list. Afterwards getSubPoiList returns a new empty list,
     * and toJson writes no subPoiList key.
     */
    public void clearSubPoiList() {
        if (null != mSubPoiList) {
            mSubPoiList.clear();
        }
        mSubPoiList = null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @brief 获取Poi地址
     */
    public String getAddress() {
        return mAddress;
    }

    public String getAlias() {
        return mAlias;
    }

    public String getClasses() {
        return mClasses;
    }

    /**
     * @brief 获取Poi所在城市
     */
    public int getDistrictId() {
        return mDistrictId;
    }
    /**
     * @brief 获取Poi名称
     */
    public String getName() {
        return mName;
    }


    /**
     * @brief 获取POi的导航坐标
     */
    public LatLng getNaviCoordinate() {
        // Returns a new LatLng built from the stored one, so changing the result does not touch
        // this POI's navigation coordinate.
        return new LatLng(mNaviCoordinate);
    }

    /**
     * @brief 获取POi电话号码
     */
    public String getPhone() {
        return mPhone;
    }

    /**
     * @brief 获取Poi ID
     */
    public String getPoiId() {
        return mPoiId;
    }

    /**
     * @brief 获取Poi类型，已废弃
     */
    @Deprecated
    public String getPoiType() {
        return mPoiType;
    }

    public String getRichInfo() {
        return mRichInfo;
    }


    /**
     * @brief 获取Poi的详细列表
     */
    public ArrayList<Poi> getSubPoiList() {
        // Never returns null: with no children the result is an empty list. Adding or removing
        // items in the result leaves this POI's own list unchanged.
        ArrayList<Poi> list = new ArrayList<>();

        if (null != mSubPoiList) {
            list.addAll(mSubPoiList);
        }
        return list;
    }

    /**
     * @param parentPoi 父节点Poi
     * @param keyWord   关键字
     * @return 有效的poiID
     * @brief 构造有效的poiID
     */
    public String getValidIdWithSuffix(Poi parentPoi, String keyWord) {
        // Uses this POI's own ID when it is non-empty, and otherwise derives one from the parent's
        // ID plus a dot and the keyword. The parent is asked with null arguments, so the
        // derivation goes only one level up. With an empty own ID, parent ID "P1" and keyword
        // "gate", the result is "P1.gate". If the parent's ID is also empty, the parent returns ""
        // and the result is ".gate". Without a parent the keyword itself is returned, or "" when
        // it is null.
        String retPoiID;

        if (!TextUtils.isEmpty(mPoiId)) {
            retPoiID = mPoiId;
        } else {
            if (null != parentPoi) {
                retPoiID = parentPoi.getValidIdWithSuffix(null, null) + "." + keyWord;
            } else {
                retPoiID = null != keyWord ? keyWord : "";
            }
        }

        return retPoiID;
    }

    /**
     * @brief 获取Poi的显示位置坐标
     */
    public LatLng getViewCoordinate() {
        return new LatLng(mViewCoordinate);
    }

    /**
     * @brief 获取POI所属类别
     */
    public String getmClass() {
        return mClass;
    }

    /**
     * @brief 判断地址是否携带门牌号
     */
    public boolean isHasStreet() {
        return mHasStreet;
    }

    /**
     * @brief 判断poi地址是否相同
     */
    public boolean isNonNullAddressSame(Poi poi) {
        // Returns false unless both addresses are non-empty. Leading and trailing spaces are
        // ignored, so " Road 1 " equals "Road 1".
        boolean result = false;

        if (!TextUtils.isEmpty(mAddress) && null != poi && !TextUtils.isEmpty(poi.mAddress)) {
            result = mAddress.trim().equals(poi.mAddress.trim());
        }

        return result;
    }

    /**
     * @brief 判断poi名称是否相同
     */
    public boolean isNonNullNameSame(Poi poi) {
        // Follows the same rule as the address check: false when either name is null or empty, and
        // otherwise a comparison of the trimmed names.
        boolean result = false;

        if (!TextUtils.isEmpty(mName) && null != poi && !TextUtils.isEmpty(poi.mName)) {
            result = mName.trim().equals(poi.mName.trim());
        }

        return result;
    }

    /**
     * @brief 判断poiID是否不同
     */
    public boolean isNonNullPoiIdDifferent(Poi poi) {
        // This is not the negation of isNonNullPoiIdSame. When either ID is null or empty, both
        // methods return false, so true comes only from two present IDs that differ after
        // trimming.
        boolean result = false;

        if (!TextUtils.isEmpty(mPoiId) && null != poi && !TextUtils.isEmpty(poi.mPoiId)) {
            result = !mPoiId.trim().equals(poi.mPoiId.trim());
        }

        return result;
    }

    /**
     * @brief 判断poiID是否一致
     */
    public boolean isNonNullPoiIdSame(Poi poi) {
        // True only when both IDs are non-empty and match after trimming.
        boolean result = false;

        if (!TextUtils.isEmpty(mPoiId) && null != poi && !TextUtils.isEmpty(poi.mPoiId)) {
            result = mPoiId.trim().equals(poi.mPoiId.trim());
        }

        return result;
    }

    /**
     * @brief 设置Poi地址
     */
    public void setAddress(String address) {
        this.mAddress = address;
    }

    public void setAlias(String alias) {
        this.mAlias = alias;
    }

    public void setClasses(String classes) {
        this.mClasses = classes;
    }

    /**
     * @brief 保存Poi所在城市
     */
    public void setDistrictId(int districtId) {
        this.mDistrictId = districtId;
    }

    /**
     * @brief 设置地址是否携带门牌号
     */
    public void setHasStreet(boolean mHasStreet) {
        this.mHasStreet = mHasStreet;
    }

    /**
     * @brief 设置Poi名称
     */
    public void setName(String name) {
        this.mName = name;
    }

    /**
     * @brief 设置POi的导航坐标
     */
    public void setNaviCoordinate(LatLng naviCoordinate) {
        // Stores a new LatLng built from the argument, so later changes to the caller's object do
        // not reach this POI.
        this.mNaviCoordinate = new LatLng(naviCoordinate);
    }

    public void setPhone(String phone) {
        this.mPhone = phone;
    }

    public void setPoiId(String poiId) {
        this.mPoiId = poiId;
    }

    /**
     * @brief 设置Poi类型，已废弃
     */
    @Deprecated
    public void setPoiType(String poiType) {
        this.mPoiType = poiType;
    }

    public void setRichInfo(String richInfo) {
        this.mRichInfo = richInfo;
    }


    /**
     * @brief 设置Poi的详细列表
     */
    public void setSubPoiList(List<Poi> subPoiList) {
        // A non-null argument replaces the children with a copy of its entries, reusing the
        // existing list object when there is one. A null argument removes the children entirely
        // through clearSubPoiList.
        if (null != subPoiList) {
            if (null == mSubPoiList) {
                mSubPoiList = new ArrayList<>();
            }

            mSubPoiList.clear();
            mSubPoiList.addAll(subPoiList);
        } else {
            clearSubPoiList();
        }
    }

    /**
     * @brief 设置Poi的显示位置坐标
     */
    public void setViewCoordinate(LatLng viewCoordinate) {
        this.mViewCoordinate = new LatLng(viewCoordinate);
    }

    /**
     * @brief 设置Poi所属类别
     */
    public void setmClass(String mClass) {
        this.mClass = mClass;
    }

    /**
     * Builds a JSON object keyed by the KEY_ constants. Coordinates become nested objects from
     * LatLng.toJson, rich info is parsed into a nested object, and each child is converted by
     * calling toJson on it, so the whole tree is written. If any put throws JSONException, the
     * error is printed and the object filled so far is returned.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {
            json.put(KEY_POID, mPoiId);
            json.put(KEY_NAME, mName);
            json.put(KEY_POITYPE, mPoiType);
            json.put(KEY_DISTRICTID, mDistrictId);
            json.put(KEY_ALIAS, mAlias);
            json.put(KEY_PHONE, mPhone);
            json.put(KEY_ADDRESS, mAddress);
            json.put(KEY_HASSTREET, mHasStreet);
            json.put(KEY_CLASSED, mClasses);
            json.put(KEY_CLASS, mClass);
            json.put(KEY_COORDINATE, mViewCoordinate.toJson());
            json.put(KEY_NAVICOORDINATE, mNaviCoordinate.toJson());

            // mRichInfo must hold JSON object text. If it does not, rich info is left out and the
            // sub-POI list is still written.
            if (!TextUtils.isEmpty(mRichInfo)) {
                try {
                    json.put(KEY_RICHINFO, new JSONObject(mRichInfo));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The subPoiList key is written only when there is at least one child.
            if (null != mSubPoiList && mSubPoiList.size() > 0) {
                JSONArray jsonSubPoiList = new JSONArray();

                for (Poi subPoi : mSubPoiList) {
                    JSONObject subJson = subPoi.toJson();
                    jsonSubPoiList.put(subJson);
                }

                json.put(KEY_SUBPOILIST, jsonSubPoiList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes fields in the order the Parcel constructor reads them, so keep both in step. The
        // boolean goes out as a single byte, 1 or 0, because it is read back with readByte.
        dest.writeString(mName);
        dest.writeString(mAddress);
        dest.writeParcelable(mViewCoordinate, flags);
        dest.writeParcelable(mNaviCoordinate, flags);
        dest.writeString(mPoiId);
        dest.writeTypedList(mSubPoiList);
        dest.writeString(mAlias);
        dest.writeString(mPoiType);
        dest.writeString(mPhone);
        dest.writeInt(mDistrictId);
        dest.writeByte((byte) (mHasStreet ? 1 : 0));
        dest.writeString(mClasses);
        dest.writeString(mClass);
        dest.writeString(mRichInfo);
    }
}
