/*
 * Feeds location signals into data collection and background services. Cell and Wi-Fi scans, GPS
 * fixes and satellite status are converted into the fingerprint collector's types, GPS fixes also
 * go to the motion provider, and network fixes are published to the data bus and start the CC
 * manager. The lifecycle runs through onStartup and onShutdown. init supplies the app id and mode
 * that startFingerCollection and onLocation read, so it must run before them for its values to
 * apply. Every callback shares the fingerCollector, motionProvider and arDetector fields, and the
 * started and paused flags gate collection and incoming signals.
 */
package c.t.m.location;

import android.location.GnssStatus;
import android.location.Location;
import android.net.wifi.ScanResult;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.map.fusionlocation.GsvSignal;
import com.tencent.map.fusionlocation.GsvSignalSatelliteInfo;
import com.tencent.map.fusionlocation.LocationSignal;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.map.geolocation.impl.gps.TxGnssStatusEvent;
import com.tencent.map.geolocation.util.DataBusUtil;

import java.util.ArrayList;
import java.util.List;

public class LocationContainer extends BaseProvider implements ListenerRegistry.RegistryListener {
   /**
    * Read by onLocation, where Normal starts the CC manager, and by startFingerCollection, where
    * Daemon limits uploads.
    */
   public LocationDispatcher.ProviderMode mode;
   public String appId = "";
   public int channel = 0;
   public ArDetector arDetector;
   public MotionProvider motionProvider;
   public FingerCollector fingerCollector = null;
   /**
    * True once startFingerCollection has run, even if no collector was created, and cleared only
    * by stopFingerCollection.
    */
   public boolean started = false;
   /**
    * While true, onLocationSignal and onGsvSignal drop their input; onStartup sets it and
    * onShutdown clears it.
    */
   public boolean paused = false;
   public TencentLocationRequest request;

   public LocationContainer() {
      // onShutdown nulls this field and startFullMode fetches the singleton again, so a restarted
      // container gets the provider back.
      this.motionProvider = MotionProvider.getInstance();
   }

   /**
    * Starts finger collection early and registers for registry events so that onStateChanged can
    * update the AR detector; it always reports 0.
    */
   @Override
   public int onStartup(Looper looper) {
      this.resetState();
      this.startFingerCollection();
      this.paused = true;
      ListenerRegistry.register(this);
      return 0;
   }

   @Override
   public String getName() {
      return "TxContainerPro";
   }

   @Override
   public void handleMessage(Message msg) throws Exception {
   }

   /**
    * Unregisters first so no state event reaches a detector being torn down. It then nulls the
    * motion provider so onGpsChanged2 stops forwarding, stops AR and finger collection (which
    * quits the th_loc_extra thread), and stops the CC manager.
    */
   @Override
   public void onShutdown() {
      ListenerRegistry.unregister(this);
      MotionProvider motionProvider = this.motionProvider;
      if (motionProvider != null) {
         motionProvider.shutdown();
      }

      this.motionProvider = null;
      this.stopArDetector();
      this.stopFingerCollection();
      this.paused = false;
      CcManager.getInstance().stop();
      this.resetState();
   }

   /**
    * A non-empty channel id from DeviceInfo2 replaces the given appId. The final value becomes the
    * CC id and, later, the finger collector's channel info.
    */
   public void init(TencentLocationRequest request, String appId, LocationDispatcher.ProviderMode mode, int channel) {
      this.request = request;
      this.mode = mode;
      this.appId = appId;
      this.channel = channel;
      Logger2.info("CC_Channel", new StringBuilder().append("cc init mAppId: ").append(this.appId).toString());
      String channelId = DeviceInfo2.getChannelId();
      if (!TextUtils.isEmpty(channelId)) {
         this.appId = channelId;
      }

      Logger2.info("CC_Channel", new StringBuilder().append("cc init channelid: ").append(channelId).append(",use final channel to CC: ").append(this.appId).toString());
      CcManager.setCcId(this.appId);
      CcManager.getInstance().setConfig("SET_CC_USE_HTTPS", "true");
   }

   public void release() {
      ProviderHub.release();
   }

