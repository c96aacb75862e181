/*
 * Receives location signals over SOME/IP from three clients (the SA, global and ADC services),
 * throttles each signal stream with its own SomeIpSignalController, and hands accepted payloads,
 * stamped with SystemClock.elapsedRealtime(), to SALocManager, GlobalLocManager or ADCLocManager.
 * initSample must run first: it copies the JSON config out of assets, starts the tMapDRManager
 * singleton, then builds the three clients around the one shared mCallback, requests their
 * services and events and starts them. When a service reports itself available, mCallback
 * subscribes to its events through registerListener, and each incoming message is routed by
 * service id and method id to a per-signal handler. unInit stops the clients and tears down the
 * manager, and mOpenLog gates the verbose logging in every handler.
 */
package com.tencent.niolocationsignal;

import android.content.Context;
import android.os.SystemClock;

import com.tencent.navicommon.RtkLMRSignalCallback;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.adapter.bean.LocMountAngle;
import com.tencent.navicommon.service.adapter.bean.LocSensorOption;
import com.tencent.navicommon.service.rtksample.IRTKSampleService;
import com.tencent.niolocationsignal.adc.ADCLocManager;
import com.tencent.niolocationsignal.global.GlobalLocManager;
import com.tencent.niolocationsignal.sa.SALocManager;
import com.tencent.niolocationsignal.sa.SomeIpData;
import com.tencent.niolocationsignal.sa.SomeIpData.SomeIpDataType;
import com.tencent.niolocationsignal.sa.SomeIpSignalController;
import com.tencent.pangu.common.FileUtil;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import nio.adctalker.SomeIPClient;
import nio.adctalker.SomeIpClientCallback;
import nio.adctalker.SomeIpMessage;

/**
 * Signal handling lives in the private handlers reached through mCallback, while the public
 * interface methods only set up, tear down or return fixed values.
 */
public class NIOLocationEngine implements IRTKSampleService {

    private static final String TAG = "NIOLocationEngine";
    /**
     * Each client stays null until initSample reaches it, so registerListener and unInit depend on
     * initSample having run first.
     */
    private SomeIPClient mSAClient;
    private SomeIPClient mGLClient;
    private SomeIPClient mADClient;

    /**
     * Version values passed to requestService; INSTANCE_ID is also what registerListener passes
     * for all three services, which matches Global_INSTANCE_ID and AD_INSTANCE_ID because all are
     * 1.
     */
    private static final int MAJOR_VERSION = 1;
    private static final int INSTANCE_ID = 1;
    private static final int MINOR_VERSION = 0;
    private static final int SERVICE_ID = 0x1;

    private static final int GNSS_GROUP_ID = 0x1;
    private static final int GNSS_METHOD_ID = 0x8001;

    private static final int IMURAW_GROUP_ID = 0x4;
    private static final int IMURAW_METHOD_ID = 0x8004;

    private static final int GNSSGSV_GROUP_ID = 0x3;
    private static final int GNSSGSV_METHOD_ID = 0x8003;

    private static final int Global_SERVICE_ID = 0x3006;
    private static final int Global_INSTANCE_ID = 0x1;
    private static final int Global_GROUP_ID = 0x1;
    private static final int Global_METHOD_ID = 0x8005;

    private static final int AD_IMU_GROUP_ID = 0x2;
    private static final int AD_IMU_METHOD_ID = 0x8002;

    /**
     * AD_GNSS_METHOD_ID has the same value as GNSS_METHOD_ID (0x8001), so only the service id
     * tells these two streams apart.
     */
    private static final int AD_GNSS_GROUP_ID = 0x1;
    private static final int AD_GNSS_METHOD_ID = 0x8001;

    private static final int AD_SERVICE_ID = 0x3001;
    private static final int AD_INSTANCE_ID = 0x1;

    /**
     * Method id of the ESD environment event, offered by Global_SERVICE_ID and requested on
     * mGLClient.
     */
    private static final int ESD_ENVIRONMENT_METHOD_ID = 0x8007;

    public static final long GSV_REAL_INPUT_FREQUENCY = 1L;
    public static final long GSV_EXPECT_FREQUENCY = 1L;
    /**
     * Statistics count is a multiple of the expected frequency: 90 × 1 = 90 here.
     */
    public static final long GSV_STATISTICS_OUTPUT_CONTROL_COUNT = 90L * GSV_EXPECT_FREQUENCY;

