/*
 * Builds comma-separated GNSS and RTK location lines and pushes each one to DataReflowManager
 * under this logger's config name. Setters such as setSatelliteInfo, setSignalInfo, setMotionState
 * and setAuxSignal cache the latest side readings together with the time they arrived. buildExtras
 * appends those readings, each with its age in seconds, as '&'-separated sections after every
 * location line. One shared instance comes from getInstance. Both log methods return early when
 * isActive() is false, and they swallow any Throwable after optional error logging.
 */
package c.t.m.location;

import com.tencent.map.fusionlocation.GsvSignal;
import com.tencent.map.fusionlocation.RTKSignal;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class GnssLogFormatter extends LogBase {

    /**
     * Lazily created singleton; it is volatile so the double-checked locking in getInstance
     * publishes a fully constructed object.
     */
    public static volatile GnssLogFormatter instance;
    /**
     * Shared formatter that gives each line its HHmmss time prefix.
     */
    public static SimpleDateFormat timeFormat = DateFormatUtil.getFormat("HHmmss");

    /**
     * Value 1 suppresses logLocation output; logRtkSignal does not check this mode.
     */
    public int reflowMode = 0;
    public Date date = new Date();

    /**
     * Each side reading below is paired with the millisecond time it was set, so buildExtras can
     * report how old it is.
     */
    public int gnssCount = 0;
    public int gnssQuality = 0;
    public int signalType = -1;
    public double signalValue = -1;
    public long gnssTime = 0;
    public long signalTime = 0;
    public ActivityEvent motionState;
    public long motionTime = 0;
    public GsvSignal gsvSignal;
    public long gsvTime = 0;
    public AuxSignal auxSignal;
    public long auxTime = 0;

    /**
     * Double-checked locking: the second null test inside the lock stops two threads that both saw
     * null from each creating an instance.
     */
    public static GnssLogFormatter getInstance() {
        if (instance == null) {
            synchronized (GnssLogFormatter.class) {
                if (instance == null) {
                    instance = new GnssLogFormatter();
                }
            }
        }
        return instance;
    }

    public void setReflowMode(int reflowMode) {
        // Only a change is stored and logged; setting the current mode again does nothing.
        if (this.reflowMode == reflowMode) {
            return;
        }
        this.reflowMode = reflowMode;
        if (Logger2.isEnabled()) {
            Logger2.info(getTag(), "setReflowMode: " + this.reflowMode);
        }
    }

    @Override
    public UploadConfig2 createRecord() {
        return new GnssTrackReflow();
    }

    public int getReflowMode() {
        return reflowMode;
    }

    /**
     * Line layout is the HHmmss time, 'gnss', type, current millis, provider, satellite count,
     * latitude and longitude to 7 decimals, altitude and accuracy to 2, bearing to 3, speed to 2
     * and the fix timestamp, followed by buildExtras.
     */
    public void logLocation(String provider, int satelliteCount, int type,
                            double latitude, double longitude, double altitude, double accuracy,
                            double bearing, double speed, long timestamp) {
        try {
            if (!isActive()) {
                return;
            }

            // Mode 1 drops plain location lines while RTK lines are still written.
            if (getReflowMode() == 1) {
                return;
            }

            long now = System.currentTimeMillis();
            date.setTime(now);
            StringBuilder sb = new StringBuilder();
            sb.append(timeFormat.format(date));
            sb.append(",");
            sb.append("gnss");
            sb.append(",");
            // Locale.ENGLISH keeps '.' as the decimal separator whatever the device locale, so the
            // comma-separated fields stay parseable.
            sb.append(String.format(Locale.ENGLISH,
                    "%d,%d,%s,%d,%.7f,%.7f,%.2f,%.2f,%.3f,%.2f,%d",
                    type, now, provider, satelliteCount, latitude, longitude,
                    altitude, accuracy, bearing, speed, timestamp));
            sb.append(buildExtras(now, null));

            if (Logger2.isEnabled()) {
                Logger2.info(getTag(), "setGpsLocation: " + sb.toString());
            }
            DataReflowManager.getInstance().pushData(getConfig().getName(), sb.toString());
        } catch (Throwable e) {
            if (ReflowLogUtil.isEnabled()) {
                ReflowLogUtil.logError(getTag(), "onLocationChanged error.", e);
            }
        }
    }

    /**
     * Uses the same main layout as logLocation, but the first field is the encrypted flag, the
     * provider is the fixed text 'rtk' and the satellite-count slot holds the RTK status.
     */
    public void logRtkSignal(RTKSignal rtkSignal) {
        try {
            if (!isActive()) {
                return;
            }

            long now = System.currentTimeMillis();
            date.setTime(now);
            StringBuilder sb = new StringBuilder();
            sb.append(timeFormat.format(date));
            sb.append(",");
            sb.append("gnss");
            sb.append(",");
            // Speed is divided by 3.6 before formatting, so a value of 36.0 is written as 10.00.
            sb.append(String.format(Locale.ENGLISH,
                    "%d,%d,%s,%d,%.7f,%.7f,%.2f,%.2f,%.3f,%.2f,%d",
                    rtkSignal.getIsEncrypted(),
                    now, "rtk", rtkSignal.getRtkStatus(),
                    rtkSignal.getLatitude(), rtkSignal.getLongitude(),
                    rtkSignal.getAltitude(), rtkSignal.getAccuracy(),
                    rtkSignal.getBearing(), rtkSignal.getSpeed() / 3.6, rtkSignal.getTimestamp()));

            StringBuilder rtksb = new StringBuilder();

            // gdop is the square root of the sum of squares of HDOP, VDOP and PDOP (see
            // computeGdop).
            double gdop = computeGdop(
                    rtkSignal.getHdop(), rtkSignal.getVdop(), rtkSignal.getPdop());
            if (ReflowLogUtil.isEnabled()) {
                Logger2.info(getTag(),
                        "rtk gdop: " + gdop + ", " + rtkSignal.getHdop() + ", " + rtkSignal.getVdop() + ", " + rtkSignal.getPdop());
            }

            // RTK-only values travel as one 'rtkEx' extra: gdop, undulation, east/north/up
            // velocity, the three standard deviations and the satellite number.
            rtksb.append(String.format(Locale.ENGLISH,
                    "%.2f,%.2f,%.2f,%.2f,%.2f,%.2f,%.2f,%.2f,%d",
                    gdop, rtkSignal.getUndulation(),
                    rtkSignal.getVelEast(), rtkSignal.getVelNorth(), rtkSignal.getVelUp(),
                    rtkSignal.getStdLatitude(), rtkSignal.getStdLongitude(), rtkSignal.getStdHeight(),
                    rtkSignal.getSatelliteNum()));

            Map<String, String> extras = new HashMap<>();
            extras.put("rtkEx", rtksb.toString());

            sb.append(buildExtras(now, extras));

            if (Logger2.isEnabled()) {
                Logger2.info(getTag(), "setRtkLocation: " + sb.toString());
            }
            DataReflowManager.getInstance().pushData(getConfig().getName(), sb.toString());
        } catch (Throwable e) {
            if (ReflowLogUtil.isEnabled()) {
                ReflowLogUtil.logError(getTag(), "onLocationChanged error.", e);
            }
        }
    }

    /**
     * Returns four fixed '&' sections, then one '&key:value' section per extra. Example: gnssTime
     * 5,500 ms before now, with count 12 and quality 3, gives '&5,12,3' because integer division
     * truncates the age. A reading that was never set keeps time 0, so its age equals the current
     * epoch seconds.
     */
    public final String buildExtras(long now, Map<String, String> extras) {
        StringBuilder extrasSb = new StringBuilder();
        long gnssElapsed = (now - gnssTime) / 1000;
        extrasSb.append("&");
        extrasSb.append(String.format(Locale.ENGLISH,
                "%d,%d,%d",
                gnssElapsed,
                gnssCount, gnssQuality));

        long auxElapsed;
        // The aux and motion sections stay empty when nothing was set, but their '&' is still
        // written so later sections keep their position.
        String auxString = "";
        if (auxSignal != null) {
            auxElapsed = (now - auxTime) / 1000;
            auxString = auxElapsed + "," +
                    auxSignal.getType() + "," +
                    auxSignal.getValue() + "," +
                    auxSignal.getQuality();
        }
        extrasSb.append("&");
        extrasSb.append(auxString);

        long elapsed = (now - signalTime) / 1000;
        extrasSb.append("&");
        extrasSb.append(String.format(Locale.ENGLISH,
                "%d,%d,%.2f",
                elapsed, signalType, signalValue));

        long motionElapsed;
        String motionString = "";
        if (motionState != null) {
            motionElapsed = (now - motionTime) / 1000;
            motionString = String.format(Locale.ENGLISH, "%d,%d,%.2f",
                    motionElapsed,
                    motionState.getSubType(),
                    motionState.getSubConfidence());
        }
        extrasSb.append("&");
        extrasSb.append(motionString);

        // Extras follow the map's iteration order; null or empty extras add nothing.
        if (extras != null && !extras.isEmpty()) {
            for (Map.Entry<String, String> entry : extras.entrySet()) {
                extrasSb.append("&");
                extrasSb.append(entry.getKey()).append(":").append(entry.getValue());
            }
        }
        return extrasSb.toString();
    }

    /**
     * Example: hdop 1, vdop 2 and pdop 2 give sqrt(1 + 4 + 4) = 3.0.
     */
    public static double computeGdop(double hdop, double vdop, double pdop) {
        return Math.sqrt(Math.pow(hdop, 2) + Math.pow(vdop, 2) + Math.pow(pdop, 2));
    }

    /**
     * Each setter stamps the current time, and buildExtras turns that stamp into the age written
     * beside the value.
     */
    public void setSatelliteInfo(int gnssCount, int quality) {
        this.gnssCount = gnssCount;
        this.gnssQuality = quality;
        this.gnssTime = System.currentTimeMillis();
    }

    public void setSignalInfo(int type, double value) {
        signalType = type;
        signalValue = value;
        signalTime = System.currentTimeMillis();
    }

    public void setMotionState(ActivityEvent motionState) {
        this.motionState = motionState;
        this.motionTime = System.currentTimeMillis();
    }

    public void setGsvSignal(GsvSignal gsvSignal) {
        this.gsvSignal = gsvSignal;
        this.gsvTime = System.currentTimeMillis();
    }

    public void setAuxSignal(AuxSignal auxSignal) {
        this.auxSignal = auxSignal;
        this.auxTime = System.currentTimeMillis();
    }
}
