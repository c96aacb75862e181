/*
 * Fuses several position sources and decides which fixes reach the DeviceState dispatcher: the
 * GNSS stream from gnssEngine, SPP and RTK solutions pushed by TxRtkManager, 3DMA match results,
 * PDR output and DR points. Each source callback checks freshness timestamps held in shared fields
 * (last3dmaTime, lastRtkTime, lastSppLocationTime, lastSppInfoTime) and the gpsRecovering flag, so
 * one source can hold back the others for a few seconds. Accepted fixes are also handed to the
 * navigation matcher and the DR holder through feedNavigation. start wires handlers, PDR, activity
 * recognition and listeners after construction, and stop undoes them and resets PDR state.
 */
package c.t.m.location;

import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.map.geolocation.TencentDirectionListener;
import com.tencent.map.geolocation.TencentNaviDirectionListener;
import com.tencent.map.geolocation.routematch.TxRtkManager;

import java.util.Locale;

/**
 * Receives activity events, PDR output, 3DMA results and DR points through the implemented
 * interfaces, and SPP, RTK and GNSS updates through the listener fields built in the constructor.
 */
public class FusionProvider implements ArListener, DirectionSource, ResultCallback3, LocationListenerHolder.Listener {
   /**
    * Starts at 20, and isRtkMode treats 21 as RTK mode; start registers the SPP listener only in
    * mode 20 and the RTK listener in both 20 and 21, so the mode must be set before start to take
    * effect there.
    */
   public int fusionMode;
   public NaviDirectionManager navigationMatcher;
   public final DeviceState context;
   public LocationUtils2 gnssEngine;
   public PdrEngine pdrEngine;
   /**
    * Only set when startPdr succeeds, so transferNetworkLocation and the activity forwarding in
    * onActivityUpdate do nothing until PDR is running.
    */
   public LocationCallback arReceiver;
   public boolean pdrRequestAllowed;
   public boolean pdrStarted;
   public int pdrStatus;
   /**
    * Volatile because it is read through isPdrActive, possibly from a thread other than the one
    * running startPdr.
    */
   public volatile boolean pdrActive;
   /**
    * Set from outside through setPdrStartTime and measured against the timeout in
    * isPdrStartRecent.
    */
   public long pdrTime;
   public long gnssUploadTime = 0L;
   /**
    * Last network fix passed in through transferNetworkLocation or setNetworkLocation; onPdrOutput
    * needs it to be non-null before it can emit a non-GPS PDR fix.
    */
   public LocationData networkLocation;
   public int locationType;
   public LocationListenerHolder wbNaviDr;
   /**
    * Holds the fix time of the last 3DMA location emitted, not the wall-clock time, and is
    * compared with System.currentTimeMillis in is3dmaRecent and onSdmResult.
    */
   public long last3dmaTime;
   public GnssTdmaDecider gnss3dmaDecider;
   public volatile ActivityEvent arInfo;
   public ArDetector arManager;
   public Handler handler;
   /**
    * Despite the name, this holds the time of the latest GNSS fix from gnssEngine's listener,
    * which hasFreshGnss measures against a 2 s window.
    */
   public long lastSppInfoTime;
   /**
    * Wall-clock time of the last SPP location emitted or fed to navigation; isSppRecent and
    * hasFreshSpp read it.
    */
   public long lastSppLocationTime;
   public long lastRtkTime;
   /**
    * Recomputed on each SPP update from flags 1 or 4 plus two config switches; while true, SPP
    * locations replace the GNSS stream both for dispatch and for navigation.
    */
   public boolean gpsRecovering;
   public SppInfo sppInfo;
   public RtkInfo rtkInfo;
   /**
    * Written together with last3dmaTime, so it is non-null whenever onSdmResult re-emits it within
    * the 3.5 s window.
    */
   public Location lastThreeDmaLocation;
   public LocationUtils2.Listener locationListener;
   public final TxRtkManager.TxSppInfoListener sppInfoListener;
   public final TxRtkManager.TxRtkInfoListener rtkInfoListener;
   public static final TencentDirectionListener emptyDirectionListener;
   // 0 = not checked yet, 1 = brand may replace gps with spp, -1 = it may not
   public static int brandCheckState;
   /**
    * True from construction until start copies its useNet argument in; startPdr refuses to start
    * PDR while it is true.
    */
   public volatile boolean daemonThread;

