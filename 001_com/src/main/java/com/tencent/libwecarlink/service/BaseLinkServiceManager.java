/*
 * Client-side counterpart of BaseLinkService. init starts and binds the service; on connection the
 * manager registers one callback and starts the link if a network is active. The link and file
 * methods each wrap one binder call and return false when the service is not bound or the call
 * throws. Outgoing requests are tracked by SessionManager from sessionStart to sessionEnd.
 * Incoming bytes are decoded as UTF-8 JSON and read first as BaseLinkProtocol to tell a request
 * from a response, then handed to a parser from the subclass's findRequestParser or
 * findResponseParser, or to the IBaseLinkMsgListener. init must run before the send, receive and
 * listener methods, since it creates mGSon and mSessionManager.
 */
package com.tencent.libwecarlink.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.gson.Gson;
import com.tencent.libwecarlink.ILinkCallback;
import com.tencent.libwecarlink.ILinkService;
import com.tencent.libwecarlink.logic.SessionManager;
import com.tencent.libwecarlink.parser.BaseLinkMsgParserFactory;
import com.tencent.libwecarlink.parser.IReqMsgParser;
import com.tencent.libwecarlink.parser.IRespMsgParser;
import com.tencent.libwecarlink.protocol.BaseLinkProtocol;
import com.tencent.libwecarlink.protocol.LinkRequest;
import com.tencent.libwecarlink.protocol.LinkResponse;
import com.tencent.libwecarlink.utils.Constants;
import com.tencent.libwecarlink.utils.LogUtils;

/**
 * 管理传输服务的IDL
 */
public abstract class BaseLinkServiceManager {

    /**
     * Taken from this class, not the subclass, so every manager registers under the same name, and
     * a second manager bound to the same service replaces the first one's callback.
     */
    protected static final String TAG = BaseLinkServiceManager.class.getSimpleName();

    private static final String CharSet = "UTF-8";

    protected Context mContext;
    /**
     * Binder proxy; it is null before the service connects and after it disconnects, and every
     * call through it is guarded by a null check.
     */
    protected ILinkService mLinkCarService;
    public Gson mGSon;
    /**
     * Set by setLinkMsgListener; it receives status changes, requests that no parser handles, and
     * what the parsers pass to it.
     */
    protected IBaseLinkMsgListener mBaseLinkMsgListener;
    protected IBaseFileSyncMsgListener mBaseFileSyncMsgListener;

    private SessionManager mSessionManager;

    /**
     * Registered with the service on connect. Status and data events are decoded by the handler
     * methods; file events go to mBaseFileSyncMsgListener and are dropped while it is null.
     */
    private ILinkCallback eventDefaultCallback = new ILinkCallback.Stub() {

        @Override
        public void onLinkStatusChanged(int status) throws RemoteException {
            handlerLinkStatusChanged(status);
        }

        @Override
        public void onReceiveAsyncData(byte[] data) throws RemoteException {
            handlerReceiveAsyncData(data);
        }

        @Override
        public void onFileTransmitBegin(String cmd, String filePath) {
            if (mBaseFileSyncMsgListener != null) {
                mBaseFileSyncMsgListener.onFileTransmitBegin(cmd, filePath);
            }
        }

        @Override
        public void onFileTransmitProgress(String cmd, String filePath, float progress) {
            if (mBaseFileSyncMsgListener != null) {
                mBaseFileSyncMsgListener.onFileTransmitProgress(cmd, filePath, progress);
            }
        }

        @Override
        public void onFileTransmitEnd(String cmd, String filePath) {
            if (mBaseFileSyncMsgListener != null) {
                mBaseFileSyncMsgListener.onFileTransmitEnd(cmd, filePath);
            }
        }

        @Override
        public void onFileTransmitError(String cmd, String filePath, int error) {
            if (mBaseFileSyncMsgListener != null) {
                mBaseFileSyncMsgListener.onFileTransmitError(cmd, filePath, error);
            }
        }

        @Override
        public void onFileTransmitPaused(String cmd, String filePath) {
            if (mBaseFileSyncMsgListener != null) {
                mBaseFileSyncMsgListener.onFileTransmitPaused(cmd, filePath);
            }
        }

        @Override
        public void onFileTransmitResumed(String cmd, String filePath, float progress) {
            if (mBaseFileSyncMsgListener != null) {
                mBaseFileSyncMsgListener.onFileTransmitResumed(cmd, filePath, progress);
            }
        }

        @Override
        public void onFileTransmitStopped(String cmd, String filePath) {
            if (mBaseFileSyncMsgListener != null) {
                mBaseFileSyncMsgListener.onFileTransmitStopped(cmd, filePath);
            }
        }

        @Override
        public void onFileTransmitCancel(String cmd, String filePath) {
            if (mBaseFileSyncMsgListener != null) {
                mBaseFileSyncMsgListener.onFileTransmitCancel(cmd, filePath);
            }
        }

    };