    public static final long IMU_REAL_INPUT_FREQUENCY = 10L;
    public static final long IMU_EXPECT_FREQUENCY = 10L;
    /**
     * 3 × 10 = 30.
     */
    public static final long IMU_STATISTICS_OUTPUT_CONTROL_COUNT =
            3L * IMU_EXPECT_FREQUENCY;

    public static final long GNSS_REAL_INPUT_FREQUENCY = 2L;
    public static final long GNSS_EXPECT_FREQUENCY = 1L;
    public static final long GNSS_STATISTICS_OUTPUT_CONTROL_COUNT =
            90L * GNSS_EXPECT_FREQUENCY;

    public static final long HD_LOC_INPUT_FREQUENCY = 50L;
    public static final long HD_LOC_EXPECT_FREQUENCY = 10L;
    public static final long HD_LOC_STATISTICS_OUTPUT_CONTROL_COUNT =
            3L * HD_LOC_EXPECT_FREQUENCY;

    /**
     * Integer arithmetic left to right: 50 × 3 = 150, then 150 / 5 = 30, so no fraction is lost.
     */
    public static final long HD_ESD_INPUT_FREQUENCY = 50 * 3L / 5L;
    public static final long HD_ESD_EXPECT_FREQUENCY = 10L;
    public static final long HD_ESD_STATISTICS_OUTPUT_CONTROL_COUNT =
            3L * HD_ESD_EXPECT_FREQUENCY;

    /**
     * Built from the same GNSS constants as mADCGNSSSignalControl but a separate object, so SA and
     * ADC GNSS are gated through different controllers; the last argument is true only for these
     * two GNSS controllers.
     */
    private final SomeIpSignalController mGNSSSignalControl =
            new SomeIpSignalController("sa_gnss", GNSS_REAL_INPUT_FREQUENCY,
                    GNSS_EXPECT_FREQUENCY, GNSS_STATISTICS_OUTPUT_CONTROL_COUNT, true);

    private final SomeIpSignalController mGsvSignalControl =
            new SomeIpSignalController("sa_gsv",
                    GSV_REAL_INPUT_FREQUENCY,
                    GSV_EXPECT_FREQUENCY,
                    GSV_STATISTICS_OUTPUT_CONTROL_COUNT, false);

    private final SomeIpSignalController mRawIMUSignalControl =
            new SomeIpSignalController("sa_rawimu",
                    IMU_REAL_INPUT_FREQUENCY, IMU_EXPECT_FREQUENCY,
                    IMU_STATISTICS_OUTPUT_CONTROL_COUNT, false);

    private final SomeIpSignalController mGlobalSignalControl =
            new SomeIpSignalController("adc_global",
                    HD_LOC_INPUT_FREQUENCY, HD_LOC_EXPECT_FREQUENCY,
                    HD_LOC_STATISTICS_OUTPUT_CONTROL_COUNT, false);

    private final SomeIpSignalController mESDEnvironmentSignalControl =
            new SomeIpSignalController("adc_esd_environment",
                    HD_ESD_INPUT_FREQUENCY, HD_ESD_EXPECT_FREQUENCY,
                    HD_ESD_STATISTICS_OUTPUT_CONTROL_COUNT, false);

    private final SomeIpSignalController mADCGNSSSignalControl =
            new SomeIpSignalController("adc_gnss", GNSS_REAL_INPUT_FREQUENCY, GNSS_EXPECT_FREQUENCY,
                    GNSS_STATISTICS_OUTPUT_CONTROL_COUNT, true);




    /**
     * Adapter that forwards each level to TLog with the tag and message unchanged; the handlers
     * null-check it because the field is not final.
     */
    ILogger iNioLog = new ILogger() {
        @Override
        public void d(String s, String s1) {
            TLog.d(s, s1);
        }

        @Override
        public void e(String s, String s1) {
            TLog.e(s, s1);
        }

        @Override
        public void i(String s, String s1) {
            TLog.i(s, s1);
        }

        @Override
        public void v(String s, String s1) {
            TLog.v(s, s1);
        }

        @Override
        public void w(String s, String s1) {
            TLog.w(s, s1);
        }

    };
    /**
     * Assigned only in initSample after the config file is copied and found, so it stays null when
     * setup stops early; the RTK callback methods and unInit check for that.
     */
    TMapDRManager tMapDRManager;
    /**
     * volatile so the value written by initSample is visible to whichever thread runs the SOME/IP
     * callbacks.
     */
    private volatile boolean mOpenLog = false;


