/*
 * Connects vehicle signal sources to the app's message callbacks and carries outgoing messages
 * back out. A singleton picks one of two paths in init, based on the location_signal_config
 * setting: a signal plugin loaded through PluginLoader, or an UploadManager network channel.
 * Plugin signals arrive at locationListener or ehpListener, are copied or wrapped into the
 * navicommon bean types, and pass through msgDispatcher to the registered IXDomainMsgCallback
 * list. Network messages and SignalReplayer recordings feed the same dispatcher. Outgoing sendMsg
 * and net-card calls go to whichever of the plugin interface and the network channel is non-null.
 */
package app.uploader;

import android.content.Context;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.adapter.base.IXDomainManager;
import com.tencent.navicommon.service.adapter.bean.ComMsgType;
import com.tencent.navicommon.service.adapter.bean.GsvSignalImpl;
import com.tencent.navicommon.service.adapter.bean.GsvSignalSatelliteInfo;
import com.tencent.navicommon.service.adapter.bean.SatelliteInfos;
import com.tencent.navicommon.service.adapter.bean.SignalConfig;
import com.tencent.signal.base.adapter.ILocationIntf;
import com.tencent.signal.base.adapter.bean.AD2HMIData;
import com.tencent.signal.base.adapter.bean.ADFusionSignal;
import com.tencent.signal.base.adapter.bean.AccSignal;
import com.tencent.signal.base.adapter.bean.EhpDebugInfo;
import com.tencent.signal.base.adapter.bean.GsvSignal;
import com.tencent.signal.base.adapter.bean.GyroSignal;
import com.tencent.signal.base.adapter.bean.HDMatchInfoSignal;
import com.tencent.signal.base.adapter.bean.ImageSignal;
import com.tencent.signal.base.adapter.bean.LocationSignal;
import com.tencent.signal.base.adapter.bean.RTKSignal;
import com.tencent.signal.base.adapter.bean.SpeedSignal;
import com.tencent.signal.base.adapter.bean.VisionSignal;
import com.tencent.signal.base.adapter.listener.IEhpSignalListener;
import com.tencent.signal.base.adapter.listener.ILocationSignalListener;
import com.tencent.signal.base.loader.PluginLoader;

import app.config.ConfigManagerAdapter;
import app.device2.DeviceManager;
import app.simulate2.ParseSignalFileUtils;
import app.simulate2.SignalReplayer;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the state every path shares: the callback list read on each dispatch, the network channel
 * and replayer that init and unInit create and clear, and the plugin interface set once the loader
 * reports back.
 */
public class XDomainManager implements IXDomainManager {
    /**
     * Volatile, so a thread that sees a non-null value in getInstance's unlocked first check also
     * sees the fully constructed object.
     */
    public static volatile XDomainManager instance;
    /**
     * Copy-on-write, so each dispatch loop walks a snapshot. A callback added or removed while a
     * message is being delivered does not disturb that loop and takes effect from the next
     * message.
     */
    public List<IXDomainManager.IXDomainMsgCallback> msgCallbacks = new CopyOnWriteArrayList<>();
    /**
     * Created only on the non-plugin branch of init and set to null by unInit. Every use checks it
     * for null first, so while it is null those calls simply skip the network.
     */
    public UploadManager network;
    /**
     * Built at construction so the simulate methods work before init. unInit sets it to null and
     * init rebuilds it.
     */
    public SignalReplayer simulator = new SignalReplayer();
    /**
     * Set only by onLocationIntfReady, with a non-null interface from the plugin loader. Until
     * then, sends and net-card calls reach only the network channel, if one exists.
     */
    public ILocationIntf locationIntf;

    /**
     * Common sink for plugin signals, network messages and replayed recordings. It hands each type
     * and payload to the callbacks in list order, on the caller's thread. If a callback throws,
     * the loop stops, later callbacks miss that message, and the exception returns to whichever
     * source called in.
     */
    public NetTransport.MessageCallback msgDispatcher = new NetTransport.MessageCallback() {
        @Override
        public void onMsgReceive(ComMsgType type, Object object) {
            for (IXDomainMsgCallback callBack : msgCallbacks) {
                callBack.onMsgReceive(type, object);
            }
        }
    };

