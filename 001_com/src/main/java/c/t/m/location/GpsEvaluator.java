/*
 * Receives GNSS measurement events and position updates as handler messages and processes them on
 * a worker looper thread named "th_loc_extra". startup must run first: it takes that thread from
 * WorkerThreads, builds a GpsEvaluateHandler on its looper and hands the looper to the listener.
 * Until then, and again after shutdown, sendMessage and sendSimpleMessage do nothing because
 * handler is null. The handler routes message 10004 to resetPosition and message 10007 to
 * onGnssMeasurements, which formats the clock and each measurement into comma-separated text.
 * Status and score queries go to the optional BusDataListener, with fixed fallback values when
 * none is set.
 */
package c.t.m.location;

import android.location.GnssClock;
import android.location.GnssMeasurement;
import android.location.GnssMeasurementsEvent;
import android.location.Location;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.util.Collection;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingDeque;

public class GpsEvaluator {
    public HandlerThread handlerThread;
    public BusDataListener gnssListener;
    public LocationContext locationContext;
    public final boolean enabled;
    /**
     * Volatile, so coordinates written on the handler thread are visible to any other thread that
     * reads them.
     */
    public volatile double latitude;
    public volatile double longitude;
    public int gpsStatus;
    /**
     * Makes startup and shutdown each take effect once per cycle; it turns true only after the
     * handler exists.
     */
    public boolean started;
    public GpsEvaluateHandler handler;
    public LinkedBlockingDeque<Object> pendingQueue;

    public GpsEvaluator(LocationContext paramLocationContext)
    {
        this.gpsStatus = -1000;
        this.enabled = false;
        this.started = false;
        this.latitude = 0.0D;
        this.longitude = 0.0D;
        // Bounded to at most 20 entries; once full, LinkedBlockingDeque refuses or blocks further
        // inserts, depending on the method used.
        this.pendingQueue = new LinkedBlockingDeque<Object>(20);
        this.locationContext = paramLocationContext;
        this.started = false;
    }

    public LocationInfo3 createDefaultInfo()
    {
        // Placeholder record stamped with the current time, with -1000 in both the string and the
        // int slot, the same marker gpsStatus starts with.
        return new LocationInfo3(System.currentTimeMillis(), "-1000", -1000);
    }

    /**
     * Delegates to the listener; -8 is returned when no listener is attached.
     */
    public int getStatusCode()
    {
        BusDataListener localBusDataListener = this.gnssListener;
        if (localBusDataListener != null) {
            return localBusDataListener.getEventType();
        }
        return -8;
    }

    /**
     * Delegates to the listener; -1.0 stands for no score when no listener is attached.
     */
    public double getRatio()
    {
        BusDataListener localBusDataListener = this.gnssListener;
        if (localBusDataListener != null) {
            return localBusDataListener.getScore();
        }
        return -1.0D;
    }