   /**
    * Mode -1 turns interception off, 0 clears it, and any other mode reads the config value
    * "set_need_http_intercept", which must look like "1,<bool>,<gap>,<frequent>". For example
    * "1,true,30,5" enables interception with gap 30 and frequent 5, and "1,false" disables it. Any
    * other prefix leaves the state unchanged. A short or non-numeric value throws inside the
    * catch, so only a debug log results and the intercept state stays as it was.
    */
   public void setHttpIntercept(int mode) {
      try {
         if (Logger2.isDebugEnabled()) {
            Logger2.debug("TxContainerPro", new StringBuilder().append("setHttpInterceptInfo: ").append(mode).toString());
         }

         if (mode != -1 && mode != 0) {
            String info = ConfigManager2.getInstance().getString("set_need_http_intercept");
            Logger2.coreLog("HTTP_INT", new StringBuilder().append("setInfo:").append(mode).append("&").append(info).toString());
            if (!info.startsWith("1,")) {
               return;
            }

            String[] vs = info.split(",");
            boolean available = Boolean.parseBoolean(vs[1]);
            if (available) {
               long gap = Long.parseLong(vs[2]);
               long frequent = Long.parseLong(vs[3]);
               HttpClient.setIntercept(true, new HttpInterceptConfig("txsdk_fusion", gap, frequent));
            } else {
               HttpClient.setIntercept(false, null);
            }
         } else {
            Logger2.coreLog("HTTP_INT", new StringBuilder().append("setInfo:").append(mode).toString());
            if (mode == -1) {
               HttpClient.setIntercept(false, null);
            } else {
               HttpClient.clearIntercept();
            }
         }
      } catch (Throwable e) {
         if (Logger2.isDebugEnabled()) {
            Logger2.error("TxContainerPro", "setHttpInterceptInfo error.", e);
         }
      }

   }

   /**
    * Any failure while reading device info gives a fallback with all three values "unknown", so
    * callers never get null.
    */
   public final UserCenterLogManager getAppInfo() {
      try {
         DeviceInfo2 deviceInfo = LocationContext.getInstance(AppContext.getContext()).getDeviceInfo();
         return new UserCenterLogManager(deviceInfo.getAccessKey(), deviceInfo.getPlatformVersion(), deviceInfo.getAccessToken());
      } catch (Throwable e) {
         Logger2.error("TxContainerPro", "getAppInfo error.", e);
         return new UserCenterLogManager("unknown", "unknown", "unknown");
      }
   }

   /**
    * The serving cell is both the first argument and the first list entry, followed by its
    * neighbours. Cell types travel as enum ordinals.
    */
   public void onCellChanged(CellInfo cell) {
      // Reading the field once keeps a concurrent stopFingerCollection, which nulls it, from
      // breaking the check-then-call.
      FingerCollector fingerCollector = this.fingerCollector;
      if (fingerCollector != null) {
         CellEntry cellEntry = new CellEntry(cell.mcc, cell.mnc, cell.lac, cell.cid, cell.rss, cell.cellType.ordinal());
         List<CellEntry> neighbors = new ArrayList<>();
         neighbors.add(cellEntry);

         for (CellInfo info : cell.getNeighbors()) {
            neighbors.add(new CellEntry(info.mcc, info.mnc, info.lac, info.cid, info.rss, info.cellType.ordinal()));
         }

         fingerCollector.onCellChanged(cellEntry, neighbors);
         Logger2.info("TxContainerPro", "onCellChanged");
      }

   }

   public void onWifiChanged(List<ScanResult> scanResults) {
      FingerCollector fingerCollector = this.fingerCollector;
      if (fingerCollector != null) {
         fingerCollector.onWifiChanged(scanResults);
         Logger2.info("TxContainerPro", "onWifiChanged");
      }

   }

   /**
    * Starting collection here is a no-op after the first call because of the started flag. The
    * encryption flag is passed as onGpsChanged2's coorType argument.
    */
   public void onLocationSignal(LocationSignal locationSignal) {
      if (this.paused) {
         return;
      } else if (locationSignal == null) {
         return;
      } else {
         this.startFingerCollection();
         Location loc = new Location("gps");
         loc.setTime(locationSignal.getTimestamp());
         loc.setLatitude(locationSignal.getLatitude());
         loc.setLongitude(locationSignal.getLongitude());
         loc.setAltitude(locationSignal.getAltitude());
         loc.setBearing(locationSignal.getBearing());
         loc.setAccuracy(locationSignal.getAccuracy());
         loc.setSpeed(locationSignal.getSpeed());
         this.onGpsChanged2(locationSignal.getIsEncrypted(), loc);
         Logger2.info("TxContainerPro", "setLocationSignal(LocationSignal locationSignal)");
         return;
      }
   }

