/*
 * Validates custom events, turns them into JSON, and routes them by state. In state 0 the monitor
 * is not known yet, so events are queued, up to 1000. In state 2 a monitor is set, and events go
 * straight to it when it enables the name. In state 1 reporting is disabled, so events are dropped
 * and the queue is cleared. reportEvent calls validateAndBuildEvent, then checkMonitorState while
 * in state 0, then cacheEvent. In this class state is set only by setMonitor, which flushes or
 * clears the queue to match.
 */
package app.customevent;

import android.text.TextUtils;

import com.tencent.rmonitor.base.plugin.monitor.QAPMMonitorPlugin;
import com.tencent.rmonitor.base.reporter.ReporterMachine;
import com.tencent.rmonitor.common.logger.Logger;
import com.tencent.rmonitor.manager.RMonitorLauncher;
import com.tencent.rmonitor.metrics.event.CustomEventMonitor;

import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONObject;

/**
 * 自定义事件上报缓存
 */
public class CustomEventReporter {
	private static final String TAG = "VelleVel_CustomEvent";

	/**
	 * Created lazily by getInstance with double-checked locking; volatile lets other threads see
	 * the fully built instance.
	 */
	public static volatile CustomEventReporter instance = null;

	/**
	 * Holds events while state is 0; the concurrent queue lets several threads offer while another
	 * thread flushes.
	 */
	public final ConcurrentLinkedQueue<JSONObject> pendingEvents;

	/**
	 * 首次检查monitor状态的时间
	 */
	public long lastCheckTime = 0L;

	/**
	 * 状态，0 - default，1 - disable，2 - enable
	 *
	 */
	public volatile int state = 0;

	/**
	 * Callers copy this into a local before checking and using it, so a concurrent
	 * setMonitor(null, false) cannot clear it between the check and the call.
	 */
	public volatile CustomEventMonitor monitor = null;

	public CustomEventReporter() {
		pendingEvents = new ConcurrentLinkedQueue<>();
	}

	public static CustomEventReporter getInstance() {
		if (instance == null) {
			synchronized (CustomEventReporter.class) {
				if (instance == null) {
					instance = new CustomEventReporter();
				}
			}
		}
		return instance;
	}

	public final boolean cacheEvent(String eventName, JSONObject data) {
		// state is read once, so the whole call follows a single value.
		int currentState = state;
		boolean success = true;
		if (2 == currentState) {
			// 启用状态，交给monitor处理
			CustomEventMonitor current = monitor;
			if (current != null && current.isEventEnabled(eventName)) {
				current.addEvent(data);
			} else {
				success = false;
			}
		} else if (1 == currentState) {
			// 失败状态，清空缓存后丢弃
			clearPendingEvents();
			success = false;
		} else {
			// 初始化状态
			try {
				// currentState == 0 is checked again because any value other than 1 or 2 reaches
				// this branch. A queue already holding 1000 events makes the call return false.
				if (currentState == 0 && pendingEvents.size() < 1000) {
					pendingEvents.offer(data);
					// 状态可能已在入队期间切换，重新检查以避免事件滞留在缓存中
					int latestState = state;
					if (2 == latestState) {
						flushPendingEvents();
					} else if (1 == latestState) {
						clearPendingEvents();
					}
				} else {
					success = false;
				}
			} catch (Throwable ignored) {
				success = false;
			}
		}
		return success;
	}

	/**
	 * A null map passes. Otherwise the entry count must be within the limit, each key must be 1 to
	 * 64 characters and each value 1 to 256. With limit 50, a map of 51 entries fails before any
	 * key is looked at.
	 */
	public boolean checkDimensions(Map<String, String> dimensions) {
		if (dimensions == null) {
			return true;
		}

		// 检查size
		if (dimensions.size() > getDimensionsLimit()) {
			Logger.INSTANCE.d(TAG, String.format("size of dimensions is over limit {%d}", dimensions.size()));
			return false;
		}

		for (Map.Entry<String, String> entry : dimensions.entrySet()) {
			// 检查key
			String key = entry.getKey();
			if (TextUtils.isEmpty(key) || key.length() > 64) {
				Logger.INSTANCE.d(TAG, String.format("key{%s} is invalid", key));
				return false;
			}

			// 检查value
			String value = entry.getValue();
			if (TextUtils.isEmpty(value) || value.length() > 256) {
				Logger.INSTANCE.d(TAG, String.format("value{%s} of key{%s} is invalid", value, key));
				return false;
			}
		}

		return true;
	}