    public void shutdown()
    {
        if (!this.started) {
            return;
        }
        if (this.gnssListener != null)
        {
            // The listener is released and cleared, so a later startup attaches no listener unless
            // one is assigned again.
            this.gnssListener.release();
            this.gnssListener = null;
        }
        if (this.handler != null)
        {
            // A null token removes every pending callback and message, so queued events are
            // dropped instead of being processed after shutdown.
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
        if ((this.handlerThread != null) && (this.handlerThread.isAlive()))
        {
            // The thread is quit by the same name that startup used to obtain it from
            // WorkerThreads.
            WorkerThreads.quitThread("th_loc_extra");
            this.handlerThread = null;
        }
        this.started = false;
        Logger2.info("TxGpsEvaluate", "gps evaluate shutdown");
    }

    public void startup()
    {
        if (this.started) {
            return;
        }
        Logger2.info("TxGpsEvaluate", "gps evaluate startup");
        this.handlerThread = WorkerThreads.getThread("th_loc_extra");
        // The handler must exist before started is set, because sendMessage delivers only when
        // handler is non-null.
        this.handler = new GpsEvaluateHandler(this.handlerThread.getLooper());
        if (this.gnssListener != null) {
            // The listener is given the same looper that the handler uses.
            this.gnssListener.attachLooper(this.handlerThread.getLooper());
        }
        this.started = true;
        Logger2.info("TxGpsEvaluate", "gps evaluate startup");
    }

    public void forwardToListener(int msgType, int msgContent, int msgArg2, Object msgObj)
    {
        BusDataListener localBusDataListener = this.gnssListener;
        if (localBusDataListener != null) {
            localBusDataListener.onData(msgType, msgContent, msgArg2, msgObj);
        }
    }

    /**
     * The first argument is stored as longitude and the second as latitude, so callers pass
     * longitude first.
     */
    public void setPosition(double paramDouble1, double paramDouble2)
    {
        this.longitude = paramDouble1;
        this.latitude = paramDouble2;
    }

    /**
     * Runs on the handler thread for message 10007. It returns early on a null event and when no
     * device id or device info is available; without device info getDeviceId yields an empty
     * string rather than null, so that case is stopped by the device info check.
     */
    public final void onGnssMeasurements(GnssMeasurementsEvent paramGnssMeasurementsEvent)
    {
        if (paramGnssMeasurementsEvent == null) {
            return;
        }
        GnssHelper.prepare();
        if (getDeviceId() == null || this.locationContext.getDeviceInfo() == null) {
            return;
        }
        this.locationContext.getDeviceInfo().updateState();
        DateFormatUtil.formatDateTime(DateFormatUtil.calendar, System.currentTimeMillis(), true, "", "_", true, "", "", false);
        System.currentTimeMillis();
        GnssClock localGnssClock = paramGnssMeasurementsEvent.getClock();
        Collection<GnssMeasurement> localMeasurements = paramGnssMeasurementsEvent.getMeasurements();
        formatClock(localGnssClock, localMeasurements);
        if (!StringUtils2.isEmpty(localMeasurements))
        {
            localMeasurements.size();
            for (GnssMeasurement localGnssMeasurement : localMeasurements)
            {
                String str;
                // Automatic gain control data exists only from API 26 (O). There the text is a
                // presence flag followed by the value, with NaN when absent, e.g. "0,NaN"; older
                // devices get the fixed "0,0.0".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    str = String.format(Locale.ENGLISH, "%d,%.6f", new Object[] { Integer.valueOf(localGnssMeasurement.hasAutomaticGainControlLevelDb() ? 1 : 0), Double.valueOf(localGnssMeasurement.hasAutomaticGainControlLevelDb() ? localGnssMeasurement.getAutomaticGainControlLevelDb() : (0.0D / 0.0D)) });
                } else {
                    str = "0,0.0";
                }
                formatMeasurement(localGnssMeasurement, str);
            }
        }
    }

    /**
     * Builds one semicolon-terminated record from 24 format fields. Each optional value is written
     * as a 1/0 presence flag followed by the value, or by NaN for absent doubles and -100 for
     * absent carrier cycles, so readers can tell missing data from a real zero. The last field is
     * the gain-control text passed in, which itself holds two comma-separated values.
     */
    public final String formatMeasurement(GnssMeasurement paramGnssMeasurement, String paramString)
    {
        return String.format(Locale.ENGLISH, "%d,%d,%.6f,%.2f,%d,%d,%d,%d,%.6f,%.6f,%d,%.6f,%s,%d,%.6f,%d,%d,%d,%.6f,%d,%.6f,%d,%.6f,%s;", new Object[] { Integer.valueOf(paramGnssMeasurement.getConstellationType()), Integer.valueOf(paramGnssMeasurement.getSvid()), Double.valueOf(paramGnssMeasurement.getCn0DbHz()), Double.valueOf(paramGnssMeasurement.getTimeOffsetNanos()), Integer.valueOf(paramGnssMeasurement.getMultipathIndicator()), Integer.valueOf(paramGnssMeasurement.getState()), Long.valueOf(paramGnssMeasurement.getReceivedSvTimeNanos()), Long.valueOf(paramGnssMeasurement.getReceivedSvTimeUncertaintyNanos()), Double.valueOf(paramGnssMeasurement.getPseudorangeRateMetersPerSecond()), Double.valueOf(paramGnssMeasurement.getPseudorangeRateUncertaintyMetersPerSecond()), Integer.valueOf(paramGnssMeasurement.getAccumulatedDeltaRangeState()), Double.valueOf(paramGnssMeasurement.getAccumulatedDeltaRangeMeters()), Double.valueOf(paramGnssMeasurement.getAccumulatedDeltaRangeUncertaintyMeters()), Integer.valueOf(paramGnssMeasurement.hasCarrierFrequencyHz() ? 1 : 0), Float.valueOf(paramGnssMeasurement.hasCarrierFrequencyHz() ? paramGnssMeasurement.getCarrierFrequencyHz() : Float.NaN), Integer.valueOf(paramGnssMeasurement.hasCarrierCycles() ? 1 : 0), Long.valueOf(paramGnssMeasurement.hasCarrierCycles() ? paramGnssMeasurement.getCarrierCycles() : -100L), Integer.valueOf(paramGnssMeasurement.hasCarrierPhase() ? 1 : 0), Double.valueOf(paramGnssMeasurement.hasCarrierPhase() ? paramGnssMeasurement.getCarrierPhase() : (0.0D / 0.0D)), Integer.valueOf(paramGnssMeasurement.hasCarrierPhaseUncertainty() ? 1 : 0), Double.valueOf(paramGnssMeasurement.hasCarrierPhaseUncertainty() ? paramGnssMeasurement.getCarrierPhaseUncertainty() : (0.0D / 0.0D)), Integer.valueOf(paramGnssMeasurement.hasSnrInDb() ? 1 : 0), Double.valueOf(paramGnssMeasurement.hasSnrInDb() ? paramGnssMeasurement.getSnrInDb() : (0.0D / 0.0D)), paramString });
    }

