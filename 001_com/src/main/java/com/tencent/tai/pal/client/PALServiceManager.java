/*
 * Static client entry point for the PAL service. init keeps the first PALConfig, applies log and
 * trace levels read from a JSON file, and then, on a worker thread, settles the adaptation mode
 * and creates either a ServiceManager (old mode) or an IPCServiceManager. Listeners registered
 * before that manager exists wait in sListenerToRegister and are handed over when it is created.
 * The getters that need a live connection check isServiceConnected first, report an error code and
 * throw IllegalStateException when it is false. destroy clears the manager, the queue and the
 * config so that init can start over.
 */
package com.tencent.tai.pal.client;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.tai.pal.INoProguardClass;
import com.tencent.tai.pal.INoProguardInterface;
import com.tencent.tai.pal.PlatformSupportInfo;
import com.tencent.tai.pal.VersionInfo;
import com.tencent.tai.pal.client.cs.ServiceManager;
import com.tencent.tai.pal.error.ErrorCodes;
import com.tencent.tai.pal.exception.FeatureNotSupportedException;
import com.tencent.tai.pal.ipc.IPCServiceManager;
import com.tencent.tai.pal.util.CommonUtils;
import com.tencent.tai.pal.util.Log;
import com.tencent.tai.pal.util.ThreadUtils;
import com.tencent.tai.pal.util.TraceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * PAL SDK框架提供通用的客户端Service管理类，实现PAL服务对象的获取以及对PAL Service连接的监管等功能<br/>
 */
@SuppressWarnings("unused")
public final class PALServiceManager implements INoProguardClass {
    private static final String TAG = "PAL_SDK.PALServiceManager";

    /**
     * Resolved against the app's files directory first and against assets when no such file
     * exists.
     */
    private static final String LOG_CONFIG_FILE_PATH = "cfg/";
    private static final String LOG_CONFIG_FILE_NAME = "pal_log_config.json";
    /**
     * Each key is read as an int, and only values of zero or more are applied, so a negative value
     * keeps the current level.
     */
    private static final String LOG_CONFIG_KEY_CLOUD_LOG_LEVEL = "cloudLogLevel";
    private static final String LOG_CONFIG_KEY_TRACE_DEPTH_POWER = "traceDepthPower";
    private static final String LOG_CONFIG_KEY_TRACE_DEPTH_VEHICLE_BASIC_INFO = "traceDepthVehicleBasicInfo";
    private static final String LOG_CONFIG_KEY_TRACE_DEPTH_VEHICLE_RICH_INFO = "traceDepthVehicleRichInfo";
    private static final String LOG_CONFIG_KEY_TRACE_DEPTH_AUDIO = "traceDepthAudio";
	private static final String LOG_CONFIG_KEY_TRACE_DEPTH_INPUT = "traceDepthInput";
	private static final String LOG_CONFIG_KEY_TRACE_DEPTH_BLUETOOTH = "traceDepthBluetooth";
    private static final String LOG_CONFIG_KEY_TRACE_DEPTH_TELEPHONE = "traceDepthTelephone";
	private static final String LOG_CONFIG_KEY_TRACE_DEPTH_SCREEN = "traceDepthScreen";
	private static final String LOG_CONFIG_KEY_TRACE_DEPTH_NETWORK = "traceDepthNetwork";
	private static final String LOG_CONFIG_KEY_TRACE_DEPTH_INS = "traceDepthIns";
	private static final String LOG_CONFIG_KEY_TRACE_DEPTH_EXTENSIBLE = "traceDepthExtensible";

    /**
     * 适配包类型为默认类型，未知
     */
    public static final int ADAPTATION_TYPE_DEFAULT = 0;
    /**
     * 适配包类型为远端适配包，提供IPC连接和完整的PAL SDK功能
     */
    public static final int ADAPTATION_TYPE_REMOTE = 1;
    /**
     * 适配包类型为本地适配包，仅限于开发人员内部测试使用
     */
    public static final int ADAPTATION_TYPE_LOCAL = 2;
    /**
     * These int constants are separate from the AdaptationMode enum; getCurrentAdaptationType
     * returns ADAPTATION_TYPE_REMOTE whatever mode is actually in use.
     */
    public static final int ADAPTATION_TYPE_UNKNOWN = -1;

