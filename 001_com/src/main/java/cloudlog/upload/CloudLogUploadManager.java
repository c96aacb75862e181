/*
 * Queries the log-upload cloud config, picks one LogUploadToCloudConfig for this device, applies
 * it to four report filters and the module delegate, and persists it. If the query fails, the last
 * persisted config is applied instead. Once a config enables either source, ReportDispatcher
 * events flow through onLogEvent, report and shouldReport, and accepted events have their params
 * passed to the delegate's configure. initialize must run first, because the filters and
 * PreferenceStore both use the context it stores.
 */
package cloudlog.upload;

import android.content.Context;

import app.filter.FilterManager;
import app.log2.LogHelper;
import app.model.ReportDispatcher;
import app.model.ReportEvent;
import app.storage.PreferenceStore;
import cloudconfig.UploadLogConfigCallback;
import module.ModuleManager;

import com.tencent.pangu.mapbase.ServiceConfig;
import com.tencent.tsdm.cloudcontrol.CloudConfigType;
import com.tencent.tsdm.cloudcontrol.ICloudControl;
import com.tencent.tsdm.cloudlog.filter.FilterRule;
import com.tencent.tsdm.report.ReportListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 管理云控日志数据上报。
 *
 * <p>负责处理云控配置更新通知、上报逻辑、配置读取与写入等操作。
 */
public class CloudLogUploadManager {
	/**
	 * Set by initialize; filter init, readConfig and writeConfig all use it, so it is null until
	 * then.
	 */
	public Context context;

	/**
	 * Becomes true when applyConfig enables at least one source; disableAllFilters leaves it as it
	 * is and removes the listener instead.
	 */
	public AtomicBoolean initialized = new AtomicBoolean(false);

	/**
	 * One method-reference instance is kept so that removeListener receives the same object that
	 * addListener was given.
	 */
	public ReportListener cloudControlListener = this::onLogEvent;

	public UploadLogConfigCallback queryCallback = new UploadLogConfigCallback() {
		@Override
		public void onConfigsLoaded(List<UploadLogChannelConfig> uploadLogChannelConfigs) {
			LogHelper.debug(TAG, "onQueryLogUploadToCloudInfo: " + uploadLogChannelConfigs);

			// Selection order: first, an entry whose wecarIds contains the IMEI wins with its
			// first config, regardless of version range; otherwise, within entries whose
			// channelNum matches, the first config whose range contains currentVer wins. If
			// nothing matches, nothing is applied or written.
			String currentChannel = ServiceConfig.getInstance().getAppConfig().getChannel();
			String imei = ServiceConfig.getInstance().getAppConfig().getImei();
			String currentVer = "4.39.0.0";

			for (UploadLogChannelConfig config : uploadLogChannelConfigs) {
				if (config.wecarIds.contains(imei)) {
					// The return inside this loop means only the first config is used; an entry
					// with an empty configs list falls through to the next entry.
					for (LogUploadToCloudConfig cfg : config.configs) {
						applyConfig(cfg);
						writeConfig(cfg);
						return;
					}
				}
			}

			for (UploadLogChannelConfig config : uploadLogChannelConfigs) {
				if (!config.channelNum.equals(currentChannel)) {
					continue;
				}
				for (LogUploadToCloudConfig logUploadToCloudConfig: config.configs) {
					if (compareVersions(currentVer, logUploadToCloudConfig.minVersion) >= 0 && compareVersions(currentVer, logUploadToCloudConfig.maxVersion) <= 0) {
						applyConfig(logUploadToCloudConfig);
						writeConfig(logUploadToCloudConfig);
						return;
					}
				}
			}
		}

		@Override
		public void onError(int code, String error) {
			// If nothing has been stored, readConfig returns defaults with both flags false, so
			// applyConfig disables everything.
			LogHelper.debug(TAG, "onError: " + code + " " + error);
			LogUploadToCloudConfig cfg = readConfig();
			applyConfig(cfg);
		}
	};

	public static CloudLogUploadManager getInstance() {
		return CloudLogUploadManager.InstanceHolder.getInstance();
	}

	public CloudLogUploadManager() {
	}

