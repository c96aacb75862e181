/*
 * Bus record of type 30 that carries an indoor/outdoor state, a confidence and a source, and
 * serializes them as compact JSON in UTF-8. The StringBuilder and the last formatted confidence
 * are static, so every instance shares them. build returns null, so this type is only produced and
 * never parsed back.
 */
package c.t.m.location;

import com.tencent.map.geolocation.databus.base.BaseBusData;

import java.nio.charset.StandardCharsets;

public class InOutDoorData extends BaseBusData {
   public long utcTime;
   public long tick;
   public int ioStateOut;
   public int ioState;
   public double ioConfidence;
   public String ioSource;
   public static double lastEnergy = 0.0D;
   public static String cachedConfText = "0.000000";
   public static StringBuilder buffer = new StringBuilder(50);

   @Override
   public int getType() {
      return 30;
   }

   public final String toJson() {
      buffer.setLength(0);
      // The confidence is formatted again only when DoubleUtils says it differs from the last
      // formatted value within 1e-6; otherwise the cached text is reused.
      if (!DoubleUtils.equalWithTolerance(lastEnergy, this.ioConfidence, 1.0E-6D)) {
         cachedConfText = NumberFormatter.format(this.ioConfidence, 6);
         lastEnergy = this.ioConfidence;
      }

      // ioSource is written between quotes without escaping, so a quote in it breaks the JSON.
      buffer.append('{').append("\"utc\":").append(this.utcTime).append(",\"tick\":").append(this.tick).append(",\"ioStaOut\":").append(this.ioStateOut).append(",\"ioSta\":").append(this.ioState).append(",\"ioConf\":").append(cachedConfText).append(",\"ioSrc\":\"").append(this.ioSource).append('"').append('}');
      return buffer.toString();
   }

   @Override
   public byte[] toByteArray() {
      try {
         String json = this.toJson();
         if (Logger2.isEnabled()) {
            Logger2.debug("InOutDoorData", "toByteArray:" + json);
         }

         return json.getBytes(StandardCharsets.UTF_8);
      } catch (Throwable e) {
         if (Logger2.isEnabled()) {
            Logger2.error("InOutDoorData", this.getType() + " toByteArray() error.", e);
         }

         // On any failure the caller gets an empty array instead of an exception.
         return ArrayUtils.EMPTY_BYTES;
      }
   }

   @Override
   public BaseBusData build(byte[] data) {
      return null;
   }
}