    private void onESDMessage(byte[] payload, SomeIpClientCallback callback) {

        // The throttle check runs before parsing, so a message that then fails ParserSomeIpBytes
        // has already passed the gate and is simply dropped.
        if (mESDEnvironmentSignalControl.canOutput()) {
            byte[] realPayload;
            try {
                realPayload = callback.ParserSomeIpBytes(payload);
                if (mOpenLog) {
                    if (iNioLog != null) {
                        iNioLog.v(TAG, "esd onMessage: " + realPayload);
                    }
                }
            }catch (Exception e) {
                if (mOpenLog ) {
                    if (iNioLog != null) {
                        iNioLog.v(TAG, "esd ParserSomeIpBytes error, data length:" + payload.length);
                    }
                }
                // A parse failure drops this message without queuing anything.
                return;
            }

            // The timestamp is taken after parsing and is monotonic time since boot, not
            // wall-clock time.
            long surfaceTime = SystemClock.elapsedRealtime();
            GlobalLocManager
                    .getInstance()
                    .addSomeIpData(new SomeIpData(
                            SomeIpDataType.ADC_ESD_ENVIRONMENT,
                            realPayload,
                            surfaceTime));
        }
    }


    /**
     * 全局定位
     */
    private void onGlobalMessage(byte[] payload, SomeIpClientCallback callback) {

        //过滤高频的全局定位
        if (mGlobalSignalControl.canOutput()) {
            // Same parse-then-queue steps as the ESD handler, but gated by mGlobalSignalControl
            // and tagged ADC_GLOBAL.
            byte[] realPayload;
            try {
                realPayload = callback.ParserSomeIpBytes(payload);
                if (mOpenLog) {
                    if (iNioLog != null) {
                        iNioLog.v(TAG, "global onMessage: " + realPayload);
                    }
                }
            }catch (Exception e) {
                if (mOpenLog ) {
                    if (iNioLog != null) {
                        iNioLog.v(TAG, "global ParserSomeIpBytes error, data length:" + payload.length);
                    }
                }
                return;
            }

            // Goes into the same GlobalLocManager as ESD data; the SomeIpDataType tag is what
            // separates the two.
            long surfaceTime = SystemClock.elapsedRealtime();
            GlobalLocManager
                    .getInstance()
                    .addSomeIpData(new SomeIpData(
                            SomeIpDataType.ADC_GLOBAL,
                            realPayload,
                            surfaceTime));
        }
    }

    private void onGNSSMessage(byte[] payload, SomeIpClientCallback callback) {
        // Null or empty payloads are ignored without a log line, unlike the GSV and IMU handlers.
        if (payload != null && payload.length > 0) {
            // The timestamp is taken before the throttle check, and the raw payload is queued
            // without ParserSomeIpBytes.
            long surfaceTime = SystemClock.elapsedRealtime();
            if (mGNSSSignalControl.canOutput()) {
                SALocManager
                        .getInstance()
                        .addSomeIpData(new SomeIpData(
                                SomeIpDataType.SA_GNSS,
                                payload,
                                surfaceTime));
            }

            // Logged for every non-empty message, including those the controller held back.
            if (mOpenLog) {
                if (iNioLog != null) {
                    iNioLog.d(TAG, "gnssListener on message ");
                }
            }
        }
    }

    private void onADGNSSMessage(byte[] payload, SomeIpClientCallback callback) {
        if (mOpenLog) {
            if (iNioLog != null) {
                // Logs the whole payload before any check; Arrays.toString prints "null" for a
                // null payload.
                iNioLog.v(TAG, "hp-gnss-onMessage = " + Arrays.toString(payload));
            }
        }
        if (payload != null && payload.length > 0) {
            // Payloads of 167 bytes or fewer are rejected: a 167-byte payload returns here, while
            // a 168-byte one goes on to the throttle check.
            if (payload.length <= 167) {
                if (mOpenLog) {
                    if (iNioLog != null) {
                        iNioLog.v(TAG, "illeagel  hp-gnss-onMessage version:" + payload.length);
                    }
                }
                return;
            }
            long surfaceTime = SystemClock.elapsedRealtime();

            if (mADCGNSSSignalControl.canOutput()) {
                ADCLocManager
                        .getInstance()
                        .addSomeIpData(new SomeIpData(
                                SomeIpDataType.ADC_GNSS,
                                payload,
                                surfaceTime));
            } else {
                if (mOpenLog) {
                    if (iNioLog != null) {
                        iNioLog.v(TAG, "onADGNSSMessage canOutput != true.");
                    }
                }
            }

        } else {
            if (mOpenLog) {
                if (iNioLog != null) {
                    iNioLog.v(TAG, "onADGNSSMessage gnssListener on empty message ");
                }
            }
        }
    }


