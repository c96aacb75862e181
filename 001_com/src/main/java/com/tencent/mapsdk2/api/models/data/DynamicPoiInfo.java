/*
 * Read-only record of one dynamic point: integer longitude and latitude, an id, a rank, a starting
 * scale level, a name held as a short array, a first-line count and an extra info string, all
 * fixed by the constructor.
 */
package com.tencent.mapsdk2.api.models.data;

public class DynamicPoiInfo {
   private String mExtraInfo;
   private short mFirstLineCount;
   private short mFromScaleLevel;
   private int mId;
   private long mLatitude;
   private long mLongitude;
   private short[] mName;
   private int mRank;

   /**
    * Longitude comes before latitude; the name array is stored by reference, so later edits by the
    * caller show through getName.
    */
   public DynamicPoiInfo(long longitude, long latitude, int id, int rank, short fromScaleLevel, short[] name, short firstLineCount, String extraInfo) {
      this.mLongitude = longitude;
      this.mLatitude = latitude;
      this.mId = id;
      this.mRank = rank;
      this.mFromScaleLevel = fromScaleLevel;
      this.mName = name;
      this.mFirstLineCount = firstLineCount;
      this.mExtraInfo = extraInfo;
   }

   public String getExtraInfo() {
      return this.mExtraInfo;
   }

   public int getFirstLineCount() {
      return this.mFirstLineCount;
   }

   public short getFromScaleLevel() {
      return this.mFromScaleLevel;
   }

   public int getId() {
      return this.mId;
   }

   /**
    * Only widens the stored long to double, with no scaling: a stored 116397128 comes back as
    * 116397128.0, and getLongitude works the same way.
    */
   public double getLatitude() {
      return (double)this.mLatitude;
   }

   public double getLongitude() {
      return (double)this.mLongitude;
   }

   public short[] getName() {
      return this.mName;
   }

   public int getRank() {
      return this.mRank;
   }
}