    /**
     * 远端错误，远端对应版本不匹配
     */
    public static final int ERROR_REMOTE_VERSION_NOT_MATCH = 1;
    /**
     * 远端错误，远端状态异常
     */
    public static final int ERROR_REMOTE_INNER_ERROR = 2;

    /**
     * 服务绑定异常
     */
    public static final int ERROR_BIND_SERVICE_EXCEPTION = 3;
    /**
     * 服务绑定失败
     */
    public static final int ERROR_BIND_SERVICE_FAILURE = 4;
    public static final int ERROR_UNKNOWN = -1;

    /**
     * Intent action and package name passed to CommonUtils.getMatchServicePackageName to tell
     * whether the IPC service is installed.
     */
    private static final String ACTION_IPC_SERVICE = "com.tencent.tai.pal.IPC.SERVICE";

    private static final String DEFAULT_PLATFORM_PACKAGE_NAME = "com.tencent.tai.pal.server.app";

	public interface ManagerStateListener extends INoProguardInterface {
		/**
		 * 通知客户端，PAL服务连接成功
		 */
		void onConnected(PlatformSupportInfo supportInfo);

		/**
		 * 通知客户端，PAL服务连接已断开，所有的SDK相关调用均无法使用
		 */
		void onDisconnected();

		/**
		 * 通知客户端，发生错误，客户可以根据 errorCode 取值进行不同的错误处理
		 * <br/>{@link PALServiceManager#ERROR_REMOTE_VERSION_NOT_MATCH} 远端错误，远端对应版本不匹配
		 * <br/>{@link PALServiceManager#ERROR_REMOTE_INNER_ERROR} 远端错误，远端状态异常
		 * <br/>{@link PALServiceManager#ERROR_BIND_SERVICE_EXCEPTION} 服务绑定异常
		 * <br/>{@link PALServiceManager#ERROR_BIND_SERVICE_FAILURE} 服务绑定失败
		 * <br/>{@link PALServiceManager#ERROR_UNKNOWN} 未知错误
		 */
		void onError(int errorCode);
	}

    /**
     * Null until the worker runnable in init creates it, and null again after destroy;
     * isServiceConnected treats null as not connected.
     */
    private static volatile IServiceManager sServiceManager;

	/**
	 * Holds the first config accepted by init; later init calls leave it unchanged until destroy
	 * sets it back to null.
	 */
	private static volatile PALConfig mConfig;

	/**
	 * Listeners queued while sServiceManager is null; the worker runnable in init registers them
	 * with the new manager and then empties the list.
	 */
	private static final List<ManagerStateListener> sListenerToRegister =
			new ArrayList<>();

    private PALServiceManager() {
    }

    /**
     * 销毁PAL管理类，清空待注册的监听，释放服务管理对象
     */
    public static void destroy() {
        // Pending listeners are dropped as well. mConfig is reset too, so a later init stores its
        // config and creates a new manager.
        sListenerToRegister.clear();
        if (sServiceManager != null) {
            sServiceManager.destroy();
            sServiceManager = null;
        }
        mConfig = null;
    }

    /**
     * 获取当前适配模式<br/><br/>
     * <b>前置条件</b><br/>必须先调用 {@link #init} 方法初始化
     *
	 * @return 当前使用的适配类型，远端适配或本地适配或OldService类型
	 */
	public static AdaptationMode getCurrentAdaptationMode() {
		// mConfig is dereferenced directly, so calling this before init or after destroy throws
		// NullPointerException.
		AdaptationMode mode =  mConfig.mAdaptationMode;
		Log.d(TAG,"getCurrentAdaptationMode:"+mode);
		return mode;
	}