   /**
    * The car upload host is re-applied on every signal, overriding what startFingerCollection set.
    * Null satellite entries are skipped, and nothing is forwarded while paused or when the signal
    * or its satellite list is null.
    */
   public void onGsvSignal(GsvSignal gsvSignal) {
      if (this.paused) {
         return;
      } else if (gsvSignal != null && gsvSignal.getSatelliteInfos() != null) {
         this.startFingerCollection();
         FingerCollector fingerCollector = this.fingerCollector;
         if (fingerCollector != null) {
            fingerCollector.setOption("D_UP_NET", ConfigManager2.getInstance().getString("f_coll_up_net_car"));
         }
         GsvData gsvData = new GsvData();
         gsvData.gnssType = gsvSignal.getGnssType();
         gsvData.tickTime = gsvSignal.getTickTime();
         gsvData.usedNum = gsvSignal.getUsedNum();
         List<SignalSample> samples = new ArrayList<>();

         for(int i = 0; i < gsvSignal.getSatelliteInfos().size(); ++i) {
            GsvSignalSatelliteInfo gsvSignalSatelliteInfo = (GsvSignalSatelliteInfo)gsvSignal.getSatelliteInfos().get(i);
            if (gsvSignalSatelliteInfo != null) {
               SignalSample sample = new SignalSample();
               sample.flagged = gsvSignalSatelliteInfo.usedInFix();
               // SignalSample field names do not match their contents. Azimuth goes to status, PRN
               // to sampleCount, elevation to validCount, L1 SNR to ratio and constellation type
               // to index.
               sample.status = gsvSignalSatelliteInfo.getAzimuth();
               sample.sampleCount = gsvSignalSatelliteInfo.getPrn();
               sample.validCount = gsvSignalSatelliteInfo.getElevation();
               sample.ratio = gsvSignalSatelliteInfo.getSnrL1();
               sample.index = gsvSignalSatelliteInfo.getConstellationType();
               samples.add(sample);
            }
         }

         gsvData.satellites = samples;
         this.onGnssStatusChanged2(gsvData, 2);
         Logger2.info("TxContainerPro", "setGSVSignal(GsvSignal gsvSignal)");
         return;
      } else {
         return;
      }
   }

   /**
    * The motion provider receives the fix only after it has been started, which happens in
    * startFullMode.
    */
   public void onGpsChanged2(int coorType, Location gpsLoc) {
      FingerCollector fingerCollector = this.fingerCollector;
      if (fingerCollector != null) {
         fingerCollector.onGpsChanged(coorType, gpsLoc);
      }

      MotionProvider motionProvider = this.motionProvider;
      if (motionProvider != null && motionProvider.isStarted()) {
         motionProvider.onGpsLocation(gpsLoc);
      }

      Logger2.info("TxContainerPro", "onGpsChanged(int coorType, Location gpsLoc)");
   }

   /**
    * The type code decides the cast: 1 must carry a TxGnssStatusEvent, forwarded with code 2, and
    * 2 must carry a GsvData, forwarded with code 3. A mismatched object throws ClassCastException,
    * and other codes only log. The timestamp is the wall clock at forwarding time, not the
    * signal's tick time.
    */
   public void onGnssStatusChanged2(Object gsvStatus, int type) {
      FingerCollector fingerCollector = this.fingerCollector;
      if (fingerCollector == null) {
         return;
      } else {
         long timeInMils = System.currentTimeMillis();
         if (type == 1) {
            TxGnssStatusEvent event = (TxGnssStatusEvent)gsvStatus;
            fingerCollector.onGnssStatus(2, timeInMils, (GnssStatus)event.gnssStatus);
         } else if (type == 2) {
            GsvData gsvData = (GsvData)gsvStatus;
            fingerCollector.onGsvData(3, timeInMils, gsvData);
         }

         Logger2.info("TxContainerPro", new StringBuilder().append("onGnssStatusChanged(Object gsvStatus, int type), type: ").append(type).toString());
      }
   }

