/*
 * Describes a batch rich-info search by a string of POI ids and a POI type, checks that ids are
 * present, and converts itself to JSON or a Parcel. writeToParcel appends poiIds and then poiType
 * after the parent's data, and the Parcel constructor reads them back in that order, so the two
 * must change together.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class SearchBatchRichInfoParam extends SearchParam {
	/* 停车类型 */
    public static final int PoiTypePark = 1;
    /* 充电类型 */
    public static final int PoiTypeCharge = 2;

    public String poiIds;
    /**
     * Defaults to 0, which matches neither PoiTypePark nor PoiTypeCharge.
     */
    public int poiType = 0;
   
    /**
     * Nests the fields under the runtime simple class name, e.g.
     * {"SearchBatchRichInfoParam":{"poiIds":"a","poiType":1}}. A null poiIds leaves its key out,
     * and any exception is swallowed, so the partly built object is returned.
     */
    public JSONObject toPaopJson() {
        JSONObject json = new JSONObject();
        try {
        	JSONObject data = new JSONObject();
        	data.put("poiIds", poiIds);
        	data.put("poiType", poiType);
        	json.put(this.getClass().getSimpleName(), data);
        	return json;
        }
        catch (Exception e) { }

        return json;
    }

	@Override
	public boolean IsValid() {
		return poiIds != null && !poiIds.isEmpty();
	}
	
	public SearchBatchRichInfoParam(int nativeHandler) {
        super(nativeHandler);
    }
	
	public SearchBatchRichInfoParam() {
		// Passes the fixed handler value 22 to the parent.
		this(22);
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
    public static final Parcelable.Creator<SearchBatchRichInfoParam> CREATOR = new Parcelable.Creator<SearchBatchRichInfoParam>() {

        @Override
        public SearchBatchRichInfoParam createFromParcel(Parcel src) {
            return new SearchBatchRichInfoParam(src);
        }

        @Override
        public SearchBatchRichInfoParam[] newArray(int size) {
            return new SearchBatchRichInfoParam[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(poiIds);
        out.writeInt(poiType);
    }
    
    public SearchBatchRichInfoParam(Parcel src) {
        super(src);
        poiIds = src.readString();
        poiType = src.readInt();
    }

}