    private void onGNSSGSVMessage(byte[] payload, SomeIpClientCallback callback) {
        // Same pattern as the SA GNSS handler, but an empty payload is logged.
        if (payload != null && payload.length > 0) {
            long surfaceTime = SystemClock.elapsedRealtime();
            if (mGsvSignalControl.canOutput()) {
                SALocManager.getInstance()
                        .addSomeIpData(new SomeIpData(
                                SomeIpDataType.SA_GSV,
                                payload,
                                surfaceTime));
            }

        } else {
            if (mOpenLog) {
                if (iNioLog != null) {
                    iNioLog.d(TAG, "gnssGsvListener on empty message ");
                }
            }
        }
    }

    private void onIMURAWMessage(byte[] payload, SomeIpClientCallback callback) {
        // Raw IMU follows the same steps, gated by mRawIMUSignalControl and tagged SA_RAW_IMU.
        if (payload != null && payload.length > 0) {
            long surfaceTime = SystemClock.elapsedRealtime();
            if (mRawIMUSignalControl.canOutput()) {
                SALocManager.getInstance()
                        .addSomeIpData(new SomeIpData(
                                SomeIpDataType.SA_RAW_IMU,
                                payload,
                                surfaceTime));
            }
        } else {
            if (mOpenLog) {
                if (iNioLog != null) {
                    iNioLog.d(TAG, "imuRawListener on empty message ");
                }
            }
        }
    }


    /**
     * One callback instance is shared by all three clients, so availability and message events
     * from every service arrive here.
     */
    private final SomeIpClientCallback mCallback =
            new SomeIpClientCallback() {

                @Override
                public void onAvailability(int serverId, int instanceId, boolean available) {
                    // Logged without the null check or the mOpenLog gate that the handlers use.
                    iNioLog.v(TAG, "onAvailability: serviceId: " + Integer.toHexString(serverId)
                            + ", instanceId: " + Integer.toHexString(instanceId)
                            + ", isAvailability: " + available);
                    // Nothing is done when a service becomes unavailable; subscriptions are only
                    // added.
                    if (available) {
                        switch (serverId) {
                            // The SA service gets three subscriptions, while the global service
                            // gets only the ESD event and the ADC service only its GNSS event.
                            case SERVICE_ID:
                                registerListener(SERVICE_ID, GNSS_METHOD_ID, GNSS_GROUP_ID);
                                registerListener(SERVICE_ID, IMURAW_METHOD_ID, IMURAW_GROUP_ID);
                                registerListener(SERVICE_ID, GNSSGSV_METHOD_ID, GNSSGSV_GROUP_ID);
                                break;
                            case Global_SERVICE_ID:
                                registerListener(Global_SERVICE_ID, ESD_ENVIRONMENT_METHOD_ID, Global_GROUP_ID);
                                break;
                            case AD_SERVICE_ID:
                                registerListener(AD_SERVICE_ID, AD_GNSS_METHOD_ID, AD_GNSS_GROUP_ID);

                                break;
                            default:
                        }
                    }
                }

                @Override
                public void onMessage(SomeIpMessage someIpMessage) {
                    super.onMessage(someIpMessage);
                    if (mOpenLog) {
                        if (iNioLog != null) {
                            iNioLog.v(TAG,
                                    "onMessage: 0x" + Integer.toHexString(someIpMessage.getServiceId()) + " methodId: 0x" + Integer.toHexString(someIpMessage.getMethodId()));
                        }
                    }
                    // Both ids must match because method id 0x8001 appears under two services;
                    // messages that match no branch are ignored.
                    if (someIpMessage.getServiceId() == SERVICE_ID && someIpMessage.getMethodId() == GNSS_METHOD_ID) {
                        onGNSSMessage(someIpMessage.getPayload(), this);
                    } else if (someIpMessage.getServiceId() == SERVICE_ID && someIpMessage.getMethodId() == IMURAW_METHOD_ID) {
                        onIMURAWMessage(someIpMessage.getPayload(), this);
                    } else if (someIpMessage.getServiceId() == SERVICE_ID && someIpMessage.getMethodId() == GNSSGSV_METHOD_ID) {
                        onGNSSGSVMessage(someIpMessage.getPayload(), this);
                    } else if (someIpMessage.getServiceId() == Global_SERVICE_ID && someIpMessage.getMethodId() == ESD_ENVIRONMENT_METHOD_ID) {
                        onESDMessage(someIpMessage.getPayload(), this);
                    } else if (someIpMessage.getServiceId() == AD_SERVICE_ID && someIpMessage.getMethodId() == AD_GNSS_METHOD_ID) {
                        onADGNSSMessage(someIpMessage.getPayload(), this);
                    }
                }
            };