   /**
    * Builds the three listener objects and the engines but registers nothing; the listeners only
    * take effect once start hands them to gnssEngine and TxRtkManager.
    */
   public FusionProvider(DeviceState deviceState) {
      this.fusionMode = 20;
      this.pdrStatus = 0;
      this.pdrStarted = false;
      this.pdrActive = false;
      this.pdrTime = 0L;
      this.gnssUploadTime = 0L;
      this.last3dmaTime = 0L;
      this.lastSppInfoTime = 0L;
      this.lastSppLocationTime = 0L;
      this.gpsRecovering = false;
      this.lastRtkTime = 0L;
      this.locationListener = new LocationUtils2.Listener() {
         @Override
         public void onLocation(@NonNull ProviderLocation pl) {
            // Records the GNSS fix time first so that hasFreshGnss, used by the SPP and RTK
            // listeners, sees this fix.
            FusionProvider.this.lastSppInfoTime = pl.time;
            // Recovery ends only when SPP flag 4 is set and this GNSS fix is more than 1200 ms
            // apart from the last SPP location time, e.g. fix at 10000 and SPP at 8500 gives 1500
            // > 1200 and clears the flag.
            if(FusionProvider.this.gpsRecovering && FusionProvider.this.sppInfo != null && FusionProvider.this.hasFlag(FusionProvider.this.sppInfo.getFlags(), 4) && Math.abs(pl.time - FusionProvider.this.lastSppLocationTime) > 1200L) {
               FusionProvider.this.gpsRecovering = false;
               Logger2.coreLog("SPP", "gps recover complete");
            }

            // Replaces GNSS bearing and speed with the SPP values only when the SPP info is at
            // most 3 s old, carries flag 2 and the config switch is on; SPP speed is divided by
            // 3.6, so 36 becomes 10.
            if(FusionProvider.this.isSppSpeedValid(FusionProvider.this.sppInfo) && FusionProvider.this.hasFlag(FusionProvider.this.sppInfo.getFlags(), 2) && ConfigManager2.getInstance().getBoolean("enable_spp_replace_speed")) {
               Logger2.coreLog("SPPSPD", String.format(Locale.ENGLISH, "%.2f,%.2f,%.2f,%.2f", new Object[]{Float.valueOf(FusionProvider.this.sppInfo.getBearing()), Double.valueOf(FusionProvider.this.sppInfo.getSpeed()/3.6D), Float.valueOf(pl.location.getBearing()), Float.valueOf(pl.location.getSpeed())}));
               pl.location.setBearing(FusionProvider.this.sppInfo.getBearing());
               pl.location.setSpeed((float)(FusionProvider.this.sppInfo.getSpeed()/3.6D));
            }

            // The raw GNSS fix is dispatched only if no WB DR is active, no 3DMA fix was emitted
            // in the last 4 s, SPP is not replacing GNSS, and RTK is either off or older than 2 s.
            if(!FusionProvider.this.isWbDrActive() && !FusionProvider.this.is3dmaRecent() && !FusionProvider.this.gpsRecovering && (!FusionProvider.this.isRtkMode() || !FusionProvider.this.hasFreshRtk())) {
               Logger2.debug("TxFusionProvider", "notify origin gnss loc.");
               FusionProvider.this.context.dispatchLocation(pl);
            }

            // Navigation gets the GNSS fix under the same recovery and RTK conditions, but
            // regardless of WB DR or 3DMA, since those sources do not replace the navigation input
            // here.
            if(!FusionProvider.this.gpsRecovering && (!FusionProvider.this.isRtkMode() || !FusionProvider.this.hasFreshRtk())) {
               FusionProvider.this.feedNavigation(pl.location);
            }

            if(FusionProvider.this.gpsRecovering) {
               Logger2.coreLog("SPP", "replace gps");
            }

         }
      };
      this.sppInfoListener = new TxRtkManager.TxSppInfoListener() {
         @Override
         public void onSppInfoChange(SppInfo sppInfo) {
            // Stored before anything else because the GNSS listener reads sppInfo for its speed
            // replacement and recovery-complete checks.
            FusionProvider.this.sppInfo = sppInfo;
            Logger2.info("TxFusionProvider", "sppInfo:" + FusionProvider.this.sppInfo.toString());
            boolean configSpp = ConfigManager2.getInstance().getBoolean("use_tx_spp");
            // Flag 1 or flag 4 starts replacement, but only if both enable_spp_replace_gps and
            // use_tx_spp are on; any later update without those flags clears it again.
            FusionProvider.this.gpsRecovering = (FusionProvider.this.hasFlag(FusionProvider.this.sppInfo.getFlags(), 1) || FusionProvider.this.hasFlag(FusionProvider.this.sppInfo.getFlags(), 4)) && ConfigManager2.getInstance().getBoolean("enable_spp_replace_gps") && configSpp;
            if(FusionProvider.this.isSppValid(FusionProvider.this.sppInfo) && configSpp) {
               // sppToLocation also pushes the converted fix into gnssEngine, so this happens on
               // every valid update even if nothing is emitted below.
               Location loc = FusionProvider.this.sppToLocation(FusionProvider.this.sppInfo);
               if(!FusionProvider.this.is3dmaRecent() && !FusionProvider.this.isWbDrActive()) {
                  // A GNSS fix under 2 s old wins over SPP unless SPP is replacing GNSS during
                  // recovery.
                  if(!FusionProvider.this.hasFreshGnss() || FusionProvider.this.gpsRecovering) {
                     FusionProvider.this.notifySpp(loc);
                  } else {
                     Logger2.info("SPP", "not notify," + (System.currentTimeMillis() - FusionProvider.this.lastSppInfoTime) + "," + FusionProvider.this.gpsRecovering);
                  }
               }

               // Feeding navigation and stamping lastSppLocationTime follow the same
               // GNSS-freshness rule as emission, but without the 3DMA and WB DR checks.
               if(!FusionProvider.this.hasFreshGnss() || FusionProvider.this.gpsRecovering) {
                  FusionProvider.this.feedNavigation(loc);
                  FusionProvider.this.lastSppLocationTime = System.currentTimeMillis();
               }
            } else {
               // Logs validity, the SPP age in milliseconds from its seconds timestamp, and the
               // config switch to explain why nothing was used.
               Logger2.info("SPP", "invalid:" + FusionProvider.this.isSppValid(FusionProvider.this.sppInfo) + "," + (System.currentTimeMillis() - FusionProvider.this.sppInfo.getTimeSeconds() * 1000L) + "," + configSpp);
            }

         }
      };
      this.rtkInfoListener = new TxRtkManager.TxRtkInfoListener() {
         @Override
         public void onRtkInfoChange(RtkInfo rtkInfo) {
            FusionProvider.this.rtkInfo = rtkInfo;
            Logger2.info("TxFusionProvider", "rtkInfo:" + FusionProvider.this.rtkInfo.toString());
            if(FusionProvider.this.isRtkValid(FusionProvider.this.rtkInfo)) {
               Location loc = FusionProvider.this.rtkToLocation(FusionProvider.this.rtkInfo);
               // Every valid RTK fix is published through LocationUtils2.lastRtkLocation, even
               // outside RTK mode, before the mode check below.
               LocationUtils2.lastRtkLocation = loc;
               if(FusionProvider.this.isRtkMode()) {
                  if(!FusionProvider.this.is3dmaRecent() && !FusionProvider.this.isWbDrActive()) {
                     // Inside the RTK-mode branch the first operand is always true here, so
                     // emission depends only on the 3DMA and WB DR checks above.
                     if(FusionProvider.this.isRtkMode() || !FusionProvider.this.hasFreshGnss()) {
                        FusionProvider.this.notifyRtk(loc);
                     }
                  } else {
                     // Logs the age of the last RTK emission when 3DMA or WB DR holds RTK back.
                     Logger2.info("RTK", "not notify," + (System.currentTimeMillis() - FusionProvider.this.lastRtkTime));
                  }

                  if(FusionProvider.this.isRtkMode() || !FusionProvider.this.hasFreshGnss()) {
                     FusionProvider.this.feedNavigation(loc);
                     // lastRtkTime is updated both here and in notifyRtk, so hasFreshRtk stays
                     // true while navigation is being fed even if emission was skipped.
                     FusionProvider.this.lastRtkTime = System.currentTimeMillis();
                  }
               }
            } else {
               // Logs the RTK age in milliseconds; isRtkValid also rejects fixes older than 2 s,
               // far-off or zero coordinates, fix status 9 and accuracy above 50.
               Logger2.info("RTK", "invalid: " + (System.currentTimeMillis() - FusionProvider.this.rtkInfo.getTime()));
            }

         }
      };
      // Stays true until start is called, which keeps startPdr from running PDR before the caller
      // chooses the mode.
      this.daemonThread = true;
      this.context = deviceState;
      this.gnssEngine = new LocationUtils2(deviceState);
      this.pdrEngine = PdrEngine.getInstance(deviceState.appContext);
      this.wbNaviDr = LocationListenerHolder.getInstance(deviceState.appContext);
      this.gnss3dmaDecider = new GnssTdmaDecider();
      this.navigationMatcher = NaviDirectionManager.getInstance(deviceState.appContext);
   }

