/*
 * Keeps one MQTT push connection alive. It builds a Paho client, connects with a signed password,
 * recovers from lost links and failed attempts, and passes inbound messages to a receiver, while
 * callers register apps, listeners and outbound messages. Most work runs on one HandlerThread.
 * Public entry points and Paho callbacks post runnables to it, and HandlerMsg codes drive a state
 * machine. Startup runs INIT_ACCOUNT, then INIT_SERVER_URL once the account callback reports
 * ready, then INIT_MQTT_CLIENT, then CONNECT_MQTT. Recovery messages go back into the same steps,
 * and each message type is de-duplicated by removing pending copies before a new one is sent.
 */
package com.tencent.taes.push.mqtt;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.taes.push.PushLog;
import com.tencent.taes.push.mqtt.bean.CloudMessage;
import com.tencent.taes.push.server.AppInfo;
import com.tencent.taes.push.server.Client;
import com.tencent.taes.push.server.ClientRegistry;
import com.tencent.taes.push.server.PushListenerDispatcher;
import com.tencent.taes.push.server.SubscriptionManager2;
import com.tencent.taes.remote.api.account.extra.CommonAccountRequest;
import com.tencent.taes.remote.api.push.IPushConnectionStateListener;
import com.tencent.taes.remote.api.push.IPushDispatchListener;
import com.tencent.taes.remote.impl.bizeventreport.NetReportClient;
import com.tencent.taes.remote.impl.bizeventreport.NetReportEventBuilder;
import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.sota.utils.NetworkDetectUtils;
import com.tencent.taes.util.SSLUtils;
import com.tencent.taes.util.ThreadPool;
import com.tencent.taes.util.WeCarAppInfoUtils;
import com.tencent.wecarbase.cloud.IPushMessageListener;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.logging.LoggerFactory;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import account.cloud.AccountHelper;
import account.cloud.CloudConfig2;
import account.cloud.ServerUrlHelper;
import app.display.GsonUtil;

public class MqttManager implements MqttCallbackExtended, Handler.Callback, AccountHelper.AccountCallback {

    private static final String TAG = "MqttManager";
    private static final String PUSH_CONNECT_TAG = "PUSH_CONNECT";
    /**
     * Loss threshold for onConnectionLost: the count is pre-incremented, so the 21st loss since
     * the last reset makes the server URL list get fetched again.
     */
    private static final int MAX_CONNECT_LOST_COUNT = 20;

    static {
        // Runs once when the class loads, so Paho logs through PahoLogAdapter before any client
        // exists.
        LoggerFactory.setLogger(PahoLogAdapter.class.getName());
    }

    /**
     * Changed only through setIsConnected, which notifies listeners only when the value flips;
     * isMqttConnected asks the client directly instead of reading this.
     */
    public boolean connected = false; //用来表示当前mqtt连接是否正常，用来去重
    /**
     * Set in initMqttClient as weCarId + "_" + package part. It is null before the first client is
     * built, and send and forwardMessage pass it on as it is.
     */
    public String clientId = null; // 用于标识连接MQTT服务器的客户端ID

    public Context context;
    public ClientRegistry clientRegistry;
    public List<IPushConnectionStateListener> connectionStateListeners;
    public PushListenerDispatcher pushDispatchRegistry;
    /**
     * Null until INIT_MQTT_CLIENT is handled. isMqttConnected treats null as disconnected, and
     * handleServerUrlUpdate uses null to choose first-time creation.
     */
    public MqttAndroidClient mqttClient = null;
    /**
     * Shared, mutable options. Server URIs are replaced on connect and on URL refresh, the
     * password on each connect attempt and each loss, and the keepalive on cloud config changes.
     */
    public MqttConnectOptions connectOptions = null;
    public MqttMessageReceiver messageDispatcher;
    /**
     * Counts losses since the last reset; it is reset only when it passes MAX_CONNECT_LOST_COUNT,
     * not when a connect succeeds.
     */
    public int connectLostCount = 0;
    /**
     * Raised by each failed connect attempt and reset to 0 in onConnectComplete; its value only
     * picks the log level of a failure.
     */
    public int connectFailCount = 0;
    public MqttMessageCreator messageEncoder;
    public ServerUrlHelper serverUrlManager;
    public AccountHelper accountAuth;
    public MessageLifeCycle messageTracker;
    public MessageRepository accountHelper;
    public HandlerThread taskThread;
    /**
     * Single looper thread for all state changes. The callback is this, so HandlerMsg codes reach
     * handleMessage, and runnables from runInTaskThread run on the same thread in posting order.
     */
    public Handler taskHandler;
    /**
     * compareAndSet lets only the first init() call do the setup, even if calls race.
     */
    public AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Held in a field so the same instance is the one registered with SubscriptionManager2.
     */
    public SubscriptionManager2.OnSubscriptionChangeListener appSetChangeListener = (appSetBeforeChange, appSetAfterChange) -> onAppSetChanged(appSetBeforeChange, appSetAfterChange);
    /**
     * Message.what codes for the task handler. Each code is ordinal + 1, so INIT_ACCOUNT is 1 and
     * WECARID_CHANGED is 8. Reordering the constants changes the codes, but the lookup map is
     * built from the same values.
     */
    public enum HandlerMsg {