   /**
    * A latitude within 1e-10 of zero counts as having no fix, so the location is dropped entirely,
    * including the CC start.
    */
   public void onLocation(LocationData location, int level) {
      if (!DoubleUtils.equalWithTolerance(location.getLatitude(), 0.0D, 1.0E-10D)) {
         DataBusUtil.notifyNetworkLocation(level, location.getTime(), location.getLatitude(), location.getLongitude(), location.getAccuracy(), location.getExtra());
         FingerCollector fingerCollector = this.fingerCollector;
         if (fingerCollector != null) {
            fingerCollector.onNetworkLocation(location.getRawData(), level, location.getLatitude(), location.getLongitude(), location.getAccuracy());
         }

         if (this.mode == LocationDispatcher.ProviderMode.Normal) {
            // The CC device id is chosen by priority. It starts as the local device id, is
            // replaced by qimei when that is non-empty, and then by the channel IMEI when that is
            // non-empty, so the IMEI wins over both.
            String cid = DeviceIdProvider.getDeviceId();
            String imei = DeviceInfo2.getChannelImei();
            String qimei = DeviceInfo2.getQimei();
            if (!TextUtils.isEmpty(qimei)) {
               cid = qimei;
            }

            if (!TextUtils.isEmpty(imei)) {
               cid = imei;
            }

            Logger2.info("CC_Channel", new StringBuilder().append("cc startup channelimei: ").append(imei).append(",qimei: ").append(qimei).append(",lid: ").append(DeviceIdProvider.getDeviceId()).append(",use final imei to CC: ").append(cid).toString());
            CcManager.getInstance().setDeviceId(cid);
            CcManager.getInstance().start();
         }
      }

   }

   /**
    * Does nothing unless the provider is running. The motion provider runs on the th_loc_databus
    * looper and is skipped when that thread is missing or the device is in a car.
    */
   public void startFullMode() {
      if (!this.isRunning()) {
         return;
      } else {
         if (Logger2.isDebugEnabled()) {
            Logger2.debug("TxContainerPro", "startProviderInFullMode start");
         }

         this.configureArDetector();
         HandlerThread fusionThread = WorkerThreads.get("th_loc_databus");
         if (fusionThread != null && !LocationContext.getInstance().isInCar()) {
            this.motionProvider = MotionProvider.getInstance();
            this.motionProvider.start(fusionThread.getLooper());
            if (Logger2.isDebugEnabled()) {
               Logger2.debug("TxContainerPro", "mMotionProvider startup");
            }
         } else if (Logger2.isDebugEnabled()) {
            Logger2.debug("TxContainerPro", new StringBuilder().append("startProviderInFullMode end: ").append(fusionThread == null).toString());
         }

         if (Logger2.isDebugEnabled()) {
            Logger2.debug("TxContainerPro", "startProviderInFullMode end");
         }

      }
   }

   /**
    * Keeps the detector reference so a later configureArDetector can start the same instance
    * again.
    */
   public void stopArDetector() {
      ArDetector arDetector = this.arDetector;
      if (arDetector != null && arDetector.isStarted()) {
         this.arDetector.shutdown();
         Logger2.coreLog("LOC", new StringBuilder().append("ar:[shutdown]").toString());
      }

   }

   /**
    * AR detection is refused in car mode. An already started detector is left untouched. Otherwise
    * the cycle value 1000 and GPS type 0 are passed as strings and the monitor flags are set
    * before startup, whose result goes into the core log.
    */
   public void configureArDetector() {
      if (LocationContext.getInstance().isInCar()) {
         Logger2.coreLog("LOC", new StringBuilder().append("ar deny in car").toString());
      } else {
         if (this.arDetector == null) {
            this.arDetector = ArDetector.getInstance(AppContext.getContext());
         }

         if (this.arDetector.isStarted()) {
            ;
         } else {
            this.arDetector.setOption("set_ar_detect_cycle", new StringBuilder().append(1000L).append("").toString());
            this.arDetector.setOption("set_ar_register_gps_type", new StringBuilder().append(0).append("").toString());
            MonitorFlags.debugEnabled = true;
            MonitorFlags.logEnabled = false;
            Logger2.coreLog("LOC", new StringBuilder().append("ar:[").append(this.arDetector.startup()).append(",").append(1000L).append(",").append(ArDetector.getVersion()).append(",").append(MonitorFlags.debugEnabled).append("]").toString());
         }
      }
   }