   /**
    * True if any of GNSS, SPP (10 or 20 s window) or RTK (same window) has produced a recent fix.
    */
   public boolean hasRecentFix() {
      return this.gnssEngine.hasValidGps() || this.isSppRecent() || this.isRtkRecent();
   }

   public boolean hasValidGps() {
      long now = System.currentTimeMillis();
      return this.gnssEngine.hasValidGps();
   }

   /**
    * Mode 21 makes RTK take over from GNSS while a fresh RTK fix exists.
    */
   public final boolean isRtkMode() {
      return this.fusionMode == 21;
   }

   public boolean isPdrActive() {
      return this.pdrActive;
   }

   public boolean isGpsOn() {
      return this.gnssEngine.isGpsOn();
   }

   /**
    * The 2 s window is measured from the GNSS fix time stored in lastSppInfoTime, not from arrival
    * time.
    */
   public final boolean hasFreshGnss() {
      return System.currentTimeMillis() - this.lastSppInfoTime < 2000L;
   }

   /**
    * The window is 80 s, or 120 s on API level 28 and above.
    */
   public boolean isPdrStartRecent() {
      long timeout = 80000L;
      if(Build.VERSION.SDK_INT >= 28) {
         timeout = 120000L;
      }

      return System.currentTimeMillis() - this.pdrTime < timeout;
   }

   /**
    * Requires both the use_wb_navi_dr config switch and an active DR holder.
    */
   public final boolean isWbDrActive() {
      return ConfigManager2.getInstance().getBoolean("use_wb_navi_dr") && this.wbNaviDr.isActive();
   }

   /**
    * The window doubles from 10 s to 20 s when ListenerRegistry mode and state are both 1.
    */
   public final boolean isRtkRecent() {
      boolean isBackground = ListenerRegistry.mode == 1 && ListenerRegistry.state == 1;
      long timeout = isBackground?20000L:10000L;
      return System.currentTimeMillis() - this.lastRtkTime < timeout;
   }

   public boolean hasFreshRtk() {
      return System.currentTimeMillis() - this.lastRtkTime < 2000L;
   }

   public final boolean isSppRecent() {
      boolean isBackground = ListenerRegistry.mode == 1 && ListenerRegistry.state == 1;
      long timeout = isBackground?20000L:10000L;
      return System.currentTimeMillis() - this.lastSppLocationTime < timeout;
   }

   public boolean hasFreshSpp() {
      return System.currentTimeMillis() - this.lastSppLocationTime < 2000L;
   }

   /**
    * ArDetector is fetched once and kept, so a later stopAr followed by startAr registers again on
    * the same instance.
    */
   public final void startAr() {
      if(this.arManager == null) {
         this.arManager = ArDetector.getInstance(this.context.appContext);
      }

      this.arManager.register(this);
   }

   public void resetPdrState() {
      this.pdrStarted = false;
      this.pdrStatus = 0;
   }

   /**
    * Stops the GNSS engine before resetting it, then shuts down the other consumers; stopPdr runs
    * before resetPdrState so the started flag is cleared by stopPdr itself and pdrStatus goes back
    * to 0 for the next start.
    */
   public void stop() {
      this.gnssEngine.stop();
      this.gnssEngine.reset();
      this.navigationMatcher.shutdown();
      SdmProvider.getInstance(this.context.appContext).unregister(this);
      if(ObjectUtils.isNotNull(this.wbNaviDr)) {
         this.wbNaviDr.stop();
         this.wbNaviDr.release();
      }

      this.stopPdr();
      this.stopAr();
      this.resetPdrState();
      this.handler = null;
   }

   public void pausePdr() {
      this.pdrEngine.pause();
   }

