/*
 * Keeps one process-wide MQTT client that connects on a single-thread scheduled executor,
 * subscribes to a topic named by its own client id, and turns incoming protobuf ClientDownMsg
 * payloads into listener callbacks. init stores the app, login, token and tracking collaborators
 * and queues the first connect; the server URL, client id and user name all come from what init
 * stored, and reconnect does nothing before it. Incoming messages are parsed, decrypted when
 * flagged, acknowledged or used to refresh the token as their cmd requires, then handed first to
 * per-cmd listeners and then to all-message listeners. Outgoing LongLinkMessage values are wrapped
 * into ClientUpMsg and published at QoS 1 to the APP_ID topic. Every connection change is
 * broadcast to each registered OnConnectEventListener.
 */
package com.tencent.map.longlinksdk

import android.content.Context
import com.google.protobuf.ByteString
import com.tencent.map.longlinkmqtt.log.ClientLogUtils
import com.tencent.map.longlinkmqtt.log.LogProvider
import com.tencent.map.longlinkmqtt.utils.UserTrackInterface
import com.tencent.map.longlinksdk.constant.APP_ID
import com.tencent.map.longlinksdk.constant.CMD_OMIN_DOWN_CHANGE_TOKEN
import com.tencent.map.longlinksdk.constant.CMD_TYPE_BOX_ACK
import com.tencent.map.longlinksdk.constant.CMD_TYPE_EXIT_GROUP
import com.tencent.map.longlinksdk.constant.CODE_ERROR_LONG_LINK_DISCONNECTED
import com.tencent.map.longlinksdk.constant.CODE_ERROR_LONG_LINK_MQTT
import com.tencent.map.longlinksdk.constant.CODE_ERROR_PARAM
import com.tencent.map.longlinksdk.constant.CODE_SUCCESS
import com.tencent.map.longlinksdk.constant.CONNECTING_TIMEOUT_INTERVAL
import com.tencent.map.longlinksdk.constant.CONTENT_TYPE_PB
import com.tencent.map.longlinksdk.constant.KEY_SETTING_LONG_LINK_SERVER_URL
import com.tencent.map.longlinksdk.constant.LONG_LINK_PROTOCOL_VERSION
import com.tencent.map.longlinksdk.constant.SERVER_URL
import com.tencent.map.longlinksdk.constant.TEST_SERVER_URL
import com.tencent.map.longlinksdk.constant.WILL_TOPIC
import com.tencent.map.longlinksdk.entity.ApolloConfig
import com.tencent.map.longlinksdk.entity.ApplicationInfo
import com.tencent.map.longlinksdk.entity.LongLinkMessage
import com.tencent.map.longlinksdk.listener.OnConnectEventListener
import com.tencent.map.longlinksdk.listener.OnInitListener
import com.tencent.map.longlinksdk.listener.OnMessageReceivedListener
import com.tencent.map.longlinksdk.listener.OnMessageSendListener
import com.tencent.map.longlinksdk.listener.OnTokenUpdateListener
import com.tencent.map.longlinksdk.listener.OnUnsubscribeListener
import com.tencent.map.longlinksdk.pojo.ClientDownMsg
import com.tencent.map.longlinksdk.pojo.ClientUpMsg
import com.tencent.map.longlinksdk.pojo.OminData
import com.tencent.map.longlinksdk.provider.LoginInfoProvider
import com.tencent.map.longlinksdk.utils.EncryptUtil
import com.tencent.map.longlinksdk.utils.LongLinkMsgUtils
import com.tencent.map.longlinksdk.utils.trackConnectResult
import com.tencent.map.longlinksdk.utils.trackConnectStart
import com.tencent.map.longlinksdk.utils.trackDisconnect
import com.tencent.map.longlinksdk.utils.trackLongLinkMessageReceived
import com.tencent.map.longlinksdk.utils.trackLongLinkMessageSend
import com.tencent.map.longlinksdk.utils.trackLongLinkSendResult
import com.tencent.map.longlinksdk.utils.trackReconnectResult
import com.tencent.map.longlinksdk.utils.trackReconnectStart
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttAsyncClient
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import com.tencent.map.longlinksdk.utils.applicationContext as trackContext
import com.tencent.map.longlinksdk.utils.userTrackInterface as trackInterface

