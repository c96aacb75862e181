/*
 * Holds one search result place with its route deltas, district outline rings, sub-places, tips
 * and other details, and carries it across Android Parcels. The constructor taking a Parcel,
 * readFromParcel and writeToParcel must all keep one field sequence: first what CommonPoiInfo
 * writes, then this class's fields from poiType through tipInfo. Nested places in subPoiInfo reuse
 * this same layout through CREATOR, so a change to the sequence affects every level. toPaopJson
 * and toString give short and full text views of the same data.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.pangu.mapbase.common.GeoCoordinate;

import java.util.ArrayList;

import org.json.JSONObject;

public class PoiInfo extends CommonPoiInfo {
   /**
    * Android calls createFromParcel to rebuild one PoiInfo from a parcel laid out by
    * writeToParcel, and newArray to allocate a typed array of the given size whose slots start as
    * null.
    */
   public static final Parcelable.Creator<PoiInfo> CREATOR = new Parcelable.Creator<PoiInfo>() {
      @Override
      public PoiInfo createFromParcel(Parcel parcel) {
         return new PoiInfo(parcel);
      }

      @Override
      public PoiInfo[] newArray(int size) {
         return new PoiInfo[size];
      }
   };
   public int deltaDist;
   public int deltaTime;
   public int distance;
   public int duration;
   public BrandInfo brandInfo;
   /**
    * Number of rings in districtAreaPoints as last read from a parcel or last counted in
    * writeToParcel; when districtAreaPoints is null at write time it keeps its old value even
    * though 0 is written.
    */
   private int districtAreaPointsSize;
   public int districtType;
   public String gate;
   public String multiAliasName;
   public String multiFormerName;
   public float evPowerRemain;
   public CommonCityInfo cityInfo;
   public String telephone;
   public ArrayList<MiniAppInfo> miniappInfo;
   public ArrayList<PoiInfo> subPoiInfo;
   public ArrayList<GeoCoordinate> areaPoints;
   public IndoorInfo indoorInfo;
   public boolean isDomestic;
   public ArrayList<TipInfo> tipInfo;
   public String vipTag;
   /**
    * Each inner list is one ring of coordinates; it is parcelled as a count followed by one typed
    * list per ring rather than as a single nested list.
    */
   public ArrayList<ArrayList<GeoCoordinate>> districtAreaPoints;
   TransportInfo transportInfo;
   public WisdomInfo wisdomInfo;
   public String poiType;
   public GeoCoordinate centerPoint;
   public ArrayList<String> tags;
   public GeoCoordinate naviCoordinate;
   /**
    * Defaults to -1 in both constructors, so an object built with the no-argument constructor and
    * never set reads -1 here.
    */
   public int districtId;

   /**
    * Starts with districtId -1 and isDomestic true; every other field of this class keeps the Java
    * default (0, false or null).
    */
   public PoiInfo() {
      this.districtId = -1;
      this.isDomestic = true;
   }

   /**
    * The super call consumes the CommonPoiInfo part of the parcel, so the reads below must start
    * exactly where that part ends and follow writeToParcel step for step; one read out of place
    * shifts every later value.
    */
   public PoiInfo(Parcel parcel) {
      super(parcel);
      // These defaults are replaced by the parcel reads of districtId and isDomestic further down.
      this.districtId = -1;
      this.isDomestic = true;
      this.poiType = parcel.readString();
      this.gate = parcel.readString();
      this.naviCoordinate = (GeoCoordinate)parcel.readParcelable(GeoCoordinate.class.getClassLoader());
      this.districtId = parcel.readInt();
      this.telephone = parcel.readString();
      this.cityInfo = (CommonCityInfo)parcel.readParcelable(CommonCityInfo.class.getClassLoader());
      // A list written as null by writeTypedList comes back as null here, not as an empty list.
      this.miniappInfo = parcel.createTypedArrayList(MiniAppInfo.CREATOR);
      // Each sub-place is rebuilt through this class's own CREATOR, so nested places are read with
      // this full layout, recursively.
      this.subPoiInfo = parcel.createTypedArrayList(CREATOR);
      this.areaPoints = parcel.createTypedArrayList(GeoCoordinate.CREATOR);
      this.deltaDist = parcel.readInt();
      this.deltaTime = parcel.readInt();
      this.transportInfo = (TransportInfo)parcel.readParcelable(TransportInfo.class.getClassLoader());
      this.brandInfo = (BrandInfo)parcel.readParcelable(BrandInfo.class.getClassLoader());
      this.districtType = parcel.readInt();
      // The count comes first; with a count of 0 no ring lists are read and districtAreaPoints
      // ends up as a new empty list.
      this.districtAreaPointsSize = parcel.readInt();
      this.districtAreaPoints = new ArrayList();

      // Example: a count of 2 makes two createTypedArrayList calls, giving a list of two rings in
      // the order they were written.
      for(int i = 0; i < this.districtAreaPointsSize; ++i) {
         ArrayList list = parcel.createTypedArrayList(GeoCoordinate.CREATOR);
         this.districtAreaPoints.add(list);
      }

      this.evPowerRemain = parcel.readFloat();
      this.multiFormerName = parcel.readString();
      this.multiAliasName = parcel.readString();
      // isDomestic was written as byte 1 or 0; any non-zero byte reads as true.
      this.isDomestic = parcel.readByte() != 0;
      this.indoorInfo = (IndoorInfo)parcel.readParcelable(IndoorInfo.class.getClassLoader());
      this.wisdomInfo = (WisdomInfo)parcel.readParcelable(WisdomInfo.class.getClassLoader());
      this.centerPoint = (GeoCoordinate)parcel.readParcelable(GeoCoordinate.class.getClassLoader());
      this.tags = parcel.createStringArrayList();
      this.vipTag = parcel.readString();
      this.tipInfo = parcel.createTypedArrayList(TipInfo.CREATOR);
   }

   /**
    * Returns 0 because the flattened data carries no special objects such as file descriptors.
    */
   @Override
   public int describeContents() {
      return 0;
   }

   public ArrayList<GeoCoordinate> getAreaPoints() {
      return this.areaPoints;
   }

   public GeoCoordinate getCenterPoint() {
      return this.centerPoint;
   }

   public CommonCityInfo getCityInfo() {
      return this.cityInfo;
   }

   public int getDeltaDist() {
      return this.deltaDist;
   }

   public int getDeltaTime() {
      return this.deltaTime;
   }

   public int getDistance() {
      return this.distance;
   }

   /**
    * Returns the live list held by this object, so changes made by the caller change this PoiInfo
    * too.
    */
   public ArrayList<ArrayList<GeoCoordinate>> getDistrictAreaPoints() {
      return this.districtAreaPoints;
   }

   public int getDistrictId() {
      return this.districtId;
   }

   public int getDistrictType() {
      return this.districtType;
   }

   public int getDuration() {
      return this.duration;
   }

   public float getEvPowerRemain() {
      return this.evPowerRemain;
   }

   public ArrayList<MiniAppInfo> getMiniAppInfo() {
      return this.miniappInfo;
   }

   public String getMultiAliasName() {
      return this.multiAliasName;
   }

   public String getMultiFormerName() {
      return this.multiFormerName;
   }

   public GeoCoordinate getNaviCoordinate() {
      return this.naviCoordinate;
   }

   public ArrayList<PoiInfo> getSubPoiInfo() {
      return this.subPoiInfo;
   }

   public ArrayList<String> getTags() {
      return this.tags;
   }

   public String getTelephone() {
      return this.telephone;
   }

   public ArrayList<TipInfo> getTipInfo() {
      return this.tipInfo;
   }

   public TransportInfo getTransportInfo() {
      return this.transportInfo;
   }

   public String getVipTag() {
      return this.vipTag;
   }

   /**
    * Reads the same field sequence as the Parcel constructor from poiType onward, so a change to
    * the field order must be made here, in that constructor and in writeToParcel together.
    */
   @Override
   public void readFromParcel(Parcel parcel) {
      this.poiType = parcel.readString();
      this.gate = parcel.readString();
      this.naviCoordinate = (GeoCoordinate)parcel.readParcelable(GeoCoordinate.class.getClassLoader());
      this.districtId = parcel.readInt();
      this.telephone = parcel.readString();
      this.cityInfo = (CommonCityInfo)parcel.readParcelable(CommonCityInfo.class.getClassLoader());
      this.miniappInfo = parcel.createTypedArrayList(MiniAppInfo.CREATOR);
      this.subPoiInfo = parcel.createTypedArrayList(CREATOR);
      this.areaPoints = parcel.createTypedArrayList(GeoCoordinate.CREATOR);
      this.deltaDist = parcel.readInt();
      this.deltaTime = parcel.readInt();
      this.transportInfo = (TransportInfo)parcel.readParcelable(TransportInfo.class.getClassLoader());
      this.brandInfo = (BrandInfo)parcel.readParcelable(BrandInfo.class.getClassLoader());
      this.districtType = parcel.readInt();
      this.districtAreaPointsSize = parcel.readInt();
      // A new outer list replaces any existing one, so rings already held are dropped rather than
      // merged with the ones read.
      this.districtAreaPoints = new ArrayList();

      for(int i = 0; i < this.districtAreaPointsSize; ++i) {
         ArrayList list = parcel.createTypedArrayList(GeoCoordinate.CREATOR);
         this.districtAreaPoints.add(list);
      }

      this.evPowerRemain = parcel.readFloat();
      this.multiFormerName = parcel.readString();
      this.multiAliasName = parcel.readString();
      this.isDomestic = parcel.readByte() != 0;
      this.indoorInfo = (IndoorInfo)parcel.readParcelable(IndoorInfo.class.getClassLoader());
      this.wisdomInfo = (WisdomInfo)parcel.readParcelable(WisdomInfo.class.getClassLoader());
      this.centerPoint = (GeoCoordinate)parcel.readParcelable(GeoCoordinate.class.getClassLoader());
      this.tags = parcel.createStringArrayList();
      this.vipTag = parcel.readString();
      this.tipInfo = parcel.createTypedArrayList(TipInfo.CREATOR);
   }

   public void setAreaPoints(ArrayList<GeoCoordinate> areaPoints) {
      this.areaPoints = areaPoints;
   }

   public void setCenterPoint(GeoCoordinate centerPoint) {
      this.centerPoint = centerPoint;
   }

   public void setCityInfo(CommonCityInfo cityInfo) {
      this.cityInfo = cityInfo;
   }

   public void setDeltaDist(int deltaDist) {
      this.deltaDist = deltaDist;
   }

   public void setDeltaTime(int deltaTime) {
      this.deltaTime = deltaTime;
   }

   public void setDistance(int distance) {
      this.distance = distance;
   }

   /**
    * Stores the given reference as is; writeToParcel later counts its size, and a null here is
    * written as a count of 0.
    */
   public void setDistrictAreaPoints(ArrayList<ArrayList<GeoCoordinate>> districtAreaPoints) {
      this.districtAreaPoints = districtAreaPoints;
   }

   public void setDistrictId(int districtId) {
      this.districtId = districtId;
   }

   public void setDistrictType(int districtType) {
      this.districtType = districtType;
   }

   public void setDuration(int duration) {
      this.duration = duration;
   }

   public void setEvPowerRemain(float evPowerRemain) {
      this.evPowerRemain = evPowerRemain;
   }

   public void setMiniAppInfo(ArrayList<MiniAppInfo> miniappInfo) {
      this.miniappInfo = miniappInfo;
   }

   public void setMultiAliasName(String multiAliasName) {
      this.multiAliasName = multiAliasName;
   }

   public void setMultiFormerName(String multiFormerName) {
      this.multiFormerName = multiFormerName;
   }

   public void setNaviCoordinate(GeoCoordinate naviCoordinate) {
      this.naviCoordinate = naviCoordinate;
   }

   public void setSubPoiInfo(ArrayList<PoiInfo> subPoiInfo) {
      this.subPoiInfo = subPoiInfo;
   }

   public void setTags(ArrayList<String> tags) {
      this.tags = tags;
   }

   public void setTelephone(String telephone) {
      this.telephone = telephone;
   }

   public void setTipInfo(ArrayList<TipInfo> tipInfo) {
      this.tipInfo = tipInfo;
   }

   public void setTransportInfo(TransportInfo transportInfo) {
      this.transportInfo = transportInfo;
   }

   public void setVipTag(String vipTag) {
      this.vipTag = vipTag;
   }

   /**
    * Builds a small JSON object that nests poiId and poiName under a key taken from the runtime
    * class's simple name, for example {"PoiInfo": {"poiId": ..., "poiName": ...}}.
    */
   public JSONObject toPaopJson() {
      JSONObject result = new JSONObject();

      // Any exception from building the JSON is dropped and the result is returned as it stands,
      // which can be an empty object.
      try {
         JSONObject poiJson = new JSONObject();
         poiJson.put("poiId", this.poiId);
         poiJson.put("poiName", this.poiName);
         // getClass() gives the runtime class, so an instance of a subclass is keyed under that
         // subclass's simple name rather than PoiInfo.
         result.put(this.getClass().getSimpleName(), poiJson);
      } catch (Exception e) {
      }

      return result;
   }

   /**
    * Lists inherited fields through their getters and this class's fields directly; nested values
    * such as subPoiInfo and cityInfo print through their own toString, so a deep sub-place tree
    * gives a long string.
    */
   @Override
   public String toString() {
      return "PoiInfo{poiId='" + this.getPoiId() + '\'' + ", poiName='" + this.getPoiName() + '\'' + ", poiShowName='" + this.getPoiShowName() + '\'' + ", address='" + this.getAddress() + '\'' + ", classes='" + this.getClasses() + '\'' + ", richInfo='" + this.getRichInfo() + '\'' + ", coordinate=" + this.getCoordinate() + ", arriveTime=" + this.getArriveTime() + ", routeDistance=" + this.getRouteDistance() + ", distanceToCenter=" + this.getDistanceToCenter() + ", poiType='" + this.poiType + '\'' + ", gate='" + this.gate + '\'' + ", naviCoordinate=" + this.naviCoordinate + ", districtId=" + this.districtId + ", telephone='" + this.telephone + '\'' + ", cityInfo=" + this.cityInfo + ", miniappInfo=" + this.miniappInfo + ", subPoiInfo=" + this.subPoiInfo + ", areaPoints=" + this.areaPoints + ", deltaDist=" + this.deltaDist + ", deltaTime=" + this.deltaTime + ", transportInfo=" + this.transportInfo + ", brandInfo=" + this.brandInfo + ", districtType=" + this.districtType + ", districtAreaPointsSize=" + this.districtAreaPointsSize + ", districtAreaPoints=" + this.districtAreaPoints + ", evPowerRemain=" + this.evPowerRemain + ", multiFormerName=" + this.multiFormerName + ", multiAliasName=" + this.multiAliasName + ", isDomestic=" + this.isDomestic + ", indoorInfo=" + this.indoorInfo + ", wisdomInfo=" + this.wisdomInfo + ", chargeTag=" + this.chargeTag + ", centerPoint=" + this.centerPoint + ", kind=" + this.kind + ", parkNavigationTag=" + this.parkNavigationTag + ", vipTag=" + this.vipTag + ", tipInfo=" + this.tipInfo + '}';
   }

   /**
    * Writes the same field sequence the Parcel constructor and readFromParcel consume; a new field
    * must be added at the same position in all three places.
    */
   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      // The CommonPoiInfo part must be written first, because the Parcel constructor reads it
      // first through super(parcel).
      super.writeToParcel(parcel, flags);
      parcel.writeString(this.poiType);
      parcel.writeString(this.gate);
      parcel.writeParcelable(this.naviCoordinate, flags);
      parcel.writeInt(this.districtId);
      parcel.writeString(this.telephone);
      parcel.writeParcelable(this.cityInfo, flags);
      parcel.writeTypedList(this.miniappInfo);
      parcel.writeTypedList(this.subPoiInfo);
      parcel.writeTypedList(this.areaPoints);
      parcel.writeInt(this.deltaDist);
      parcel.writeInt(this.deltaTime);
      parcel.writeParcelable(this.transportInfo, flags);
      parcel.writeParcelable(this.brandInfo, flags);
      parcel.writeInt(this.districtType);
      // Example: two rings write the int 2 and then two typed lists; a null outer list writes only
      // 0, so a null districtAreaPoints comes back as an empty list, not null.
      if (this.districtAreaPoints != null) {
         this.districtAreaPointsSize = this.districtAreaPoints.size();
         parcel.writeInt(this.districtAreaPointsSize);

         for(int i = 0; i < this.districtAreaPointsSize; ++i) {
            parcel.writeTypedList(this.districtAreaPoints.get(i));
         }
      } else {
         // the reader always expects a list count
         parcel.writeInt(0);
      }

      parcel.writeFloat(this.evPowerRemain);
      parcel.writeString(this.multiFormerName);
      parcel.writeString(this.multiAliasName);
      // The boolean is written as one byte, 1 for true and 0 for false, to match the non-zero test
      // on the reading side.
      parcel.writeByte((byte)(this.isDomestic ? 1 : 0));
      parcel.writeParcelable(this.indoorInfo, flags);
      parcel.writeParcelable(this.wisdomInfo, flags);
      parcel.writeParcelable(this.centerPoint, flags);
      parcel.writeStringList(this.tags);
      parcel.writeString(this.vipTag);
      // tipInfo is the last value of the layout; both readers stop right after reading it.
      parcel.writeTypedList(this.tipInfo);
   }
}