    /**
     * 获取适配器包名<br/>
     *
     * @return 适配器包名
     * @throws IllegalStateException 1、判断如果服务连接异常，抛出 {@link IllegalStateException}
     */
    public static String getCurrentAdaptationPackageName() throws IllegalStateException {
        if (!isServiceConnected()) {
            ErrorCodes.CLIENT_PAL_SERVICE_MANAGER_SERVICE_NOT_CONNECTED_ERROR.reportErrorCode();
            throw new IllegalStateException("PALServiceManager : service NOT connected.");
        }
        // Reached only when the manager exists and reports itself connected.
        return sServiceManager.getCurrentAdaptationPackageName();
    }

    /**
     * 获取当前适配包类型，固定返回远端类型
     * @return {@link #ADAPTATION_TYPE_REMOTE}
     */
	public static int getCurrentAdaptationType() throws IllegalStateException {
		return ADAPTATION_TYPE_REMOTE;
	}

    /**
     * 获取当前SDK中PAL服务的版本信息<br/>
     *
	 * @return 本地(SDK)版本信息
     */
    public static VersionInfo getLocalVerison() {
        return VersionInfo.getLocalVersion();
    }

    /**
     * 提供所支持的平台信息<br/></br>
     * @return 平台信息
     * @throws IllegalStateException  1、判断如果服务未连接，抛出 {@link IllegalStateException}<br/>
     */
    public static PlatformSupportInfo getPlatformSupportInfo() throws IllegalStateException {
        if (!isServiceConnected()) {
            ErrorCodes.CLIENT_PAL_SERVICE_MANAGER_SERVICE_NOT_CONNECTED_ERROR.reportErrorCode();
            throw new IllegalStateException("PALServiceManager : service NOT connected.");
        }
        return sServiceManager.getPlatformSupportInfo();
    }

    /**
     * 获取远端平台的版本信息<br/>
     *
	 * @return 远端平台版本信息
     * @throws IllegalStateException  1、判断如果服务连接异常，抛出 {@link IllegalStateException}
     */
    public static VersionInfo getRemoteVersion() throws IllegalStateException {
        if (!isServiceConnected()) {
            ErrorCodes.CLIENT_PAL_SERVICE_MANAGER_SERVICE_NOT_CONNECTED_ERROR.reportErrorCode();
            throw new IllegalStateException("PALServiceManager : service NOT connected.");
        }
        // Returns the value held by VersionInfo, the same holder that setRemoteVersion writes.
        return VersionInfo.getRemoteVersion();
    }

    /**
     * 返回已连接的服务对象，根据 Service 接口的不同，可以获取 PAL 所提供的子服务对象<br/></br>
     * @param <T> 需要获取的服务接口对应的 class
     *
     * @param serviceClass 需要获取的服务类的类型
     * @return 指定类型的 Service 对象
     * @throws IllegalStateException  1、判断如果服务未连接，抛出 {@link IllegalStateException}<br/>
     * @throws FeatureNotSupportedException 判断如果服务功能点接口类型未被支持，抛出 {@link FeatureNotSupportedException}
     */
    public static <T> T getService(Class<T> serviceClass)
            throws IllegalArgumentException, IllegalStateException, FeatureNotSupportedException {
        if (!isServiceConnected()) {
            ErrorCodes.CLIENT_PAL_SERVICE_MANAGER_SERVICE_NOT_CONNECTED_ERROR.reportErrorCode();
            throw new IllegalStateException("PALServiceManager : service NOT connected.");
        }

        // getPlatformSupportInfo checks the connection again and can itself throw
        // IllegalStateException if the link drops between the two checks.
        if (!SupportUtils.isServiceSupported(getPlatformSupportInfo(), serviceClass)) {
            Log.i(TAG, "PALServiceManager : getService " + ErrorCodes.CLIENT_FEATURE_NOT_SUPPORTED_ERROR.getMessage());
            throw new FeatureNotSupportedException("service Not supported:" + serviceClass.getName());
        }
        return sServiceManager.getService(serviceClass);
    }