   /**
    * Runs at most once per start: a failed engine start leaves pdrStatus non-zero, which blocks
    * further attempts until resetPdrState in stop.
    */
   public final void startPdr() {
      if(this.daemonThread) {
         Logger2.debug("TxFusionProvider", "current thread is daemon,use init gps");
         this.pdrActive = false;
      } else if(!this.pdrStarted && this.pdrStatus == 0) {
         boolean enablePdr = ConfigManager2.getInstance().getBoolean("start_pdr");
         Logger2.debug("TxFusionProvider", "pdr set: request allow [" + this.pdrRequestAllowed + "]," + "cc [" + enablePdr + "]");
         if(this.pdrRequestAllowed && enablePdr) {
            Logger2.debug("TxFusionProvider", "start pdr");
            // A return value of 0 means success; the receiver and listener are only wired in that
            // case.
            this.pdrStatus = this.pdrEngine.start();
            if(this.pdrStatus == 0) {
               this.arReceiver = this.pdrEngine.getReceiver();
               this.pdrEngine.addListener(this);
               this.pdrStarted = true;
               this.pdrActive = true;
               Logger2.debug("TxFusionProvider", "start pdr success. version: " + PdrEngine.getVersion());
            } else {
               this.pdrActive = false;
               Logger2.debug("TxFusionProvider", "start pdr failed : " + this.pdrStatus);
            }

            Logger2.coreLog("FUS", "pdr:[" + this.pdrStatus + "," + PdrEngine.getVersion() + "]");
         } else {
            Logger2.debug("TxFusionProvider", "set pdr close, so use init gps,network use previous");
            this.pdrActive = false;
            Logger2.coreLog("FUS", "set pdr close.");
         }

      }
   }

   public void resumePdr() {
      this.pdrEngine.resume();
   }

   /**
    * Guarded by pdrStarted, so calling it twice, or after a failed start, does nothing.
    */
   public final void stopPdr() {
      if(this.pdrStarted) {
         this.pdrStarted = false;
         Logger2.debug("TxFusionProvider", "stop pdr.");
         this.pdrEngine.removeListener(this);
         this.pdrEngine.stop();
      }
   }

   public void clearCache() {
      SessionCache.clear();
   }

   /**
    * Clearing arInfo makes getRecentActivity return null and stops the mode-3 decider from using
    * old activity data.
    */
   public final void stopAr() {
      ArDetector detector = this.arManager;
      if(detector != null) {
         detector.unregister(this);
         this.arInfo = null;
      }
   }

   /**
    * Takes the first call as the start time, then every time more than 10 s have passed it logs
    * and restarts the timer; it does nothing when uploadEnabled is off.
    */
   public void checkGnssUpload() {
      if(CoordinateParser.uploadEnabled) {
         long now = System.currentTimeMillis();
         if(this.gnssUploadTime == 0L) {
            this.gnssUploadTime = now;
         }

         if(now - this.gnssUploadTime > 10000L) {
            Logger2.debug("TxFusionProvider", "upload gnss measure,because time is > 10s");
            this.gnssUploadTime = now;
         }
      }

   }

   public Location getLastLocation() {
      return this.gnssEngine.getLastLocation();
   }

   /**
    * handler and daemonThread are set before startPdr because startPdr reads daemonThread; useNet
    * true therefore means PDR stays off.
    */
   public void start(final Handler settingHandler, final Handler sessionHandler, final boolean useNet, final boolean initGps, final boolean initNet) {
      this.handler = settingHandler;
      this.daemonThread = useNet;
      this.startPdr();
      this.startAr();
      if(initGps) {
         // The fusion mode goes to the engine before it starts, and the GNSS listener is attached
         // right after startGnss.
         this.gnssEngine.setFusionMode(this.fusionMode);
         this.startGnss(settingHandler, sessionHandler, useNet, initNet);
         this.gnssEngine.setListener(this.locationListener);
         // SPP and RTK listeners are registered only when the device is not in the foreground at
         // start time; mode 20 takes both, mode 21 takes RTK only, any other mode neither.
         if(!DeviceState.getInstance().isForeground()) {
            if(this.fusionMode == 20) {
               TxRtkManager.getInstance().setTxSppInfoListener(this.sppInfoListener);
               TxRtkManager.getInstance().setTxRtkInfoListener(this.rtkInfoListener);
            } else if(this.fusionMode == 21) {
               TxRtkManager.getInstance().setTxRtkInfoListener(this.rtkInfoListener);
            }
         }
      } else {
         Logger2.debug("TxFusionProvider", "TencentRequest is setted to not use gps");
      }

      // The navigation matcher, DR holder and SDM provider are started whether or not GPS was
      // requested.
      this.navigationMatcher.start(sessionHandler);
      if(ObjectUtils.isNotNull(this.wbNaviDr)) {
         this.wbNaviDr.start(sessionHandler);
         this.wbNaviDr.setListener(this);
      }

      SdmProvider.getInstance(this.context.appContext).register(this);
   }

   public final void startGnss(Handler settingHandler, Handler sessionHandler, boolean useNet, boolean initNet) {
      this.gnssEngine.startWith(settingHandler, sessionHandler, useNet, initNet);
   }

   public void updateHandlers(Handler settingHandler, Handler sessionHandler, boolean useNet) {
      LocationUtils2 engine = this.gnssEngine;
      if(engine != null) {
         engine.updateHandlers(settingHandler, sessionHandler, useNet);
      }
   }

   public void updateConfig(String config) {
      LocationUtils2 engine = this.gnssEngine;
      if(engine != null) {
         engine.updateConfig(config);
      }
   }

   /**
    * Returns the last activity event only if it is at most 10 s old, otherwise null.
    */
   public ActivityEvent getRecentActivity() {
      ActivityEvent event = this.arInfo;
      return event != null && System.currentTimeMillis() - event.getTime() <= 10000L?event:null;
   }

   public void setInitFlags(boolean initGps, boolean initNetwork) {
      this.gnssEngine.setGnssFlag(initGps);
      this.gnssEngine.setNetworkFlag(initNetwork);
   }

   public void setPdrRequestAllowed(boolean allowed) {
      this.pdrRequestAllowed = allowed;
   }

   public void setNetworkLocation(LocationData data, int type) {
      this.networkLocation = data;
      this.locationType = type;
   }