	/**
	 * Same size and key rules as checkDimensions. A null, infinite or NaN value fails; zero and
	 * negative values pass.
	 */
	public boolean checkMetrics(Map<String, Double> metrics) {
		if (metrics == null) {
			return true;
		}

		// 检查size
		if (metrics.size() > getMetricsLimit()) {
			Logger.INSTANCE.d(TAG, String.format("size of metrics is over limit {%d}", metrics.size()));
			return false;
		}

		for (Map.Entry<String, Double> entry : metrics.entrySet()) {
			// 检查key
			String key = entry.getKey();
			if (TextUtils.isEmpty(key) || key.length() > 64) {
				Logger.INSTANCE.d(TAG, String.format("key{%s} is invalid", key));
				return false;
			}

			// 检查value
			Double value = entry.getValue();
			if (value == null) {
				Logger.INSTANCE.d(TAG, String.format("value of key{%s} is null", key));
				return false;
			}

			if (value.isInfinite() || value.isNaN()) {
				Logger.INSTANCE.d(TAG, String.format("value of key{%s} is invalid", key));
				return false;
			}
		}

		return true;
	}

	/**
	 * Once the reporter machine has started, the custom_event plugin decides the state at once.
	 * Before that, the first call records a time, and a call more than 30 minutes later marks the
	 * reporter disabled, so events stay queued in the meantime. Math.abs keeps a clock set
	 * backwards from giving a negative interval.
	 */
	public final void checkMonitorState() {
		if (ReporterMachine.INSTANCE.isStart()) {
			//启动完成，检查自定义事件插件是否启动
			QAPMMonitorPlugin plugin = RMonitorLauncher.INSTANCE.getPlugin("custom_event", false);
			if (plugin instanceof CustomEventMonitor) {
				setMonitor((CustomEventMonitor) plugin, true);
			} else {
				setMonitor(null, false);
			}
		} else {
			// 未启动完成，检查时间
			if (lastCheckTime == 0) {
				lastCheckTime = System.currentTimeMillis();
			}
			long interval = Math.abs(System.currentTimeMillis() - lastCheckTime);
			if (interval > 30 * 60 * 1000L) {
				// 超过30分钟，视为未启用
				setMonitor(null, false);
			}
		}
	}

	public final void clearPendingEvents() {
		try {
			if (pendingEvents.size() > 0) {
				pendingEvents.clear();
			}
		} catch (Throwable ignored) {

		}
	}

	/**
	 * Falls back to 50 when there is no monitor or config, the same as CustomEventConfig's
	 * default.
	 */
	public int getDimensionsLimit() {
		CustomEventMonitor current = monitor;
		if (current != null) {
			CustomEventConfig eventConfig = current.getEventConfig();
			if (eventConfig != null) {
				return eventConfig.getDimensionsLimit();
			}
		}
		return 50;
	}

	public int getMetricsLimit() {
		CustomEventMonitor current = monitor;
		if (current != null) {
			CustomEventConfig eventConfig = current.getEventConfig();
			if (eventConfig != null) {
				return eventConfig.getMetricsLimit();
			}
		}
		return 50;
	}

