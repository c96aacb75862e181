/*
 * Packs one raw GNSS measurement and its event's receiver clock into a data bus message of type
 * GNSS_MEASUREMENT. Callers set the clock and the measurement along with the UTC time, the tick
 * time and the last flag, and toByteArray turns them into UTF-8 JSON. build returns null, so the
 * message is only sent and never parsed here.
 */
package c.t.m.location;

import android.location.GnssClock;
import android.location.GnssMeasurement;

import com.tencent.map.geolocation.databus.base.BaseBusData;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * One raw GNSS measurement with the receiver clock of its event.
 */
public class GnssMeasurementMessage extends BaseBusData {
    public GnssClock clock;
    public GnssMeasurement measurement;
    public long utcTime;
    public long tickTime;
    /**
     * 1 on the last measurement of an event.
     */
    public int lastFlag;

    public void setClock(GnssClock clock) {
        this.clock = clock;
    }

    public void setMeasurement(GnssMeasurement measurement) {
        this.measurement = measurement;
    }

    @Override
    public int getType() {
        return DATABUS_TYPE_GNSS_MEASUREMENT;
    }

    @Override
    public byte[] toByteArray() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("utc", utcTime);
            obj.put("tick", tickTime);
            obj.put("last", lastFlag);
            // Clock and measurement keys are written only when those objects are set, so a message
            // without them still carries utc, tick and last.
            if (clock != null) {
                obj.put("timeNanos", clock.getTimeNanos());
                // A clock value the receiver does not report is written as 0 rather than left out,
                // so whenever a clock is set both bias keys are present.
                obj.put("fullBiasNanos", clock.hasFullBiasNanos() ? clock.getFullBiasNanos() : 0L);
                obj.put("biasNanos", clock.hasBiasNanos() ? clock.getBiasNanos() : 0.0);
            }
            if (measurement != null) {
                obj.put("svid", measurement.getSvid());
                obj.put("constellation", measurement.getConstellationType());
                obj.put("state", measurement.getState());
                obj.put("receivedSvTimeNanos", measurement.getReceivedSvTimeNanos());
                obj.put("cn0", measurement.getCn0DbHz());
                obj.put("pseudorangeRate", measurement.getPseudorangeRateMetersPerSecond());
                obj.put("timeOffsetNanos", measurement.getTimeOffsetNanos());
            }
        } catch (JSONException e) {
            Logger2.error(TAG, "toByteArray error.", e);
            return EMPTY_BYTE_ARRAY;
        }
        return obj.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public BaseBusData build(byte[] data) {
        return null;
    }
}