	/**
	 * 初始化PAL管理类
	 *
	 * @param context  上下文对象，不能为null
	 * @param listener 监听器对象
	 */
	public static void init(Context context, ManagerStateListener listener) throws RuntimeException {
		// Every init overload builds a PALConfig and delegates to init(PALConfig); a mode named in
		// pal_config.json overrides the mode passed to the Builder.
		init(new PALConfig.Builder(context).listener(listener).build());
	}

	/**
	 * 从配置文件读取云日志等级与各模块的跟踪深度，优先读取files目录，不存在时读取assets
	 */
	private static void initLogConfig(Context context) {
		// The same files-then-assets lookup as in PALConfig.Builder.getConfigMode, but for the log
		// configuration file.
		File traceFile = new File(context.getFilesDir(), LOG_CONFIG_FILE_PATH + LOG_CONFIG_FILE_NAME);
		String configData;
		if (traceFile.exists()) {
			configData = CommonUtils.getContentFromFile(traceFile);
		} else {
			configData = CommonUtils.getContentFromAssets(context, LOG_CONFIG_FILE_PATH + LOG_CONFIG_FILE_NAME);
		}

		int cloudLogLevel = CommonUtils.getIntFromJson(configData, "", LOG_CONFIG_KEY_CLOUD_LOG_LEVEL, "");
		int traceDepthPower = CommonUtils.getIntFromJson(configData, "", LOG_CONFIG_KEY_TRACE_DEPTH_POWER, "");
		int traceDepthVehicleBasicInfo = CommonUtils.getIntFromJson(configData, "", LOG_CONFIG_KEY_TRACE_DEPTH_VEHICLE_BASIC_INFO, "");
		int traceDepthVehicleRichInfo = CommonUtils.getIntFromJson(configData, "", LOG_CONFIG_KEY_TRACE_DEPTH_VEHICLE_RICH_INFO, "");
		int traceDepthAudio = CommonUtils.getIntFromJson(configData, "", LOG_CONFIG_KEY_TRACE_DEPTH_AUDIO, "");
		int traceDepthInput = CommonUtils.getIntFromJson(configData, "", LOG_CONFIG_KEY_TRACE_DEPTH_INPUT, "");
		int traceDepthBluetooth = CommonUtils.getIntFromJson(configData, "", LOG_CONFIG_KEY_TRACE_DEPTH_BLUETOOTH, "");
		int traceDepthTelephone = CommonUtils.getIntFromJson(configData, "", LOG_CONFIG_KEY_TRACE_DEPTH_TELEPHONE, "");
		int traceDepthScreen = CommonUtils.getIntFromJson(configData, "", LOG_CONFIG_KEY_TRACE_DEPTH_SCREEN, "");
		int traceDepthNetwork = CommonUtils.getIntFromJson(configData, "", LOG_CONFIG_KEY_TRACE_DEPTH_NETWORK, "");
		int traceDepthIns = CommonUtils.getIntFromJson(configData, "", LOG_CONFIG_KEY_TRACE_DEPTH_INS, "");
		int traceDepthExtensible = CommonUtils.getIntFromJson(configData, "", LOG_CONFIG_KEY_TRACE_DEPTH_EXTENSIBLE, "");

		Log.d(TAG, "getConfigPrintTraceWhiteList: " +
				"traceDepthPower = " + traceDepthPower +
				", traceDepthVehicleBasicInfo = " + traceDepthVehicleBasicInfo +
				", traceDepthVehicleRichInfo = " + traceDepthVehicleRichInfo +
				", traceDepthAudio = " + traceDepthAudio +
				", traceDepthInput = " + traceDepthInput +
				", traceDepthBluetooth = " + traceDepthBluetooth +
				", traceDepthTelephone = " + traceDepthTelephone +
				", traceDepthScreen = " + traceDepthScreen +
				", traceDepthNetwork = " + traceDepthNetwork +
				", traceDepthIns = " + traceDepthIns +
				", traceDepthExtensible = " + traceDepthExtensible +
				", cloudLogLevel = " + cloudLogLevel);
		// Each setter is guarded separately, so a file that sets only some keys changes only those
		// levels.
		if (cloudLogLevel >= 0) {
			Log.setCloudLogLevel(cloudLogLevel);
		}
		if (traceDepthPower >= 0) {
			TraceUtils.setTraceDepthPower(traceDepthPower);
		}
		if (traceDepthVehicleBasicInfo >= 0) {
			TraceUtils.setTraceDepthVehicleBasicInfo(traceDepthVehicleBasicInfo);
		}
		if (traceDepthVehicleRichInfo >= 0) {
			TraceUtils.setTraceDepthVehicleRichInfo(traceDepthVehicleRichInfo);
		}
		if (traceDepthAudio >= 0) {
			TraceUtils.setTraceDepthAudio(traceDepthAudio);
		}
		if (traceDepthInput >= 0) {
			TraceUtils.setTraceDepthInput(traceDepthInput);
		}
		if (traceDepthBluetooth >= 0) {
			TraceUtils.setTraceDepthBluetooth(traceDepthBluetooth);
		}
		if (traceDepthTelephone >= 0) {
			TraceUtils.setTraceDepthTelephone(traceDepthTelephone);
		}
		if (traceDepthScreen >= 0) {
			TraceUtils.setTraceDepthScreen(traceDepthScreen);
		}
		if (traceDepthNetwork >= 0) {
			TraceUtils.setTraceDepthNetwork(traceDepthNetwork);
		}
		if (traceDepthIns >= 0) {
			TraceUtils.setTraceDepthIns(traceDepthIns);
		}
		if (traceDepthExtensible >= 0) {
			TraceUtils.setTraceDepthExtensible(traceDepthExtensible);
		}
	}

