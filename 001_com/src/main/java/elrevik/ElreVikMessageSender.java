/*
 * Batches device attribute reports and heartbeats into protobuf messages and hands them, Base64
 * encoded, to a DeviceController. reportAttribute files each attribute into one of three static
 * maps by its domain's level and schedules a delayed handler message; the handler thread then
 * sends that whole map as one state message. State batches built while disconnected wait in the
 * offline buffer until the connection callback reports a reconnect. Most methods synchronize on
 * one static lock. reportAttribute needs init to have set the builder and config, and connection
 * changes arrive only after setPushHelper.
 */
package elrevik;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import app.talletec.TalleTecLog;

import com.tencent.mmkv.MMKV;
import com.tencent.taes.deviceshadow.sdk.ElreVikConfigBean;
import com.tencent.taes.deviceshadow.sdk.proto.DeviceShadow;

import device.BooleanCallback;
import device.DeviceController;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ElreVikMessageSender {
    public static final Object lock = new Object();
    /**
     * Pending attributes per level, keyed by domain, so a repeat report of a domain before its
     * batch leaves replaces the earlier one.
     */
    public static Map<String, DeviceShadow.DeviceAttribute> lowStateAttributes;
    public static Map<String, DeviceShadow.DeviceAttribute> normalStateAttributes;
    public static Map<String, DeviceShadow.DeviceAttribute> highStateAttributes;
    public static ArrayDeque<DeviceShadow.DeviceShadowMessage.Builder> offlineBuffer;
    public DeviceController pushHelper = null;
    public MMKV mmkvStore;
    /**
     * Changed only by connectionListener; false until the push helper reports a connection.
     */
    public volatile boolean connected;
    public int offlineBufferLimit;
    public HandlerThread senderThread;
    public Handler handler;
    public ElreVikConfigBean deviceConfig;
    public ElreVikMessageBuilder messageBuilder;
    public Map<String, ElreVikConfigBean.DomainConfigBean> domainConfigs;
    public boolean started;
    /**
     * While false, sendMessage drops every message, heartbeats included.
     */
    public boolean reporterEnabled;

    public ElreVikMessageSender() {
        this.pushHelper = null;
        this.offlineBufferLimit = 200;
        this.senderThread = new HandlerThread("ElreVikMessageSenderThread");
        this.connected = false;
        this.handler = null;
        this.deviceConfig = null;
        this.domainConfigs = new HashMap<>();
        this.started = false;
        this.reporterEnabled = false;
        // Acts only on a change of state; a switch to connected after init sends a heartbeat, then
        // drains the offline buffer.
        this.connectionListener = new BooleanCallback() {
            @Override
            public void onResult(boolean result) {
                if (reporterEnabled) {
                    TalleTecLog.log.d("ElreVikMessageSender", "onConnectionChanged, isConnected = " + result, "DEBICESHADOW_CONNECT", true);
                }
                if (connected != result) {
                    connected = result;
                    if (connected && started) {
                        sendHeartbeat();
                        flushOfflineBuffer();
                    }
                }
            }
        };
        // Started first, because getLooper returns null for a thread that is not running.
        this.senderThread.start();
        this.handler = new Handler(this.senderThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Batches are sent under the lock, so reports arriving meanwhile wait and join the
                // next batch.
                synchronized (lock) {
                    // 10001: heartbeat, 10002-10004: batched low/normal/high level attributes
                    switch (msg.what) {
                        case 10001:
                            sendHeartbeat();
                            break;
                        case 10002:
                            sendAttributes(lowStateAttributes);
                            break;
                        case 10003:
                            sendAttributes(normalStateAttributes);
                            break;
                        case 10004:
                            sendAttributes(highStateAttributes);
                            break;
                        default:
                            break;
                    }
                }
            }
        };
    }

    public BooleanCallback connectionListener;

    static {
        lowStateAttributes = new HashMap<>();
        normalStateAttributes = new HashMap<>();
        highStateAttributes = new HashMap<>();
        offlineBuffer = new ArrayDeque<>();
    }

    /**
     * Null means the domain is not in the current config, and reportAttribute discards it.
     */
    public final ElreVikConfigBean.DomainConfigBean getDomainConfig(String attributeDomain) {
        synchronized (lock) {
            if (this.domainConfigs.containsKey(attributeDomain)) {
                return this.domainConfigs.get(attributeDomain);
            }
            return null;
        }
    }

    /**
     * Drains oldest first; with reporting disabled sendMessage drops each one, so the buffer
     * empties either way.
     */
    public final void flushOfflineBuffer() {
        TalleTecLog.log.d("ElreVikMessageSender", "onReconnected");
        synchronized (lock) {
            while (!offlineBuffer.isEmpty()) {
                DeviceShadow.DeviceShadowMessage.Builder messageToSend = offlineBuffer.pollFirst();
                sendMessage(messageToSend);
            }
        }
    }

    /**
     * Posts only if none of this id is pending, so the first report fixes the send time: with a
     * 5000 ms window, reports at 0 ms and 3000 ms leave together at 5000 ms.
     */
    public final void scheduleMessage(int messageId, int intervalMs) {
        synchronized (lock) {
            if (!this.handler.hasMessages(messageId)) {
                this.handler.sendEmptyMessageDelayed(messageId, intervalMs);
            }
        }
    }

    /**
     * mmkvStore is opened before updateConfig, which writes to it; replacing the buffer drops
     * anything queued before init.
     */
    public void init(ElreVikMessageBuilder messageBuilder, ElreVikConfigBean config) {
        TalleTecLog.log.d("ElreVikMessageSender", "init start");
        this.messageBuilder = messageBuilder;
        this.mmkvStore = MMKV.mmkvWithID("TraceReport", 2);
        updateConfig(config);
        offlineBuffer = new ArrayDeque<>();
        this.started = true;
        if (this.connected) {
            sendHeartbeat();
            flushOfflineBuffer();
        }
        TalleTecLog.log.d("ElreVikMessageSender", "init finish");
    }

    public void updateConfig(ElreVikConfigBean config) {
        synchronized (lock) {
            this.deviceConfig = config;
            boolean preReporterEnabled = this.reporterEnabled;
            this.reporterEnabled = !this.deviceConfig.getBaseConfig().isDisableReporter();
            TalleTecLog.log.d("ElreVikMessageSender", "elrevik is enable = " + this.reporterEnabled);
            // A heartbeat goes out here only on a switch from disabled to enabled while connected
            // and started.
            if (!preReporterEnabled && this.reporterEnabled && this.connected && this.started) {
                TalleTecLog.log.d("ElreVikMessageSender", "enable and start send heartbeat");
                sendHeartbeat();
            }
            if (this.messageBuilder != null) {
                this.messageBuilder.locationEnabled = this.deviceConfig.getBaseConfig().isReportGPS();
            }
            // Rebuilt from scratch, so domains removed from the config stop being accepted; a
            // duplicate domain keeps its last entry.
            this.domainConfigs.clear();
            if (this.deviceConfig != null && this.deviceConfig.getDomainConfig() != null) {
                for (ElreVikConfigBean.DomainConfigBean domainConfigItem : this.deviceConfig.getDomainConfig()) {
                    this.domainConfigs.put(domainConfigItem.getDomain(), domainConfigItem);
                }
            }
            // True for every report type except 1.
            this.mmkvStore.putBoolean("report_extra", config.getBaseConfig().getReportType() != 1);
        }
    }

    /**
     * Only report types 0 and 1 transmit; other types still restart the heartbeat timer. A
     * disabled reporter returns first, so no further heartbeat is scheduled until updateConfig
     * enables it.
     */
    public final void sendMessage(DeviceShadow.DeviceShadowMessage.Builder messageBase) {
        if (!this.reporterEnabled) {
            return;
        }
        if (this.deviceConfig.getBaseConfig().getReportType() == 0 || this.deviceConfig.getBaseConfig().getReportType() == 1) {
            // Trace ids rise by one per transmitted message, heartbeats and state alike.
            messageBase.setTraceId(this.messageBuilder.messageSequence.getAndIncrement() + "");
            DeviceShadow.DeviceShadowMessage message = messageBase.build();
            String sendStr = Base64.encodeToString(message.toByteArray(), 2);
            // The log label joins attribute domains with semicolons, such as speed;door;, and
            // shows heartbeat for heartbeats.
            StringBuilder domainsTemp = new StringBuilder();
            for (DeviceShadow.DeviceAttribute deviceAttributeItem : message.getAttributesList()) {
                domainsTemp.append(deviceAttributeItem.getDomain());
                domainsTemp.append(";");
            }
            String domains = domainsTemp.toString();
            String msgLabel = domains;
            if (message.getMetadata().getDataType() == DeviceShadow.DataType.HEARTBEAT) {
                msgLabel = "heartbeat";
            }
            TalleTecLog.log.d("ElreVikMessageSender", "real sendMessage msgLabel = " + message.getMsgId() + " domains = " + msgLabel + " traceid = " + message.getTraceId());
            this.pushHelper.reportEvent(sendStr, messageBase.getMsgId());
        }
        // Each send moves the next heartbeat a full heartbeat window away, so heartbeats fill only
        // quiet periods.
        scheduleHeartbeat();
    }

    /**
     * Registers connectionListener; connection state comes from no other source.
     */
    public void setPushHelper(DeviceController pushHelper) {
        TalleTecLog.log.d("ElreVikMessageSender", "setPushHelper = " + pushHelper);
        this.pushHelper = pushHelper;
        pushHelper.setCallback(this.connectionListener);
    }

    /**
     * Empty domains, null values and domains missing from the config are logged and dropped;
     * otherwise the attribute replaces any pending one for its domain and its level's batch is
     * scheduled.
     */
    public void reportAttribute(String attributeDomain, Map<String, String> value) {
        synchronized (lock) {
            TalleTecLog.log.d("ElreVikMessageSender", "report domain = " + attributeDomain + " value = " + value);
            if (TextUtils.isEmpty(attributeDomain)) {
                TalleTecLog.log.e("ElreVikMessageSender", "attributeDomain is empty");
                return;
            } else if (value == null) {
                TalleTecLog.log.e("ElreVikMessageSender", "attributeDomain = " + attributeDomain + " value is null");
                return;
            } else {
                ElreVikConfigBean.DomainConfigBean domainConfigBean = getDomainConfig(attributeDomain);
                if (domainConfigBean != null) {
                    int messageID = -1;
                    int timeWindow = this.deviceConfig.getBaseConfig().getLowStateTimeWindow();
                    Map<String, DeviceShadow.DeviceAttribute> porterMap = null;
                    // Levels 0, 1 and 2 pick the low, normal and high map, handler ids 10002 to
                    // 10004 and their own time windows.
                    switch (domainConfigBean.getLevel()) {
                        case 0:
                            porterMap = lowStateAttributes;
                            messageID = 10002;
                            timeWindow = this.deviceConfig.getBaseConfig().getLowStateTimeWindow();
                            break;
                        case 1:
                            porterMap = normalStateAttributes;
                            messageID = 10003;
                            timeWindow = this.deviceConfig.getBaseConfig().getNormalStateTimeWindow();
                            break;
                        case 2:
                            porterMap = highStateAttributes;
                            messageID = 10004;
                            timeWindow = this.deviceConfig.getBaseConfig().getHighStateTimeWindow();
                            break;
                    }
                    porterMap.put(attributeDomain, this.messageBuilder.buildAttribute(attributeDomain, value, domainConfigBean.getDomainType()));
                    scheduleMessage(messageID, timeWindow);
                    return;
                }
                TalleTecLog.log.d("ElreVikMessageSender", "attributeDomain = " + attributeDomain + " is not in list, discard");
            }
        }
    }

    /**
     * Sends or buffers one batch and clears the map in both cases, so the next report starts a new
     * batch.
     */
    public final void sendAttributes(Map<String, DeviceShadow.DeviceAttribute> porterMap) {
        DeviceShadow.DeviceShadowMessage.Builder messageToSend;
        synchronized (lock) {
            ArrayList<DeviceShadow.DeviceAttribute> attributes = new ArrayList<>();
            for (Map.Entry<String, DeviceShadow.DeviceAttribute> attributeItem : porterMap.entrySet()) {
                attributes.add(attributeItem.getValue());
            }
            messageToSend = this.messageBuilder.buildStateMessage(attributes);
            if (this.connected) {
                sendMessage(messageToSend);
            } else if (messageToSend.getMetadata().getDataType() == DeviceShadow.DataType.STATE) {
                putIntoOfflineBuffer(messageToSend);
            }
            porterMap.clear();
        }
    }

    /**
     * Heartbeats need a connection and are never buffered.
     */
    public final void sendHeartbeat() {
        DeviceShadow.DeviceShadowMessage.Builder message;
        if (this.connected) {
            synchronized (lock) {
                message = this.messageBuilder.buildHeartbeatMessage();
                sendMessage(message);
            }
        }
    }

    public final void putIntoOfflineBuffer(DeviceShadow.DeviceShadowMessage.Builder messageToSend) {
        // Trimming before the add lets the buffer reach 201 with the limit of 200: at 200 nothing
        // is removed and the add makes 201; at 201 one is removed and the add restores 201.
        while (offlineBuffer.size() > this.offlineBufferLimit) {
            offlineBuffer.removeFirst();
        }
        TalleTecLog.log.d("ElreVikMessageSender", "putIntoOfflineBuffer = " + messageToSend.getMsgId());
        offlineBuffer.offerLast(messageToSend);
    }

    /**
     * Unlike scheduleMessage, this replaces a pending heartbeat, so the timer restarts from now.
     */
    public final void scheduleHeartbeat() {
        synchronized (lock) {
            if (this.handler.hasMessages(10001)) {
                this.handler.removeMessages(10001);
            }
            this.handler.sendEmptyMessageDelayed(10001, this.deviceConfig.getBaseConfig().getHeartBeatTimeWindow());
        }
    }
}