   public void setPdrStartTime(long mpdrStartTime) {
      this.pdrTime = mpdrStartTime;
   }

   @Override
   public void onPdrOutput(PdrOutput pdrOutput) {
      if(pdrOutput != null) {
         Logger2.coreLog("FUS", String.format(Locale.ENGLISH, "out,%.6f,%.6f,%.2f,%.6f,%s", new Object[]{Double.valueOf(pdrOutput.getLatitude()), Double.valueOf(pdrOutput.getLongitude()), Float.valueOf(pdrOutput.getAccuracy()), Double.valueOf(pdrOutput.getExtra().getDouble("pdr_direction")), pdrOutput.getExtra().getString("floor_id")}));
         String provider = "gps";
         Location location = new Location(provider);
         location.setLongitude(pdrOutput.getLongitude());
         location.setLatitude(pdrOutput.getLatitude());
         location.setAltitude(pdrOutput.getAltitude());
         location.setSpeed(pdrOutput.getSpeed());
         location.setAccuracy(pdrOutput.getAccuracy());
         location.setBearing(pdrOutput.getBearing());
         location.setTime(pdrOutput.getTime());
         location.setExtras(pdrOutput.getExtra());
         // Acceleration and angular rate are added to the copied extras so later consumers can
         // read them from the Location.
         if(location.getExtras() != null) {
            location.getExtras().putFloat("acceleration", pdrOutput.getAcceleration());
            location.getExtras().putFloat("angularrate", pdrOutput.getAngularRate());
         }

         // Motion values reach the engine even when the location is then rejected as not regular.
         this.gnssEngine.updateMotion(pdrOutput.getAcceleration(), pdrOutput.getAngularRate());
         if(!LocationUtils2.isRegular(location)) {
            return;
         }

         if(pdrOutput.getProvider().contains("gps")) {
            this.gnssEngine.dispatch(location, 0);
            this.notifyLocation(location, pdrOutput.getProvider(), pdrOutput.getCoordinateType());
         } else if(this.networkLocation != null) {
            // The provider is set to network before the builder runs, so the source expression
            // compares gps with network and always yields network.
            location.setProvider("network");

            try {
               LocationData data = (new LocationData.Builder()).from(this.networkLocation).provider(location.getProvider()).source(!provider.equals(location.getProvider())?"network":provider).angularRate(pdrOutput.getAngularRate()).acceleration(pdrOutput.getAcceleration()).locationType(this.locationType).build();
               data.setSource(location);
               data.setMockCode(MockLocationChecker.getLastCode());
               String buildingId = this.networkLocation.getIndoorBuildingId();
               String floorName = this.networkLocation.getIndoorBuildingFloor();
               int locationType = this.networkLocation.getIndoorLocationType();
               int level = this.networkLocation.getIndoorLevel();
               int rank = this.networkLocation.getIndoorRank();
               Bundle bundle = location.getExtras();
               if(bundle != null) {
                  // A floor_id from PDR overrides the network floor name; the default_floor_id
                  // fallback marks it as absent.
                  String floor = bundle.getString("floor_id", "default_floor_id");
                  if(!floor.equals("default_floor_id")) {
                     floorName = floor;
                  }

                  BundleUtil.putValue(data.getExtra(), "steps", bundle.getDouble("steps"), Double.class);
                  BundleUtil.putValue(data.getExtra(), "pdr_direction", bundle.getDouble("pdr_direction"), Double.class);
               }

               data.setIndoor(buildingId, floorName, locationType, level, rank);
               this.context.dispatchFix(data);
            } catch (Throwable t) {
               // Any failure while building or dispatching is reported as LocationData.ERROR
               // rather than dropping the fix.
               this.context.dispatchFix(LocationData.ERROR);
            }
         }

      }
   }

