/*
 * Central place for timing traces and event reporting. It holds shared tracers and per-thread
 * tracers for card creation, card building and data updates, plus a shared launch tracer. Tracers
 * send their reports through reportInBackground, which runs them on the IO executor.
 * reportEventNow applies a per-event sampling rule, adds common fields such as sample rate and app
 * version, and hands the map to SubtaskTagHelper.
 */
package trace;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.units.ContextHolder2;

import com.tencent.taes.util.AndroidUtils;
import com.tencent.selritra.vnutil.tool.LogUtil;
import com.tencent.selritra.vnutil.tool.ThreadManager2;
import com.tencent.vectorlayout.vnutil.trace.TraceConstants;

import subtask.SubtaskTagHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * TDFDsl.
 *
 */
public class TraceReporter {

    public static final TimeTracer LAUNCH_TRACE = new TimeTracer("tdf_dsl_sdk_launch");
    public static final TimeTracer CREATE_CARD_TRACE = new TimeTracer("tdf_dsl_create_card");
    public static final TimeTracer BUILD_CARD_TRACE = new TimeTracer("tdf_dsl_build_card");
    public static final TimeTracer UPDATE_DATA_TRACE = new TimeTracer("tdf_dsl_update_data");

    /**
     * Each thread gets its own tracer, so concurrent card creations do not share timings;
     * big_version is an extra, so it survives every start.
     */
    public static final ThreadLocal<TimeTracer> createCardTraceLocal = new ThreadLocal<TimeTracer>() {
        @Override
        public TimeTracer initialValue() {
            return new TimeTracer("tdf_dsl_create_card")
                .putExtra("big_version", TraceConstants.BigVersion.V2.name());
        }
    };

    public static final ThreadLocal<TimeTracer> buildCardTraceLocal = new ThreadLocal<TimeTracer>() {
        @Override
        public TimeTracer initialValue() {
            return new TimeTracer("tdf_dsl_build_card")
                .putExtra("big_version", TraceConstants.BigVersion.V2.name());
        }
    };

    public static final ThreadLocal<TimeTracer> updateDataTraceLocal = new ThreadLocal<TimeTracer>() {
        @Override
        public TimeTracer initialValue() {
            return new TimeTracer("tdf_dsl_update_data")
                .putExtra("big_version", TraceConstants.BigVersion.V2.name());
        }
    };

    public static TimeTracer getCreateCardTrace() {
        return CREATE_CARD_TRACE;
    }

    public static TimeTracer getLocalCreateCardTrace() {
        return createCardTraceLocal.get();
    }

    public static TimeTracer getBuildCardTrace() {
        return BUILD_CARD_TRACE;
    }

    public static TimeTracer getLocalBuildCardTrace() {
        return buildCardTraceLocal.get();
    }

    public static TimeTracer getUpdateDataTrace() {
        return UPDATE_DATA_TRACE;
    }

    public static TimeTracer getLocalUpdateDataTrace() {
        return updateDataTraceLocal.get();
    }

    /**
     * Sampling rules keyed by event name; events with no rule are always reported, with
     * sample_rate 1.
     */
    public static final Map<String, SamplingRate> samplingRules = new ConcurrentHashMap<>();

    /**
     * config for sampling and reporting
     */
    public static volatile boolean enabled = true;

    /**
     * Returns at once when enabled is false; reportEventNow itself does not check the flag.
     * Otherwise the report runs later on the IO executor, so the caller should not reuse the map,
     * because reportEventNow adds entries to it.
     */
    public static void reportInBackground(final String eventKey, final Map<String, Object> eventParams) {
        if (!enabled) {
            return;
        }

        ThreadManager2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                reportEvent(eventKey, eventParams);
            }
        });
    }

    public static void reportEvent(@NonNull String eventKey, @Nullable Map eventParams) {
        TraceReporter.reportEventNow(eventKey, eventParams);
    }

    /**
     * The rule's percentage is recorded as sample_rate, while the decision uses hits and total; an
     * event that loses the draw is dropped without a log.
     */
    public static void reportEventNow(String eventKey, Map<String, Object> eventParams) {
        float sampleRate = 1.0F;
        if (LogUtil.level <= 1) {
            LogUtil.debug("VLTraceManager", "report, eventKey=" + eventKey + ", eventParams=" + eventParams);
        }

        SamplingRate samplingRule = samplingRules.get(eventKey);
        if (samplingRule != null) {
            sampleRate = samplingRule.rate;
            if (!SamplingUtils.shouldSampleRate(samplingRule)) {
                return;
            }
        }

        // A null map is replaced, and a given map is modified in place with the common fields.
        if (eventParams == null) {
            eventParams = new HashMap<>();
        }

        eventParams.put("dt_appkey", "YOUR_DT_APPKEY");
        eventParams.put("sample_rate", sampleRate);
        eventParams.put("actual_app_version", getAppVersion());
        eventParams.put("hit_subtask_tags", SubtaskTagHelper.getHitSubtaskTags());
        SubtaskTagHelper.reportTags(eventKey, null, eventParams);
    }

    public static volatile String cachedAppVersion = null;

    /**
     * Looks up the version name once and caches it; an empty or null name becomes None. Concurrent
     * first calls may each look it up, and each stores a complete string in the volatile field.
     */
    public static String getAppVersion() {
        String version = cachedAppVersion;
        if (version == null) {
            version = AndroidUtils.getVersionName(ContextHolder2.getContext());
            if (TextUtils.isEmpty(version)) {
                version = "None";
            }

            cachedAppVersion = version;
        }

        return version;
    }

    public static void reportCreateCardError(TraceConstants.BigVersion bigVersion, String errorCode, String errorMessage) {
        // Always logs the error, but reports it only when ContextHolder2.isEnabled returns false,
        // as event tdf_dsl_error_msg_1 with the code, the message and the version name.
        LogUtil.info("VLTraceManager", "reportCreateCardError error:" + errorCode + ", message:" + errorMessage);

        if (ContextHolder2.isEnabled()) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("result_code", errorCode);
        params.put("exception_message", errorMessage);
        params.put("big_version", bigVersion.name());
        TraceReporter.reportInBackground("tdf_dsl_error_msg_1", params);
    }

}