/**
 * 长连接入口：建立MQTT连接，按cmd分发下行消息，发送上行消息
 */
object LongLinkManager {
    private const val TAG = "LongLinkManager"

    /**
     * Read on each send and receive: isAckReport decides whether flagged downlink messages are
     * acknowledged automatically, and isEncryption decides whether outgoing content may be
     * encrypted; only init replaces it.
     */
    var apolloConfig: ApolloConfig = ApolloConfig()
        private set

    /**
     * False both when no client exists, as after disconnect, and when the client exists but Paho
     * does not report it connected.
     */
    val isConnected: Boolean
        get() = mqttClient?.isConnected == true

    /**
     * Replaced by each connect and cleared by disconnect; sendMessage reads it once into a local
     * so the client cannot change between its connected check and the publish.
     */
    private var mqttClient: MqttAsyncClient? = null
    private var applicationInfo: ApplicationInfo? = null
    private var loginInfoProvider: LoginInfoProvider? = null
    private var onInitListener: OnInitListener? = null
    private var onTokenUpdateListener: OnTokenUpdateListener? = null
    /**
     * Also used as the subscription topic and as the will payload, so the server addresses
     * downlink messages to this id; set in init.
     */
    private var clientId: String = ""
    /**
     * Counts reconnect attempts since the last success; it is incremented before tracking, so the
     * first failed reconnect reports 1, a second reports 2, and any successful connect resets it
     * to 0.
     */
    private var reconnectCount = 0
    /**
     * One thread runs the initial connect and every scheduled reconnect, so one
     * disconnect-then-connect pair never interleaves with another.
     */
    private val executor = Executors.newSingleThreadScheduledExecutor()
    /**
     * Keyed by cmd; CopyOnWriteArraySet lets listeners be added or removed while dispatch iterates
     * on a Paho callback thread, and registering the same listener twice keeps one entry.
     */
    private val messageListeners = ConcurrentHashMap<Long, CopyOnWriteArraySet<OnMessageReceivedListener>>()
    private val allMessageListeners = CopyOnWriteArraySet<OnMessageReceivedListener>()
    private val connectEventListeners = CopyOnWriteArraySet<OnConnectEventListener>()

    /**
     * True when no qimei36 was supplied, which is also when the client id was generated at random;
     * it is sent along with connect and disconnect tracking.
     */
    private val isQimeiEmpty: Boolean
        get() = applicationInfo?.qimei36.isNullOrEmpty()

    /**
     * Returns at once after queuing the connect; the result arrives later through onInitListener.
     * A second call replaces all stored collaborators and queues another connect.
     */
    fun init(
        context: Context,
        applicationInfo: ApplicationInfo,
        onInitListener: OnInitListener?,
        logProvider: LogProvider?,
        loginInfoProvider: LoginInfoProvider?,
        onTokenUpdateListener: OnTokenUpdateListener?,
        userTrackInterface: UserTrackInterface?,
        apolloConfig: ApolloConfig
    ) {
        logProvider?.let { ClientLogUtils.setLogProvider(it) }
        trackContext = context.applicationContext
        trackInterface = userTrackInterface
        this.applicationInfo = applicationInfo
        this.onInitListener = onInitListener
        this.loginInfoProvider = loginInfoProvider
        this.onTokenUpdateListener = onTokenUpdateListener
        this.apolloConfig = apolloConfig
        // A null or empty qimei36 falls back to a Paho-generated random id, so each such init
        // presents the server with a new client.
        clientId = applicationInfo.qimei36?.takeIf { it.isNotEmpty() } ?: MqttAsyncClient.generateClientId()
        ClientLogUtils.i(TAG, "init appId:${applicationInfo.appId} clientId:$clientId")
        executor.execute { connect(false) }
    }