    /**
     * Double-checked locking. The unlocked check skips the monitor once the instance exists, and
     * the second check inside the lock stops two threads that both saw null from each building an
     * instance.
     */
    public static XDomainManager getInstance() {
        if (instance == null) {
            synchronized (XDomainManager.class) {
                if (instance == null) {
                    instance = new XDomainManager();
                }
            }
        }
        return instance;
    }

    /**
     * Receives plugin signals once onLocationIntfReady registers it. Handlers with a body convert
     * the plugin bean to the navicommon type the callbacks expect and tag it with a ComMsgType.
     * Handlers with an empty body forward nothing.
     */
    public ILocationSignalListener locationListener = new ILocationSignalListener() {
        @Override
        public void onImageDataChanged(ImageSignal imageSignal) {

        }

        @Override
        public void onLocationChanged(LocationSignal locationSignal) {
            // Location signals are passed on as the plugin-side LocationSignal object itself,
            // without conversion, so LOCATION_SIGNAL receivers get that type.
            msgDispatcher.onMsgReceive(ComMsgType.LOCATION_SIGNAL, locationSignal);
        }

        @Override
        public void onRtkSignalChanged(RTKSignal rtkSignal) {
            // Wraps rather than copies. Each getter reads the incoming rtkSignal at the moment it
            // is called, so a callback that reads a field later sees whatever that object holds
            // then.
            com.tencent.navicommon.service.adapter.bean.RTKSignal rtk =
                    new com.tencent.navicommon.service.adapter.bean.RTKSignal() {

                        @Override
                        public int getType() {
                            return rtkSignal.getType();
                        }

                        @Override
                        public int getYear() {
                            return rtkSignal.getYear();
                        }

                        @Override
                        public int getMonth() {
                            return rtkSignal.getMonth();
                        }

                        @Override
                        public int getDay() {
                            return rtkSignal.getDay();
                        }

                        @Override
                        public int getHour() {
                            return rtkSignal.getHour();
                        }

                        @Override
                        public int getMinute() {
                            return rtkSignal.getMinute();
                        }

                        @Override
                        public int getSecond() {
                            return rtkSignal.getSecond();
                        }

                        @Override
                        public double getLatitude() {
                            return rtkSignal.getLatitude();
                        }

                        @Override
                        public double getLongitude() {
                            return rtkSignal.getLongitude();
                        }

                        @Override
                        public float getHdop() {
                            return rtkSignal.getHdop();
                        }

                        @Override
                        public float getVdop() {
                            return rtkSignal.getVdop();
                        }

                        @Override
                        public float getTdop() {
                            return rtkSignal.getTdop();
                        }

                        @Override
                        public float getPdop() {
                            return rtkSignal.getPdop();
                        }

                        @Override
                        public int getSatelliteNum() {
                            return rtkSignal.getSatelliteNum();
                        }

                        @Override
                        public float getSpeed() {
                            return rtkSignal.getSpeed();
                        }

                        @Override
                        public float getDirection() {
                            return rtkSignal.getDirection();
                        }

                        @Override
                        public int getGpsWeek() {
                            return rtkSignal.getGpsWeek();
                        }

                        @Override
                        public double getTimeOfWeek() {
                            return rtkSignal.getTimeOfWeek();
                        }

                        @Override
                        public double getAltitude() {
                            return rtkSignal.getAltitude();
                        }

                        @Override
                        public float getUndulation() {
                            return rtkSignal.getUndulation();
                        }

                        @Override
                        public int getRtkStatus() {
                            return rtkSignal.getRtkStatus();
                        }

                        @Override
                        public float getAccuracy() {
                            return rtkSignal.getAccuracy();
                        }

                        @Override
                        public float getVelNorth() {
                            return rtkSignal.getVelNorth();
                        }

                        @Override
                        public float getVelEast() {
                            return rtkSignal.getVelEast();
                        }

                        @Override
                        public float getVelUp() {
                            return rtkSignal.getVelUp();
                        }

                        @Override
                        public float getRoll() {
                            return rtkSignal.getRoll();
                        }

                        @Override
                        public float getPitch() {
                            return rtkSignal.getPitch();
                        }

                        @Override
                        public float getAzimuth() {
                            return rtkSignal.getAzimuth();
                        }

                        @Override
                        public float getStdLatitude() {
                            return rtkSignal.getStdLatitude();
                        }

                        @Override
                        public float getStdLongitude() {
                            return rtkSignal.getStdLongitude();
                        }

                        @Override
                        public float getStdHeight() {
                            return rtkSignal.getStdHeight();
                        }

                        @Override
                        public float getStdRoll() {
                            return rtkSignal.getStdRoll();
                        }

                        @Override
                        public float getStdPitch() {
                            return rtkSignal.getStdPitch();
                        }

                        @Override
                        public float getStdAzimuth() {
                            return rtkSignal.getStdAzimuth();
                        }

                        @Override
                        public float getStdVelNorth() {
                            return rtkSignal.getStdVelNorth();
                        }

                        @Override
                        public float getStdVelEast() {
                            return rtkSignal.getStdVelEast();
                        }

                        @Override
                        public float getStdVelUp() {
                            return rtkSignal.getStdVelUp();
                        }

                        @Override
                        public int getGpsAvailable() {
                            return rtkSignal.getGpsAvailable();
                        }

                        @Override
                        public int getInOut() {
                            return rtkSignal.getInOut();
                        }

                        @Override
                        public int getMotion() {
                            return rtkSignal.getMotion();
                        }

                        @Override
                        public int getRtkSource() {
                            // Returns the constant 0 rather than reading anything from rtkSignal.
                            return 0;
                        }

                        @Override
                        public long getTimestamp() {
                            return rtkSignal.getTimestamp();
                        }

                        @Override
                        public float getDeltaSpeed() {
                            return rtkSignal.getDeltaSpeed();
                        }

                        @Override
                        public float getDeltaAngle() {
                            return rtkSignal.getDeltaAngle();
                        }

                        @Override
                        public double getMainConfidence() {
                            return rtkSignal.getMainConfidence();
                        }

                        @Override
                        public double getQuality() {
                            return rtkSignal.getQuality();
                        }

                        @Override
                        public float getBearing() {
                            return rtkSignal.getBearing();
                        }

                        @Override
                        public float getGnssElipsoid() {
                            return rtkSignal.getGnssElipsoid();
                        }

                        @Override
                        public int getSatelliteNumDfrg() {
                            return rtkSignal.getSatelliteNumDfrg();
                        }

                        @Override
                        public int getSatelliteNumTracking() {
                            return rtkSignal.getSatelliteNumTracking();
                        }

                        @Override
                        public int getIsEncrypted() {
                            return rtkSignal.getIsEncrypted();
                        }

                        @Override
                        public int getSourceForRoute() {
                            return rtkSignal.getSourceForRoute();
                        }

                        @Override
                        public long getTickTime() {
                            return rtkSignal.getTickTime();
                        }
                    };
            // The wrapper is dispatched as RTK_SIGNAL and keeps a reference to the plugin object
            // for as long as a callback holds the wrapper.
            msgDispatcher.onMsgReceive(ComMsgType.RTK_SIGNAL, rtk);
        }

        @Override
        public void onVehicleSpeedChanged(SpeedSignal speedSignal) {

        }

        @Override
        public void onGsvSignalChanged(GsvSignal gsvSignal) {
            // Unlike the RTK case, GSV data is copied into a new GsvSignalImpl, so receivers hold
            // values fixed at the time of dispatch.
            GsvSignalImpl gsv = new GsvSignalImpl();
            gsv.setGnssType(gsvSignal.getGnssType());
            gsv.setUsedNum(gsvSignal.getUsedNum());
            gsv.setTickTime(gsvSignal.getTickTime());
            List<GsvSignalSatelliteInfo> mSatellites = new ArrayList<>();
            // A null satellite list from the plugin becomes an empty list rather than null. For
            // example, a signal with no satellite data still goes out as GSV_SIGNAL with an empty
            // list.
            if (gsvSignal.getSatelliteInfos() != null) {
                for (com.tencent.signal.base.adapter.bean.GsvSignalSatelliteInfo sat :
                        gsvSignal.getSatelliteInfos()) {
                    // SatelliteInfos is added to a List<GsvSignalSatelliteInfo>, so it must remain
                    // a subtype of that type. The value read by getSnrL1 is stored through
                    // setSnrLl.
                    SatelliteInfos info = new SatelliteInfos();
                    info.setPrn(sat.getPrn());
                    info.setSnrLl(sat.getSnrL1());
                    info.setElevation(sat.getElevation());
                    info.setAzimuth(sat.getAzimuth());
                    mSatellites.add(info);
                }
            }
            gsv.setSatelliteInfos(mSatellites);
            msgDispatcher.onMsgReceive(ComMsgType.GSV_SIGNAL, gsv);

        }

        @Override
        public void onHdMatchInfoSignalChanged(HDMatchInfoSignal hdMatchInfoSignal) {

        }

        @Override
        public void onAccelerateDataChanged(AccSignal accSignal) {

        }

        @Override
        public void onGyroscopeDataChanged(GyroSignal gyroSignal) {

        }

        @Override
        public void onVisionDataChanged(VisionSignal visionSignal) {

        }

        @Override
        public void onADSignalChange(ADFusionSignal adFusionSignal) {

        }

        @Override
        public void onNmeaMsgChanged(String s) {

        }

        @Override
        public void onAd2HmiChanged(AD2HMIData ad2HMIData) {
            // Copies the scalar fields one by one. A field added to both bean types has to be
            // added here as well, or it reaches receivers at its default value.
            com.tencent.navicommon.service.adapter.bean.AD2HMIData data = new com.tencent.navicommon.service.adapter.bean.AD2HMIData();
            data.timestamp = ad2HMIData.timestamp;
            data.accStatus = ad2HMIData.accStatus;
            data.lccStatus = ad2HMIData.lccStatus;
            data.noaStatus = ad2HMIData.noaStatus;
            data.laneChangeDirection = ad2HMIData.laneChangeDirection;
            data.laneChangeStatus = ad2HMIData.laneChangeStatus;
            data.laneChangeIntent = ad2HMIData.laneChangeIntent;
            data.handfreeWaringLevel = ad2HMIData.handfreeWaringLevel;
            data.eyefreeWaringLevel = ad2HMIData.eyefreeWaringLevel;
            data.noaOverrideStatus = ad2HMIData.noaOverrideStatus;
            data.noaActivateFailedReason = ad2HMIData.noaActivateFailedReason;
            data.avoidStatus = ad2HMIData.avoidStatus;
            data.cutStatus = ad2HMIData.cutStatus;
            data.curvaStatus = ad2HMIData.curvaStatus;
            data.exitReason = ad2HMIData.exitReason;
            data.turningState = ad2HMIData.turningState;
            data.brakeState = ad2HMIData.brakeState;
            data.avoidDirection = ad2HMIData.avoidDirection;
            data.padding0 = ad2HMIData.padding0;
            data.padding1 = ad2HMIData.padding1;
            data.padding2 = ad2HMIData.padding2;
            data.remainNoaDistance = ad2HMIData.remainNoaDistance;
            data.cruiseSpeed = ad2HMIData.cruiseSpeed;
            // The landing point, obstacle list and trajectory point are not taken from the source.
            // Receivers get a new default LandingPoint, a zero-length obstacle array and a new
            // default TrajectoryPoint.
            data.landingPoint = data.new LandingPoint();
            data.obstacleInfos = new com.tencent.navicommon.service.adapter.bean.AD2HMIData.ObstacleInfo[0];
            data.tp = data.new TrajectoryPoint();
            data.nopSeqNo = ad2HMIData.nopSeqNo;
            data.noaTTsMode = ad2HMIData.noaTTsMode;
            msgDispatcher.onMsgReceive(ComMsgType.AD2HMI_SIGNAL, data);
            // Logged only after dispatch returns, so a callback that throws also skips this log
            // line.
            NavLog.logDebug("XDomainManager", data.toDataFormat());
        }
    };