	/**
     * 判断PAL服务的连接状态<p/>
     *
     * @return true：已连接；false：未连接
     */
    public static boolean isServiceConnected() {
        return sServiceManager != null && sServiceManager.isServiceConnected();
    }

    /**
     * 注册PAL服务连接状态监听，服务管理对象尚未创建时先缓存，创建后再注册<p/>
     *
     * @param listener 监听对象
     */
    public static void registerManagerStateListener(final ManagerStateListener listener) {
        // Work is posted to a worker thread, so the listener may not be queued or registered yet
        // when this returns.
        ThreadUtils.runOnWorkerThread(new Runnable() {
            @Override
            public void run() {
                // Checking the manager and queueing happen inside the same runnable, so the choice
                // follows whether init's runnable has already created the manager.
                if (sServiceManager == null) {
                    sListenerToRegister.add(listener);
                } else {
                    sServiceManager.registerManagerStateListener(listener);
                }
            }
        });
    }

	/**
	 * 设置并缓存当前适配模式
	 *
	 * @param mode 适配模式
	 */
	public static void setCurrentAdaptationMode(AdaptationMode mode) {
		Log.d(TAG,"setCurrentAdaptationMode:"+mode);
		// Writes into mConfig, so like the getter it needs init to have run first.
		mConfig.setConfigMode(mode);
	}

	/**
	 * 设置云日志回调
	 */
	public static void setPALCloudLog(IPALCloudLog iPALCloudLog) {
		Log.i(TAG, "setPALCloudLog: iPALCloudLog = " + iPALCloudLog);
		Log.setPALCloudLog(iPALCloudLog);
	}

    /**
     * 设置远端版本信息<p/> 用于设定客户端对远端版本的期望
     *
     * @param remoteVersion 远端版本信息
	 */
	public static void setRemoteVersion(VersionInfo remoteVersion) {
		VersionInfo.setRemoteVersion(remoteVersion);
	}

    /**
     * 设置Toast实现，允许设置一个统一的回调方法来实现Toast显示
     *
     * @param callback Toast回调方法
     */
    public static void setToastCallback(ToastCallback callback) {
        // Stored in a static field shared by every caller; a later call replaces the earlier
        // callback.
        ToastUtils.sCallback = callback;
    }