    private ServiceConnection mSc = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder s) {
            LogUtils.d(TAG, "onServiceConnected");
            // asInterface gives either a local object or a proxy; in both cases the callback is
            // registered before startLink, so the status events that startLink triggers reach this
            // manager.
            mLinkCarService = ILinkService.Stub.asInterface(s);
            if (null != mLinkCarService) {
                try {
                    mLinkCarService.registerLinkStatusCallback(TAG, eventDefaultCallback);
                } catch (RemoteException ex) {
                    LogUtils.e(TAG, ex.toString());
                }
            }
            LogUtils.d(TAG, "onServiceConnected, startLink");
            // The link is started only if a network is active when the bind completes; otherwise
            // the caller has to call startLink later.
            if (isNetworkConnected()) {
                startLink();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtils.d(TAG, "onServiceDisconnected");
            // Only the proxy is cleared and the status listener is not told; calls return false
            // until the service reconnects and onServiceConnected registers the callback again.
            mLinkCarService = null;
        }
    };

    // 判断网络是否连接
    private boolean isNetworkConnected() {
        // Returns false when there is no context or no active network; otherwise it returns what
        // the active network reports from isAvailable.
        if (mContext != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) mContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    // CarLink服务管理类mLinkCarService是否为空
    private boolean isServiceConnected() {
        if (null == mLinkCarService) {
            LogUtils.e(TAG, "mLinkCarService == null");

            return false;
        }
        return true;
    }

    private void handlerLinkStatusChanged(int status) {
        if (mBaseLinkMsgListener == null) {
            return;
        }

        // Turns the ordinal sent by BaseLinkService back into a LINK_STATUS, and ignores values
        // outside 0 to 3. While no listener is set nothing is delivered, and sessions are not
        // closed on disconnect either.
        switch (status) {
            case 0:
                mBaseLinkMsgListener.onLinkStatusChanged(Constants.LINK_STATUS.LINK_STATE_CONNECTTING);
                break;
            case 1:
                mBaseLinkMsgListener.onLinkStatusChanged(Constants.LINK_STATUS.LINK_STATE_CONNECTTED);
                break;
            case 2:
                mBaseLinkMsgListener.onLinkStatusChanged(Constants.LINK_STATUS.LINK_STATE_DISCONNECTTED);
                // 收到掉线通知关闭所有的会话
                mSessionManager.closeAllSession();
                break;
            case 3:
                mBaseLinkMsgListener.onLinkStatusChanged(Constants.LINK_STATUS.LINK_STATE_TIMEOUT);
                break;
        }
    }

    // 处理接收数据
    protected void handlerReceiveAsyncData(byte[] data) {
        // If decoding fails this is null, and Gson returns null for null input, so the data is
        // dropped without dispatch; malformed JSON is logged and dropped the same way.
        String jsonString = convertByte2String(data);

        BaseLinkProtocol baseProtocol = null;
        try {
            baseProtocol = mGSon.fromJson(jsonString, BaseLinkProtocol.class);
        } catch (Exception e) {
            LogUtils.e(TAG, e, "handlerReceiveAsyncData");
        }
        if (baseProtocol != null) {
            // Once the operator field is known, the JSON is parsed a second time into the full
            // request or response type; any other operator is ignored.
            if ("request".equals(baseProtocol.operator)) {
                // 处理请求
                try {
                    LinkRequest request = mGSon.fromJson(jsonString, LinkRequest.class);
                    IReqMsgParser parser = findRequestParser(baseProtocol.cmd);
                    // 找不到对应的解析器，分发给上层解析
                    if (parser == null) {
                        // When no parser matches the cmd, the listener builds the reply, and that
                        // reply is sent back as it is.
                        sendResponse(mBaseLinkMsgListener.onLinkRequest(request));
                    } else {
                        parser.parse(request, mBaseLinkMsgListener, this);
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, e, "handlerReceiveAsyncData");
                }
            } else if ("response".equals(baseProtocol.operator)) {
                // 处理响应
                LinkResponse response = mGSon.fromJson(jsonString, LinkResponse.class);
                handlerResponseCommonResult(response);
            }
        }
    }

    /**
     * Returns false when the service is not bound, when the service refuses because the link is
     * not connected, or when the binder call throws.
     */
    private boolean sendData(String data) {
        boolean status = false;
        if (isServiceConnected()) {
            try {
                status = mLinkCarService.sendAsyncData(data);
            } catch (RemoteException e) {
            }
        }
        return status;
    }

    // 发送解析器转化后数据
    public void sendRequestData(LinkRequest request) {
        // 开启会话
        mSessionManager.sessionStart(request);
        String data = mGSon.toJson(request);
        // The session is opened before sending. On failure, the locally built response carrying
        // the request's requestFailCode goes through handlerResponseCommonResult and closes that
        // same session, just as a peer response would.
        if (!sendData(data)) {
            LinkResponse response = new LinkResponse(request, request.requestFailCode);
            handlerResponseCommonResult(response);
        }
    }

    // 发送解析器转化后数据
    @Deprecated
    public void sendRequestData(LinkRequest request, String data) {
        // 开启会话
        mSessionManager.sessionStart(request);

        // Sends the caller's string as given; the request object is used only for the session and
        // for the failure response.
        if (!sendData(data)) {
            LinkResponse response = new LinkResponse(request, request.requestFailCode);
            handlerResponseCommonResult(response);
        }
    }

    // 发送解析器转化后数据
    public void sendResponseData(LinkRequest request, int result, String msg, byte[] content) {
        LinkResponse response = new LinkResponse(request, result, msg);
        // Marks the body as raw bytes carried in rawBody rather than body; the send result is not
        // checked, so a failed send of a response is not reported.
        response.contentType = "BaseLinkProtocol.bytes";
        response.rawBody = content;
        String data = mGSon.toJson(response);
        sendData(data);
    }

    // 发送解析器转化后数据
    public void sendResponseData(LinkRequest request, int result, String msg, String content) {
        LinkResponse response = new LinkResponse(request, result, msg);
        response.body = content;
        String data = mGSon.toJson(response);
        sendData(data);
    }

    public void sendResponse(LinkResponse response) {
        String data = mGSon.toJson(response);
        sendData(data);
    }

    /**
     * Shared end point for every response: replies from the peer, local send failures, and
     * sessions that SessionManager ends through the handler set in init. The parser is optional,
     * but sessionEnd always runs.
     */
    public void handlerResponseCommonResult(LinkResponse response) {
        IRespMsgParser parser = findResponseParser(response.cmd);
        if (parser != null) {
            parser.parse(response, mBaseLinkMsgListener);
        }

        // 关闭会话
        mSessionManager.sessionEnd(response);
    }

    // 初始化
    public void init(Context context) {
        mContext = context;
        mSessionManager = SessionManager.getInstance();
        mSessionManager.setContext(context);
        // Sessions that SessionManager ends on its own are routed through
        // handlerResponseCommonResult, like a real response.
        mSessionManager.setSessionEndHandler(new SessionManager.SessionEndHandler() {
            @Override
            public void performEnd(LinkResponse response) {
                handlerResponseCommonResult(response);
            }
        });

        mGSon = new Gson();

        LogUtils.i(TAG, "init startService");
        Intent carlinkService = new Intent(getServiceAction());
        // setPackage limits the intent to this app's own package, so the service must be declared
        // in the same app under the action returned by getServiceAction.
        carlinkService.setPackage(mContext.getPackageName());
        // The service is both started and bound, so it keeps running after unInit unbinds.
        mContext.startService(carlinkService);
        mContext.bindService(carlinkService, mSc, Context.BIND_AUTO_CREATE);
    }

    public abstract String getServiceAction();

    public void unInit() {
        Intent carlinkService = new Intent(getServiceAction());
        carlinkService.setPackage(mContext.getPackageName());
        // Only unbinds; the service started in init keeps running.
        mContext.unbindService(mSc);
    }

    public void setLinkMsgListener(IBaseLinkMsgListener listener) {
        this.mBaseLinkMsgListener = listener;

        // Requires init to have run first, since mSessionManager is created there.
        mSessionManager.setLinkMsgListener(mBaseLinkMsgListener);
    }

    public void setFileSyncMsgListener(IBaseFileSyncMsgListener listener) {
        this.mBaseFileSyncMsgListener = listener;
    }

    public abstract void addParserFactory(BaseLinkMsgParserFactory parserFactory);

    public abstract IReqMsgParser findRequestParser(String cmd);

    public abstract IRespMsgParser findResponseParser(String cmd);

    /**
     * Asks the service for its cached flag; a missing service or a binder failure reads as not
     * connected.
     */
    public boolean isLinkConnected() {
        if (isServiceConnected()) {
            try {
                LogUtils.d(TAG, "isLinkConnected");
                return mLinkCarService.isLinkConnected();
            } catch (RemoteException e) {
            }
        }
        return false;
    }

    /**
     * true means the call reached the service, not that the link connected; the resulting status
     * arrives later through the callback.
     */
    public boolean startLink() {
        if (isServiceConnected()) {
            try {
                mLinkCarService.startLink();
                return true;
            } catch (RemoteException e) {
            }
        }
        return false;
    }

    public boolean stopLink() {
        if (isServiceConnected()) {
            try {
                mLinkCarService.stopLink();
                return true;
            } catch (RemoteException e) {
            }
        }
        return false;
    }

    /**
     * As with startLink, true only means the command was delivered; progress, results and errors
     * come back through IBaseFileSyncMsgListener.
     */
    public boolean syncFile(String filePathName, String cmd) {
        if (isServiceConnected()) {
            try {
                mLinkCarService.syncFile(filePathName, cmd);
                return true;
            } catch (RemoteException e) {
            }
        }
        return false;
    }

    public boolean pauseFile(String filePathName, String cmd) {
        if (isServiceConnected()) {
            try {
                mLinkCarService.pauseFile(filePathName, cmd);
                return true;
            } catch (RemoteException e) {
            }
        }
        return false;
    }

    public boolean resumeFile(String filePathName, String cmd) {
        if (isServiceConnected()) {
            try {
                mLinkCarService.resumeFile(filePathName, cmd);
                return true;
            } catch (RemoteException e) {
            }
        }
        return false;
    }

    public boolean stopFile(String filePathName, String cmd) {
        if (isServiceConnected()) {
            try {
                mLinkCarService.stopFile(filePathName, cmd);
                return true;
            } catch (RemoteException e) {
            }
        }
        return false;
    }

    public boolean canncelFile(String filePathName, String cmd) {
        if (isServiceConnected()) {
            try {
                mLinkCarService.cancelFile(filePathName, cmd);
                return true;
            } catch (RemoteException e) {
            }
        }
        return false;
    }

    /**
     * Returns null instead of throwing, including for a null array.
     */
    public String convertByte2String(byte[] bytes) {
        String data = null;
        try {
            data = new String(bytes, CharSet);
        } catch (Exception e) {
        }

        return data;
    }
}
