/*
 * Replays fence and location-setting requests against a RemoteLocationService once a message
 * reaches the RetryHandler. A caller wraps the arguments of one service call in a RetryRequest,
 * using a params holder when the call takes several values. It puts that request in a Message's
 * obj with a what code from 11 to 29 and sends it to handler, and handleMessage casts obj back to
 * the matching types and makes the call with the stored callback. The handler and the service are
 * fixed at construction and shared by all messages.
 */
package c.t.m.location;

import android.app.PendingIntent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.List;

/**
 * Replays delayed requests to the remote location service when their message is handled.
 */
public final class LocationRetryUtil {

    /**
     * Log tag for the per-code trace written before each replayed call.
     */
    private final static String TAG = "LocationMsgRetryUtil";

    /**
     * Created in the constructor; every replayed call runs on the thread of the Looper this
     * handler is bound to.
     */
    public final RetryHandler handler;
    /**
     * Target of every replayed call; it is used as given, so a null here fails only when a message
     * is handled.
     */
    public final RemoteLocationService service;
    public static final Long DEFAULT_DELAY = 1000L;

    /**
     * Calls the handler can replay. Each takes a ResultCallback2 as its last argument, which is
     * carried in RetryRequest.callback and handed on unchanged.
     */
    public interface RemoteLocationService {
        void getGeofenceCapacity(ResultCallback2<Integer> rc2);
        void addGeofences(GeofenceRequest gr, PendingIntent pi, GeofenceCallback gcb, ResultCallback2<Void> rc2);
        void removeGeofences(PendingIntent pi, ResultCallback2<Void> rc2);
        void removeGeofences(List<String> ids, ResultCallback2<Void> rc2);
        void setGeofenceResultCallback(GeofenceResultCallback gc, ResultCallback2<Void> rc2);
        void getGeofenceIds(ResultCallback2<List<String>> rc2);
        void setLocationInterval(int interval, int duration, ResultCallback2<Void> rc2);
        void addWifiFences(WifiFenceRequest wfr, PendingIntent pi, WifiFenceCallback wfc, ResultCallback2<Void> rc2);
        void removeWifiFences(PendingIntent pi, ResultCallback2<Void> rc2);
        void removeWifiFences(List<String> ids, ResultCallback2<Void> rc2);
        void setWifiFenceResultCallback(ResultCallback rc, ResultCallback2<Void> rc2);
        void getWifiFenceIds(ResultCallback2<List<String>> rc2);
        void getIdFenceCapacity(ResultCallback2<Integer> rc2);
        void setWifiScanInterval(int scanInterval, int delayTime, ResultCallback2<Void> rc2);
        void addCellFences(CellFenceRequest cfr, PendingIntent pi, CellFenceCallback cfc, ResultCallback2<Void> rc2);
        void removeCellFences(PendingIntent pi, ResultCallback2<Void> rc2);
        void removeCellFences(List<String> ids, ResultCallback2<Void> rc2);
        void setCellFenceResultCallback(MatchCallback mc, ResultCallback2<Void> rc2);
        void getCellFenceIds(ResultCallback2<List<String>> rc2);
    }

    /**
     * One pending call: payload holds the arguments, left unused for the capacity and id queries,
     * and callback receives the result of type U. As an inner class it must be created through a
     * LocationRetryUtil instance, for example util.new RetryRequest<Void, Integer>().
     */
    public final class RetryRequest<T, U> {
        public T payload;
        public ResultCallback2<U> callback;
    }

    /**
     * Argument pair for addGeofences; the fence callback argument is not stored and is replayed as
     * null.
     */
    public final class GeofenceParams {
        public GeofenceRequest request;
        public PendingIntent intent;
    }

    /**
     * Arguments for setLocationInterval, passed in the order interval, duration.
     */
    public final class LocationIntervalParams {
        public int interval;
        public int duration;
    }

    /**
     * Argument pair for addWifiFences; as with geofences, the WifiFenceCallback is replayed as
     * null.
     */
    public final class WifiFenceParams {
        public WifiFenceRequest request;
        public PendingIntent intent;
    }