    /**
     * Builds one record: "GnssClock" followed by 16 fields. Time nanos and the discontinuity count
     * are always written; each optional value gets a 1/0 flag, with -100 for an absent leap second
     * or full bias and NaN for absent doubles.
     */
    public final String formatClock(GnssClock paramGnssClock, Collection<GnssMeasurement> paramCollection)
    {
        return String.format(Locale.ENGLISH, "GnssClock,%d,%d,%.6f,%d,%d,%d,%d,%d,%d,%.6f,%d,%.6f,%d,%.6f,%d,%.6f", new Object[] { Long.valueOf(paramGnssClock.getTimeNanos()), Integer.valueOf(paramGnssClock.hasTimeUncertaintyNanos() ? 1 : 0), Double.valueOf(paramGnssClock.hasTimeUncertaintyNanos() ? paramGnssClock.getTimeUncertaintyNanos() : (0.0D / 0.0D)), Integer.valueOf(paramGnssClock.getHardwareClockDiscontinuityCount()), Integer.valueOf(paramGnssClock.hasLeapSecond() ? 1 : 0), Integer.valueOf(paramGnssClock.hasLeapSecond() ? paramGnssClock.getLeapSecond() : -100), Integer.valueOf(paramGnssClock.hasFullBiasNanos() ? 1 : 0), Long.valueOf(paramGnssClock.hasFullBiasNanos() ? paramGnssClock.getFullBiasNanos() : -100L), Integer.valueOf(paramGnssClock.hasBiasNanos() ? 1 : 0), Double.valueOf(paramGnssClock.hasBiasNanos() ? paramGnssClock.getBiasNanos() :(0.0D / 0.0D)), Integer.valueOf(paramGnssClock.hasBiasUncertaintyNanos() ? 1 : 0), Double.valueOf(paramGnssClock.hasBiasUncertaintyNanos() ? paramGnssClock.getBiasUncertaintyNanos() : (0.0D / 0.0D)), Integer.valueOf(paramGnssClock.hasDriftNanosPerSecond() ? 1 : 0), Double.valueOf(paramGnssClock.hasDriftNanosPerSecond() ? paramGnssClock.getDriftNanosPerSecond() : (0.0D / 0.0D)), Integer.valueOf(paramGnssClock.hasDriftUncertaintyNanosPerSecond() ? 1 : 0), Double.valueOf(paramGnssClock.hasDriftUncertaintyNanosPerSecond() ? paramGnssClock.getDriftUncertaintyNanosPerSecond() : (0.0D / 0.0D)) });
    }