	/**
	 * 解析版本号字符串，提取数字并转换为整数。
	 *
	 * @param versionStr 包含版本号的字符串
	 * @return 解析出的版本号数字，失败时返回 -1
	 */
	private int compareVersions(String a, String b) {
		String[] pa = a.split("\\.");
		String[] pb = b.split("\\.");
		for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
			long x = i < pa.length ? parseVersionNumber(pa[i]) : 0;
			long y = i < pb.length ? parseVersionNumber(pb[i]) : 0;
			if (x != y) {
				return Long.compare(x, y);
			}
		}
		return 0;
	}

	/**
	 * Strips non-digits, so "39a" gives 39. A segment with no digits, or one too large for a long,
	 * makes parseLong throw and yields -1. For example, an empty maxVersion gives -1, so 4 > -1
	 * fails the upper bound, while an empty minVersion always passes the lower bound.
	 */
	public final long parseVersionNumber(String versionStr) {
		String numStr = versionStr.replaceAll("[^\\d]", "");
		long val = -1;
		try {
			val = Long.parseLong(numStr);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return val;
	}

	/**
	 * 关闭所有过滤器，取消对日志事件的监听，禁用模块。
	 */
	public final void disableAllFilters() {
		// The listener is removed first so that no further events reach report, then the delegate
		// is disabled and all four filters are reset.
		LogHelper.debug(TAG, "both config is false");
		ReportDispatcher.getInstance().removeListener(cloudControlListener);
		ModuleManager.getInstance().getDelegate().disable();
		FilterManager.getInstance().getFilter(FilterRule.PAOP_CONFIG).reset();
		FilterManager.getInstance().getFilter(FilterRule.BUSINESS_LOGIC).reset();
		FilterManager.getInstance().getFilter(FilterRule.TIMER_INTERVAL).reset();
		FilterManager.getInstance().getFilter(FilterRule.CHANGED).reset();

	}

	/**
	 * 判断事件是否应当上报，依据多个过滤器条件决定。
	 *
	 * @param event 上报事件
	 * @return 如果所有过滤器判定应上报，则返回 true；否则返回 false
	 */
	public final boolean shouldReport(ReportEvent event){
		// Objects.equals is null-safe, so a null source counts as a business logic event. Each
		// rejection returns at once, and the later filters are not asked.
		if (Objects.equals(event.source, "paop")) {
			LogHelper.debug(TAG, "paop event");
			if (!FilterManager.getInstance().getFilter(FilterRule.PAOP_CONFIG).accept(event)) {
				LogHelper.debug(TAG, "paop filter false");
				return false;
			}
		} else {
			LogHelper.debug(TAG, "business logic event");
			if (!FilterManager.getInstance().getFilter(FilterRule.BUSINESS_LOGIC).accept(event)) {
				LogHelper.debug(TAG, "business logic filter false");
				return false;
			}
		}

		if (!FilterManager.getInstance().getFilter(FilterRule.CHANGED).accept(event)) {
			LogHelper.debug(TAG, "changed filter false");
			return false;
		}

		if (!FilterManager.getInstance().getFilter(FilterRule.TIMER_INTERVAL).accept(event)) {
			return false;
		}

		return true;
	}

	/**
	 * 应用云控配置，根据配置决定启用/禁用日志上报及相关功能。
	 *
	 * @param cfg 云控配置实例
	 */
	public final void applyConfig(LogUploadToCloudConfig cfg) {
		// When either flag is on, each source filter gets its own flag and a blacklist split on
		// ";". For example, "a;b" gives [a, b], and "" gives a one-element list holding "". The
		// CHANGED and TIMER_INTERVAL filters are always enabled with empty lists.
		if (!cfg.paopConfigEnabled && !cfg.businessLogicEnabled) {
			disableAllFilters();
		} else {
			LogHelper.debug(TAG, "one of the config is true");
			FilterManager.getInstance().getFilter(FilterRule.PAOP_CONFIG).init(context, cfg.paopConfigEnabled, Arrays.asList(cfg.paopConfigBlackFunctions.split(";")));
			FilterManager.getInstance().getFilter(FilterRule.BUSINESS_LOGIC).init(context, cfg.businessLogicEnabled, Arrays.asList(cfg.businessLogicBlackFunctions.split(";")));
			FilterManager.getInstance().getFilter(FilterRule.TIMER_INTERVAL).init(context, true, new ArrayList<>());
			FilterManager.getInstance().getFilter(FilterRule.CHANGED).init(context, true, new ArrayList<>());
			ModuleManager.getInstance().getDelegate().init(context);
			ReportDispatcher.getInstance().addListener(cloudControlListener);
			// Set last, after the listener is added, so onLogEvent starts reporting only once the
			// filters and delegate are initialised.
			initialized.set(true);
		}
	}

	/**
	 * The JVM creates INSTANCE once, on first use of this holder class, and class initialisation
	 * makes that creation thread-safe.
	 */
	public static class InstanceHolder {
		public static final CloudLogUploadManager INSTANCE = new CloudLogUploadManager();

		public static CloudLogUploadManager getInstance() {
			return INSTANCE;
		}
	}


	public void initialize(Context context, ICloudControl cloudControl) {
		LogHelper.debug(TAG, "initialize begin");
		this.context = context;
		// The context is stored before the query because queryCallback's paths read and write
		// preferences and init filters with it.
		cloudControl.queryCloudConfig(CloudConfigType.LOG_UPLOAD, queryCallback);
	}

	/**
	 * Missing keys yield the get defaults (false, ""), and a null keeps the field default. Version
	 * bounds are never stored, so they stay "".
	 */
	public final LogUploadToCloudConfig readConfig() {
		PreferenceStore ps = new PreferenceStore(LOG_UPLOAD_KEY_NAME, context);
		LogUploadToCloudConfig cfg = new LogUploadToCloudConfig();
		if (ps.get(PAOP_CONFIG_KEY, false) != null) {
			cfg.paopConfigEnabled = (boolean) ps.get(PAOP_CONFIG_KEY, false);
		}
		Object obj = ps.get(PAOP_BLACK_FUNCTIONS_KEY, "");
		if (obj != null) {
			cfg.paopConfigBlackFunctions = obj.toString();
		}
		if (ps.get(BUSINESS_LOGIC_CONFIG_KEY, false) != null) {
			cfg.businessLogicEnabled = (boolean) ps.get(BUSINESS_LOGIC_CONFIG_KEY, false);
		}
		obj = ps.get(BUSINESS_LOGIC_BLACK_FUNCTIONS_KEY, "");
		if (obj != null) {
			cfg.businessLogicBlackFunctions = obj.toString();
		}
		return cfg;
	}

	/**
	 * Events are dropped until applyConfig has enabled a source at least once.
	 */
	private void onLogEvent(ReportEvent ev) {
		if (initialized.get()) {
			report(ev);
		}
	}

	public final void report(ReportEvent ev) {
		if (shouldReport(ev)) {
			LogHelper.debug(TAG, "do report");
			ModuleManager.getInstance().getDelegate().configure(ev.params);
		}
	}

	/**
	 * Stores only the two flags and two blacklists; readConfig reads back the same four keys.
	 */
	public final void writeConfig(LogUploadToCloudConfig cfg) {
		PreferenceStore ps = new PreferenceStore(LOG_UPLOAD_KEY_NAME, context);
		ps.put(PAOP_CONFIG_KEY, cfg.paopConfigEnabled);
		ps.put(PAOP_BLACK_FUNCTIONS_KEY, cfg.paopConfigBlackFunctions);
		ps.put(BUSINESS_LOGIC_CONFIG_KEY, cfg.businessLogicEnabled);
		ps.put(BUSINESS_LOGIC_BLACK_FUNCTIONS_KEY, cfg.businessLogicBlackFunctions);
	}

	public final String PAOP_CONFIG_KEY = "paop_config_enabled";
	public final String PAOP_BLACK_FUNCTIONS_KEY = "paop_black_functions";
	public final String BUSINESS_LOGIC_CONFIG_KEY = "business_logic_config_enabled";
	public final String BUSINESS_LOGIC_BLACK_FUNCTIONS_KEY = "business_logic_black_functions";
	public final String LOG_UPLOAD_KEY_NAME = "log_upload_to_cloud";
	public final String TAG = this.getClass().getSimpleName();

}