    /**
     * Arguments for setWifiScanInterval; scanDuration is passed as the call's second parameter,
     * delayTime.
     */
    public final class ScanIntervalParams {
        public int scanInterval;
        public int scanDuration;
    }

    /**
     * Argument pair for addCellFences; the CellFenceCallback is replayed as null.
     */
    public final class CellFenceParams {
        public CellFenceRequest request;
        public PendingIntent intent;
    }

    /**
     * Built with Handler's no-argument constructor, so it binds to the Looper of the thread that
     * constructs LocationRetryUtil, and that thread must have one.
     */
    public final class RetryHandler extends Handler {

        /**
         * Dispatches on msg.what; codes outside 11 to 29 fall through the switch and are dropped
         * with no call and no log.
         */
        @Override
        public final void handleMessage(Message msg) {
            // obj must be a RetryRequest, or the cast throws ClassCastException. Its payload type
            // is only checked when a field is read into a typed variable, so a mismatched payload
            // fails there, for example when rr2.payload is assigned to GeofenceParams.
            switch (msg.what) {
                // Codes 11, 16, 22, 28 and 29 are queries with no arguments, so only the callback
                // is forwarded.
                case 11:
                    Log.v(TAG, "handle delay getGeofenceCapacity");
                    @SuppressWarnings("unchecked")
                    RetryRequest<Void, Integer> rr1 = (RetryRequest<Void, Integer>) msg.obj;
                    service.getGeofenceCapacity(rr1.callback);
                    return;

                // Codes 12, 18 and 24 unpack a params holder and pass null for the fence callback
                // argument.
                case 12:
                    Log.v(TAG, "handle delay AddGeofences");
                    @SuppressWarnings("unchecked")
                    RetryRequest<GeofenceParams, Void> rr2 = (RetryRequest<GeofenceParams, Void>) msg.obj;
                    GeofenceParams gp = rr2.payload;
                    service.addGeofences(gp.request, gp.intent, null, rr2.callback);
                    return;

                // Codes 13/14, 19/20 and 25/26 are pairs: the first of each removes by
                // PendingIntent, the second by a List of ids, and the payload's declared type
                // picks the overload.
                case 13:
                    Log.v(TAG, "handle delay removeGeofences PendingIntent");
                    @SuppressWarnings("unchecked")
                    RetryRequest<PendingIntent, Void> rr3 = (RetryRequest<PendingIntent, Void>) msg.obj;
                    service.removeGeofences(rr3.payload, rr3.callback);
                    return;

                case 14:
                    Log.v(TAG, "handle delay removeGeofences List");
                    @SuppressWarnings("unchecked")
                    RetryRequest<List<String>, Void> rr4 = (RetryRequest<List<String>, Void>) msg.obj;
                    service.removeGeofences(rr4.payload, rr4.callback);
                    return;

                // Codes 15, 21 and 27 register a result callback carried as the payload, separate
                // from the ResultCallback2 passed alongside it.
                case 15:
                    Log.v(TAG, "handle delay setGeoFenceResultCallback");
                    @SuppressWarnings("unchecked")
                    RetryRequest<GeofenceResultCallback, Void> rr5 = (RetryRequest<GeofenceResultCallback, Void>) msg.obj;
                    service.setGeofenceResultCallback(rr5.payload, rr5.callback);
                    return;

                case 16:
                    Log.v(TAG, "handle delay getGeofenceIds");
                    @SuppressWarnings("unchecked")
                    RetryRequest<Void, List<String>> rr6 = (RetryRequest<Void, List<String>>) msg.obj;
                    service.getGeofenceIds(rr6.callback);
                    return;

                case 17:
                    Log.v(TAG, "handle delay setLocationInterval");
                    @SuppressWarnings("unchecked")
                    RetryRequest<LocationIntervalParams, Void> rr7 = (RetryRequest<LocationIntervalParams, Void>) msg.obj;
                    LocationIntervalParams lp = rr7.payload;
                    service.setLocationInterval(lp.interval, lp.duration, rr7.callback);
                    return;

                case 18:
                    Log.v(TAG, "handle delay AddWifiFences");
                    @SuppressWarnings("unchecked")
                    RetryRequest<WifiFenceParams, Void> rr8 = (RetryRequest<WifiFenceParams, Void>) msg.obj;
                    WifiFenceParams wp = rr8.payload;
                    service.addWifiFences(wp.request, wp.intent, null, rr8.callback);
                    return;

                case 19:
                    Log.v(TAG, "handle delay removeWifiFences PendingIntent");
                    @SuppressWarnings("unchecked")
                    RetryRequest<PendingIntent, Void> rr9 = (RetryRequest<PendingIntent, Void>) msg.obj;
                    service.removeWifiFences(rr9.payload, rr9.callback);
                    return;

                case 20:
                    Log.v(TAG, "handle delay removeWifiFences List");
                    @SuppressWarnings("unchecked")
                    RetryRequest<List<String>, Void> rr10 = (RetryRequest<List<String>, Void>) msg.obj;
                    service.removeWifiFences(rr10.payload, rr10.callback);
                    return;

                case 21:
                    Log.v(TAG, "handle delay setWifiFenceResultCallback");
                    @SuppressWarnings("unchecked")
                    RetryRequest<ResultCallback, Void> rr11 = (RetryRequest<ResultCallback, Void>) msg.obj;
                    service.setWifiFenceResultCallback(rr11.payload, rr11.callback);
                    return;

                case 22:
                    Log.v(TAG, "handle delay getWifiFenceIds");
                    @SuppressWarnings("unchecked")
                    RetryRequest<Void, List<String>> rr12 = (RetryRequest<Void, List<String>>) msg.obj;
                    service.getWifiFenceIds(rr12.callback);
                    return;

                case 23:
                    Log.v(TAG, "handle delay setWifiScanInterval");
                    @SuppressWarnings("unchecked")
                    RetryRequest<ScanIntervalParams, Void> rr13 = (RetryRequest<ScanIntervalParams, Void>) msg.obj;
                    ScanIntervalParams sp = rr13.payload;
                    service.setWifiScanInterval(sp.scanInterval, sp.scanDuration, rr13.callback);
                    return;

                case 24:
                    Log.v(TAG, "handle delay AddCellFences");
                    @SuppressWarnings("unchecked")
                    RetryRequest<CellFenceParams, Void> rr14 = (RetryRequest<CellFenceParams, Void>) msg.obj;
                    CellFenceParams cp = rr14.payload;
                    service.addCellFences(cp.request, cp.intent, null, rr14.callback);
                    return;

                case 25:
                    Log.v(TAG, "handle delay removeCellFences PendingIntent");
                    @SuppressWarnings("unchecked")
                    RetryRequest<PendingIntent, Void> rr15 = (RetryRequest<PendingIntent, Void>) msg.obj;
                    service.removeCellFences(rr15.payload, rr15.callback);
                    return;

                case 26:
                    Log.v(TAG, "handle delay removeCellFences List");
                    @SuppressWarnings("unchecked")
                    RetryRequest<List<String>, Void> rr16 = (RetryRequest<List<String>, Void>) msg.obj;
                    service.removeCellFences(rr16.payload, rr16.callback);
                    return;

                case 27:
                    Log.v(TAG, "handle delay setCellFenceResultCallback");
                    @SuppressWarnings("unchecked")
                    RetryRequest<MatchCallback, Void> rr17 = (RetryRequest<MatchCallback, Void>) msg.obj;
                    service.setCellFenceResultCallback(rr17.payload, rr17.callback);
                    return;

                case 28:
                    Log.v(TAG, "handle delay getCellFenceIds");
                    @SuppressWarnings("unchecked")
                    RetryRequest<Void, List<String>> rr18 = (RetryRequest<Void, List<String>>) msg.obj;
                    service.getCellFenceIds(rr18.callback);
                    return;

                case 29:
                    Log.v(TAG, "handle delay getIdFenceCapacity");
                    @SuppressWarnings("unchecked")
                    RetryRequest<Void, Integer> rr19 = (RetryRequest<Void, Integer>) msg.obj;
                    service.getIdFenceCapacity(rr19.callback);
                    return;
            }
        }
    }

    /**
     * The only place the handler and service are set; both fields are final.
     */
    public LocationRetryUtil(RemoteLocationService service) {
        this.handler = new RetryHandler();
        this.service = service;
    }
}
