/*
 * Connects two app-wide LiveData channels and the long-link service in both directions. Values
 * posted to the guide-upstream and user-context channels are wrapped as JSON LongConnUpstream
 * messages and sent with sendMessage, but only once the long link reports isInit. Messages
 * arriving for the guide downstream command are parsed as protobuf, and the inner instruction
 * bytes are passed to RequestUtil.updateGuideDataDownStream. The status listener logs link events
 * and copies each refreshed token into ServiceConfig's app config. The constructor does all
 * registration, so sending and receiving start as soon as an instance exists.
 */
package com.tencent.tsdm.ai.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.tencent.pangu.mapbase.ServiceConfig;
import com.tencent.tsdm.ai.util.AiLog;
import com.tencent.tsdm.ai.util.RequestUtil;
import com.tencent.tsdm.common.LongConnDownstream;
import com.tencent.tsdm.common.LongConnLocation;
import com.tencent.tsdm.common.LongConnUpstream;
import com.tencent.tsdm.common.UpstreamData;
import com.tencent.tsdm.longlink.ILongLinkListener;
import com.tencent.tsdm.longlink.ILongLinkStatusListener;
import com.tencent.tsdm.longlink.LongLinkServiceImpl;
import com.tencent.tsdm.longlink.OnMessageSendCallback;

import java.nio.charset.StandardCharsets;
import java.util.Objects;

import app.state.LiveDataRegistry;

import trpc.MapAI.AIGateway.DownOminData;

public class AiContextRequestImpl {
    private static final String TAG = "AiContextRequestImpl";

    /**
     * The upstream bizType is set on both outgoing paths; the downstream pair is only passed to
     * RequestUtil along with the received instruction bytes.
     */
    private static final int BIZ_TYPE_GUIDE_DATA_UPSTREAM = 100007;
    private static final int BIZ_TYPE_GUIDE_DATA_DOWNSTREAM = 100010;

    /**
     * The downstream cmd is both the key the message listener is registered under and the value
     * handleReceiveMessage checks again before parsing.
     */
    private static final long CMD_GUIDE_DATA_UPSTREAM = 218628096L;
    private static final long CMD_GUIDE_DATA_DOWNSTREAM = 219217921L;

    /**
     * The user-context path always uses sub type 113, while the guide path takes its sub type from
     * the incoming UpstreamData.bizType.
     */
    private static final int BIZ_SUB_TYPE_USER_CONTEXT_UPSTREAM = 113;
    private static final int BIZ_SUB_TYPE_GUIDE_DOWNSTREAM = 102;

    /**
     * Static and bound to the main looper, so the observeForever calls in the constructor run on
     * the main thread, as LiveData requires, whichever thread builds this object.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private final ILongLinkStatusListener mLongLinkStatusListener = new ILongLinkStatusListener() {
            @Override
            public void onConnectStatusChanged(boolean isConneced) {
                AiLog.i(TAG, "onConnectStatusChanged() connected=" + isConneced);
            }

            @Override
            public void onNotifyInited(boolean isSuccess) {
                AiLog.i(TAG, "onNotifyInited() success=" + isSuccess);
            }

            @Override
            public void onTokenUpdate(String uId) {
                AiLog.i(TAG, "onTokenUpdate() token=" + uId);
                // The only listener callback with a side effect: the value received is stored as
                // the app config token.
                ServiceConfig.getInstance().getAppConfig().setToken(uId);
            }
    };

    private final Observer<String> qimei36ReadyObserver = (value) -> {
        AiLog.i(TAG, "QIMEI36_READY received: " + value);
    };

    /**
     * When the long link is not initialised the value is dropped, not queued, so anything posted
     * before init is never sent.
     */
    private final Observer<UpstreamData> guideUpstreamObserver = upstream -> {
        AiLog.d(TAG,"guideUpstreamObserver");

        if (!LongLinkServiceImpl.getInstance().isInit()) {
            AiLog.w(TAG, "guideUpstreamObserver: longlink not initialized, skip");
            return;
        }
        LongConnUpstream upstream1 = new LongConnUpstream();
        upstream1.type = LongConnUpstream.Type.APP_STATUS_CHANGE;
        upstream1.bizType = BIZ_TYPE_GUIDE_DATA_UPSTREAM;
        upstream1.bizSubType = upstream.bizType;
        upstream1.contentType = LongConnUpstream.ContentType.JSON;
        upstream1.cmd = CMD_GUIDE_DATA_UPSTREAM;
        // The payload bytes are passed through as given; only the user-context path does its own
        // UTF-8 encoding.
        upstream1.bytes = upstream.data;
        LongConnLocation location = new LongConnLocation();
        // Sending is asynchronous, and failure is only logged, with no retry.
        LongLinkServiceImpl.getInstance().sendMessage(upstream1, location, new OnMessageSendCallback() {
            @Override
            public void onFailed(int errorCode, @Nullable String errorMsg) {
                AiLog.e(TAG, "onFailed errorCode: " + errorCode + "errorMsg: " + errorMsg);
            }

            @Override
            public void onSuccess() {
                AiLog.i(TAG, "onSuccess");
            }
        });
    };

