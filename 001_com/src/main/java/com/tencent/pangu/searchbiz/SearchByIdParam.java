/*
 * Request for a single POI, looked up by poiId or, when there is no id, by a position, with an
 * optional name, car position, click type, index type and EV parameters. Parcel data follows the
 * parent's in the order poiId, indexType, clickPoiType, an evParam slot, name, carPos, and the
 * Parcel constructor and readFromParcel read it back that way. toPaopJson and toString give JSON
 * and text forms, and each covers only some of the fields.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.pangu.mapbase.ElectricVehicleParam;
import com.tencent.pangu.mapbase.common.GeoCoordinate;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchByIdParam extends SearchParamWithPos {
	public String poiId;
	/**
	 * Travels through the Parcel as an int and is cast back to short on read.
	 */
	public short indexType = 0;
	public int clickPoiType = 0;
	public ElectricVehicleParam evParam;
	public String name;
    public GeoCoordinate carPos;

	
	public SearchByIdParam(int nativeHandler)
	{
		super(nativeHandler);
	}
	
	/**
	 * Passes the fixed handler value 7 to the parent.
	 */
	public SearchByIdParam() { this(7); }
	
	@Override
	public boolean IsValid() { 
		// Valid with a non-empty poiId, or else with both longitude and latitude non-zero; e.g. no
		// id with pos (lng 0, lat 39.9) fails because the longitude is 0.
		return (poiId != null && !poiId.isEmpty()) || (pos.getLng() != 0.0 && pos.getLat() != 0.0);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
    public static final Parcelable.Creator<SearchByIdParam> CREATOR
            = new Parcelable.Creator<SearchByIdParam>() {

        @Override
        public SearchByIdParam createFromParcel(Parcel src) {
            return new SearchByIdParam(src);
        }

        @Override
        public SearchByIdParam[] newArray(int size) {
            return new SearchByIdParam[size];
        }
    };

	public String getPoiId() { return poiId; }
	public void setPoiId(String poiId) { this.poiId = poiId; }
	public short getIndexType() { return indexType; }
	public void setIndexType(short indexType) { this.indexType = indexType; }
	public int getClickPoiType() { return clickPoiType; }
	public void setClickPoiType(int clickPoiType) { this.clickPoiType = clickPoiType; }
	public ElectricVehicleParam getEvParam() { return evParam; }
	public void setEvParam(ElectricVehicleParam evParam) { this.evParam = evParam; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
	public GeoCoordinate getCarPos() { return carPos; }
	public void setCarPos(GeoCoordinate carPos) { this.carPos = carPos; }

	@Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(poiId);
        out.writeInt(indexType);
        out.writeInt(clickPoiType);
        // ElectricVehicleParam is not Parcelable: a null keeps the slot the constructor reads.
        out.writeParcelable(null, flags);
        out.writeString(name);
        // Null is allowed here and is read back as null.
        out.writeParcelable(carPos, flags);
    }	

	/**
	 * Reads the parent's fields and then this class's, in the order writeToParcel writes them.
	 */
	@Override
    public void readFromParcel(Parcel src) {
        super.readFromParcel(src);
        pos = src.readParcelable(GeoCoordinate.class.getClassLoader());
        poiId = src.readString();
        indexType = (short) src.readInt();
        clickPoiType = src.readInt();
        evParam = src.readParcelable(ElectricVehicleParam.class.getClassLoader());
        name = src.readString();
        carPos = (GeoCoordinate) src.readParcelable(GeoCoordinate.class.getClassLoader());
    }

	public SearchByIdParam(Parcel src)
	{
		super(src);
		poiId = src.readString();
		indexType = (short) src.readInt();
		clickPoiType = src.readInt();
		// Because writeToParcel always fills this slot with null, evParam is null after any Parcel
		// round trip, whatever it held before.
		evParam = src.readParcelable(ElectricVehicleParam.class.getClassLoader());
		name = src.readString();
		carPos = (GeoCoordinate) src.readParcelable(GeoCoordinate.class.getClassLoader());
	}

	/**
	 * Unlike the sibling params, returns null rather than a partial object on JSONException. pos,
	 * carPos and evParam are added through their own toPaopJson, and only when non-null. indexType
	 * and clickPoiType are left out.
	 */
	public JSONObject toPaopJson() {
        JSONObject json = new JSONObject();
        try {
        	JSONObject data = new JSONObject();
        	data.put("poiId", poiId);
        	data.put("name", name);
        	if (pos != null) data.put("pos", pos.toPaopJson());
        	if (carPos != null) data.put("carPos", carPos.toPaopJson());
        	if (evParam != null) data.put("evParam", evParam.toPaopJson());
        	json.put(this.getClass().getSimpleName(), data);
        	return json;
        }
        catch (JSONException e) { 
        	return null;
        }
    }


	/**
	 * pos is not included in this text.
	 */
	@Override
	public String toString() {
		return "SearchByIdParam{" +
		        "poiId='" + poiId + '\'' +
		        ", indexType=" + indexType +
		        ", clickPoiType=" + clickPoiType +
		        ", evParam=" + evParam +
		        ", name=" + name +
		        ", carPos=" + carPos +
		        '}';
	}

}