    /**
     * Picks the client by service id; subscribeEvent takes group before method, the reverse of
     * this method's parameter order.
     */
    private void registerListener(int serviceId, int methodId, int groupId) {
        switch (serviceId) {
            case SERVICE_ID:
                mSAClient.subscribeEvent(serviceId, INSTANCE_ID, groupId, methodId);
                break;
            case Global_SERVICE_ID:
                mGLClient.subscribeEvent(serviceId, INSTANCE_ID, groupId, methodId);
                break;
            case AD_SERVICE_ID:
                mADClient.subscribeEvent(serviceId, INSTANCE_ID, groupId, methodId);
                break;
            default:
        }
    }

    /**
     * Left empty; all setup happens in initSample.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void initSample(Context context, String absolutePath, boolean isOpenLog) {
        // Set first so the log gate applies to every step below.
        mOpenLog = isOpenLog;
        boolean copyResult = false;
        try {
            // An IOException leaves copyResult false, which ends setup at the check below.
            copyResult = FileUtil.copyFileFromAssets(context.getAssets(), "nioconfig/nio_location_config.json", absolutePath + "/nioconfig/nio_location_config.json");
        } catch (IOException e) {
            e.printStackTrace();

        }
        if (!copyResult) {
            if (iNioLog != null) {
                iNioLog.e(TAG, "nio config file copy failed ");
            }
            return;
        }
        // Clients are built from the copied file's absolute path, so its existence is checked
        // before any client is created.
        File configFile = new File(absolutePath + "/nioconfig/nio_location_config.json");
        if (!configFile.exists()) {
            if (iNioLog != null) {
                iNioLog.e(TAG, "nio config file file is no exits ");
            }
            return;
        }
        // The manager is initialised and its listener registered before any SOME/IP client is
        // created.
        tMapDRManager = TMapDRManager.getInstance();
        tMapDRManager.initCar(context, mOpenLog, iNioLog);
        tMapDRManager.registerListener();
        if (iNioLog != null) {
            iNioLog.i(TAG, "nio init tmap ");
        }
        SALocManager.getInstance().setMOpenLog(mOpenLog, iNioLog);

        //初始化sa
        mSAClient = new SomeIPClient(configFile.getAbsolutePath(), "saservice", mCallback);
        // Each client is set up on its own: a failed initialize skips that client's requests and
        // start but leaves the object assigned, and the other clients still proceed.
        boolean saInitialize = mSAClient.initialize();
        if (!saInitialize) {
            if (iNioLog != null) {
                iNioLog.e(TAG, "saservice initialize some ip client failed!");
            }
        } else {
            mSAClient.requestService(SERVICE_ID, INSTANCE_ID, GNSS_METHOD_ID, MAJOR_VERSION, MINOR_VERSION);
            mSAClient.requestService(SERVICE_ID, INSTANCE_ID, IMURAW_METHOD_ID, MAJOR_VERSION, MINOR_VERSION);
            mSAClient.requestService(SERVICE_ID, INSTANCE_ID, GNSSGSV_METHOD_ID, MAJOR_VERSION, MINOR_VERSION);
            // The literal 1 equals GNSS_GROUP_ID; only the GSV request passes true as the last
            // argument among the SA events.
            mSAClient.requestEvent(SERVICE_ID, INSTANCE_ID, GNSS_METHOD_ID, 1, false);
            mSAClient.requestEvent(SERVICE_ID, INSTANCE_ID, IMURAW_METHOD_ID,
                    IMURAW_GROUP_ID, false);
            mSAClient.requestEvent(SERVICE_ID, INSTANCE_ID, GNSSGSV_METHOD_ID, GNSSGSV_GROUP_ID,
                    true);
            mSAClient.startClient();
        }
        if (iNioLog != null) {
            iNioLog.i(TAG, "mSAClient init " + saInitialize);
        }
        //初始化全局定位
        mGLClient = new SomeIPClient(configFile.getAbsolutePath(), "global", mCallback);
        boolean globalInitialize = mGLClient.initialize();
        if (!globalInitialize) {
            if (iNioLog != null) {
                iNioLog.e(TAG, "global initialize some ip client failed!");
            }
        } else {
            // The literal 0 equals MINOR_VERSION; both the Global_METHOD_ID and ESD events are
            // requested under Global_GROUP_ID.
            mGLClient.requestService(Global_SERVICE_ID, Global_INSTANCE_ID, Global_METHOD_ID, MAJOR_VERSION, 0);
            mGLClient.requestEvent(Global_SERVICE_ID, Global_INSTANCE_ID, Global_METHOD_ID, Global_GROUP_ID, true);
            mGLClient.requestService(Global_SERVICE_ID, Global_INSTANCE_ID, ESD_ENVIRONMENT_METHOD_ID, MAJOR_VERSION, 0);
            mGLClient.requestEvent(Global_SERVICE_ID, Global_INSTANCE_ID, ESD_ENVIRONMENT_METHOD_ID, Global_GROUP_ID, true);
            mGLClient.startClient();
        }
        if (iNioLog != null) {
            iNioLog.i(TAG, "mGLClient init " + globalInitialize);
        }

        mADClient = new SomeIPClient(configFile.getAbsolutePath(), "adcservice", mCallback);
        boolean adInitialize = mADClient.initialize();
        if (!adInitialize) {
            if (iNioLog != null) {
                iNioLog.e(TAG, "adcservice initialize some ip client failed!");
            }
        } else {
            // Only the GNSS event is requested from the ADC service.
            mADClient.requestService(AD_SERVICE_ID, AD_INSTANCE_ID, AD_GNSS_METHOD_ID,
                    MAJOR_VERSION, 0);
            mADClient.requestEvent(AD_SERVICE_ID, AD_INSTANCE_ID, AD_GNSS_METHOD_ID,
                    AD_GNSS_GROUP_ID, false);
            mADClient.startClient();
        }
        if (iNioLog != null) {
            iNioLog.i(TAG, "mADClient init " + adInitialize);
        }
    }

    @Override
    public void registerRTKLMRSignalCallback(
            RtkLMRSignalCallback rtkLMRSignalCallback) {
        // A callback passed before initSample has set up the manager is ignored silently.
        if (rtkLMRSignalCallback != null && tMapDRManager != null) {
            tMapDRManager.registerRTKLMRSignalListener(rtkLMRSignalCallback);
        }

    }

    @Override
    public LocMountAngle getLocMountAngle() {
        // Returns a new object with the same constant values on every call, whether or not
        // initSample has run.
        return new LocMountAngle(true, 88.891, 38.543, 49.978);
    }

    @Override
    public LocSensorOption getLocSensorOption() {
        // Like the mount angle, these sensor options are constants, independent of any runtime
        // state.
        return new LocSensorOption(3,
                3,
                1, 0, 0,
                1, 1,
                10, 10,
                1, 10, 10);
    }

    @Override
    public void unInit() {
        // Clients are stopped in reverse order of creation; the fields are not cleared, so a
        // second unInit calls stopClient again, including on a client whose initialize failed.
        if (mADClient != null) {
            mADClient.stopClient();
        }
        if (mGLClient != null) {
            mGLClient.stopClient();
        }
        if (mSAClient != null) {
            mSAClient.stopClient();
        }
        if (tMapDRManager != null) {
            // unInitCar runs before unRegisterListener.
            tMapDRManager.unInitCar();
            tMapDRManager.unRegisterListener();
        }
    }

    @Override
    public void unRegisterRTKLMRSignalCallback(
            RtkLMRSignalCallback rtkLMRSignalCallback) {
        // Same guard as registration: ignored when the callback is null or the manager was never
        // set up.
        if (rtkLMRSignalCallback != null && tMapDRManager != null) {
            tMapDRManager.unRegisterRTKLMRSignalCallback(rtkLMRSignalCallback);
        }
    }
}