   @Override
   public void onSdmResult(SdmResult result) {
      if(ConfigManager2.getInstance().getBoolean("enable_3dma_output") && result != null) {
         MatchState ms = result.getMatchState();
         if(ms == null) {
            return;
         }

         SdmPosition pos = ms.getPosition();
         // The position must be valid, have accuracy above 0.8 and speed at most 75, and the match
         // state must be valid too.
         if(pos != null && pos.isValid() && pos.getAccuracy() > 0.8D && pos.getSpeed() <= 75.0D) {
            if(!ms.isValid()) {
               return;
            }

            double[] e = new double[2];
            // Both the matched position and the GNSS position go through CoordTransform before
            // logging; only the matched one becomes the output Location.
            CoordTransform.convert(new double[]{pos.getLatitude(), pos.getLongitude()}, e);
            LocationInfo4 info = result.getLocationInfo();
            double[] e2 = new double[2];
            CoordTransform.convert(new double[]{info.getLatitude(), info.getLongitude()}, e2);
            Logger2.coreLog("3DMA", String.format(Locale.ENGLISH, "LOC:%.7f,%.7f,%.2f,%.1f,%.7f,%.7f,%.2f", new Object[]{Double.valueOf(e[0]), Double.valueOf(e[1]), Double.valueOf(pos.getAccuracy()), Double.valueOf(pos.getSpeed()), Double.valueOf(e2[0]), Double.valueOf(e2[1]), Double.valueOf(result.getHeading())}));
            Location location = new Location("gps");
            location.setTime(result.getFixInfo().getTime());
            // Accuracy is fixed at 66 instead of coming from the result.
            location.setAccuracy(66.0F);
            location.setAltitude(result.getLocationInfo().getAltitude());
            location.setSpeed((float)result.getLocationInfo().getSpeed());
            location.setLatitude(e[0]);
            location.setLongitude(e[1]);
            location.setBearing((float)result.getLocationInfo().getBearing());
            // The decider runs only when the DR holder exists and is not active, so WB DR takes
            // precedence over 3DMA.
            if(this.wbNaviDr != null && !this.wbNaviDr.isActive()) {
               double gnssSpeed = result.getLocationInfo().getSpeed();
               // Both fixes carry the GNSS speed as their last field, while the 3DMA fix uses the
               // matched speed as its own speed.
               this.gnss3dmaDecider.addTdmaFix(new PositionFix(pos.getLatitude(), pos.getLongitude(), pos.getSpeed(), result.getFixInfo().getTime(), FixSource.POS_3DMA, gnssSpeed));
               this.gnss3dmaDecider.addGnssFix(new PositionFix(info.getLatitude(), info.getLongitude(), gnssSpeed, info.getTime(), FixSource.POS_GNSS, gnssSpeed));

               PositionFix fix;
               try {
                  // Mode 3 lets the decider use the activity subtype and confidence, which default
                  // to 0 when there is no activity event.
                  if(ListenerRegistry.mode == 3) {
                     ActivityEvent event = this.arInfo;
                     int st = 0;
                     double sc = 0.0D;
                     if(event != null) {
                        st = event.getSubType();
                        sc = event.getSubConfidence();
                     }

                     fix = this.gnss3dmaDecider.decideFix(System.currentTimeMillis(), st, sc);
                  } else {
                     fix = this.gnss3dmaDecider.selectPosition(System.currentTimeMillis());
                  }
               } catch (Exception ex) {
                  Logger2.error("TxFusionProvider", "gnss 3dma decider error.", ex);
                  // A decider exception is logged and treated like no decision, so nothing is
                  // emitted.
                  fix = null;
               }

               if(fix == null) {
                  return;
               }

               if(fix.getSource() == FixSource.POS_3DMA) {
                  if(this.gnssEngine != null) {
                     this.gnssEngine.dispatch(location, 0);
                  }

                  this.notifyLocation(location, "3DMA", 1);
                  this.lastThreeDmaLocation = location;
                  // last3dmaTime takes the fix time, and is3dmaRecent then suppresses GNSS, SPP
                  // and RTK for 4 s after it.
                  this.last3dmaTime = location.getTime();
                  Logger2.debug("TxFusionProvider", "notify 3DMA loc.");
               } else if(System.currentTimeMillis() - this.last3dmaTime < 3500L) {
                  if(this.gnssEngine != null) {
                     this.gnssEngine.dispatch(this.lastThreeDmaLocation, 0);
                  }

                  this.notifyLocation(this.lastThreeDmaLocation, "3DMA", 1);
                  Logger2.debug("TxFusionProvider", "notify last 3DMA loc.");
               }

            }
         }
      }
   }

   /**
    * last3dmaTime is a fix time, so the 4 s window depends on fix times that track the wall clock.
    */
   public final boolean is3dmaRecent() {
      return System.currentTimeMillis() - this.last3dmaTime < 4000L;
   }

   /**
    * Maps provider names to the enum: fusion_gps_nlp and fusion_gps become GPS, 3DMA becomes SDM,
    * WBDR, PDR, SPP and RTK map by name, and null or unknown names stay NONE.
    */
   public final void notifyLocation(Location location, String provider, int coordinateType) {
      ProviderLocation.LocationProvider p = ProviderLocation.LocationProvider.NONE;
      if(provider != null) {
         if(!"fusion_gps_nlp".equals(provider) && !"fusion_gps".equals(provider)) {
            if("WBDR".equals(provider)) {
               p = ProviderLocation.LocationProvider.WBDR;
            } else if("PDR".equals(provider)) {
               p = ProviderLocation.LocationProvider.PDR;
            } else if("3DMA".equals(provider)) {
               p = ProviderLocation.LocationProvider.SDM;
            } else if("SPP".equals(provider)) {
               p = ProviderLocation.LocationProvider.SPP;
            } else if("RTK".equals(provider)) {
               p = ProviderLocation.LocationProvider.RTK;
            }
         } else {
            p = ProviderLocation.LocationProvider.GPS;
         }
      }

      // Accuracy level, speed level and status come from the GNSS engine, whatever source the
      // location comes from.
      ProviderLocation pl = new ProviderLocation(location, location.getTime(), this.gnssEngine.getAccuracyLevel(), this.gnssEngine.getSpeedLevel(), this.gnssEngine.getStatus(), p, coordinateType);
      this.context.dispatchLocation(pl);
   }

   @Override
   public void onDrPoint(final PdrPoint point) {
      Location loc = new Location("gps");
      loc.setTime(point.time);
      loc.setAccuracy((float)point.accuracy);
      loc.setAltitude(40.5D);
      loc.setSpeed((float)point.speed);
      loc.setLatitude(point.latitude);
      loc.setLongitude(point.longitude);
      loc.setBearing((float)point.bearing);
      if(ConfigManager2.getInstance().getBoolean("use_wb_navi_dr")) {
         if(this.gnssEngine != null) {
            this.gnssEngine.dispatch(loc, 0);
         }

         this.notifyLocation(loc, "PDR", 1);
      }
   }

   /**
    * SPP time is in seconds and multiplied by 1000, and speed is divided by 3.6, e.g. 72 gives 20.
    */
   public final Location sppToLocation(SppInfo sppInfo) {
      double[] e = new double[2];
      CoordTransform.convert(new double[]{sppInfo.getLatitude(), sppInfo.getLongitude()}, e);
      Location location = new Location("gps");
      location.setLatitude(e[0]);
      location.setLongitude(e[1]);
      location.setAltitude(sppInfo.getAltitude());
      location.setAccuracy(sppInfo.getAccuracy());
      location.setBearing(sppInfo.getBearing());
      location.setSpeed((float)(sppInfo.getSpeed() / 3.6D));
      location.setTime(sppInfo.getTimeSeconds() * 1000L);
      // The converted fix is pushed into gnssEngine as part of the conversion, so every caller
      // causes that side effect.
      if(this.gnssEngine != null) {
         this.gnssEngine.dispatch(location, 0);
      }

      Bundle bundle = location.getExtras();
      if(bundle == null) {
         bundle = new Bundle();
         location.setExtras(bundle);
      }

      // The converted coordinates are copied into the extras under lat and lng because
      // feedNavigation reads them from there.
      bundle.putDouble("lat", location.getLatitude());
      bundle.putDouble("lng", location.getLongitude());
      return location;
   }