	/**
	 * 校验事件并构造json，不合法时返回null
	 *
	 * @param eventName 事件名
	 * @param metrics   数值类型
	 * @param data      维度信息
	 */
	public final JSONObject validateAndBuildEvent(long timeMillis, String eventName, Map<String, Double> metrics, Map<String, String> data) {
		// 检查event_name是否合法
		if (TextUtils.isEmpty(eventName) || eventName.length() > 64) {
			Logger.INSTANCE.d(TAG, String.format("event_name{%s} is invalid", eventName));
			return null;
		}

		// Metrics are checked before dimensions, so an event that fails both logs only the metrics
		// problem.
		if (!checkMetrics(metrics)) {
			return null;
		}

		if (!checkDimensions(data)) {
			return null;
		}

		// 校验通过，构造事件json
		return buildEventJson(timeMillis, eventName, metrics, data);
	}

	/**
	 * State 1 is checked before validation, which skips building JSON for events that would be
	 * dropped.
	 */
	public boolean reportEvent(long timeMillis, String eventName, Map<String, Double> metrics, Map<String, String> data) {
		if (1 == state) {
			// 状态为disabled，直接丢弃
			return false;
		}

		JSONObject eventJson = validateAndBuildEvent(timeMillis, eventName, metrics, data);
		if (eventJson == null) {
			return false;
		}

		// The monitor is looked up only in state 0, so the first reports after startup can move
		// state to 1 or 2 before cacheEvent routes the event.
		if (state == 0) {
			// 默认状态，检查monitor状态
			checkMonitorState();
		}

		boolean appended = cacheEvent(eventName, eventJson);
		if (appended) {
			Logger.INSTANCE.d(TAG, String.format("event_name{%s} is appended/cached.", eventName));
		} else {
			Logger.INSTANCE.d(TAG, String.format("event_name{%s} is discarded.", eventName));
		}
		return appended;
	}

	/**
	 * 将缓存的event交给monitor
	 */
	public final void flushPendingEvents() {
		// Polls until the queue is empty, so events offered during the flush are passed on too.
		// Events whose name the monitor does not enable are dropped, not queued again. An
		// exception stops the flush and leaves the remaining events queued.
		CustomEventMonitor current = monitor;
		if (current != null) {
			try {
				while (!pendingEvents.isEmpty()) {
					JSONObject raw = pendingEvents.poll();
					// optString returns an empty string when the key is missing, so a cached event
					// without a name is not passed on when isEventEnabled rejects that name.
					String eventName = raw.optString("event_name");
					if (current.isEventEnabled(eventName)) {
						current.addEvent(raw);
					}
				}
			} catch (Throwable ignored) {
			}
		}
	}

	/**
	 * If an exception occurs while building, the partly filled object is returned, not null. A
	 * null map leaves out its metrics or dimensions key.
	 */
	public JSONObject buildEventJson(long timeMillis, String eventName, Map<String, Double> metrics, Map<String, String> data) {
		JSONObject content = null;

		try {
			content = new JSONObject();

			content.put("event_name", eventName);
			content.put("event_time_in_ms", timeMillis);

			if (metrics != null) {
				JSONObject metricsJson = new JSONObject();
				for (Map.Entry<String, Double> entry : metrics.entrySet()) {
					metricsJson.put(entry.getKey(), entry.getValue());
				}
				content.put("metrics", metricsJson);
			}

			if (data != null) {
				JSONObject dimensionsJson = new JSONObject();
				for (Map.Entry<String, String> entry : data.entrySet()) {
					dimensionsJson.put(entry.getKey(), entry.getValue());
				}
				content.put("dimensions", dimensionsJson);
			}
		} catch (Throwable ignored) {
		}

		return content;
	}

	/**
	 * When enabling, monitor is written before state, so a thread that reads state 2 also finds
	 * the monitor. The queue is then flushed to it. Disabling drops the monitor and empties the
	 * queue.
	 */
	public void setMonitor(CustomEventMonitor monitor, boolean isEnabled) {
		if (isEnabled) {
			this.monitor = monitor;
			state = 2;
			flushPendingEvents();
			Logger.INSTANCE.d(TAG, "custom event monitor is enabled.");
		} else {
			this.monitor = null;
			state = 1;
			clearPendingEvents();
			Logger.INSTANCE.d(TAG, "custom event monitor is disabled.");
		}
		Logger.INSTANCE.d(TAG, String.format("custom event monitor's state is %d", state));
	}
}
