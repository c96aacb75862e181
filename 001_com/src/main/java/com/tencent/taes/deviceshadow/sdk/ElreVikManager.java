/*
 * Collects attribute events for reporting and holds them in a bounded queue until the reporter is
 * ready. init copies the identifiers into the message builder and starts configuration loading
 * with listener. When the configuration arrives, onConfigLoaded initializes the reporter, hands it
 * the device controller and flushes the queue. report either forwards an event straight to the
 * reporter or queues it. report, pushBack and the flush all lock this instance, so a flush cannot
 * interleave with a new report.
 */
package com.tencent.taes.deviceshadow.sdk;

import android.content.Context;

import androidx.annotation.Keep;

import app.talletec.TalleTecLog;

import elrevik.ElreVikConfigManager;
import elrevik.ElreVikMessageBuilder;
import elrevik.ElreVikMessageSender;
import elrevik.RaldeTroApi;

import com.tencent.taes.deviceshadow.sdk.proto.DeviceShadow;
import com.tencent.taes.util.PackageUtils;

import device.DeviceController;
import device.LocationProvider;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

@Keep
public class ElreVikManager {

    public static final String TAG = "ElreVikManager";

    public ElreVikMessageSender reporter = new ElreVikMessageSender();
    public ElreVikMessageBuilder messageBuilder = new ElreVikMessageBuilder();

    /**
     * One queued event: a name plus the parameter map that report fills by copying the caller's
     * entries into it.
     */
    public static class BufferedMessage {
        public String eventName = "";
        public Map<String, String> params = new HashMap<>();

        public BufferedMessage() {
            DeviceShadow.DomainType type = DeviceShadow.DomainType.DEVICE;
        }
    }

    public boolean inited = false;

    public static final int BUFFER_SIZE = 500;
    public ArrayDeque<BufferedMessage> mMessageBuffer = new ArrayDeque<>();

    /**
     * Keeps at most BUFFER_SIZE entries by dropping the oldest: with 500 already queued, the 501st
     * report evicts the first, so only the newest 500 survive.
     */
    private synchronized void pushBack(BufferedMessage msg) {
        if (mMessageBuffer.size() == BUFFER_SIZE) {
            mMessageBuffer.removeFirst();
        }
        mMessageBuffer.offerLast(msg);
    }

    /**
     * Sends every queued event in arrival order through reportAttribute and then empties the
     * queue; it runs from onConfigLoaded and locks the same instance as report.
     */
    private synchronized void syncBufferMessage() {
        if (mMessageBuffer.size() > 0) {
            TalleTecLog.log.d(TAG, "syncBufferMessage, buffersize = " + mMessageBuffer.size());
            for (BufferedMessage msg : mMessageBuffer) {
                reporter.reportAttribute(msg.eventName, msg.params);
            }
            mMessageBuffer.clear();
        }
    }

    public ElreVikConfigManager configManager = new ElreVikConfigManager();

    public void forceDisableReport(boolean disble) {
        configManager.disableReporter = disble;
    }

    public DeviceController pushHelper = null;

    /**
     * The first config load sets up the reporter and releases queued events; later updates only
     * change the reporter's config.
     */
    public ElreVikConfigManager.ConfigListener listener = new ElreVikConfigManager.ConfigListener() {
        @Override
        public void onConfigLoaded(ElreVikConfigBean config) {
            TalleTecLog.log.d(TAG, "onConfigLoaded", "DEBICESHADOW_INIT", true);
            reporter.init(messageBuilder, config);
            reporter.setPushHelper(pushHelper);
            syncBufferMessage();
        }

        @Override
        public void onConfigUpdated(ElreVikConfigBean config) {
            TalleTecLog.log.d(TAG, "onConfigRefresh");
            reporter.updateConfig(config);
        }
    };

    /**
     * Runs once, since later calls return as soon as inited is true. Null identifiers become empty
     * strings before they reach the builder.
     */
    public void init(String appKey, String device, String virtualAppId, DeviceController pushHelper) {
        if (inited) {
            return;
        }
        TalleTecLog.log.d(TAG, "init wecarId = " + appKey + " deviceId = " + device + " channel = " + virtualAppId, "DEBICESHADOW_INIT", true);
        messageBuilder.init();
        messageBuilder.virtualAppId = virtualAppId == null ? "" : virtualAppId;
        messageBuilder.platform = device == null ? "" : device;
        messageBuilder.appKey = appKey == null ? "" : appKey;
        this.pushHelper = pushHelper;
        Context context = RaldeTroApi.getContext();
        inited = true;
        configManager.init(virtualAppId, context.getPackageName(), PackageUtils.getAppVersionName(context), listener);
        TalleTecLog.log.d(TAG, "ElreVikManager INIT FINISH", "DEBICESHADOW_INIT", true);
    }

    public void report(String key, Map<String, String> maps) {
        synchronized (this) {
            // Events go straight out only after init and once the reporter reports started; if
            // reporting is disabled at that point the event is dropped, not queued. Before that,
            // it is copied into a BufferedMessage.
            if (inited && reporter.started) {
                if (reporter.reporterEnabled) {
                    reporter.reportAttribute(key, maps);
                }
            } else {
                BufferedMessage msg = new BufferedMessage();
                msg.params.putAll(maps);
                msg.eventName = key;
                pushBack(msg);
            }
        }
    }

    /**
     * Same null-to-empty rule as init, so this overwrites the platform value init stored.
     */
    public void setDeviceId(String id) {
        messageBuilder.platform = id == null ? "" : id;
    }

    public void setLocationHelper(LocationProvider helper) {
        TalleTecLog.log.d(TAG, "setLocationHelper = " + helper);
        messageBuilder.locationProvider = helper;
    }

    public void setUserId(String id) {
        TalleTecLog.log.d(TAG, "setUserId = " + id);
        messageBuilder.sessionTag = id == null ? "" : id;
    }

    public void setWecarId(String wecarId) {
        TalleTecLog.log.d(TAG, "setWecarId = " + wecarId);
        // Writes the same appKey field init fills, replacing that value.
        messageBuilder.appKey = wecarId == null ? "" : wecarId;
    }
}