    /**
     * Registered alongside locationListener in onLocationIntfReady. It forwards the plugin's EHP
     * debug data and UGS requests through the same dispatcher.
     */
    public IEhpSignalListener ehpListener = new IEhpSignalListener() {
        @Override
        public void onDebugInfoChange(EhpDebugInfo ehpDebugInfo) {
            // Field-by-field copy into the navicommon bean. The source names lontitue and latitue
            // are used on both sides.
            com.tencent.navicommon.service.adapter.bean.EhpDebugInfo info =
                    new com.tencent.navicommon.service.adapter.bean.EhpDebugInfo();
            info.timestamp = ehpDebugInfo.timestamp;
            info.locFailsafe = ehpDebugInfo.locFailsafe;
            info.reserved = ehpDebugInfo.reserved;
            info.heading = ehpDebugInfo.heading;
            info.lontitue = ehpDebugInfo.lontitue;
            info.latitue = ehpDebugInfo.latitue;
            info.laneId = ehpDebugInfo.laneId;
            info.naviState = ehpDebugInfo.naviState;
            info.sameVersion = ehpDebugInfo.sameVersion;
            info.ehpStatus = ehpDebugInfo.ehpStatus;
            info.padding2 = ehpDebugInfo.padding2;
            info.posInterval = ehpDebugInfo.posInterval;
            info.ehpInterval = ehpDebugInfo.ehpInterval;
            info.geofenceStatus = ehpDebugInfo.geofenceStatus;
            info.geofenceType = ehpDebugInfo.geofenceType;
            info.geofenceDistance = ehpDebugInfo.geofenceDistance;
            info.padding3 = ehpDebugInfo.padding3;
            msgDispatcher.onMsgReceive(ComMsgType.EHP_DEBUGINFO, info);
            NavLog.logDebug("XDomainManager", info.toDataFormat());
        }

        @Override
        public void onRequestUgsChange() {
            // Carries no payload, so REQUEST_UGS receivers must accept a null object.
            msgDispatcher.onMsgReceive(ComMsgType.REQUEST_UGS, null);
            NavLog.logDebug("XDomainManager", "onRequestUgsChange");
        }
    };