        // 初始化用户信息
        INIT_ACCOUNT,

        // 初始化服务器地址
        INIT_SERVER_URL,

        // 初始化mqtt客户端
        INIT_MQTT_CLIENT,

        // 连接MQTT服务器
        CONNECT_MQTT,

        // 检查连接状态
        CHECK_CONNECT,

        // 强制断开并重连
        FORCE_CLOSE_AND_RECONNECT,

        // 优雅断开并连接
        DISCONNECT_AND_RECONNECT,

        // wecarid 变化后的业务逻辑
        WECARID_CHANGED;

        /**
         * Reverse lookup from code to constant, filled once in the static block below.
         */
        private static final Map<Integer, HandlerMsg> type2enumMap = new HashMap<>();
        static {
            for (HandlerMsg t : HandlerMsg.values()) {
                type2enumMap.put(t.getValue(), t);
            }
        }
        //根据type的value获取枚举
        public static HandlerMsg getByType(int type) {
            // Returns null for a code that no constant has, such as 0 or 9.
            return type2enumMap.get(type);
        }

        //获取type的value
        public int getValue(){
            return this.ordinal() + 1;
        }
    }

    /**
     * Builds the collaborators and wires the receiver to the dispatcher, tracker and repository.
     * It also starts the task thread, so taskHandler is non-null afterwards. No connection work
     * begins until init() is called.
     */
    public MqttManager(){
        context = ContextHolder.getContext().getApplicationContext();
        clientRegistry = new ClientRegistry();
        connectionStateListeners = new CopyOnWriteArrayList<>();
        // The URL helper is told which environment to use; isRequestEnvTest is true only when
        // getRequestEnv returns 0.
        final boolean isRequestEnvTest = isRequestEnvTest();
        serverUrlManager = new ServerUrlHelper(isRequestEnvTest, false);
        accountAuth = new AccountHelper();
        messageTracker = new MessageLifeCycleImpl();
        accountHelper = new MessageRepository(context);
        pushDispatchRegistry = new PushListenerDispatcher(clientRegistry, context);
        messageDispatcher = new MqttMessageReceiver(context, pushDispatchRegistry,
                messageTracker, accountHelper);
        messageEncoder = new MqttMessageCreator();
        taskThread = new HandlerThread("MqttManagerTaskHandler");
        taskThread.start();
        taskHandler = new Handler(taskThread.getLooper(), this);

    }

    public static class InstanceHolder{
        /**
         * Created when InstanceHolder is first initialized; JVM class initialization makes that
         * lazy and done once.
         */
        public static MqttManager sInstance = new MqttManager();

        public static MqttManager getInstance(){
            return sInstance;
        }
    }

    public static MqttManager getInstance(){
        return InstanceHolder.getInstance();
    }

    public final boolean isRequestEnvTest() {
        int requestEnv = CommonAccountRequest.getRequestEnv();
        return  requestEnv == 0;
    }

    public  void init() {
        PushLog.logError(TAG, "#init()");
        // Later calls only log. The first call posts INIT_ACCOUNT, prepares the repository,
        // subscribes to config changes and registers for subscribed-app changes.
        if(initialized.compareAndSet(false, true)){
            sendHandlerMsgs(HandlerMsg.INIT_ACCOUNT);
            accountHelper.initGreenDao2();

            // Each cloud config change posts a keepalive update onto the task thread instead of
            // touching connectOptions from the caller's thread.
            CloudConfig2.getInstance().addListener(() -> updateKeepAliveAsync());

            SubscriptionManager2.getInstance().registerSubscriptionListener(appSetChangeListener);
        }else{
            PushLog.logError(TAG, "#init() already called, return.");
        }
    }

    /**
     * Like the other public registration methods, this only posts work to the task thread. Calls
     * are applied in order with each other and with connection events, and they are dropped with a
     * log if the handler is missing.
     */
    public void unRegisterClient(String appId) {
        PushLog.logDebug(TAG, "#unRegisterClient appId=" + appId);
        runInTaskThread(() -> unregisterClientInternal(appId));
    }

    public void registerMessageListener(String appId, IPushMessageListener listener) {
        PushLog.logDebug(TAG, "#registerMessageListener appId=" + appId);
        runInTaskThread(() -> registerMessageListenerInternal(appId, listener));
    }

    public void registerClient(String appId, String appInfo) {
        PushLog.logDebug(TAG, "#registerClient appId=" + appId + ", appInfo=" + appInfo);
        runInTaskThread(() -> registerClientInternal(appInfo, appId));
    }

    public void addConnectionStateListener(IPushConnectionStateListener listener){
        PushLog.logDebug(TAG, "#addPushConnectionStateListener");
        runInTaskThread(() -> addConnectionStateListenerInternal(listener));
    }

    /**
     * The message is published only if the client is connected when the runnable runs; otherwise
     * send returns and the message is dropped.
     */
    public void sendCloudMessage(CloudMessage msg) {
        runInTaskThread(() -> sendCloudMessageInternal(msg));
    }

    public void addMockMessageListener(IPushDispatchListener listener) {
        PushLog.logDebug(TAG, "#addMockMessageListener");
        runInTaskThread(() -> addMockMessageListenerInternal(listener));
    }

