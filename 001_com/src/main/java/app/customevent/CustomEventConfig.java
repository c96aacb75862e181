/*
 * Holds the custom event plugin settings: the event names that may be reported, batch length,
 * cache interval, and size limits for dimensions and metrics. parsePluginConfig reads these from
 * the plugin JSON after the base class has parsed its own part. update copies them from another
 * CustomEventConfig, and clone builds a new instance from this one through update.
 */
package app.customevent;

import android.text.TextUtils;

import com.tencent.rmonitor.base.config.data.m_2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义事件上报配置
 */
public class CustomEventConfig extends m_2 {

	/**
	 * Allow list checked by isEventAllowed; it starts empty, so no event is allowed until names
	 * are parsed or copied in.
	 */
	public final ArrayList<String> events = new ArrayList<>();

	public int batchLength = 20;

	public long cacheIntervalSeconds = 5 * 60L;

	public int dimensionsLimit = 50;

	public int metricsLimit = 50;

	public CustomEventConfig(String pluginName) {
		super(pluginName, true, 100000, 1.0f);
	}

	public int getBatchLength() {
		return batchLength;
	}

	/**
	 * Stored in seconds; the default 300 s gives 300000 ms.
	 */
	public long getCacheIntervalMillis() {
		return cacheIntervalSeconds * 1000;
	}

	public int getDimensionsLimit() {
		return dimensionsLimit;
	}

	public int getMetricsLimit() {
		return metricsLimit;
	}

	/**
	 * 判断事件名是否允许获取
	 *
	 * @param eventName 事件名
	 */
	public boolean isEventAllowed(String eventName) {
		if (TextUtils.isEmpty(eventName)) {
			return false;
		}
		return events.contains(eventName);
	}

	public final void parseEvents(JSONObject data) throws JSONException {
		// A missing key or a non-array value keeps the current list. An array replaces the list,
		// and empty names in it are skipped.
		if (data.has("events")) {
			JSONArray array = data.optJSONArray("events");
			if (array == null) {
				return;
			}
			events.clear();
			for (int i = 0; i < array.length(); i++) {
				String name = array.getString(i);
				if (!TextUtils.isEmpty(name)) {
					events.add(name);
				}
			}
		}
	}

	public final void parseLimits(JSONObject data) {
		// Missing keys keep the current values. A negative or non-numeric value falls back to 50,
		// while 0 is kept.
		if (data.has("dimensions_limit")) {
			dimensionsLimit = data.optInt("dimensions_limit", 50);
			if (dimensionsLimit < 0) {
				dimensionsLimit = 50;
			}
		}
		if (data.has("metrics_limit")) {
			metricsLimit = data.optInt("metrics_limit", 50);
			if (metricsLimit < 0) {
				metricsLimit = 50;
			}
		}
	}

	public final void parseBatchAndCacheInterval(JSONObject data) {
		if (data.has("batch_length")) {
			// A negative or non-numeric batch_length falls back to 20; cache_interval_second falls
			// back to 300 the same way.
			batchLength = data.optInt("batch_length", 20);
			if (batchLength < 0) {
				batchLength = 20;
			}
		}

		if (data.has("cache_interval_second")) {
			cacheIntervalSeconds = data.optLong("cache_interval_second", 5 * 60L);
			if (cacheIntervalSeconds < 0) {
				cacheIntervalSeconds = 5 * 60L;
			}
		}
	}

	@Override
	public void parsePluginConfig(JSONObject pluginConfigJson) {
		if (pluginConfigJson == null) {
			return;
		}

		super.parsePluginConfig(pluginConfigJson);
		// The three steps run in this order. An exception in one is swallowed and skips the later
		// ones, so those keep their earlier values.
		try {
			parseEvents(pluginConfigJson);

			parseBatchAndCacheInterval(pluginConfigJson);

			parseLimits(pluginConfigJson);
		} catch (Throwable ignored) {

		}
	}

	@Override
	public void update(m_2 config) {
		super.update(config);

		// Only another CustomEventConfig has these fields copied; for other types only the base
		// fields change. The events are copied into this object's own list, so the two configs do
		// not share it.
		if (config instanceof CustomEventConfig) {
			CustomEventConfig typedTarget = (CustomEventConfig) config;

			events.clear();
			events.addAll(typedTarget.events);

			batchLength = typedTarget.batchLength;
			cacheIntervalSeconds = typedTarget.cacheIntervalSeconds;

			dimensionsLimit = typedTarget.dimensionsLimit;
			metricsLimit = typedTarget.metricsLimit;
		}
	}

	@Override
	public m_2 clone() {
		// Copying through update gives the clone its own events list.
		CustomEventConfig config = new CustomEventConfig(this.name);
		config.update(this);
		return config;
	}
}
