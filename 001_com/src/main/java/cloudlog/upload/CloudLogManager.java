/*
 * Loads the native cloudlog library, starts the cloud log SDK with the given HTTP client,
 * environment and check interval plus the device IMEI and channel from the shared service config,
 * then registers a logger under the "CloudLog" module name that sends each log call to the cloud
 * as a record. If the library fails to load, init returns before the SDK is started or the logger
 * is registered. The shared callback only reports the SDK's lifecycle outcomes.
 */
package cloudlog.upload;

import android.content.Context;

import app.log2.LogHelper;

import com.tencent.pangu.cloudlog.CloudLog;
import com.tencent.pangu.cloudlog.CloudLogCallback;
import com.tencent.pangu.cloudlog.CloudLogInitConfig;
import com.tencent.pangu.mapbase.HttpInterface;
import com.tencent.pangu.mapbase.ServiceConfig;
import com.tencent.pangu.mapbase.cloudlog.CloudLogRecord;
import com.tencent.pangu.mapbase.cloudlog.CloudLogger;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.tsdm.ILogger;
import com.tencent.tsdm.common.DefaultLogger;

public class CloudLogManager {

	/**
	 * Each handler only writes returnMessage.message to the TSDM module logger at info level and
	 * changes no state.
	 */
	public static final CloudLogCallback LOG_CALLBACK = new CloudLogCallback() {
		@Override
		public void onDestroy(ReturnMessage returnMessage) {
			DefaultLogger.getLoggerByModuleName("TSDM")
					.i("CoreLogBackflow onDestroy!", returnMessage.message);
		}

		@Override
		public void onInitFail(ReturnMessage returnMessage) {
			DefaultLogger.getLoggerByModuleName("TSDM")
					.i("CoreLogBackflow onInitFail!", returnMessage.message);
		}

		@Override
		public void onInitSuccess(ReturnMessage returnMessage) {
			DefaultLogger.getLoggerByModuleName("TSDM")
					.i("CoreLogBackflow onInitSuccess!", returnMessage.message);
		}
	};

	private static final String EVENT_MODULE_NAME_CLOUD_LOG = "CloudLog";

	public static void init(Context context,
							HttpInterface httpInterface,
							String env, int interval){
		LogHelper.error(MODULE_NAME, "Starting to initialize the Cloud Log SDK!");
		try {
			// A loading failure throws UnsatisfiedLinkError, an Error rather than an Exception, so
			// it is caught explicitly here.
			System.loadLibrary("cloudlog");
		} catch (UnsatisfiedLinkError | Exception e) {
			LogHelper.error(MODULE_NAME,"Failed to load cloudlog library: " + e.getMessage());
			return;
		}
		// The builder takes the HTTP client and the two identifiers from ServiceConfig's app
		// config, so that config must be populated before init is called.
		CloudLogInitConfig.Builder initCfg = new CloudLogInitConfig.Builder();
		initCfg.setHttpClient(httpInterface);
		initCfg.setImei(ServiceConfig.getInstance().getAppConfig().getImei());
		initCfg.setChannel(ServiceConfig.getInstance().getAppConfig().getChannel());
		initCfg.setTestEnvironment(env);
		initCfg.setConfigCheckIntervalSec(interval);
		// The init outcome arrives later through LOG_CALLBACK; the logger registration below
		// neither waits for it nor checks it.
		CloudLog.init(context, initCfg.build(), LOG_CALLBACK);

		// Level mapping: v -2, d -1, i 0, w 1, e 2, and e with a Throwable 3; the Throwable itself
		// is not sent, only tag and message.
		DefaultLogger.registerLoggerByModuleName(EVENT_MODULE_NAME_CLOUD_LOG, new ILogger() {
			@Override
			public void v(String tag, String msg) {
				log(-2, tag, msg);
			}

			@Override
			public void d(String tag, String msg) {
				log(-1, tag, msg);
			}

			@Override
			public void i(String tag, String msg) {
				log(0, tag, msg);
			}

			@Override
			public void w(String tag, String msg) {
				log(1, tag,msg);
			}

			@Override
			public void e(String tag, String msg, Throwable tr) {
				log(3, tag, msg);
			}

			@Override
			public void e(String tag, String msg) {
				log(2, tag, msg);
			}

			// 将日志以给定级别发送到云端日志，模块 ID 固定为 8
			public final void log(int level, String tag, String msg) {
				CloudLogRecord.Builder record = new CloudLogRecord.Builder();
				record.setLevel(level);
				record.setModuleID(8);
				record.setFunctionName(tag);
				record.setMessage(msg);
				CloudLogger.sendLog(record.build());
			}
		});
	}

	private static final String MODULE_NAME = "NewCloudLogManager";
}