    private fun connect(isReconnect: Boolean) {
        if (isReconnect) trackReconnectStart() else trackConnectStart()
        val startTime = System.currentTimeMillis()
        try {
            // A system property overrides the address; otherwise testSwitch picks the test or the
            // production URL, with a null applicationInfo counting as production.
            val serverUrl = System.getProperty(KEY_SETTING_LONG_LINK_SERVER_URL)
                ?: if (applicationInfo?.testSwitch == true) TEST_SERVER_URL else SERVER_URL
            // MemoryPersistence keeps in-flight QoS state only in process memory, so
            // unacknowledged messages do not survive a process restart.
            val client = MqttAsyncClient(serverUrl, clientId, MemoryPersistence())
            client.setCallback(mqttCallback)
            val options = MqttConnectOptions().apply {
                isCleanSession = true
                // Converts milliseconds to the seconds Paho expects; integer division truncates,
                // so a 15500 ms interval would give 15 s.
                connectionTimeout = (CONNECTING_TIMEOUT_INTERVAL / 1000).toInt()
                // The user name is set only when a login provider was given; otherwise the connect
                // carries none.
                loginInfoProvider?.let { userName = it.userId.toString() }
                // The will carries the client id at QoS 0, not retained, and the broker publishes
                // it if the link drops without a clean disconnect.
                setWill(WILL_TOPIC, clientId.toByteArray(), 0, false)
            }
            // Stored before connecting so disconnect and isConnected can reach the client while
            // the connect is still pending.
            mqttClient = client
            client.connect(options, null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    // The subscription to the client id is requested without waiting for its
                    // result, so onConnectResult(true) can run before the broker confirms it.
                    client.subscribe(clientId, 1)
                    onConnectResult(true, null, isReconnect, startTime)
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    onConnectResult(false, exception?.message, isReconnect, startTime)
                }
            })
        } catch (e: Exception) {
            // Building the client or calling connect can throw synchronously, for example on a
            // malformed URL; that is reported exactly like an asynchronous failure.
            onConnectResult(false, e.message, isReconnect, startTime)
        }
    }

    /**
     * Reconnect outcomes are counted and tracked; the first connect is tracked with its start time
     * and reported to onInitListener; in both cases every connect-event listener hears the result.
     */
    private fun onConnectResult(success: Boolean, errorMsg: String?, isReconnect: Boolean, startTime: Long) {
        ClientLogUtils.i(TAG, "connect result:$success reconnect:$isReconnect $errorMsg")
        if (isReconnect) {
            reconnectCount++
            trackReconnectResult(success, errorMsg, isQimeiEmpty, reconnectCount)
        } else {
            trackConnectResult(success, errorMsg, isQimeiEmpty, initStartTime = startTime)
            onInitListener?.onInitResult(success)
        }
        // Reset after tracking, so a successful reconnect reports the attempt count that produced
        // it.
        if (success) {
            reconnectCount = 0
        }
        connectEventListeners.forEach { it.onConnectStatusChanged(success) }
    }

    /**
     * These callbacks run on Paho's own thread, not on the executor.
     */
    private val mqttCallback = object : MqttCallback {
        override fun connectionLost(cause: Throwable?) {
            ClientLogUtils.e(TAG, "connection lost ${cause?.message}")
            // The loss is tracked and broadcast, but this callback does not schedule a reconnect
            // itself.
            trackDisconnect(CODE_ERROR_LONG_LINK_DISCONNECTED, cause?.message, isQimeiEmpty)
            connectEventListeners.forEach { it.onConnectStatusChanged(false) }
        }

        override fun messageArrived(topic: String?, message: MqttMessage?) {
            val receiveTime = System.currentTimeMillis()
            // A null payload or bytes that do not parse as ClientDownMsg drop the message without
            // any callback.
            val clientDownMsg = runCatching { ClientDownMsg.parseFrom(message?.payload) }.getOrNull() ?: return
            val decrypted = decrypt(clientDownMsg)
            // After a failed decryption the message still carries encrypted=true, so it is dropped
            // rather than dispatched with ciphertext.
            if (decrypted.encrypted) return
            dispatchMessage(decrypted, receiveTime)
        }

        override fun deliveryComplete(token: IMqttDeliveryToken?) {
        }
    }

    /**
     * Returns the message unchanged when it is not encrypted or when decryption fails, otherwise a
     * copy with the plaintext inner body and encrypted cleared; messageArrived tells the outcomes
     * apart by that flag.
     */
    private fun decrypt(clientDownMsg: ClientDownMsg): ClientDownMsg {
        if (!clientDownMsg.encrypted) {
            return clientDownMsg
        }
        // A null result from handleAESDecryption is the failure signal.
        val plain = EncryptUtil.handleAESDecryption(clientDownMsg.body.body.toByteArray(), EncryptUtil.SHARED_KEY)
            ?: run {
                ClientLogUtils.e(TAG, "decrypt failed cmd:${clientDownMsg.cmd} id:${clientDownMsg.id}")
                return clientDownMsg
            }
        return clientDownMsg.toBuilder()
            .setBody(clientDownMsg.body.toBuilder().setBody(ByteString.copyFrom(plain)))
            .setEncrypted(false)
            .build()
    }

    private fun dispatchMessage(clientDownMsg: ClientDownMsg, receiveTime: Long) {
        // localCostTime depends on the server and device clocks agreeing: sent at 1000 and
        // received at 1150 gives 150, and a skewed device clock can make it negative.
        trackLongLinkMessageReceived(
            clientDownMsg.cmd, clientDownMsg.id,
            localCostTime = receiveTime - clientDownMsg.msgDownTimestamp,
            deserializeTime = System.currentTimeMillis() - receiveTime
        )
        // The ack carries the downlink id as its bussMsgId and a null listener, so a failed ack is
        // not reported anywhere.
        if (clientDownMsg.needAck && apolloConfig.isAckReport) {
            sendMessage(LongLinkMessage(cmd = CMD_TYPE_BOX_ACK, bussMsgId = clientDownMsg.id), null)
        }
        // The body is read as UTF-8 token text, echoed back to the server and handed to the host
        // before any ordinary listener sees the message.
        if (clientDownMsg.cmd == CMD_OMIN_DOWN_CHANGE_TOKEN) {
            val token = clientDownMsg.body.body.toStringUtf8()
            sendMessage(LongLinkMsgUtils.getUpdateTokenMsg(token), null)
            onTokenUpdateListener?.onTokenUpdate(token)
        }
        // A listener that throws stops the remaining listeners for this message and the exception
        // propagates out of messageArrived.
        messageListeners[clientDownMsg.cmd]?.forEach { it.onMessageReceived(clientDownMsg) }
        allMessageListeners.forEach { it.onMessageReceived(clientDownMsg) }
    }

    /**
     * Fails at once with CODE_ERROR_LONG_LINK_DISCONNECTED when no client is connected; otherwise
     * the listener is called later on a Paho thread, or synchronously if publish throws.
     */
    fun sendMessage(longLinkMessage: LongLinkMessage, onMessageSendListener: OnMessageSendListener?) {
        val client = mqttClient
        if (client == null || !client.isConnected) {
            onMessageSendListener?.onFailed(CODE_ERROR_LONG_LINK_DISCONNECTED, "long link not connected")
            return
        }
        // Both switches must agree; isEncryption is compared to true, so a null config value
        // counts as off.
        val encrypted = longLinkMessage.needEncryption && apolloConfig.isEncryption == true
        // A null content is sent as an empty body.
        val content = longLinkMessage.content ?: ByteArray(0)
        val body = OminData.newBuilder()
            .setBody(ByteString.copyFrom(if (encrypted) EncryptUtil.handleAESEncryption(content, EncryptUtil.SHARED_KEY) else content))
            .setVersion(longLinkMessage.version ?: LONG_LINK_PROTOCOL_VERSION)
            .setSeq(longLinkMessage.seq ?: 0)
            .setLastSeq(longLinkMessage.lastSeq ?: 0)
        longLinkMessage.routerServicePath?.let { body.routerServicePath = it }
        longLinkMessage.reservedField?.let { body.reservedField = it }
        val startTime = System.currentTimeMillis()
        // cmd, bussMsgId and userId default to 0 when absent, and contentType defaults to
        // protobuf.
        val clientUpMsg = ClientUpMsg.newBuilder()
            .setCmd(longLinkMessage.cmd ?: 0L)
            .setBody(body)
            .setBussMsgId(longLinkMessage.bussMsgId ?: 0L)
            .setContentType(longLinkMessage.contentType ?: CONTENT_TYPE_PB)
            .setMsgUpTimestamp(startTime)
            .setEncrypted(encrypted)
            .setUserId(loginInfoProvider?.userId ?: 0L)
            .build()
        trackLongLinkMessageSend(longLinkMessage.cmd, longLinkMessage.bussMsgId, longLinkMessage.scene, longLinkMessage.action)
        try {
            // Published at QoS 1, not retained, to the APP_ID topic rather than to the client id
            // topic used for downlink.
            client.publish(APP_ID, clientUpMsg.toByteArray(), 1, false, null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    trackLongLinkSendResult(true, longLinkMessage.cmd, System.currentTimeMillis() - startTime, longLinkMessage.scene, action = longLinkMessage.action)
                    // The bussMsgId passed back may be null when the message had none.
                    onMessageSendListener?.onSuccess(longLinkMessage.bussMsgId)
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    trackLongLinkSendResult(false, longLinkMessage.cmd, System.currentTimeMillis() - startTime, longLinkMessage.scene, exception?.message, longLinkMessage.action)
                    onMessageSendListener?.onFailed(CODE_ERROR_LONG_LINK_MQTT, exception?.message)
                }
            })
        } catch (e: Exception) {
            onMessageSendListener?.onFailed(CODE_ERROR_LONG_LINK_MQTT, e.message)
        }
    }

    /**
     * A null id fails with CODE_ERROR_PARAM without sending; otherwise an exit-group message is
     * published and success is reported once that publish completes, with send errors passed
     * through unchanged.
     */
    fun unsubscribeMessage(messageId: Long?, onUnsubscribeListener: OnUnsubscribeListener?, scene: String?) {
        if (messageId == null) {
            onUnsubscribeListener?.onUnsubscribeResult(CODE_ERROR_PARAM, "param error")
            return
        }
        sendMessage(LongLinkMessage(cmd = CMD_TYPE_EXIT_GROUP, bussMsgId = messageId, scene = scene), object : OnMessageSendListener {
            override fun onSuccess(extraInfo: Any?) {
                onUnsubscribeListener?.onUnsubscribeResult(CODE_SUCCESS, "unsubscribe success")
            }

            override fun onFailed(errorCode: Int, errorMsg: String?) {
                onUnsubscribeListener?.onUnsubscribeResult(errorCode, errorMsg)
            }
        })
    }

    /**
     * Clearing the field first makes concurrent sends fail fast; errors from disconnect or close
     * are swallowed, and tracking and the broadcast happen either way. A second call returns
     * immediately.
     */
    fun disconnect() {
        val client = mqttClient ?: return
        mqttClient = null
        runCatching {
            // waitForCompletion blocks the calling thread until the disconnect finishes; during
            // reconnect that thread is the executor.
            if (client.isConnected) client.disconnect().waitForCompletion()
            client.close()
        }
        trackDisconnect(CODE_SUCCESS, "disconnect", isQimeiEmpty)
        connectEventListeners.forEach { it.onConnectStatusChanged(false) }
    }

    /**
     * Does nothing before init; otherwise waits 0 or CONNECTING_TIMEOUT_INTERVAL milliseconds.
     * Each call queues its own disconnect-and-connect, so repeated calls run several in sequence.
     */
    fun reconnect(immediately: Boolean) {
        if (applicationInfo == null) {
            return
        }
        executor.schedule({
            disconnect()
            connect(true)
        }, if (immediately) 0L else CONNECTING_TIMEOUT_INTERVAL, TimeUnit.MILLISECONDS)
    }

    fun registerMessageListener(cmd: Long, listener: OnMessageReceivedListener) {
        // getOrPut on a ConcurrentMap inserts only if the key is absent, so two threads
        // registering the same new cmd add to one shared set.
        messageListeners.getOrPut(cmd) { CopyOnWriteArraySet() }.add(listener)
    }

    fun unregisterMessageListener(cmd: Long, listener: OnMessageReceivedListener) {
        // The cmd's set stays in the map even after its last listener is removed.
        messageListeners[cmd]?.remove(listener)
    }

    fun registerAllMessageListener(listener: OnMessageReceivedListener) {
        allMessageListeners.add(listener)
    }

    fun unregisterAllMessageListener(listener: OnMessageReceivedListener) {
        allMessageListeners.remove(listener)
    }

    fun registerConnectEventListener(listener: OnConnectEventListener) {
        connectEventListeners.add(listener)
    }

    fun unregisterConnectEventListener(listener: OnConnectEventListener) {
        connectEventListeners.remove(listener)
    }
}