    @Override
    public void init(Context context) {
        NavLog.logDebug("XDomainManager", "init start");
        // Restores the replayer after unInit has set it to null, so the simulate methods work
        // again after a re-init.
        if (simulator == null) {
            simulator = new SignalReplayer();
        }
        //判断是否需要初始化插件，true=初始化插件，false=使用原先组队的方式
        SignalConfig config = (SignalConfig) ConfigManagerAdapter.getInstance().
                getConfigInfo("location_signal_config", SignalConfig.class);
        // A missing config, or one with useSignalPluginsImpl false, falls through to the network
        // channel.
        if (config != null && config.useSignalPluginsImpl) {
            initPlugins(context);
        } else {
            // The null check keeps a repeated init from building a second UploadManager over an
            // existing one.
            if (network == null) {
                network = new UploadManager(context, getChannelType());
                network.start6();
                // The channel type passed here is the same value given to the constructor, either
                // 0 or 6 as computed by getChannelType.
                network.registerCallback(getChannelType(), msgDispatcher);
            }
        }
    }

    @Override
    public void unInit() {
        NavLog.logDebug("XDomainManager", "uninit start");

        // Clears the listener held by ParseSignalFileUtils. The network channel and replayer are
        // released after it.
        ParseSignalFileUtils.setListener(null);
        if (network != null) {
            network.shutdown();
            // Set to null so that the next init, which builds a channel only when this field is
            // null, creates a fresh UploadManager.
            network = null;
        }

        // After unInit every simulate method dereferences a null replayer, so they must not be
        // called until init runs again, which recreates it.
        simulator = null;
    }

