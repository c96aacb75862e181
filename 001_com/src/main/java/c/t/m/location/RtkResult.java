/*
 * Carries one RTK positioning result on the data bus, identified by type 15. It is filled only by
 * decoding JSON in build, and toByteArray returns an empty array, so it cannot round-trip through
 * its own bytes.
 */
package c.t.m.location;

import com.tencent.map.geolocation.databus.base.BaseBusData;

import org.json.JSONObject;

public class RtkResult extends BaseBusData {
   public float accuracy;
   public float altitude;
   public float azimuth;
   public double latitude;
   public double longitude;
   public float speed;
   public int rtkStatus;
   public long timeMs;

   public float getAccuracy() {
      return this.accuracy;
   }

   public float getAltitude() {
      return this.altitude;
   }

   public float getAzimuth() {
      return this.azimuth;
   }

   public int getRtkStatus() {
      return this.rtkStatus;
   }

   public long getTimeMs() {
      return this.timeMs;
   }

   public double getLatitude() {
      return this.latitude;
   }

   public double getLongitude() {
      return this.longitude;
   }

   public float getSpeed() {
      return this.speed;
   }

   @Override
   public int getType() {
      return 15;
   }

   @Override
   public byte[] toByteArray() {
      return new byte[0];
   }

   /**
    * Decodes the bytes with the platform default charset. Each key is required. If one is missing
    * or malformed, the fields read before it keep their new values and the rest keep their old
    * ones. The error is logged and this is returned either way.
    */
   @Override
   public BaseBusData build(byte[] bytes) {
      String str = new String(bytes);

      try {
         JSONObject jsonObject = new JSONObject(str);
         this.latitude = jsonObject.getDouble("latitude");
         this.longitude = jsonObject.getDouble("longitude");
         this.altitude = (float)jsonObject.getDouble("altitude");
         this.accuracy = (float)jsonObject.getDouble("accuracy");
         this.azimuth = (float)jsonObject.getDouble("azi");
         this.speed = (float)jsonObject.getDouble("speed");
         this.rtkStatus = jsonObject.getInt("rtkStatus");
         this.timeMs = jsonObject.getLong("timeMs");
      } catch (Exception e) {
         Logger2.error("BaseBusData", "build rtk result failed!", e);
      }

      return this;
   }
}