    /**
     * 注销PAL服务连接状态监听<p/>
     *
     * @param listener 监听对象
     */
    public static void unregisterManagerStateListener(final ManagerStateListener listener) {
        ThreadUtils.runOnWorkerThread(new Runnable() {
            @Override
            public void run() {
                if (sServiceManager == null) {
                    // Before the manager exists the listener is only taken out of the queue, so it
                    // is never handed to the manager.
                    sListenerToRegister.remove(listener);
                } else {
                    sServiceManager.unregisterManagerStateListener(listener);
                }
            }
        });
	}

	/**
	 * 初始化PAL管理类
	 *
	 * @param context          上下文对象，不能为null
	 * @param listener         监听器对象
	 * @param adaptationMode   适配类型
	 */
	public static void init(Context context, ManagerStateListener listener, AdaptationMode adaptationMode)
			throws RuntimeException {
		init(new PALConfig.Builder(context).listener(listener).mode(adaptationMode).build());
	}

	/**
	 * 初始化PAL管理类
	 *
	 * @param context          上下文对象，不能为null
	 * @param listener         监听器对象
	 * @param iPALCloudLog     云日志回调
	 */
	public static void init(Context context, ManagerStateListener listener, IPALCloudLog iPALCloudLog)
			throws RuntimeException {
		init(new PALConfig.Builder(context).listener(listener).cloudLog(iPALCloudLog).build());
	}

	/**
	 * 初始化PAL管理类
	 *
	 * @param context          上下文对象，不能为null
	 * @param listener         监听器对象
	 * @param adaptationMode   适配类型
	 * @param iPALCloudLog     云日志回调
	 */
	public static void init(Context context, ManagerStateListener listener, AdaptationMode adaptationMode, IPALCloudLog iPALCloudLog)
			throws RuntimeException {
		init(new PALConfig.Builder(context).listener(listener).mode(adaptationMode).cloudLog(iPALCloudLog).build());
	}

	/**
	 * 初始化PAL管理类，仅首次调用时创建服务管理对象
	 *
	 * @param config 配置，不能为null
	 */
	public static void init(final PALConfig config) {
		if (config == null) {
			throw new IllegalArgumentException("Illegal argument config:" + null);
		}

		// Posted before the manager is created, so the config's listener ends up either queued or
		// registered directly, depending on which runnable runs first.
		registerManagerStateListener(config.getManagerStateListener());

		// Applied on every init call, even when mConfig is already set and the rest of init is
		// skipped.
		IPALCloudLog cloudLog = config.getCloudLog();
		if (cloudLog != null) {
			Log.setPALCloudLog(cloudLog);
		}

		Log.d(TAG, "config" + config.toString());
		// Only the first init since start-up or since destroy stores the config and schedules
		// manager creation; later calls only register the listener and set the cloud log.
		if (mConfig == null) {
			mConfig = config;
			// Runs on the calling thread, so the log and trace levels are set before the worker
			// runnable starts.
			initLogConfig(mConfig.getContext());
			Log.d(TAG, "mConfig " + mConfig.toString());

			ThreadUtils.runOnWorkerThread(new Runnable() {
				@Override
				public void run() {
					// Checked again on the worker thread, so a manager that already exists is
					// neither replaced nor initialised twice.
					if (sServiceManager == null) {
						AdaptationMode mode = getCurrentAdaptationMode();
						// 远端模式下，若不存在IPC服务而存在旧服务，则改用旧服务模式
						AdaptationMode adaptationMode = mode.equals(AdaptationMode.ADAPTATION_TYPE_REMOTE)
								&& !isIpcServiceExits(mConfig.getContext())
								&& isOldServiceExits(mConfig.getContext()) ?
									AdaptationMode.ADAPTATION_TYPE_OLD : mode;
						// Example: the config says ADAPTATION_TYPE_REMOTE, no package answers the
						// IPC action and the old-service package does, so the mode becomes
						// ADAPTATION_TYPE_OLD; if neither is found it stays REMOTE.
						setCurrentAdaptationMode(adaptationMode);

						// Every mode other than ADAPTATION_TYPE_OLD, including UNKNOWN, DEFAULT
						// and LOCAL, gets an IPCServiceManager.
						if (getCurrentAdaptationMode().equals(AdaptationMode.ADAPTATION_TYPE_OLD)) {
							sServiceManager = new ServiceManager();
						} else {
							sServiceManager = new IPCServiceManager();
						}

						// The queue is drained before sServiceManager.init is called.
						for (ManagerStateListener listener : sListenerToRegister) {
							sServiceManager.registerManagerStateListener(listener);
						}
						// Cleared after draining so that destroy followed by a new init does not
						// register the same listeners twice.
						sListenerToRegister.clear();

						// The listener argument is null; the listeners reach the manager only
						// through the registrations just above.
						sServiceManager.init(mConfig.getContext(), null);
						Log.i(TAG,"init config="+String.valueOf(mConfig)+" sServiceManager="+String.valueOf(sServiceManager));
					}
				}
			});
		}
	}

