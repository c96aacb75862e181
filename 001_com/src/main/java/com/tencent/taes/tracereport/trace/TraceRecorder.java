/*
 * Keeps one process-wide recorder. After setContext, init creates an AcquireTrackReport, whose
 * onSwitchTrackReport and onStopTraceReport callbacks turn reporting on and off, and a
 * WakeUpHelper. onLocationChanged feeds each location's speed to the WakeUpHelper and, only while
 * reporting is on, converts the location into a TracePoint that is kept as lastPoint when valid.
 * release stops the AcquireTrackReport and resets the flag and lastPoint, but leaves the
 * WakeUpHelper in place.
 */
package com.tencent.taes.tracereport.trace;

import android.content.Context;

import com.tencent.taes.remote.api.infodispatcher.IInfoDispatchApi;
import com.tencent.taes.remote.api.location.ILocationApi;
import com.tencent.taes.remote.api.location.bean.LocationBean;
import com.tencent.taes.remote.api.push.IPushExApi;
import com.tencent.taes.tracereport.TraceReportLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Records the car's trace: once started, it acquires the report token and, while reporting is
 * enabled, turns each location into a trace point. A mock trace replaces the real locations
 * with the ones the caller sets.
 */
public class TraceRecorder implements AcquireTrackReport.TrackReportListener {
    private static final String TAG = "TraceRecorder";
    private static final TraceRecorder INSTANCE = new TraceRecorder();

    private Context context;
    private IInfoDispatchApi infoDispatchApi;
    private ILocationApi locationApi;
    private IPushExApi pushApi;
    private JSONObject mockDestInfo;
    private final JSONObject extData = new JSONObject();
    private volatile boolean useMockTrace;
    /**
     * Written by the report callbacks without the lock and read under it in onLocationChanged,
     * hence volatile.
     */
    private volatile boolean reportEnabled;
    private AcquireTrackReport acquireTrackReport;
    private WakeUpHelper wakeUpHelper;
    private TracePoint lastPoint;

    public static TraceRecorder getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public synchronized void setMockDestInfo(JSONObject destInfo) {
        mockDestInfo = destInfo;
    }

    public void setUseMockTrace(boolean useMockTrace) {
        this.useMockTrace = useMockTrace;
    }

    public void setInfoDispatchApi(IInfoDispatchApi infoDispatchApi) {
        this.infoDispatchApi = infoDispatchApi;
    }

    public void setLocationApi(ILocationApi locationApi) {
        this.locationApi = locationApi;
    }

    public void setPushApi(IPushExApi pushApi) {
        this.pushApi = pushApi;
    }

    public synchronized void putExtData(JSONObject data) {
        // Copies each key of data into extData and replaces any value already held under that key.
        // A key whose put throws is logged and skipped, and the rest are still copied.
        Iterator<String> keys = data.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                extData.put(key, data.opt(key));
            } catch (JSONException e) {
                TraceReportLog.error(TAG, "putExtData " + key);
            }
        }
    }

    public synchronized void init(AccountInfoProvider accountInfoProvider) {
        // A second init while an AcquireTrackReport exists is ignored and keeps the first
        // accountInfoProvider; the context used is whatever setContext stored beforehand.
        if (acquireTrackReport != null) {
            return;
        }
        acquireTrackReport = new AcquireTrackReport(context, accountInfoProvider, this);
        // The WakeUpHelper is made and started once per recorder. release does not clear it, so an
        // init after release reuses it.
        if (wakeUpHelper == null) {
            wakeUpHelper = new WakeUpHelper(context);
            wakeUpHelper.startMonitor(context);
        }
    }

    public synchronized void release() {
        if (acquireTrackReport != null) {
            acquireTrackReport.stop();
            acquireTrackReport = null;
        }
        reportEnabled = false;
        lastPoint = null;
    }

    public synchronized void onLocationChanged(LocationBean location) {
        // Locations that arrive before init or after release are dropped entirely.
        if (location == null || acquireTrackReport == null) {
            return;
        }
        // Speed reaches the WakeUpHelper even while reporting is disabled.
        if (wakeUpHelper != null) {
            wakeUpHelper.setSpeed(location.speed);
        }
        if (!reportEnabled) {
            return;
        }
        TracePoint point = new TracePoint();
        point.latitude = location.latitude;
        point.longitude = location.longitude;
        point.altitude = location.altitude;
        point.speed = location.speed;
        point.bearing = location.direction;
        point.accuracy = (float) location.accuracy;
        point.gpstime = location.time;
        point.clienttime = System.currentTimeMillis();
        // time comes from the same client clock as clienttime, not from the location's own time.
        point.time = point.clienttime;
        // An invalid point is dropped, and lastPoint keeps the previous valid one.
        if (point.isValid()) {
            lastPoint = point;
        }
    }

    @Override
    public void onSwitchTrackReport(boolean isReportEnabled) {
        TraceReportLog.debug(TAG, "onSwitchTrackReport " + isReportEnabled);
        reportEnabled = isReportEnabled;
    }

    @Override
    public void onStopTraceReport() {
        TraceReportLog.debug(TAG, "onStopTraceReport");
        reportEnabled = false;
    }
}