   /**
    * Same conversion as sppToLocation, except that RTK time is used as milliseconds without
    * scaling.
    */
   public final Location rtkToLocation(RtkInfo rtkInfo) {
      double[] e = new double[2];
      CoordTransform.convert(new double[]{rtkInfo.getLatitude(), rtkInfo.getLongitude()}, e);
      Location location = new Location("gps");
      location.setLatitude(e[0]);
      location.setLongitude(e[1]);
      location.setAltitude(rtkInfo.getAltitude());
      location.setAccuracy(rtkInfo.getAccuracy());
      location.setBearing(rtkInfo.getBearing());
      location.setSpeed((float)(rtkInfo.getSpeed() / 3.6D));
      location.setTime(rtkInfo.getTime());
      if(this.gnssEngine != null) {
         this.gnssEngine.dispatch(location, 0);
      }

      Bundle bundle = location.getExtras();
      if(bundle == null) {
         bundle = new Bundle();
         location.setExtras(bundle);
      }

      bundle.putDouble("lat", location.getLatitude());
      bundle.putDouble("lng", location.getLongitude());
      return location;
   }

   /**
    * Passes a network fix to the PDR receiver and stores it for onPdrOutput; without a running PDR
    * receiver or with null data it only logs.
    */
   public void transferNetworkLocation(LocationData data, int locationStatus, int locationType, boolean posFinished) {
      if(this.arReceiver != null && data != null) {
         Location location = new Location("network");
         location.setLongitude(data.getLongitude());
         location.setLatitude(data.getLatitude());
         location.setAccuracy(data.getAccuracy());
         location.setTime(data.getTime());
         location.setBearing(data.getBearing());
         location.setSpeed(data.getSpeed());
         Bundle bundle = new Bundle();
         location.setExtras(bundle);
         // Building, floor and isOrigin extras are added only when a building id is present;
         // otherwise the extras stay an empty bundle.
         if(!TextUtils.isEmpty(data.getIndoorBuildingId())) {
            bundle = location.getExtras();
            bundle.putString("buildid", data.getIndoorBuildingId());
            bundle.putString("floor", data.getIndoorBuildingFloor());
            bundle.putBoolean("isOrigin", posFinished);
            location.setExtras(bundle);
         }

         this.setNetworkLocation(data, locationType);
         this.arReceiver.onNetworkLocation(location, locationType);
      } else {
         Logger2.debug("TxFusionProvider", "transferNetworklocation error");
      }

   }

   /**
    * The RTK timestamp is only advanced for regular locations, so a rejected fix does not hold
    * back GNSS.
    */
   public final void notifyRtk(Location location) {
      if(LocationUtils2.isRegular(location)) {
         this.lastRtkTime = System.currentTimeMillis();
         this.notifyLocation(location, "RTK", 1);
      } else {
         Logger2.warn("RTK", "notRegular:" + location);
      }

   }

   /**
    * Same rule as notifyRtk: only a regular location stamps lastSppLocationTime and is emitted.
    */
   public final void notifySpp(Location location) {
      if(LocationUtils2.isRegular(location)) {
         this.lastSppLocationTime = System.currentTimeMillis();
         this.notifyLocation(location, "SPP", 1);
      } else {
         Logger2.warn("SPP", "notRegular:" + location);
      }

   }

   /**
    * Feeds an external location into the GNSS engine as if it came from the platform, only when
    * the injectLocation feature flag is on.
    */
   public void injectLocation(Location location) {
      if(FeatureFlags.injectLocation) {
         this.gnssEngine.onLocationChanged(location);
      }

   }

   @Override
   public void onActivityUpdate(ActivityEvent data) {
      if(data != null) {
         this.arInfo = data;
         if(this.gnssEngine != null) {
            this.gnssEngine.onArEvent(data);
         }

         NetworkMonitor.getInstance(this.context.appContext).onEvent(6, data);
         SnrTracker.getInstance().onActivity(data);
         SdmProvider.getInstance(this.context.appContext).onActivity(data);
         Bundle bundle = data.getExtra();
         int ss = data.getSubType();
         double sc = data.getSubConfidence();
         if(bundle != null) {
            // Missing keys default to type 0 and confidence 0 before they go to the motion
            // detector.
            int type = bundle.getInt("ar_no_gps_type", 0);
            double conf = bundle.getDouble("ar_no_gps_conf", 0.0D);
            MotionDetector3.getInstance().addMotionSample(type, conf);
            Logger2.debug("TxFusionProvider", "AR update subType:" + type + ",subconf:" + conf);
         }

         if(this.arReceiver != null) {
            LocationSample arDataInfo = new LocationSample(data.getTime(), data.getMainType(), data.getMainConfidence(), data.getSubType(), data.getSubConfidence());
            Logger2.debug("TxFusionProvider", "transferArDataInfo,arDataInfo:" + arDataInfo.toString());
            this.arReceiver.onActivityData(arDataInfo);
         }

         NaviDataSink.getInstance(this.context.appContext).onActivity(data);
         WifiFuseManager.getInstance(this.context.appContext).onActivity(data);
         GnssLogFormatter.getInstance().setMotionState(data);
      }

   }

   @Override
   public void onNativeActivity(ActivityEvent data) {
      if(data != null) {
         LocationSample sample = new LocationSample(data.getTime(), data.getMainType(), data.getMainConfidence(), data.getSubType(), data.getSubConfidence());
         if(Logger2.isEnabled()) {
            Logger2.info("TxFusionProvider", "ar from native: " + sample.toString());
         }
      } else if(Logger2.isEnabled()) {
         Logger2.info("TxFusionProvider", "ar from native: null");
      }

   }