    /**
     * Only arg1 equal to 1 makes handlePositionMsg act on a 10004 message; the bundle carries the
     * "keygpsoritime" value that it reads.
     */
    public void sendMessage(int paramInt1, Object paramObject, int paramInt2, Bundle paramBundle)
    {
        if (this.handler == null) {
            return;
        }
        Message localMessage = this.handler.obtainMessage();
        localMessage.what = paramInt1;
        localMessage.arg1 = paramInt2;
        localMessage.obj = paramObject;
        localMessage.setData(paramBundle);
        MessageSender.send(this.handler, localMessage);
    }

    /**
     * arg1 is left at 0 from obtainMessage, so a 10004 message sent this way is ignored by
     * handlePositionMsg.
     */
    public void sendSimpleMessage(int paramInt, Object paramObject)
    {
        if (this.handler == null) {
            return;
        }
        Message localMessage = this.handler.obtainMessage();
        localMessage.what = paramInt;
        localMessage.obj = paramObject;
        MessageSender.send(this.handler, localMessage);
    }

    /**
     * Static bridge used by the inner handler to reach this instance's measurement processing.
     */
    public static void dispatchMeasurements(GpsEvaluator gpsEvaluator, GnssMeasurementsEvent gnssMeasurementsEvent)
    {
        gpsEvaluator.onGnssMeasurements(gnssMeasurementsEvent);
    }

    public static void dispatchLocation(GpsEvaluator paramGpsEvaluator, Location paramLocation, long paramLong)
    {
        paramGpsEvaluator.resetPosition(paramLocation, paramLong);
    }

    /**
     * Zeroes both stored coordinates; any Throwable is logged as a warning instead of propagating
     * to the handler.
     */
    public final void resetPosition(Location paramLocation, long paramLong)
    {
        try
        {
            this.latitude = 0.0D;
            this.longitude = 0.0D;
        }
        catch (Throwable localThrowable)
        {
            Logger2.warn("TxGpsEvaluate", localThrowable.toString());
        }
    }

    public final String getDeviceId()
    {
        String str;
        if (this.locationContext.getDeviceInfo() != null)
        {
            str = this.locationContext.getDeviceInfo().getImeiFallback();
            // Fall back when the id is missing or only a placeholder value.
            if (TextUtils.isEmpty(str) || str.equals("0123456789ABCDEF")) {
                str = DeviceInfo2.getQimei();
            }
        }
        else
        {
            // Without device info the result is an empty string, not null.
            str = "";
        }
        return str;
    }

/**
 * Runs on the th_loc_extra looper. As an inner class it reaches the outer evaluator through
 * GpsEvaluator.this.
 */
public class GpsEvaluateHandler extends Handler {
    public GpsEvaluateHandler(Looper paramLooper) {
        super(paramLooper);
    }

    @Override
    public void handleMessage(Message paramMessage) {
        super.handleMessage(paramMessage);
        handleEvent(paramMessage);
    }

    public final void handleEvent(Message msg) {

        // Exceptions from processing are caught and logged, so one bad event does not propagate
        // out of handleMessage into the looper. Message types other than 10004 and 10007 fall
        // through and are ignored.
        try {
            switch (msg.what) {
                case 10004:
                    handlePositionMsg(msg);
                    break;
                case 10007:
                    handleGnssMeasurementMsg(msg);
                    break;
            }
        } catch (Throwable localThrowable) {
            Logger2.error("TxGpsEvaluate", "ERROR", localThrowable);
        }
    }

    private void handleGnssMeasurementMsg(Message msg) {
        GnssMeasurementsEvent paramGnssMeasurementsEvent = (GnssMeasurementsEvent) msg.obj;
        GpsEvaluator.dispatchMeasurements(GpsEvaluator.this, paramGnssMeasurementsEvent);
    }

    private void handlePositionMsg(Message paramMessage) {

        // Only arg1 == 1 carries a Location. The time is read from "keygpsoritime", defaulting to
        // 1 when the key is missing and to 0 when there is no bundle.
        if (paramMessage.arg1 == 1) {
            Location paramLocation = (Location) paramMessage.obj;
            BaseBundle data = paramMessage.getData();
            long paraml = data != null ? data.getLong("keygpsoritime", 1L) : 0L;
            GpsEvaluator.dispatchLocation(GpsEvaluator.this, paramLocation, paraml);
        }
    }
}
}
