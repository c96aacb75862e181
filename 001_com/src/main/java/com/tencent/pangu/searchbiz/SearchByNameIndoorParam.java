/*
 * Request for an indoor keyword search within one building, paged by poiCount and pageIndex, with
 * the user's floor and an adcode. Its six fields go to the Parcel after the parent's data, and the
 * Parcel constructor reads them back in the same order. toPaopJson lists all of them under the
 * class name.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class SearchByNameIndoorParam extends SearchParam {
	public String keyword;
	public String indoorBuildingGuid;
	/**
	 * Defaults give floor 1, ten POIs per request and page index 0; adcode has no initializer and
	 * stays 0 until set.
	 */
	public int userFloor = 1;
	public int poiCount = 10;
	public int pageIndex = 0;
	public int adcode;
	
	public SearchByNameIndoorParam()
	{
		// Passes the fixed handler value 20 to the parent.
		super(20);
	}
	
	public SearchByNameIndoorParam(int nativeHandler)
	{
		super(nativeHandler);
	}
	
	public static final Parcelable.Creator<SearchByNameIndoorParam> CREATOR
            = new Parcelable.Creator<SearchByNameIndoorParam>() {

        @Override
        public SearchByNameIndoorParam createFromParcel(Parcel src) {
            return new SearchByNameIndoorParam(src);
        }

        @Override
        public SearchByNameIndoorParam[] newArray(int size) {
            return new SearchByNameIndoorParam[size];
        }
    };

	public String getKeyword() { return keyword; }
	public void setKeyword(String keyword) { this.keyword = keyword; }
	public String getIndoorBuildingGuid() { return indoorBuildingGuid; }
	public void setIndoorBuildingGuid(String indoorBuildingGuid) { this.indoorBuildingGuid = indoorBuildingGuid; }
	public int getUserFloor() { return userFloor; }
	public void setUserFloor(int userFloor) { this.userFloor = userFloor; }
	public int getPoiCount() { return poiCount; }
	public void setPoiCount(int poiCount) { this.poiCount = poiCount; }
	public int getPageIndex() { return pageIndex; }
	public void setPageIndex(int pageIndex) { this.pageIndex = pageIndex; }
	public int getAdcode() { return adcode; }
    public void setAdcode(int adcode) { this.adcode = adcode; }

    /**
     * All six fields are put even when unset, except that a null keyword or indoorBuildingGuid
     * drops its key. A fresh instance yields
     * {"SearchByNameIndoorParam":{"userFloor":1,"poiCount":10,"pageIndex":0,"adcode":0}}.
     * Exceptions are swallowed, and the outer object is still returned.
     */
    public JSONObject toPaopJson() {
        JSONObject json = new JSONObject();
        try {
        	JSONObject data = new JSONObject();
        	data.put("keyword", keyword);
        	data.put("indoorBuildingGuid", indoorBuildingGuid);
        	data.put("userFloor", userFloor);
        	data.put("poiCount", poiCount);
        	data.put("pageIndex", pageIndex);
        	data.put("adcode", adcode);
        	json.put(this.getClass().getSimpleName(), data);
        	return json;
        }
        catch (Exception e) { }

        return json;
    }

	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(keyword);
        out.writeString(indoorBuildingGuid);
        out.writeInt(userFloor);
        out.writeInt(poiCount);
        out.writeInt(pageIndex);
        out.writeInt(adcode);
    }
    
    public SearchByNameIndoorParam(Parcel src) {
        super(src);
        keyword = src.readString();
        indoorBuildingGuid = src.readString();
        userFloor = src.readInt();
        poiCount = src.readInt();
        pageIndex = src.readInt();
        adcode = src.readInt();
    }

}