    @Override
    public void registerMsgListener(IXDomainManager.IXDomainMsgCallback callBack) {
        // A callback already in the list is not added again, so a repeated registration does not
        // double its deliveries.
        if (msgCallbacks != null && !msgCallbacks.contains(callBack)) {
            msgCallbacks.add(callBack);
        }
    }

    @Override
    public void unregisterMsgListener(IXDomainManager.IXDomainMsgCallback callBack) {
        // Unregistering a callback that was never registered does nothing.
        if (msgCallbacks != null && msgCallbacks.contains(callBack)) {
            msgCallbacks.remove(callBack);
        }
    }

    @Override
    public void sendMsg(Vector<ByteBuffer> buffers) {
        NavLog.logDebug("XDomainManager", "sendMsg");
        // The plugin interface and the network channel are tried independently. If both are set,
        // the same buffers go out through each. If neither is set, the message is only logged.
        if (locationIntf != null) {
            locationIntf.sendMsg(buffers);
        }
        if (network != null) {
            network.sendMessage4(buffers);
        }
    }

    // target 点对点的消息用的，目标机的ip
    @Override
    public void sendMsg(String targetIp, Vector<ByteBuffer> buffers) {
        NavLog.logDebug("XDomainManager", "sendMsg targetIp is " + targetIp);
        // Same fan-out as the broadcast overload, but with the target IP passed to both paths.
        if (locationIntf != null) {
            locationIntf.sendMsg(targetIp, buffers);
        }
        if (network != null) {
            network.sendMessage3(targetIp, buffers);
        }
    }