   public final boolean isSppValid(SppInfo sppInfo) {
      if(sppInfo == null) {
         return false;
      } else {
         long now = System.currentTimeMillis();
         // Accepts only SPP at most 5 s old, with latitude and longitude not near 0 and within
         // range, and fix status other than 9; e.g. a timestamp of 100 s is compared as 100000 ms.
         return now - sppInfo.getTimeSeconds() * 1000L > 5000L?false:(Math.abs(sppInfo.getLatitude()) < 1.0E-8D?false:(Math.abs(sppInfo.getLongitude()) < 1.0E-8D?false:(sppInfo.getLatitude() < -90.0D?false:(sppInfo.getLatitude() > 90.0D?false:(sppInfo.getLongitude() < -180.0D?false:(sppInfo.getLongitude() > 180.0D?false:sppInfo.getFixStatus() != 9))))));
      }
   }

   public final boolean isSppSpeedValid(SppInfo sppInfo) {
      if(sppInfo == null) {
         return false;
      } else {
         long now = System.currentTimeMillis();
         // Same as isSppValid but with a 3 s age limit, and it also rejects fixes whose bearing
         // and speed are both near zero.
         return now - sppInfo.getTimeSeconds() * 1000L > 3000L?false:(Math.abs(sppInfo.getLatitude()) < 1.0E-8D?false:(Math.abs(sppInfo.getLongitude()) < 1.0E-8D?false:(sppInfo.getLatitude() < -90.0D?false:(sppInfo.getLatitude() > 90.0D?false:(sppInfo.getLongitude() < -180.0D?false:(sppInfo.getLongitude() > 180.0D?false:(sppInfo.getBearing() < 1.0E-8D && sppInfo.getSpeed() < 1.0E-8D?false:sppInfo.getFixStatus() != 9)))))));
      }
   }

   public final boolean isRtkValid(RtkInfo rtkInfo) {
      if(rtkInfo == null) {
         return false;
      } else {
         long now = System.currentTimeMillis();
         // RTK must be at most 2 s old by its millisecond time, with coordinates in range and not
         // near zero, fix status other than 9, and accuracy at most 50.
         return now - rtkInfo.getTime() > 2000L?false:(Math.abs(rtkInfo.getLatitude()) < 1.0E-8D?false:(Math.abs(rtkInfo.getLongitude()) < 1.0E-8D?false:(rtkInfo.getLatitude() < -90.0D?false:(rtkInfo.getLatitude() > 90.0D?false:(rtkInfo.getLongitude() < -180.0D?false:(rtkInfo.getLongitude() > 180.0D?false:(rtkInfo.getFixStatus() == 9?false:(rtkInfo.getAccuracy() > 50.0F?false:true))))))));
      }
   }

   /**
    * Checks Build.BRAND against the comma-separated spp_replace_gps_brand list, ignoring case, and
    * caches the outcome in brandCheckState so the config is read only while the state is 0.
    */
   public static boolean isReplaceBrand() {
      if(brandCheckState == 0) {
         String s = ConfigManager2.getInstance().getString("spp_replace_gps_brand");
         for(String ss : s.split(",")) {
            if(Build.BRAND.equalsIgnoreCase(ss)) {
               brandCheckState = 1;
               Logger2.coreLog("SPP", "is replace brand");
               return true;
            }
         }

         brandCheckState = -1;
         Logger2.coreLog("SPP", "not replace brand");
         return false;
      } else {
         return brandCheckState == 1;
      }
   }

   /**
    * Bit test on SPP flags; the listeners use 1 and 4 for GPS replacement and recovery, and 2 for
    * speed replacement.
    */
   public final boolean hasFlag(int handle, int flag) {
      return (handle & flag) != 0;
   }

   public void addNaviDirectionListener(TencentNaviDirectionListener listener) {
      if(this.navigationMatcher != null) {
         this.navigationMatcher.addListener(listener);
      }

   }

   public void removeNaviDirectionListener(TencentNaviDirectionListener listener) {
      if(this.navigationMatcher != null) {
         this.navigationMatcher.removeListener(listener);
      }

   }

   /**
    * Only affects later start calls, where the mode is passed to the engine and chooses which
    * listeners are registered.
    */
   public void setFusionMode(int mode) {
      this.fusionMode = mode;
   }

   @Override
   public void onPdrStatus(int errorCode) {
   }

   @Override
   public void onPdrError(int errorCode) {
   }

   @Override
   public void onActivityChanged(ActivityEvent event) {
   }

   /**
    * Works on a copy so the caller's Location keeps its coordinates; fixes without extras, or
    * without non-zero lat and lng extras, are skipped.
    */
   public void feedNavigation(Location location) {
      if(ObjectUtils.isNotNull(this.wbNaviDr)) {
         Location tmp = new Location(location);
         Bundle tmpBundle = tmp.getExtras();
         if(tmpBundle == null) {
            return;
         }

         // Coordinates are taken from the lat and lng extras written by sppToLocation and
         // rtkToLocation, replacing those of the copied Location.
         tmp.setLatitude(tmpBundle.getDouble("lat", 0.0D));
         tmp.setLongitude(tmpBundle.getDouble("lng", 0.0D));
         if(tmp.getLatitude() != 0.0D && tmp.getLongitude() != 0.0D) {
            this.navigationMatcher.updateLocation(tmp);
            this.wbNaviDr.update(tmp);
         }

      }
   }

   public LocationUtils2 getGnssEngine() {
      return this.gnssEngine;
   }

   static {
      // Shared no-op direction listener; it ignores every callback.
      emptyDirectionListener = new TencentDirectionListener() {
         @Override
         public void onDirectionChange(double direction, int accuracy) {
         }
      };
      brandCheckState = 0;
   }
}