	/**
	 * PAL配置：上下文、监听器、云日志回调与适配模式<br/>
	 * 适配模式可由 files/flavor/cfg/pal_config.json（不存在时读取 assets 中同路径文件）中
	 * ckey 为 AdaptationMode 的 cvalue 指定
	 */
	public static final class PALConfig implements INoProguardClass {
		/**
		 * Like the log configuration, this path is tried under the files directory first and then
		 * under assets.
		 */
		private static final String CONFIG_FILE_PATH = "flavor/cfg/";
		private static final String CONFIG_FILE = "pal_config.json";
		private Context mContext;
		private ManagerStateListener mManagerStateListener;
		private IPALCloudLog mCloudLog;
		private volatile AdaptationMode mAdaptationMode;

		public static final class Builder implements INoProguardClass {

			/**
			 * The index of each name must equal the ordinal of the AdaptationMode constant with
			 * that name, because build maps position i to the constant whose ordinal is i; for
			 * example "ADAPTATION_TYPE_OLD" is at index 4, which gives ordinal 4.
			 */
			private final List<String> AdaptationModeList = Arrays.asList(
					"ADAPTATION_TYPE_UNKNOWN",
					"ADAPTATION_TYPE_DEFAULT",
					"ADAPTATION_TYPE_REMOTE",
					"ADAPTATION_TYPE_LOCAL",
					"ADAPTATION_TYPE_OLD"
			);

			private Context context;
			private ManagerStateListener listener;
			private IPALCloudLog iPALCloudLog;
			/**
			 * Used when neither mode() nor the config file names another mode.
			 */
			private AdaptationMode adaptationMode = AdaptationMode.ADAPTATION_TYPE_REMOTE;

			public Builder(Context context) {
				if (context == null) {
					throw new IllegalArgumentException("illegal argument null context");
				} else {
					// The application context is kept rather than the caller's context.
					this.context = context.getApplicationContext();
				}
			}

			/**
			 * 读取配置文件中的适配模式，优先读取files目录下的文件，不存在时读取assets
			 */
			private String getConfigMode() {
				File traceFile = new File(context.getFilesDir(), CONFIG_FILE_PATH + CONFIG_FILE);
				String configData;
				if (traceFile.exists()) {
					configData = CommonUtils.getContentFromFile(traceFile);
				} else {
					configData = CommonUtils.getContentFromAssets(context, CONFIG_FILE_PATH + CONFIG_FILE);
				}

				String mode = CommonUtils.getValFromJson(configData, "ckey", "AdaptationMode", "cvalue");
				Log.d(TAG, "getConfigMode: " + CONFIG_FILE + " content = " + configData + ", mode = " + mode);
				return mode;
			}

