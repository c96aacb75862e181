/*
 * Widens TencentGeoLocation for use inside this package: it forwards both base constructors,
 * exposes the base class's internal trigger-back setter as a public method, and can freeze the
 * location it wraps. snapshotLocation reads every value from the current TencentLocation into
 * locals and then swaps in an anonymous TencentLocation whose getters return those captured
 * values, so later reads through this object no longer follow changes to the source location's
 * scalar fields. Call it after a location has been set; with no location it does nothing.
 */
package com.tencent.map.fusionlocation;

import android.os.Bundle;

import com.tencent.map.fusionlocation.model.TencentGeoLocation;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentMotion;
import com.tencent.map.geolocation.TencentPoi;
import com.tencent.pangu.mapbase.common.PosPoint;

import java.util.List;

class InternalGeoLocation extends TencentGeoLocation {
   public InternalGeoLocation(TencentLocation location, int coherenceStatus, String tag, long timeInMillis) {
      super(location, coherenceStatus, tag, timeInMillis);
   }

   public InternalGeoLocation(PosPoint posPoint) {
      super(posPoint);
   }

   /**
    * Thin public wrapper so callers in this package can reach the base class's internal setter;
    * the status value is passed through unchanged.
    */
   public void setTriggerBackFlag(int status) {
      this.setTriggerBackFlagInternal(status);
   }

   /**
    * The snapshot holds whatever objects the getters returned for the POI list, motion and extra
    * Bundle without copying them, so later changes made inside those objects still show through;
    * strings and numbers are fixed at call time.
    */
   public void snapshotLocation() {
      final TencentLocation location = this.getLocation();
      // With no location to copy, the field is left as it is, so a null location stays null rather
      // than being replaced by an object full of empty values.
      if(location == null) {
         return;
      }
      // Every value is read into an effectively final local first, because the anonymous class
      // below may only capture such variables and because all reads must finish before
      // setLocationInternal replaces the object they come from.
      String provider = location.getProvider();
      String fusionProvider = location.getFusionProvider();
      String sourceProvider = location.getSourceProvider();
      double latitude = location.getLatitude();
      double longitude = location.getLongitude();
      double altitude = location.getAltitude();
      float accuracy = location.getAccuracy();
      String name = location.getName();
      String address = location.getAddress();
      String nation = location.getNation();
      String province = location.getProvince();
      String city = location.getCity();
      String district = location.getDistrict();
      String town = location.getTown();
      String village = location.getVillage();
      String street = location.getStreet();
      String streetNo = location.getStreetNo();
      Integer areaStat = location.getAreaStat();
      List<TencentPoi> poiList = location.getPoiList();
      float bearing = location.getBearing();
      float speed = location.getSpeed();
      long time = location.getTime();
      long elapsedRealtime = location.getElapsedRealtime();
      int gpsRssi = location.getGPSRssi();
      int inOutStatus = location.getInOutStatus();
      String indoorBuildingId = location.getIndoorBuildingId();
      String indoorBuildingFloor = location.getIndoorBuildingFloor();
      String indoorBuildingName = location.getIndoorBuildingName();
      int indoorLocationType = location.getIndoorLocationType();
      double direction = location.getDirection();
      String cityCode = location.getCityCode();
      String cityPhoneCode = location.getCityPhoneCode();
      TencentMotion motion = location.getMotion();
      int gpsQuality = location.getGpsQuality();
      float deltaAngle = location.getDeltaAngle();
      float deltaSpeed = location.getDeltaSpeed();
      int coordinateType = location.getCoordinateType();
      int fakeReason = location.getFakeReason();
      int mockGps = location.isMockGps();
      Bundle extra = location.getExtra();
      // Each getter of the replacement returns a captured local, so the values seen through it
      // stay those read above however often it is queried.
      this.setLocationInternal(new TencentLocation() {     
         public String getProvider() {
            return provider;
         }

         public String getFusionProvider() {
            return fusionProvider;
         }

         public String getSourceProvider() {

            return sourceProvider;
         }

         public int getFakeReason() {
            return fakeReason;
         }

         public String getCityPhoneCode() {
            return cityPhoneCode;
         }

         public String getName() {
            return name;
         }

         public String getAddress() {
            return address;
         }

         public String getNation() {
            return nation;
         }

         public String getProvince() {
            return province;
         }

         public String getCity() {
            return city;
         }

         public String getDistrict() {
            return district;
         }

         public String getTown() {
            return town;
         }

         public String getVillage() {
            return village;
         }

         public String getStreet() {
            return street;
         }

         public String getStreetNo() {
            return streetNo;
         }

         public List<TencentPoi> getPoiList() {
            return poiList;
         }

         public String getCityCode() {
            return cityCode;
         }

         public int getGpsQuality() {
            return gpsQuality;
         }

         public double getLatitude() {
            return latitude;
         }

         public double getLongitude() {
            return longitude;
         }

         public double getAltitude() {
            return altitude;
         }

         public float getAccuracy() {
            return accuracy;
         }

         public float getSpeed() {
            return speed;
         }

         public float getDeltaSpeed() {
            return deltaSpeed;
         }

         public float getBearing() {
            return bearing;
         }

         public float getDeltaAngle() {
            return deltaAngle;
         }

         public double getDirection() {
            return direction;
         }

         public long getTime() {
            return time;
         }

         public long getElapsedRealtime() {
            return elapsedRealtime;
         }

         // The area status is a boxed Integer, so a null from the source is kept as null rather
         // than being unboxed.
         public Integer getAreaStat() {
            return areaStat;
         }

         public int getGPSRssi() {
            return gpsRssi;
         }

         public int getInOutStatus() {
            return inOutStatus;
         }

         public int getCoordinateType() {
            return coordinateType;
         }

         public String getIndoorBuildingId() {
            return indoorBuildingId;
         }

         public String getIndoorBuildingFloor() {
            return indoorBuildingFloor;
         }

         public String getIndoorBuildingName() {
            return indoorBuildingName;
         }

         public int getIndoorLocationType() {
            return indoorLocationType;
         }

         public TencentMotion getMotion() {
            return motion;
         }

         public Bundle getExtra() {
            return extra;
         }

         // The mock flag is an int-valued getter; the captured int is returned exactly as read,
         // with no conversion to a boolean.
         public int isMockGps() {
            return mockGps;
         }
      });
   }
}