    private final Observer<String> userContenxtUpstreamObserver = data -> {
        AiLog.d(TAG,"userContenxtUpstreamObserver"+ data);

        if (!LongLinkServiceImpl.getInstance().isInit()) {
            AiLog.w(TAG, "userContenxtUpstreamObserver: longlink not initialized, skip");
            return;
        }
        // The string is encoded explicitly as UTF-8 before it becomes the message body.
        byte[] reqBins = data.getBytes(StandardCharsets.UTF_8);
        LongConnUpstream upstream2 = new LongConnUpstream();
        upstream2.contentType = LongConnUpstream.ContentType.JSON;
        upstream2.cmd = CMD_GUIDE_DATA_UPSTREAM;
        upstream2.bizType = BIZ_TYPE_GUIDE_DATA_UPSTREAM;
        upstream2.bizSubType = BIZ_SUB_TYPE_USER_CONTEXT_UPSTREAM;
        upstream2.type = LongConnUpstream.Type.APP_STATUS_CHANGE;
        upstream2.bytes = reqBins;
        LongConnLocation location = new LongConnLocation();
        LongLinkServiceImpl.getInstance().sendMessage(upstream2, location, new OnMessageSendCallback() {
            @Override
            public void onFailed(int errorCode, @Nullable String errorMsg) {
                AiLog.e(TAG, "onFailed errorCode: " + errorCode + "errorMsg: " + errorMsg);
            }

            @Override
            public void onSuccess() {
                AiLog.i(TAG, "onSuccess");
            }
        });
    };

    /**
     * Handles only the guide downstream cmd and ignores any other. A parse failure or other
     * exception is caught and logged, so a bad message never reaches RequestUtil.
     */
    private void handleReceiveMessage(LongConnDownstream longConnDownstream) {
        if (longConnDownstream == null) {
            return;
        }
        AiLog.i(TAG, "OnMessageReceivedListener: onMessageReceived() downstream=" + longConnDownstream);
        try {
            if (Objects.equals(longConnDownstream.cmd, CMD_GUIDE_DATA_DOWNSTREAM)) {
                DownOminData.ContextToOminData downOminData = DownOminData.ContextToOminData.parseFrom(longConnDownstream.bytes);
                // new String here uses the platform default charset and is used only for the log
                // line.
                AiLog.i(TAG, "downOminData: " + downOminData.toString() + "downOminData.bytes: " +
                        new String(longConnDownstream.bytes));
                RequestUtil.updateGuideDataDownStream(BIZ_TYPE_GUIDE_DATA_DOWNSTREAM, BIZ_SUB_TYPE_GUIDE_DOWNSTREAM,
                        downOminData.getInstructionData().getData().toByteArray());
            }
        } catch (Exception e) {
            AiLog.e(TAG, "handleReceiveMessage() error: " + e.getMessage());
        }
    }
    private final ILongLinkListener mLongLinkListener = new ILongLinkListener() {
        @Override
        public void onMessageReceive(LongConnDownstream longConnDownstream) {
            AiLog.i(TAG, "onMessageReceive downstream=" + longConnDownstream);
            if (longConnDownstream == null) {
                return;
            }
            handleReceiveMessage(longConnDownstream);
        }
    };

    public AiContextRequestImpl(Context context) {
        // Both observer registrations are posted, so they take effect after the constructor
        // returns, whereas the long-link listeners below are registered at once on the calling
        // thread.
        MAIN_HANDLER.post(() -> {
            LiveDataRegistry.getInstance()
                    .getTypedLiveData("guide_upstream_data", UpstreamData.class)
                    .observeForever(guideUpstreamObserver);
        });
        MAIN_HANDLER.post(() -> {
            LiveDataRegistry.getInstance()
                    .getTypedLiveData("user_context_upstream", String.class)
                    .observeForever(userContenxtUpstreamObserver);
        });
        LongLinkServiceImpl.getInstance().registerStatusListener(mLongLinkStatusListener);
        LongLinkServiceImpl.getInstance().registerMessageListener(CMD_GUIDE_DATA_DOWNSTREAM, mLongLinkListener);
    }

    public void sendLocationUpstreamData(String data) {
    }

    public void sendUserUpstreamData(String data) {
    }


    public void destroy() {
    }

}