			public PALConfig build() {
				PALConfig config = new PALConfig();
				config.mContext = context;
				config.mManagerStateListener = listener;
				config.mCloudLog = iPALCloudLog;

				// A value that matches a listed name replaces whatever mode() set; an empty or
				// unmatched value leaves the builder's mode as it was.
				String auto = getConfigMode();
				if (!TextUtils.isEmpty(auto)) {
					// The break only leaves the enum loop, but the names in the list are distinct,
					// so at most one index matches.
					for (int i=0; i < AdaptationModeList.size(); i++) {
						if (AdaptationModeList.get(i).equals(auto)) {
							for (AdaptationMode mode : AdaptationMode.values()) {
								if (mode.ordinal() == i) {
									adaptationMode = mode;
									Log.i(TAG,"PALConfig.setConfigMode="+adaptationMode);
									break;
								}
							}
						}
					}
				}

				config.setConfigMode(adaptationMode);
				Log.i(TAG,"PALConfig.build="+config);
				return config;
			}

			public Builder cloudLog(IPALCloudLog iPALCloudLog) {
				this.iPALCloudLog = iPALCloudLog;
				return this;
			}

			public Builder listener(ManagerStateListener listener) {
				this.listener = listener;
				return this;
			}

			public Builder mode(AdaptationMode adaptationMode) {
				this.adaptationMode = adaptationMode;
				return this;
			}
		}


		private PALConfig() {
		}

		public IPALCloudLog getCloudLog() {
			return mCloudLog;
		}

		public Context getContext() {
			return mContext;
		}

		public ManagerStateListener getManagerStateListener() {
			return mManagerStateListener;
		}

		/**
		 * Also called from init's worker thread through setCurrentAdaptationMode; the field is
		 * volatile so other threads see the new mode.
		 */
		public void setConfigMode(AdaptationMode mode) {
			mAdaptationMode = mode;
		}

		@Override
		public String toString() {
			return "mode:"+mAdaptationMode+",context:"+mContext+",cloudLog:"+mCloudLog+","+super.toString();
		}
	}

	/**
	 * The order of these constants must match AdaptationModeList in the Builder, because build
	 * picks a constant by its ordinal.
	 */
	public enum AdaptationMode implements INoProguardClass {
		/**
		 * 适配包类型未知
		 */
		ADAPTATION_TYPE_UNKNOWN,
		ADAPTATION_TYPE_DEFAULT,
		/**
		 * 适配包类型为远端适配包，提供IPC连接和完整的PAL SDK功能
		 */
		ADAPTATION_TYPE_REMOTE,
		/**
		 * 适配包类型为本地适配包，仅限于开发人员内部测试使用
		 */
		ADAPTATION_TYPE_LOCAL,
		/**
		 * 适配包类型为old service适配包
		 */
		ADAPTATION_TYPE_OLD;

	}

	/**
	 * True when getMatchServicePackageName returns a non-empty package name for the IPC action.
	 */
	private static boolean isIpcServiceExits(Context context) {
		String service = CommonUtils.getMatchServicePackageName(context,
			ACTION_IPC_SERVICE,
			DEFAULT_PLATFORM_PACKAGE_NAME);

		Log.i("PAL_SDK", "isIpcServiceExits matchServicePackageName = " + service);

		return !TextUtils.isEmpty(service);
	}

	private static final String OLD_PLATFORM_PACKAGE_NAME = "com.tencent.tai.pal.platform.app";
	private static final String ACTION_OLD_SERVICE = "com.tencent.tai.pal.PALCore";

	/**
	 * Same test as isIpcServiceExits, but for the old-service action and package; init uses it
	 * only in remote mode after the IPC lookup has failed.
	 */
	private static boolean isOldServiceExits(Context context) {
		String service = CommonUtils.getMatchServicePackageName(context,
				ACTION_OLD_SERVICE,
				OLD_PLATFORM_PACKAGE_NAME);

		Log.i("PAL_SDK", "isOldServiceExits matchServicePackageName = " + service);

		return !TextUtils.isEmpty(service);
	}

}