    /**
     * Messages go out one by one in list order, and each checks the connection separately.
     */
    public void sendCloudMessages(List<CloudMessage> msgList) {
        runInTaskThread(() -> sendCloudMessagesInternal(msgList));
    }

    public void addPushDispatchListener(String pkgName, IPushDispatchListener listener) {
        PushLog.logDebug(TAG, "#addPushDispatchListener pkgName=" + pkgName);
        runInTaskThread(() -> addPushDispatchListenerInternal(pkgName, listener));
    }

    @Override
    public void connectComplete(boolean reconnect, String serverURI) {
        // Paho calls this on its own thread; the work hops to the task thread so it can't race
        // other state changes.
        runInTaskThread(() -> onConnectComplete(reconnect, serverURI));
    }

    /**
     * Marks the link connected, which notifies listeners on a flip. It installs the URL list from
     * resetServerUrls, cancels the pending five-minute check and resets the fail count.
     * connectLostCount is left as it is.
     */
    private void onConnectComplete(boolean reconnect, String serverURI) {
        PushLog.logInfo(TAG, "#connectComplete: reconnect= " + reconnect + " serverURI= " + serverURI);
        setIsConnected(true);
        String[] oldUrls = serverUrlManager.resetServerUrls(serverURI);

        // 更新重置的serverURIs
        try {
            // The list returned by resetServerUrls replaces the options' URIs for later
            // reconnects; a failure here is only logged.
            connectOptions.setServerURIs(oldUrls);
        } catch (Exception e) {
            e.printStackTrace();
            PushLog.logError(TAG, " connectComplete e=" + e);
        }
        // The link is back, so the check scheduled by onConnectionLost is no longer needed.
        removeHandlerMsg(HandlerMsg.CHECK_CONNECT);

        PushLog.logDebugDetailed(TAG, "connectComplete", PUSH_CONNECT_TAG, true);
        connectFailCount = 0;
    }


