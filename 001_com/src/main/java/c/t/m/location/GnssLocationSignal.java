/*
 * Snapshots an Android Location into a flat record of position, motion, accuracy and timing, and
 * serializes it as hand-built UTF-8 JSON text. The constructor copies the fix through the
 * chainable setters, stamps the device clocks, then classifies the provider. A null Location falls
 * back to reset instead. toByteArray wraps toJsonString and turns any failure into an empty array.
 */
package c.t.m.location;

import android.location.Location;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.tencent.map.geolocation.databus.base.BaseBusData;

import java.nio.charset.StandardCharsets;

public class GnssLocationSignal extends BaseBusData {
    public long tickTime;// 来源于SystemClock.elapsedRealtime()
    /**
     * Device wall-clock time in milliseconds when this object was built, not the time of the fix.
     */
    public long utcTime;
    /**
     * The fix's own timestamp, copied from Location.getTime.
     */
    public long locTime;

    /**
     * 1 for gps and 0 for network, or 2 when the extras flag overrides them; see
     * applyLocationProvider.
     */
    public int provider;
    public double lat; //GPS坐标系下纬度
    public double lon; //GPS坐标系下经度
    public double alt; //海拔,单位：m
    public double acc; //水平精度
    public double speed; //水平速度,单位：m/s
    public double bearing; //航向
    public float vAcc = 0.0f;         //垂直精度
    public float hAcc = 0.0f;         //水平精度
    public float bearingAcc = 0.0f;   //航向精度
    public float speedAcc = 0.0f;   //水平速度精度
    /**
     * Only reset sets the three dilution values to -1; the non-null constructor path leaves them
     * at the field default 0, as it does the float accuracies.
     */
    public double pdop;            //位置精度因数
    public double hdop;            //水平精度因数
    public double vdop;            //垂直精度因数
    public GnssLocationSignal(@Nullable Location location) {
        super();
        // A null Location gives a zeroed record via reset; tickTime and utcTime are not touched
        // there and stay 0.
        if(location == null){
            reset();
            return;
        }
        setLat(location.getLatitude());
        setLon(location.getLongitude());
        setAlt(location.getAltitude());
        setSpeed(location.getSpeed());
        setAcc(location.getAccuracy());
        setBearing(location.getBearing());
        setUtcTime(System.currentTimeMillis());
        setLocTime(location.getTime());
        setTickTime(SystemClock.elapsedRealtime());

        // Provider classification runs last because it may overwrite the provider value.
        applyLocationProvider(location);
    }

    @Override
    public BaseBusData build(byte[] buffer) {
        return null;
    }

    /**
     * Zeroes position, motion and accuracies, sets provider to 1 and marks the dilution values
     * unknown with -1, leaving tickTime and utcTime as they are.
     */
    public void reset() {
        locTime = 0;
        provider = 1;
        alt = 0;
        lon = 0;
        lat = 0;
        bearing = 0;
        speed = 0;
        acc = 0;

        vdop = -1;
        hdop = -1;
        pdop = -1;

        vAcc = 0;
        hAcc = 0;
        bearingAcc = 0;
        speedAcc = 0;
    }

    public final void setTickTime(long tickTime) {
        this.tickTime = tickTime;
    }

    public final void setUtcTime(long utcTime) {
        this.utcTime = utcTime;
    }

    public GnssLocationSignal setLat(double lat) {
        this.lat = lat;
        return this;
    }

    public GnssLocationSignal setLon(double lon) {
        this.lon = lon;
        return this;
    }

    public GnssLocationSignal setSpeed(double speed) {
        this.speed = speed;
        return this;
    }

    @Override
    public int getType() {
        return 21;
    }

    @Override
    public byte[] toByteArray() {
        try {
            String infoStr = toJsonString();
            if(Logger2.isDebugEnabled()){
                Logger2.verbose("GnssLocationSignal","toByteArray:"+infoStr);
            }
            // Any exception along the way yields the shared empty array instead of propagating.
            return infoStr.getBytes(StandardCharsets.UTF_8);
        } catch (Throwable e) {
            if(Logger2.isDebugEnabled()){
                Logger2.error("GnssLocationSignal",getType() + " toByteArray() error.", e);
            }

            return ArrayUtils.EMPTY_BYTES;
        }
    }

    public GnssLocationSignal setAlt(double alt) {
        this.alt = alt;
        return this;
    }

    public long getLocTime() {
        return locTime;
    }

    public String toJsonString() {
        // 300 is only an initial capacity; the builder grows if the text is longer.
        StringBuilder stringBuilder = new StringBuilder(300);
        stringBuilder.append('{');
        stringBuilder.append("\"tickTime\":").append(tickTime);
        stringBuilder.append(",\"utcTime\":").append(utcTime);
        stringBuilder.append(",\"locTime\":").append(locTime);
        stringBuilder.append(",\"provider\":").append(provider);
        // Latitude and longitude get a precision argument of 7, and the other motion values get 2.
        stringBuilder.append(",\"lat\":").append(NumberFormatter.format(lat, 7));
        stringBuilder.append(",\"lon\":").append(NumberFormatter.format(lon, 7));
        stringBuilder.append(",\"alt\":").append(NumberFormatter.format(alt, 2));
        stringBuilder.append(",\"acc\":").append(NumberFormatter.format(acc, 2));
        // Key names differ from field names here and below, such as spd for speed and HAcc for
        // hAcc, so readers of the JSON depend on these exact strings.
        stringBuilder.append(",\"spd\":").append(NumberFormatter.format(speed, 2));
        stringBuilder.append(",\"bearing\":").append(NumberFormatter.format(bearing, 2));

        // Float accuracies and dilution values are appended unformatted, so the -1 set by reset
        // appears as -1.0.
        stringBuilder.append(",\"HAcc\":").append(hAcc);
        stringBuilder.append(",\"VAcc\":").append(vAcc);
        stringBuilder.append(",\"SpdAcc\":").append(speedAcc);
        stringBuilder.append(",\"BearingAcc\":").append(bearingAcc);


        stringBuilder.append(",\"pdop\":").append(pdop);
        stringBuilder.append(",\"hdop\":").append(hdop);
        stringBuilder.append(",\"vdop\":").append(vdop);

        stringBuilder.append('}');

        return stringBuilder.toString();
    }

    public GnssLocationSignal setBearing(double bearing) {
        this.bearing = bearing;
        return this;
    }

    public GnssLocationSignal setLocTime(long locTime) {
        this.locTime = locTime;
        return this;
    }

    public GnssLocationSignal applyLocationProvider(Location location){
        // Any other provider name leaves provider unchanged, which on a fresh non-null
        // construction is the int default 0.
        if ("gps".equals(location.getProvider())) {
            provider = 1;
        } else if ("network".equals(location.getProvider())) {
            provider = 0;
        }
        // The extras check runs after the name check and wins over it, forcing 2 even for a gps
        // fix.
        if (location.getExtras() != null && location.getExtras().getInt("gnss_subtype") == 30) {
            provider = 2;
        }
        return this;
    }

    public GnssLocationSignal setAcc(double acc) {
        this.acc = acc;
        return this;
    }
}