   /**
    * Synchronized with stopFingerCollection so that the started flag and collector creation change
    * together. f_coll_item 1 or 2 creates a collector, and other values leave the field as it was.
    */
   public final synchronized void startFingerCollection() {
      if (this.started) {
         return;
      } else {
         this.started = true;
         int fingerCollItem = ConfigManager2.getInstance().getInt("f_coll_item");
         if (fingerCollItem == 1 || fingerCollItem == 2) {
            if (this.fingerCollector == null) {
               this.fingerCollector = new FingerCollector(AppContext.getContext());
            }
         }

         if (this.fingerCollector != null) {
            HandlerThread fingerThread = WorkerThreads.getThread("th_loc_extra");
            boolean isDaemon = this.mode == LocationDispatcher.ProviderMode.Daemon;
            Logger2.info("TxContainerPro", new StringBuilder().append("fc,set:").append(fingerCollItem).append(",daemon:").append(isDaemon).append(",version:").append(FingerCollector.getVersion()).toString());
            // && binds tighter than ||, so this means item 2, or item 1 when not in Daemon mode.
            // Item 1 in Daemon mode creates a collector but never starts it.
            boolean upFinger = fingerCollItem == 2 || fingerCollItem == 1 && !isDaemon;
            if (upFinger) {
               this.fingerCollector.setAppInfo(this.getAppInfo());
               this.fingerCollector.setOption("D_UP_U_TRACK_INFO", Boolean.toString(true));
               boolean upRaw = ConfigManager2.getInstance().getBoolean("f_coll_up_gps_for_navi");
               this.fingerCollector.setOption("D_UP_GPS_FOR_NAVI", Boolean.toString(upRaw));
               String apiHost = ConfigManager2.getInstance().getString("f_coll_up_net");
               // D_UP_NET is set twice in car mode; the car host set a few lines below wins.
               this.fingerCollector.setOption("D_UP_NET", apiHost);
               boolean needWriteMac = true;
               this.fingerCollector.setOption("D_WRITE_MAC", Boolean.toString(needWriteMac));
               this.fingerCollector.setOption("D_UP_USE_HTTPS", "true");
               this.fingerCollector.setOption("D_SETING_OAID", DeviceInfo2.getEncryptedOaid());
               if (LocationContext.getInstance().isCarMode()) {
                  String apiHostCar = ConfigManager2.getInstance().getString("f_coll_up_net_car");
                  this.fingerCollector.setOption("D_UP_NET", apiHostCar);
               }
               StringPair channelInfo = new StringPair();
               channelInfo.setFirst(this.appId);
               this.fingerCollector.setChannelInfo(channelInfo);
               this.fingerCollector.start(fingerThread.getLooper());
               Logger2.info("TxContainerPro", "startupFingerColl");
            }
         }

      }
   }

   /**
    * The collector is nulled, so the next start builds a new one if the config still allows it.
    */
   public synchronized void stopFingerCollection() {
      if (!this.started) {
         return;
      } else {
         this.started = false;
         FingerCollector fingerCollector = this.fingerCollector;
         if (fingerCollector != null) {
            fingerCollector.stop();
            Logger2.info("TxContainerPro", "stopFingerDataColl");
            this.fingerCollector = null;
            WorkerThreads.quitThread("th_loc_extra", 0L);
         }

      }
   }

   public final void resetState() {
   }

   /**
    * Only events 3, or 1 with an Integer value of 2, recompute availability, which is true only
    * when registry mode and state are both 1. A non-Integer value with event 1 would throw on the
    * cast.
    */
   @Override
   public void onStateChanged(int evtCode, Object value) {
      if (this.arDetector != null) {
         if (evtCode == 3 || evtCode == 1 && (Integer)value == 2) {
            boolean available = ListenerRegistry.mode == 1 && ListenerRegistry.state == 1;
            Logger2.coreLog("LOG", new StringBuilder().append("setArAvailableChecker:").append(available).toString());
            this.arDetector.setOption("set_ar_open_available_checker", Boolean.toString(available));
         }

      }
   }
}