    /**
     * Marks the link disconnected. It refreshes the password so Paho's automatic reconnect signs
     * in with a fresh signed query, and keeps the old password when the new one is null.
     */
    private void onConnectionLost(Throwable cause) {
        PushLog.logInfo(TAG, " #connectionLost: " + cause);
        setIsConnected(false);

        char[] password = accountAuth.buildSignedQuery();
        if (password != null) {
            connectOptions.setPassword(password);
        }

        // 1000 * 60 * 5 is 300000 ms. The pending check is removed first, so each loss restarts
        // the timer, and checkConnect runs only five minutes after the latest loss with no
        // reconnect in between.
        removeAndSendHandlerMsgDelayed(HandlerMsg.CHECK_CONNECT, 1000 * 60 * 5);

        // Example: on losses 1 to 20 the counter becomes 1 to 20 and nothing happens; on loss 21
        // it becomes 21 > 20, so the URLs are fetched again and the counter goes back to 0.
        if(++connectLostCount > MAX_CONNECT_LOST_COUNT) {
            sendHandlerMsgs(HandlerMsg.INIT_SERVER_URL);
            connectLostCount = 0;
            PushLog.logDebugDetailed(TAG, "断开超过" + MAX_CONNECT_LOST_COUNT + "次，" +
                    "触发 INIT_SERVER_URL", PUSH_CONNECT_TAG, true);
        }

        PushLog.logDebugDetailed(TAG, "connectionLost", PUSH_CONNECT_TAG, true);
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {

    }

    private void forwardMessage(String topic, MqttMessage msg) {
        // Runs on the task thread, so messages reach the receiver in arrival order.
        messageDispatcher.onMessageReceived(clientId, topic, msg);
    }

    private void onAppSetChanged(Set<String> appSetBeforeChange, Set<String> appSetAfterChange) {
        int numBefore = appSetBeforeChange.size();
        int numAfter = appSetAfterChange.size();
        // Only growth in size triggers work. Before {a,b}, after {a,c}: sizes are equal and c is
        // not delivered. Before {a}, after {b,c}: the difference {b,c} is delivered.
        if (numAfter > numBefore) { // 有新增应用时，注册新增的部分
            // Runs on the thread pool, not the task thread.
            ThreadPool.execute(() -> {
                registerNewTopics(appSetBeforeChange, appSetAfterChange);
            });
        }
    }

    private void dispatchConnectionState(int state){
        // CopyOnWriteArrayList iterates a snapshot, so listeners added or removed on the task
        // thread during this loop don't break it.
        List<IPushConnectionStateListener> tempList = connectionStateListeners;
        PushLog.logDebug(TAG, " #dispatchPushConnectionState state " + state
                + " listenerList.size = " + (tempList == null ? "null" : tempList.size()));
        if (tempList != null && tempList.size() > 0) {
            for (IPushConnectionStateListener listener : tempList) {
                // Each listener's exception is caught, so one failing listener doesn't stop the
                // others from being told.
                try {
                    listener.onConnectionStateChanged(state);
                } catch (Exception e) {
                    PushLog.logErrorWithThrowable(TAG, "#dispatchPushConnectionState", e);
                }
            }
        }
    }

    private void sendCloudMessageInternal(CloudMessage msg) {
        send(msg);
    }

    private void onServerUrlInitialized(boolean reconnect, boolean isDefault) {
        PushLog.logDebug(TAG, "#onServerUrlInitialized isDefault=" + isDefault);
        // The URL helper's callback thread is not known here, so the handling is posted to the
        // task thread.
        runInTaskThread(() -> handleServerUrlUpdate(reconnect));
    }

    /**
     * Three cases. With no client yet, a client is created, which is first startup. With reconnect
     * true, set by the WECARID_CHANGED path, the new URIs are installed and a graceful reconnect
     * starts. Otherwise only the URIs used by later reconnects are refreshed, and the live
     * connection stays as it is.
     */
    private void handleServerUrlUpdate(boolean reconnect) {
        if (mqttClient == null) {
            sendHandlerMsgs( HandlerMsg.INIT_MQTT_CLIENT);
        } else if (reconnect) {
            try {
                String[] serverUris = serverUrlManager.getServerUrls();
                connectOptions.setServerURIs(serverUris);
            } catch (Exception e) {
                e.printStackTrace();
                PushLog.logError(TAG, " onServerUrlInitialized 1 e=" + e);
            }
            sendHandlerMsgs(HandlerMsg.DISCONNECT_AND_RECONNECT);
        } else {
            PushLog.logDebug(TAG, "#onServerUrlInitialized update ip list");
            try {
                String[] serverUris = serverUrlManager.getServerUrls();
                connectOptions.setServerURIs(serverUris);
            } catch (Exception e) {
                e.printStackTrace();
                PushLog.logError(TAG, " onServerUrlInitialized 2 e=" + e);
            }
        }
    }

    public final void send(CloudMessage msg) {
        // Dropped silently when not connected; nothing is queued for later.
        if(!isMqttConnected())
            return;
        // Topic and payload both come from messageEncoder with the current clientId. publish is
        // asynchronous and its result is only logged, while build or publish exceptions are caught
        // here.
        try {
            // 创建topic
            String topic = messageEncoder.buildTopic(msg, clientId);
            // 构造mqtt消息
            MqttMessage mqttMessage = messageEncoder.createPublishMessage(topic, msg, clientId);
            // 发送消息
            mqttClient.publish(topic, mqttMessage, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    IMqttDeliveryToken token = (IMqttDeliveryToken) asyncActionToken;
                    PushLog.logDebug(TAG, "#publish onSuccess, topic=" + topic + ", msgId=" + token.getMessageId());
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    IMqttToken token = asyncActionToken;
                    PushLog.logErrorDetailed(TAG, "#publish onFailure, topic=" + topic + ", msgId=" + token.getMessageId() + ", ex=" + exception.getMessage(), "PUSH_PUBLISH", true);
                }
            });
        } catch (Exception e) {
            PushLog.logErrorWithThrowable(TAG, "#sendInternal catch Exception: ", e);
        }
    }

    /**
     * Cancels any pending copy of this type, then schedules one, so repeated calls keep at most
     * one pending and push the deadline later.
     */
    public final void removeAndSendHandlerMsgDelayed(HandlerMsg msg, int delayMillis){
        if (taskHandler == null) {
            PushLog.logError(TAG, "#removeAndSendHandlerMsgDelayed mTaskHandler not initialized." );
            return;
        }
        taskHandler.removeMessages(msg.getValue());
        taskHandler.sendEmptyMessageDelayed(msg.getValue(), delayMillis);
    }

    /**
     * Scheduled only by onConnectionLost, a callback of an existing client, so mqttClient is set
     * here. It returns when connected or offline; otherwise the link has been down for five
     * minutes, so fresh server URLs are fetched.
     */
    public final void checkConnect() {
        boolean isConnected = isMqttConnected();
        boolean isNetworkOffline = !mqttClient.isOnline();
        if (isConnected || isNetworkOffline) {
            PushLog.logInfo(TAG, "#checkConnect return: isConnected=" + isConnected + " isNetworkOffline=" + isNetworkOffline);
            return;
        }
        PushLog.logDebugDetailed(TAG, "断开大于5分钟，触发INIT_SERVER_URL", PUSH_CONNECT_TAG, true);
        sendHandlerMsgs(HandlerMsg.INIT_SERVER_URL);
    }

    /**
     * MQTT状态发生变化的时候，通过回调修改mqtt isconnected状态；
     */
    public final void setIsConnected(boolean isConnected) {
        // Repeating the same value does nothing, so callbacks that report a state twice don't
        // notify listeners twice.
        if (connected != isConnected) {
            PushLog.logError(TAG, "#setIsConnected, old_mIsConnected: " + connected + " new_mIsConnected: " + isConnected);
            connected = isConnected;
            // Read after the assignment, so true is sent as 1 and false as 0.
            int connectState = getConnectedState();
            dispatchConnectionStateAsync(connectState);
        }
    }

    /**
     * Returns false if close or unregisterResources throws; forceCloseAndReconnect uses that to
     * choose its next step.
     */
    public final boolean closeMqttClient() {
        try {
            PushLog.logDebug(TAG, " #close mMqttAndroidClient.close() ");
            mqttClient.close();
            mqttClient.unregisterResources();
            return true;
        } catch (Exception e) {
            PushLog.logErrorWithThrowable(TAG, "#close mMqttAndroidClient.close error ", e);
        }
        return false;
    }

    public String dump(){
        // Four-line diagnostic text: live client state, first URL, full URL list and loss count.
        StringBuffer sb = new StringBuffer();
        sb.append("connected: " + isMqttConnected() + "\n");
        sb.append("url: " + serverUrlManager.getFirstServerUrl() + "\n");
        sb.append("urls: " + Arrays.toString(serverUrlManager.getServerUrls()) + "\n");
        sb.append("connect lost count: " + connectLostCount);
        return sb.toString();
    }

    @Override
    public void messageArrived(String topic, MqttMessage msg) {
        // Logged on the Paho thread; forwarding is posted to the task thread.
        PushLog.logInfoDetailed(TAG, "#messageArrived topic=" + topic + " msgId=" + msg.getId(), "PUSH_MESSAGE", true);
        runInTaskThread(() -> forwardMessage(topic, msg));
    }

    @Override
    public void connectionLost(Throwable cause) {
        runInTaskThread(() -> onConnectionLost(cause));
    }

    /**
     * Needs mqttClient and connectOptions from initMqttClient. Already connected: nothing happens.
     * No network: retry in 10 s. Null password: retry in 60 s. Otherwise the password is set and
     * an async connect starts, with a network report event.
     */
    public final void connect() {
        if(isMqttConnected()) {
            PushLog.logError(TAG, "#connect already connected, return.");
            return;
        }
        if (!NetworkDetectUtils.getInstance().isNetworkAvailable()) {
            removeAndSendHandlerMsgDelayed(HandlerMsg.CONNECT_MQTT, 1000 * 10);
            return;
        }

        char[] password = accountAuth.buildSignedQuery();
        if (password == null) {
            PushLog.logError(TAG, "#connect AuthPasswordInvalid");
            PushLog.logErrorDetailed(TAG, "AuthPasswordInvalid", PUSH_CONNECT_TAG, true);
            removeAndSendHandlerMsgDelayed(HandlerMsg.CONNECT_MQTT, 1000 * 60);
            return;
        }
        PushLog.logError(TAG, "#connect, start connect. Options = " + connectOptions);

        PushLog.logDebugDetailed(TAG, "CONNECT_MQTT", PUSH_CONNECT_TAG, true);

        NetReportEventBuilder netEvent = new NetReportEventBuilder();
        long startTime = System.currentTimeMillis();
        // The request time is taken before connect starts, and the response time is set in the
        // callbacks.
        netEvent.setReqTimestamp(startTime);
        netEvent.setType("mqtt");

        connectOptions.setPassword(password);
        mqttClient.connect(connectOptions, null, new IMqttActionListener() {

            // 连接成功后，把当前已订阅的应用交给消息接收方注册
            private void deliverSubscribedDomains() {
                Set<String> appSet = SubscriptionManager2.getInstance().getSubscribedDomains();
                MqttManager.getMessageDispatcher(MqttManager.this).deliverPendingDomains(appSet);
            }

            @Override
            public void onSuccess(IMqttToken asyncActionToken) {
                PushLog.logDebug(TAG, "#connect onSuccess");
                ThreadPool.execute(this::deliverSubscribedDomains); // 非主线程
                netEvent.setRequestUrl(asyncActionToken.getClient().getServerURI());
                netEvent.setRspTimestamp(System.currentTimeMillis());
                // The cost is set as a fixed 0, not from the two timestamps.
                netEvent.setCost(0L);
                netEvent.setMsg("ok");
                netEvent.setCode(200L);
                NetReportClient.getInstance().report(netEvent, true);
            }

            @Override
            public void onFailure(IMqttToken asyncActionToken, final Throwable exception) {
                String exMsg = null;
                // The helper returns the count before incrementing. The first three failures see
                // 0, 1 and 2 and log as errors, and later ones log as warnings until
                // onConnectComplete resets the count.
                if(MqttManager.incrementConnectFailCount(MqttManager.this) < 3 ){
                    PushLog.logErrorDetailed(TAG, "#connect onFailure: ex=" + exception.getMessage()
                            + ", url="
                            + asyncActionToken.getClient().getServerURI() + ", token=" + asyncActionToken
                            + ", client=" + asyncActionToken.getClient(), PUSH_CONNECT_TAG, true);
                }else{
                    PushLog.logWarnDetailed(TAG, "#connect onFailure: ex=" + exception.getMessage()
                            + ", url="
                            + asyncActionToken.getClient().getServerURI() + ", token=" + asyncActionToken
                            + ", client=" + asyncActionToken.getClient(), PUSH_CONNECT_TAG, true);
                }

                // Every failure schedules a retry in 10 s and replaces any pending CONNECT_MQTT.
                MqttManager.sendHandlerMsgDelayedStatic(MqttManager.this, HandlerMsg.CONNECT_MQTT, 1000 * 10);

                // Only a MqttException with reason code 32103 or a failure caused by
                // SocketTimeoutException is reported; other failures are only logged and retried.
                if (exception instanceof MqttException && ((MqttException) exception).getReasonCode() == 32103) {
                    exMsg = exception.getMessage();
                } else if (exception.getCause() != null && exception.getCause() instanceof SocketTimeoutException) {
                    exMsg = "SocketTimeoutException";
                }

                if(!TextUtils.isEmpty(exMsg)){
                    netEvent.setRequestUrl(asyncActionToken.getClient().getServerURI());
                    netEvent.setRspTimestamp(System.currentTimeMillis());
                    netEvent.setCost(0L);
                    netEvent.setMsg(exception.getClass().getSimpleName() + ";" + exMsg);
                    netEvent.setCode(-1L);
                    NetReportClient.getInstance().report(netEvent, false);
                }
            }
        });
    }

    /**
     * Graceful path: if connected, it disconnects with a quiesce timeout of 0. Success and failure
     * both lead to FORCE_CLOSE_AND_RECONNECT, and when not connected it goes there straight away.
     */
    public final void disconnectAndReconnect() {
        PushLog.logInfo(TAG, "#disconnectAndReconnect");
        PushLog.logDebugDetailed(TAG, "DISCONNECT_AND_RECONNECT", PUSH_CONNECT_TAG, true);

        if (isMqttConnected()) {
            mqttClient.disconnect(0L, context, new IMqttActionListener() {

                @Override
                public void onSuccess(IMqttToken iMqttToken) {
                    PushLog.logInfo(TAG, "#disconnect MQTT onSuccess, url="
                            + iMqttToken.getClient().getServerURI() + ", token=" + iMqttToken
                            + ", client=" + iMqttToken.getClient());
                    sendHandlerMsgs(HandlerMsg.FORCE_CLOSE_AND_RECONNECT);
                }

                @Override
                public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
                    PushLog.logErrorWithThrowable(TAG, "#disconnect onFailure, url="
                            + iMqttToken.getClient().getServerURI() + ", token=" + iMqttToken
                            + ", client=" + iMqttToken.getClient(), throwable);
                    sendHandlerMsgs(HandlerMsg.FORCE_CLOSE_AND_RECONNECT);
                }
            });
        }else{
            sendHandlerMsgs(HandlerMsg.FORCE_CLOSE_AND_RECONNECT);
        }
    }

    public final void forceCloseAndReconnect() {
        PushLog.logDebugDetailed(TAG, "FORCE_CLOSE_AND_RECONNECT", PUSH_CONNECT_TAG, true);
        // Close succeeded: a new client is built after 2 s via INIT_MQTT_CLIENT, with a new
        // clientId and new options. Close failed: the whole disconnect cycle is retried after 4 s.
        boolean isCloseSucc = closeMqttClient();
        if(isCloseSucc)
            removeAndSendHandlerMsgDelayed(HandlerMsg.INIT_MQTT_CLIENT, 1000 * 2);
        else
            removeAndSendHandlerMsgDelayed(HandlerMsg.DISCONNECT_AND_RECONNECT, 1000 * 4);
    }

    public final void initAccount() {
        PushLog.logDebug(TAG, "#initAccount thread="  + Thread.currentThread().getName());
        // This is passed as the callback; the outcome comes back through onStatusChanged.
        accountAuth.init(this);
    }

    /**
     * reconnect is true only on the WECARID_CHANGED path. The offline retry posts the same message
     * kind 10 s later, so the flag survives the wait.
     */
    public final void initServerUrl(boolean reconnect) {
        PushLog.logDebug(TAG, "#initServerUrl clientIdChanged=" + reconnect);
        if (!NetworkDetectUtils.getInstance().isNetworkAvailable()) {
            removeAndSendHandlerMsgDelayed(reconnect ? HandlerMsg.WECARID_CHANGED : HandlerMsg.INIT_SERVER_URL, 1000 * 10);
            PushLog.logDebug(TAG, "#initServerUrl network not available, try later.");
            return;
        }
        serverUrlManager.initServerUrls(context, accountAuth.getWeCarId(), accountAuth.getChannel(),
                (isDefault) -> onServerUrlInitialized(reconnect, isDefault));
    }


    /**
     * Builds a fresh client and fresh options each time. It sets this as the Paho callback so
     * connection and message events come back here, then posts CONNECT_MQTT.
     */
    public final void initMqttClient() {
        String packageName = context.getPackageName();
        // Example: weCarId "123" and package "com.example.app" outside SDK mode give clientId
        // "123_com.example.app"; in SDK mode the package part becomes the virtual name + ".sdk." +
        // package.
        String lwtPkg = WeCarAppInfoUtils.getIsSdk() ? WeCarAppInfoUtils.getVirtualPackageName() + ".sdk." + context.getPackageName() : packageName;
        clientId = accountAuth.getWeCarId() + "_" + lwtPkg;
        PushLog.logInfo(TAG, "set mClientId: " + clientId);
        String serverUrl =  serverUrlManager.getFirstServerUrl();
        // MemoryPersistence keeps in-flight message state only in memory, so it is lost if the
        // process dies.
        mqttClient = new MqttAndroidClient(context, serverUrl, clientId, new MemoryPersistence());
        mqttClient.setTraceEnabled(false);
        mqttClient.setCallback(this);

        connectOptions = new MqttConnectOptions();
        // 配置参数
        connectOptions.setAutomaticReconnect(true);
        // A non-clean session asks the broker to keep this clientId's session across reconnects.
        connectOptions.setCleanSession(false);
        // The config value is divided by 1000 with integer division, e.g. 60000 gives a keepalive
        // of 60.
        connectOptions.setKeepAliveInterval(CloudConfig2.getInstance().getHeartFrequency() / 1000);
        // Fixed user name; the password is set per attempt in connect and refreshed in
        // onConnectionLost.
        connectOptions.setUserName("proto=1");
        try {
            // A failure is only logged; the client keeps the URL it was created with.
            connectOptions.setServerURIs(serverUrlManager.getServerUrls());
        } catch (Exception e) {
            e.printStackTrace();
            PushLog.logError(TAG, " initMqttClientAndConnect e=" + e);
        }
        connectOptions.setMqttVersion(MqttConnectOptions.MQTT_VERSION_3_1_1);
        // Connection timeout of 10, in seconds as Paho takes it.
        connectOptions.setConnectionTimeout(10);

        if (serverUrlManager.isSsl()) {
            try {
                // Uses the bundled CA certificate asset; if it can't be opened, no socket factory
                // is set and the error is only logged.
                connectOptions.setSocketFactory(SSLUtils.getSSLSocketFactory(context.getAssets().open("ca-cert.crt")));
            } catch (IOException e) {
                PushLog.logErrorWithThrowable(TAG, "setSocketFactory", e);
            }
        } else {
            // Clearing the factory falls back to a plain socket when the URL helper reports no
            // SSL.
            connectOptions.setSocketFactory(null);
        }
        PushLog.logInfo(TAG, "#initMqttClient clientId=" + clientId);
        sendHandlerMsgs(HandlerMsg.CONNECT_MQTT);

    }

    /**
     * Affects only coded messages; runnables posted by runInTaskThread are not removed.
     */
    public final void removeHandlerMsg(HandlerMsg msg){
        if (taskHandler == null) {
            PushLog.logError(TAG, "#removeHandlerMsg mTaskHandler not initialized.");
            return;
        }
        taskHandler.removeMessages(msg.getValue());
    }

    /**
     * For each type, pending copies (delayed ones too) are removed, then one is queued at once, so
     * an immediate send cancels a scheduled retry of the same type. Varargs order is kept.
     */
    public final void sendHandlerMsgs(HandlerMsg... msgs){
        if (taskHandler == null) {
            PushLog.logError(TAG, "#removeAndSendHandlerMsg mTaskHandler not initialized.");
            return;
        }
        for(HandlerMsg msg : msgs){
            taskHandler.removeMessages(msg.getValue());
            taskHandler.obtainMessage(msg.getValue()).sendToTarget();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Maps the code back to its constant and runs the matching step on the task thread.
        HandlerMsg helperMsgType = HandlerMsg.getByType(msg.what);
        PushLog.logInfo(TAG, "#handleMessage type=" + helperMsgType.name());
        switch(helperMsgType){
            case INIT_ACCOUNT :{
                initAccount();
            }break;

            case INIT_SERVER_URL : {
                initServerUrl(false);
            } break;

            case INIT_MQTT_CLIENT : {
                initMqttClient();
            } break;

            case CONNECT_MQTT : {
                connect();
            } break;

            case CHECK_CONNECT : {
                checkConnect();
            } break;

            case FORCE_CLOSE_AND_RECONNECT: {
                forceCloseAndReconnect();
            } break;

            case DISCONNECT_AND_RECONNECT: {
                disconnectAndReconnect();
            } break;
            case WECARID_CHANGED:{
                initServerUrl(true);
            }break;
            default:
                break;
        }
        // Returning false lets Handler run its own handleMessage next, which does nothing for a
        // plain Handler.
        return false;
    }

    /**
     * Account callback. Ready leads to fetching server URLs; not ready retries account init in 2
     * s, replacing any pending retry.
     */
    @Override
    public void onStatusChanged(boolean isReady) {
        PushLog.logDebug(TAG, "#onAccountInitResult ready="  + isReady);
        if (isReady)
            sendHandlerMsgs(HandlerMsg.INIT_SERVER_URL);
        else
            removeAndSendHandlerMsgDelayed(HandlerMsg.INIT_ACCOUNT, 1000 * 2);
    }

    @Override
    public void onReady() {
        PushLog.logDebug(TAG, "#onWecarIdChanged");
        sendHandlerMsgs(HandlerMsg.WECARID_CHANGED);
    }

    private void registerNewTopics(Set<String> appIdListBefore, Set<String> appIdListAfter) {
        // Only the added ids go to the receiver, so domains already delivered are not sent again.
        Set<String> diff = subtractSets(appIdListBefore, appIdListAfter);
        PushLog.logDebug(TAG, "我要注册了 " + GsonUtil.toJson(diff));
        messageDispatcher.deliverPendingDomains(diff);
    }

    /**
     * @return 返回的是appListB - appListA
     */
    public final Set<String> subtractSets(@NonNull Set<String> appListA, @NonNull Set<String> appListB) {
        Set<String> result = new HashSet<>();
        for (String appId : appListB) {
            if (!appListA.contains(appId)) {
                result.add(appId);
            }
        }
        return result;
    }

    /**
     * Posted runnables share the looper queue with the handler messages, so they run in FIFO order
     * on the task thread.
     */
    public final void runInTaskThread(Runnable runnable) {
        if (taskHandler == null) {
            PushLog.logError(TAG, "#runInTaskThread mTaskHandler not initialized.");
            return;
        }
        taskHandler.post(runnable);
    }

    public void removeConnectionStateListener(IPushConnectionStateListener listener){
        runInTaskThread(() -> removeConnectionStateListenerInternal(listener));
    }

    public void removePushDispatchListener(String pkgName, IPushDispatchListener pushDispatchListener) {
        PushLog.logDebug(TAG, "#removePushDispatchListener pkgName="  + pkgName);
        runInTaskThread(() -> removePushDispatchListenerInternal(pkgName, pushDispatchListener));
    }

    public void removeMockMessageListener(IPushDispatchListener listener) {
        PushLog.logDebug(TAG, "#removeMockMessageListener");
        runInTaskThread(() -> removeMockMessageListenerInternal(listener));
    }

    /**
     * Reads the client directly, so it can briefly differ from the connected field, which is
     * updated through the task thread.
     */
    public final boolean isMqttConnected() {
        return mqttClient != null && mqttClient.isConnected();
    }

    public final int getConnectedState() {
        return connected ? 1 : 0;
    }

    public final void dispatchConnectionStateAsync(int state) {
        ThreadPool.execute(() -> dispatchConnectionState(state));
    }

    /**
     * Pool thread, so a slow listener doesn't hold the task thread.
     */
    public final void dispatchConnectionStateToOne(IPushConnectionStateListener listener, int statue) {
        PushLog.logDebug(TAG, "#dispatchPushConnectionStateToOneListener state=" + statue);
        ThreadPool.execute( () -> {
            notifyConnectionState(listener, statue);
        });
    }

    /**
     * Returns the value before incrementing, which the connect failure callback compares with 3.
     */
    public static int incrementConnectFailCount(MqttManager mqttManager){
        return mqttManager.connectFailCount++;
    }

    public static void sendHandlerMsgDelayedStatic(MqttManager mqttManager, HandlerMsg msg, int delay){
        mqttManager.removeAndSendHandlerMsgDelayed(msg, delay);
    }

    public static void sendHandlerMsgsStatic(MqttManager mqttManager, HandlerMsg[] msg){
        mqttManager.sendHandlerMsgs(msg);
    }

    /**
     * Used by the anonymous listener in connect to reach the receiver.
     */
    public static MqttMessageReceiver getMessageDispatcher(MqttManager mqttManager){
        return mqttManager.messageDispatcher;
    }

    /**
     * A null listener is ignored. Only RemoteException is caught here, while
     * dispatchConnectionState catches any Exception.
     */
    public static void notifyConnectionState(IPushConnectionStateListener listener, int state){
        if(listener != null) {
            try {
                listener.onConnectionStateChanged(state);
            } catch (RemoteException e) {
                PushLog.logErrorWithThrowable(TAG, "onConnectionStateChanged", e);
            }
        }
    }

    private void updateKeepAliveAsync() {
        runInTaskThread(() -> updateKeepAliveInterval());
    }

    /**
     * Does nothing before the first client exists; afterwards the new interval is stored in the
     * options used by later connect attempts.
     */
    private void updateKeepAliveInterval() {
        if(connectOptions != null)
            connectOptions.setKeepAliveInterval(CloudConfig2.getInstance().getHeartFrequency() / 1000);
    }

    private void unregisterClientInternal(String appId) {
        clientRegistry.unregisterMessageListener(appId);
    }

    private void addPushDispatchListenerInternal(String pkgName, IPushDispatchListener pushDispatchListener) {
        pushDispatchRegistry.addListener(pkgName, pushDispatchListener);
    }

    private void removePushDispatchListenerInternal(String pkgName, IPushDispatchListener pushDispatchListener) {
        pushDispatchRegistry.removeListener(pkgName, pushDispatchListener);
    }

    private void removeMockMessageListenerInternal(IPushDispatchListener listener) {
        pushDispatchRegistry.removeMockMessageListener(listener);
    }

    private void removeConnectionStateListenerInternal(IPushConnectionStateListener listener) {
        connectionStateListeners.remove(listener);
    }

    private void addMockMessageListenerInternal(IPushDispatchListener listener) {
        pushDispatchRegistry.addMockMessageListener(listener);
    }


    /**
     * Right after being added, the listener gets the current state on a pool thread, so it needn't
     * wait for the next change.
     */
    private void addConnectionStateListenerInternal(IPushConnectionStateListener listener) {
        connectionStateListeners.add(listener);
        dispatchConnectionStateToOne(listener, getConnectedState());
    }

    private void registerMessageListenerInternal(String appId, IPushMessageListener messageListener) {
        clientRegistry.registerMessageListener(appId, messageListener);
    }

    private void registerClientInternal(String appInfo, String appId) {
        // appInfo is a JSON string parsed into AppInfo before the client is added to the registry.
        AppInfo appInfoObj = GsonUtil.fromJson(appInfo, AppInfo.class);
        Client client = new Client(appId, appInfoObj);
        clientRegistry.addClient(client);
    }

    private void sendCloudMessagesInternal(List<CloudMessage> msgList) {
        // Each message goes through the same connection check as a single send.
        for (CloudMessage msg : msgList) {
           sendCloudMessageInternal(msg);
        }
    }

}