    // 只发往特定ip 和 特定服务
    @Override
    public void sendMsg(String ip, int port, Vector<ByteBuffer> buffers) {
        NavLog.logDebug("XDomainManager", "sendMsg is " + ip + ", port is " + port);
        // Passes both the IP and the port to each available path. Neither is validated here.
        if (locationIntf != null) {
            locationIntf.sendMsg(ip, port, buffers);
        }
        if (network != null) {
            network.sendMessage2(ip, port, buffers);
        }
    }

    // 绑定网卡用的
    @Override
    public void bindToNetCard() {
        NavLog.logDebug("XDomainManager", "bindToNetCard");
        // Binds on each path that exists. With neither set, the call only logs.
        if (locationIntf != null) {
            locationIntf.bindToNetCard();
        }
        if (network != null) {
            network.bindNetCard();
        }
    }

    // 解绑网卡用的
    @Override
    public void unbindToNetCard() {
        // The plugin interface is unbound before the log line, which is the reverse of the order
        // used in bindToNetCard.
        if (locationIntf != null) {
            locationIntf.unbindToNetCard();
        }
        NavLog.logDebug("XDomainManager", "unbindToNetCard");
        if (network != null) {
            network.unbindNetCard();
        }
    }

    @Override
    public void startSimulateAdSignal(String path, int sampleFrequency) {
        TLog.d("XDomainManager", "startSimulateAdSignal path = " + path + ", speed = " + sampleFrequency);
        // Replayed messages go to msgDispatcher, so callbacks receive them through the same path
        // as live signals. The listener is attached before start7 and startSimulate run.
        simulator.setListener(msgDispatcher);
        simulator.start7();
        // sampleFrequency is handed to the replayer unchanged. The log line above labels it as
        // speed.
        simulator.startSimulate(path, sampleFrequency);
    }

    @Override
    public void stopSimulateAdSignal() {
        TLog.d("XDomainManager", "stopSimulateAdSignal");
        // Stops playback, then releases the replayer's resources, then detaches the dispatcher.
        // The replayer object itself stays, so a new startSimulateAdSignal can reuse it.
        simulator.stop();
        simulator.release();
        simulator.clearListener();
    }

    @Override
    public boolean isSimulateAdSignal() {
        // Reports the replayer's own state. No flag is kept in this class.
        return simulator.isSimulating();
    }

    @Override
    public void setSimulateSpeed(int speed) {
        // Passes the speed straight to the replayer, whether or not a replay is running.
        simulator.setSpeed(speed);
    }

    public final int getChannelType() {

        // Defaults to 0. It becomes 6 only when the DeviceManager channel check on the next line
        // passes. Both init and the registerCallback call use this value.
        int channelType = 0;
        if (DeviceManager.getInstance().getChannelInfo().isJiangHuai()) {
            channelType = 6;
        }
        return channelType;
    }

    /**
     * 初始化插件
     */
    public final void initPlugins(Context context) {
        TLog.e("XDomainManager", "initPluginsImpl");
        // locationIntf stays unset until the loader invokes this callback. Sends made before that
        // point reach only a network channel left over from an earlier init, if any.
        PluginLoader.getInstance().init(context, locationIntf -> onLocationIntfReady(locationIntf));
    }

    private void onLocationIntfReady(ILocationIntf locationIntf) {
        TLog.e("XDomainManager", "initPluginsImpl onFinishListener:" + locationIntf);
        // A null interface is only logged. Any earlier locationIntf stays in place and no
        // listeners are registered, so the plugin path delivers nothing.
        if (locationIntf == null) {
            NavLog.logError("XDomainManager", "locationIntf is null");
        } else {
            this.locationIntf = locationIntf;
            NavLog.logError("XDomainManager", "mLocationIntf.getPlatform:" + this.locationIntf.getPlatform());
            NavLog.logError("XDomainManager", "mLocationIntf.getVersion:" + this.locationIntf.getVersion());
            // After these two registrations, plugin signals flow through locationListener and
            // ehpListener into msgDispatcher and on to msgCallbacks.
            this.locationIntf.registerLocationListener(locationListener);
            this.locationIntf.registerEhpSignalListener(ehpListener);
        }
    }
}
