/*
 * Runs a shadow matching pipeline on two worker threads. Locations and activity events flow into
 * ShadowMatchingHandler, which on a 1200 ms timer uses computeMode to decide whether to build a
 * request and push it as bytes onto the data bus. Results come back as data bus objects of type
 * 25. databusListener hands them to ResultHandler on the calculate thread, which decodes them,
 * tracks CPU cost and fans them out to registered ResultCallback3 listeners. start must come
 * before any traffic, since it creates both handlers, the location dispatcher and the bus
 * registration; stop tears these down and clears cpuLevel, lastResult and the motion buffer. The
 * two handlers share the core's fields, chiefly cpuLevel, which results raise and computeMode
 * reads.
 */
package c.t.m.location;

import android.content.Context;
import android.location.GnssMeasurementsEvent;
import android.location.GnssStatus;
import android.location.Location;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.tencent.map.geolocation.databus.DataBus;
import com.tencent.map.geolocation.databus.DataBusJni;
import com.tencent.map.geolocation.databus.base.BaseBusData;
import com.tencent.map.geolocation.databus.base.DataListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ShadowMatchingCore
{
    private static final String TAG = "TxShadowMatchingCore";
    /**
     * Message codes: the first three are handled by ShadowMatchingHandler, the last by
     * ResultHandler.
     */
    private static final int MSG_TIME_TICK = 60000;
    private static final int MSG_GPS_CHANGED = 60001;
    private static final int MSG_ACTIVITY_CHANGED = 60004;
    private static final int MSG_CALCULATE_SHADOW_MATCHING = 70000;

    /**
     * Only these two lifecycle values are used: start moves DEAD to START and a successful stop
     * moves it back.
     */
    private static final int STATE_DEAD = 0;
    private static final int STATE_START = 2;

    /**
     * Upper bound for the accuracy of locations that onLocation passes on, compared with
     * Location.getAccuracy in meters; an accuracy of 30.0 passes and 30.5 does not.
     */
    private static final int GPS_ACCURACY_THRESHOLD = 30;

    /**
     * Mode value that ResultHandler compares with the shadow handler's mode; it equals the 1 that
     * computeMode returns when matching should run.
     */
    private static final int CARLOGON = 1;
    /**
     * Bounds on a result's reported time cost: above 2000 adds 2 to cpuLevel, above 700 adds 1,
     * and anything else resets it to 0.
     */
    private static final int CPU_THRESHOLD_LOW = 700;
    private static final int CPU_THRESHOLD_HIGH = 2000;


    public final CityCodeHolder cityCodeHolder;

    public final Context context;
    public LocationDispatcher2 locationProvider;
    /**
     * Copy-on-write, so the loop in notifyListeners walks a snapshot; the explicit locks also
     * serialize add, remove and dispatch.
     */
    public final List<ResultCallback3> listeners = new CopyOnWriteArrayList<ResultCallback3>();
    public int state = STATE_DEAD;
    public ShadowMatchingHandler shadowHandler;
    public ResultHandler calculateHandler;
    public final MotionStateDetector dataBuffer = new MotionStateDetector();
    /**
     * Load counter raised by slow results on the calculate thread and read by computeMode on the
     * sdm thread; values above 3 stop new requests.
     */
    public int cpuLevel = 0;
    /**
     * Best position from the last result with code 0, stamped with wall-clock time in
     * lastResultTime; stop clears both.
     */
    public SdmPosition lastResult = null;
    public long lastResultTime = 0;
    public String cityCode;
    /**
     * Runs on whatever thread the data bus delivers on, so it only re-posts the object to
     * calculateHandler; the field is read once into a local so that a concurrent stop nulling it
     * cannot slip in between the check and the send.
     */
    public final DataListener databusListener = new DataListener() {
        @Override
        public void updateInner(BaseBusData obj) {
            // 25: shadow matching result pushed through the data bus
            if (obj.getType() == 25) {
                Logger2.verbose(TAG, "DATABUS_TYPE_SDM_RESULT update");
                ResultHandler handler = calculateHandler;
                Message msg = Message.obtain(handler, MSG_CALCULATE_SHADOW_MATCHING);
                msg.obj = obj;
                // A message is sent only to a live calculate thread, otherwise nothing is sent;
                // the object must be SmResultData, because ResultHandler casts it without catching
                // errors.
                if (null != handler && handler.getLooper().getThread().isAlive()) {
                    if (Logger2.isEnabled()) {
                        Logger2.verbose(TAG,
                                "thread state: " + handler.getLooper().getThread().getState().name());
                    }
                    handler.sendMessage(msg);
                }else {
                    if (Logger2.isEnabled()) {
                        Logger2.verbose(TAG,
                                "DATABUS_TYPE_SDM_RESULT update, but thread is null");
                    }
                }
            }
        }
    };

    @Nullable
    public File inputFile;
    @Nullable
    public File outputFile;
    @Nullable
    public File smResultFile;


    /**
     * Only stores the context and the shared city code holder; no thread, handler or listener
     * exists until start.
     */
    public ShadowMatchingCore(Context context) {
        this.context = context;
        cityCodeHolder = CityCodeHolder.getInstance();
    }

    /**
     * Names the three files after the current second, so calls within the same second get
     * identical names; ResultHandler appends to smResultFile and outputFile only when
     * DebugFlags.enabled is set.
     */
    public void setOutputDir(String dir, int interval) {
        if (dir == null) {
            throw new NullPointerException("dir is null");
        }
        File path = new File(dir);
        if (!path.exists()) {
            path.mkdirs();
        }

        long now = System.currentTimeMillis();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        String date = formatter.format(now);

        inputFile = new File(path, date + "_input.json");
        outputFile = new File(path, date + "_output.json");
        smResultFile = new File(path, date + "_sm_result.json");
    }

    public void addListener(ResultCallback3 callback) {
        synchronized(listeners) {
            if (callback != null) {
                listeners.add(callback);
            }
        }
    }

    /**
     * A null callback clears every listener, whereas addListener ignores null.
     */
    public void removeListener(ResultCallback3 callback) {
        synchronized(listeners) {
            if (callback != null) {
                listeners.remove(callback);
            } else {
                listeners.clear();
            }
        }
    }

    /**
     * The calculate handler is created before the bus registration, so the first type 25 object
     * already finds a handler to post to.
     */
    public final void startCalculateThread() {
        HandlerThread calculateThread = WorkerThreads.getThread("th_loc_calculate");
        calculateHandler = new ResultHandler(this, calculateThread.getLooper());
        DataBus.getDataBus().registerDataListener(databusListener);
    }

    /**
     * Returns 0 on success, -1 if already started and -4 below Android O, creating nothing in
     * those two cases; handler is the one the location dispatcher is started with.
     */
    public int start(Handler handler) {
        if (state != STATE_DEAD) {
            Logger2.debug(TAG, "already started");
            return -1;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Logger2.debug(TAG, "version too low");
            return -4;
        }
        final HandlerThread calcThread = WorkerThreads.getThread("th_loc_sdm");

        // The sdm handler exists and its timer runs before location input is wired up, so the
        // first location always finds shadowHandler set.
        shadowHandler = new ShadowMatchingHandler(this,calcThread.getLooper());
        shadowHandler.scheduleTimer();

        // stop nulls locationProvider, so every start after a stop builds a fresh dispatcher and
        // adds gnssListener again.
        if (locationProvider == null) {
            locationProvider = new LocationDispatcher2(context);
            locationProvider.addListener(gnssListener);
            locationProvider.start(handler);
        }
        if (ConfigManager2.getInstance().getBoolean("enable_resident_start")) {
            cityCodeHolder.start(context);
        }
        startCalculateThread();
        Logger2.debug(TAG, "shadow matching auto mode started");

        // The state changes only after all setup is done; forwardRawEvent posts only once it reads
        // START.
        state = STATE_START;

        return 0;
    }

    /**
     * Returns -3 if not started and -4 below Android O, leaving state unchanged in both cases;
     * otherwise it cuts location input first, so no new data arrives while the handlers are
     * cleared, and returns 0.
     */
    public int stop() {
        if (state == STATE_DEAD) {
            Logger2.debug(TAG, "have not started!");
            return -3;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Logger2.debug(TAG, "version too low");
            return -4;
        }
        if (null != locationProvider) {
            locationProvider.removeListener(gnssListener);
            locationProvider.stop();
            locationProvider = null;
        }
        if (ConfigManager2.getInstance().getBoolean("enable_resident_start")) {
            cityCodeHolder.stop();
        }

        if (shadowHandler != null) {
            shadowHandler.reset();
            shadowHandler = null;
        }
        // Pending results are removed before the calculate thread quits; for the sdm thread only
        // its messages are removed above.
        if (calculateHandler != null) {
            calculateHandler.removeCallbacksAndMessages(null);
            WorkerThreads.quitThread("th_loc_calculate");
            calculateHandler = null;
        }

        // Unregistered after calculateHandler is nulled, so a late bus delivery finds no handler
        // and sends nothing.
        DataBus.getDataBus().unregisterDataListener(databusListener);

        // Resetting cpuLevel means a later start begins unthrottled.
        dataBuffer.reset();
        cpuLevel = 0;
        lastResult = null;
        lastResultTime = 0;

        Logger2.debug(TAG, "shadow matching shutdown");

        state = STATE_DEAD;
        return 0;
    }

    /**
     * The city code is taken from the extras of every location, even when it is null or the
     * location is then rejected; only locations with accuracy of at most 30 m reach the
     * dispatcher, and nothing happens before start.
     */
    public void onLocation(final Location location) {
        if (null != locationProvider) {
            BaseBundle extras = location.getExtras();
            if (extras != null) {
                cityCode = extras.getString("cityCode");
                CityCodeHolder.getInstance().setCityCode(cityCode);
            }
            if (location.getAccuracy() <= GPS_ACCURACY_THRESHOLD) {
                locationProvider.dispatchLocation(location);
            }
        }
    }

    /**
     * Only logs the formatted measurements; nothing is buffered or forwarded.
     */
    public void onGnssMeasurements(GnssMeasurementsEvent s) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (Logger2.isEnabled()) {
                Logger2.debug(TAG, "sdm raw:" + SdmParser.formatMeasurementsEvent(s));
            }
        }
    }

    public void forwardRawEvent(final ActivityEvent event) {
        if (state != STATE_DEAD) {
            MessageSender.send(shadowHandler, MSG_ACTIVITY_CHANGED, 0, 0, event);
        }
    }

    /**
     * Callbacks run on the caller's thread (the calculate thread when called from ResultHandler)
     * while the lock is held, so add and remove on other threads wait until every callback
     * returns; result can be null.
     */
    public final void notifyListeners(SdmResult result) {
        synchronized(listeners) {
            if (!listeners.isEmpty()) {
                for(ResultCallback3 callback : listeners) {
                    callback.onResult(result);
                }
            }
        }
    }

    /**
     * Moves dispatcher locations onto the sdm thread; satellite status is ignored.
     */
    public final LocationDispatcher2.LocationObserver gnssListener = new LocationDispatcher2.LocationObserver() {
        @Override
        public void onLocation(Location location) {
            MessageSender.send(shadowHandler, MSG_GPS_CHANGED, 0, 0, location);
        }

        @Override
        public void onSatelliteStatus(GnssStatus status) {}
    };


    /**
     * Holds the sdm-thread state: the newest location, the mode last returned by computeMode, and
     * the 1200 ms tick that turns locations into requests.
     */
    public final class ShadowMatchingHandler extends Handler
    {
        public final WeakReference<ShadowMatchingCore> outerRef;
        public int mode;
        public Location lastLocation;
        public long lastLocationTime;


        public ShadowMatchingHandler(ShadowMatchingCore outer, Looper loop) {
            super(loop);
            outerRef = new WeakReference<ShadowMatchingCore>(outer);
        }

        /**
         * Exceptions from processing are logged, so the looper thread keeps running.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                processMessage(msg);
            } catch (Exception e) {
                Logger2.error(TAG, "handle msg error.", e);
            }
        }

        public final void processMessage(Message msg) {
            switch (msg.what) {
                case MSG_TIME_TICK: {
                    // Removing before re-sending keeps exactly one pending tick, so an extra tick
                    // from a new location restarts the 1200 ms cadence instead of adding a second
                    // chain; rescheduling comes before the null check, so ticking continues while
                    // no location exists.
                    removeMessages(MSG_TIME_TICK);
                    sendEmptyMessageDelayed(MSG_TIME_TICK, 1200);

                    if (lastLocation == null) {
                        Logger2.debug(TAG, "gnss is not ready");
                        break;
                    }
                    // mode is stored even when negative, because ResultHandler later reads it to
                    // decide whether results are dispatched.
                    mode = computeMode();

                    if (Logger2.isEnabled()) {
                        Logger2.debug(TAG, "timer calculate shadow matching. mode = " + mode);
                    }

                    if (mode > 0) {
                        Logger2.debug(TAG, "post data");
                        postCalculation(lastLocation, mode);
                    }
                    break;
                }
                case MSG_GPS_CHANGED: {
                    Location loc = (Location) msg.obj;
                    // A null location is ignored without touching lastLocation or the timer.
                    if (loc == null) {
                        break;
                    }

                    lastLocation = loc;
                    dataBuffer.addLocation(loc);

                    // The road position is refreshed for each location only when the config flag
                    // is on, LocationContext state is not 1, and the network is not the type 0
                    // "wlan" case; postCalculation may refresh it again on the next tick.
                    boolean isEnableGnssqDataMatching =
                            ConfigManager2.getInstance().getBoolean("enable_gnssq_map_data");
                    boolean isInCar = LocationContext.getInstance(AppContext.getContext()).getState() == 1;
                    NetworkInfo2 info = NetworkMonitor.getInstance(getContext(ShadowMatchingCore.this)).getNetworkInfo();
                    boolean isWifi = info.getType() == 0 && info.getTypeName().equals("wlan");
                    if (isEnableGnssqDataMatching && !isInCar && !isWifi) {
                        updateRoadPosition(loc);
                    }
                    if (Logger2.isEnabled()) {
                        Logger2.debug(TAG, "location data receive." + loc.getLatitude() + "," + loc.getLongitude() + "," + loc.getProvider());
                    }
                    // An immediate tick lets a request use the new location without waiting up to
                    // 1200 ms.
                    sendEmptyMessage(MSG_TIME_TICK);
                    break;
                }
                case MSG_ACTIVITY_CHANGED: {
                    // Activity events only feed the buffer whose isOutOfCar check computeMode
                    // consults.
                    ActivityEvent event = (ActivityEvent) msg.obj;
                    dataBuffer.addActivity(event);
                    break;
                }
            }
        }

        @RequiresApi(api = Build.VERSION_CODES.N)
        public final void postCalculation(@Nullable final Location lastLocation, final int mode) {
            if (!ConfigManager2.getInstance().getBoolean("enable_new_building_server")){
                updateRoadPosition(lastLocation);
            }
            calculateShadowMatching(lastLocation, mode);
        }


        public void scheduleTimer() {
            removeMessages(MSG_TIME_TICK);
            sendMessage(obtainMessage(MSG_TIME_TICK));
        }

        public void reset() {
            removeCallbacksAndMessages(null);
            resetState();
        }

        /**
         * Clears the per-run state, so a later start begins with no location and mode 0.
         */
        public final void resetState() {
            lastLocation = null;
            lastLocationTime = 0;
            mode = 0;
        }

        // Returns 1 when shadow matching should run, otherwise a negative reason code.
        public final int computeMode() {
            // Checks run in order and the first match decides: with LocationContext state 1 and
            // cpuLevel 5 the result is -6, not -2; all six checks must pass to get 1.
            if (LocationContext.getInstance(AppContext.getContext())
                    .getState() == 1) {
                return -6;
            }
            // The comparison is strictly above 3, so cpuLevel 3 still allows a request; two
            // results above 2000 ms bring it to 4 and block new requests from here until a result
            // under 700 ms arrives or stop resets it.
            if (getCpuLevel(ShadowMatchingCore.this) > 3) {
                return -2;
            }
            // wifi test
            NetworkInfo2 info = NetworkMonitor.getInstance(getContext(ShadowMatchingCore.this)).getNetworkInfo();
            if (info.getType() == 0
                    && info.getTypeName().equals("wlan")) {
                return -5;
            }
            if ((ListenerRegistry.mode == 1) && (ListenerRegistry.state == 1)) {
                return -1;
            }
            if (!getDataBuffer(ShadowMatchingCore.this).isOutOfCar()) {
                return -3;
            }

            if (CarDetector.isInCar(getCityCode(ShadowMatchingCore.this))) {
                return -8;
            }
            return 1;
        }

        @RequiresApi(api = Build.VERSION_CODES.N)
        public final void calculateShadowMatching(
                @Nullable final Location loc,
                int mode) {
            if (loc == null) {
                return;
            }
            boolean isCarDynamicNet =
                    ConfigManager2.getInstance().getBoolean("enable_car_dynamic_net");
            RequestBuilder builder = new RequestBuilder();
            builder.setLocation(new GnssLocationSignal(loc));
            HashMap<Integer, SnrTracker.SnrFitResult> m =
                    SnrTracker.getInstance().getSnrResults();
            // One row per fitted satellite result in HashMap iteration order, with columns
            // constellation, peakCn0 and spread; an empty map gives a zero-row array.
            double[][] snrData = new double[m.values().size()][3];
            int idx = 0;
            for (SnrTracker.SnrFitResult result : m.values()) {
                snrData[idx][0] = result.constellation;
                snrData[idx][1] = result.peakCn0;
                snrData[idx][2] = result.spread;
                idx++;
            }
            builder.setSatellites(snrData);
            // Flags 0 and 1 are always set; flag 3 follows enable_car_dynamic_net.
            builder.setFlag(0, true);
            builder.setFlag(1, true);
            builder.setFlag(3, isCarDynamicNet);
            double[] converted = {0,0};
            double[] wgs84 = {loc.getLatitude(),loc.getLongitude()};
            // convert writes into converted, which is read in the same latitude, longitude order
            // as the input.
            CoordTransform.convert(wgs84,converted);
            // Only in resident mode, and only when GeoIndex returns a point for the converted
            // position, does the request carry that point and a city code, with a null code sent
            // as an empty string.
            if (ConfigManager2.getInstance().getBoolean("enable_resident_start")) {
                LatLng2 point = GeoIndex.getInstance().query(new LatLng2(converted[0], converted[1]));
                if (point != null) {
                    builder.setLatitude(point.getLat());
                    builder.setLongitude(point.getLng());

                    String cityCode = CityCodeHolder.getInstance().getCityCode();
                    String code = cityCode == null ? "" : cityCode;
                    builder.setCityCode(code);
                    Logger2.info("RSD",
                            String.format(Locale.ENGLISH, "hit:%.6f,%6f", point.getLat(), point.getLng()));
                }
            }
            // The request leaves as bytes under the builder's type and nothing waits for a reply
            // here; results are handled when databusListener receives a type 25 object.
            DataBusJni.notifyDataChangedInHandler(builder.getType(), builder.toByteArray());
        }

        /**
         * Converts the location the same way as calculateShadowMatching and passes the point with
         * a fixed SearchRange to PositionUpdater; a null location is ignored.
         */
        public final void updateRoadPosition(@Nullable Location loc) {
            if (loc == null) {
                return;
            }
            double[] wgs84 = {loc.getLatitude(),loc.getLongitude()};
            double[] converted = new double[2];
            CoordTransform.convert(wgs84,converted);

            PositionUpdater.update(0,
                    new LatLng2(converted[0],converted[1]), new SearchRange(150.0, 300.0, 60.0));
        }
    }


    /**
     * Static with a weak reference, so queued messages do not keep the core alive; every use
     * re-reads the reference, which becomes null once the core is collected.
     */
    public static final class ResultHandler extends Handler
    {
        public final WeakReference<ShadowMatchingCore> outerRef;


        public ResultHandler(ShadowMatchingCore outer, Looper loop) {
            super(loop);
            outerRef = new WeakReference<ShadowMatchingCore>(outer);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Unlike ShadowMatchingHandler there is no try/catch here, so msg.obj must be
            // SmResultData and both fields must decode, or the exception reaches the calculate
            // looper.
            switch (msg.what) {
                case MSG_CALCULATE_SHADOW_MATCHING: {

                    SmResultData resultData = (SmResultData) msg.obj;
                    // The two names are crossed: outputJson decodes getOutput and raw decodes
                    // getSmResult. The log labels and target files follow these variables, and
                    // parseSmResult receives (raw, outputJson) in that order.
                    String outputJson = new String(Base64Codec.decode(resultData.getOutput()));
                    String raw = new String(Base64Codec.decode(resultData.getSmResult()));
                    if (Logger2.isEnabled()) {
                        Logger2.debug(TAG, "sdm output:" + raw);
                        Logger2.debug(TAG, "sdm result:" + outputJson);
                    }
                    if (DebugFlags.enabled) {
                        if (getSmResultFile(outerRef.get()) != null) {
                            FileAppender.append(getSmResultFile(outerRef.get()), outputJson + "\n", true);
                        }
                        if(getOutputFile(outerRef.get()) != null) {
                            FileAppender.append(getOutputFile(outerRef.get()), raw + "\n", true);
                        }
                    }

                    SdmResult result = SdmParser.parseSmResult(raw, outputJson);
                    // Only code 0 updates lastResult; other codes and a null result still go
                    // through the CPU accounting and dispatch below.
                    if (result != null && result.getCode() == 0) {
                        List list = result.getMatchState().getCandidates();
                        SdmPosition point = result.getMatchState().getBestPosition();
                        if (outerRef.get() != null) {
                            setLastResult(outerRef.get(), point);
                            setLastResultTime(outerRef.get(), System.currentTimeMillis());
                        }
                        if (Logger2.isEnabled()) {
                            Logger2.debug(TAG,
                                    "sdm result: "
                                    + point.getLatitude() + "," + point.getLongitude() + "," + point.getAccuracy() + "," + point.getSpeed()
                                    + ". candidates size: " + list.size());
                        }
                    }
                    // A null result counts as cost 0 and resets cpuLevel; for example, costs of
                    // 800, 2100 and 500 move cpuLevel from 0 to 1, then 3, then back to 0.
                    int performance = result == null ? 0 : result.getProbInfo().timeCost;
                    if (outerRef.get() != null) {
                        if (performance > CPU_THRESHOLD_HIGH) {
                            addCpuLevel(outerRef.get(), 2);
                            Logger2.info("3DMA", "LOW CPU " + performance);
                        } else if (performance > CPU_THRESHOLD_LOW) {
                            incrementCpuLevel(outerRef.get());
                            Logger2.info("3DMA", "LOW CPU " + performance);
                        } else {
                            setCpuLevel(outerRef.get(), 0);
                        }
                    }
                    // Results reach listeners only when the shadow handler is null or its last
                    // mode equals CARLOGON; any other mode returns early, after lastResult and
                    // cpuLevel were already updated.
                    if (outerRef.get() != null) {
                        ShadowMatchingHandler shadow = getShadowHandler(outerRef.get());
                        if (shadow != null
                                && getMode(shadow) != CARLOGON) {
                            Logger2.debug(TAG, "car mode. don't output 3dma.");
                            return;
                        }
                        dispatchResult(outerRef.get(), result);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Static accessors used by the nested handlers; each reads or writes the field directly
     * without locking, so values written on one handler thread are read on the other without
     * synchronization.
     */
    public static Context getContext(ShadowMatchingCore instance) {
        return instance.context;
    }

    public static String getCityCode(ShadowMatchingCore instance) {
        return instance.cityCode;
    }

    public static ResultHandler getCalculateHandler(ShadowMatchingCore instance) {
        return instance.calculateHandler;
    }

    public static ShadowMatchingHandler getShadowHandler(ShadowMatchingCore instance) {
        return instance.shadowHandler;
    }

    public static File getSmResultFile(ShadowMatchingCore instance) {
        return instance.smResultFile;
    }

    public static File getOutputFile(ShadowMatchingCore instance) {
        return instance.outputFile;
    }

    public static int getCpuLevel(ShadowMatchingCore instance) {
        return instance.cpuLevel;
    }

    /**
     * Returns the value before the increment, whereas addCpuLevel and setCpuLevel return the new
     * value.
     */
    public static int incrementCpuLevel(ShadowMatchingCore instance) {
        return instance.cpuLevel++;
    }

    public static MotionStateDetector getDataBuffer(ShadowMatchingCore instance) {
        return instance.dataBuffer;
    }

    public static int addCpuLevel(ShadowMatchingCore instance, int level) {
        return instance.cpuLevel += level;
    }

    public static SdmPosition setLastResult(ShadowMatchingCore instance, SdmPosition p) {
        return instance.lastResult = p;
    }

    public static long setLastResultTime(ShadowMatchingCore instance, long time) {
        return instance.lastResultTime = time;
    }

    public static int setCpuLevel(ShadowMatchingCore instance, int level) {
        return instance.cpuLevel = level;
    }

    /**
     * Forwards the result, which may be null, to notifyListeners on the calling thread.
     */
    public static void dispatchResult(ShadowMatchingCore instance, SdmResult result) {
        instance.notifyListeners(result);
    }

    public static int getMode(ShadowMatchingHandler instance) {
        return instance.mode;
    }
}
