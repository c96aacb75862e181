/*
 * Sends HTTPS requests described by RequestTask entries, one per integer type. Each type gets its
 * own handler thread, runnable, sequence counter and connectivity receiver, kept in parallel
 * SparseArrays. A MSG_RETRIEVE message on a type's handler creates and posts a RequestRunnable.
 * That runnable sends at once when the network is up; for tasks that wait, it registers a receiver
 * that sends when connectivity returns. Requests carry signed account-session fields and go
 * through Halley or OkHttp as the config selects. handleResponse reports the reply to the task or
 * retries; MSG_RETRY replays the stored runnable until the sequence number reaches three.
 */
package com.tencent.wecarnavi.navisdk.utils.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import com.tencent.wecarbase.client.AccountManager;
import com.tencent.wecarbase.common.sign.SignatureUtils;
import com.tencent.wecarbase.model.WeCarAccount;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.wecarnavi.navisdk.NaviCore;
import com.tencent.wecarnavi.navisdk.utils.halley.HalleyHttpClient;
import com.tencent.wecarnavi.navisdk.utils.halley.params.RequestParams;
import com.tencent.wecarnavi.navisdk.utils.halley.response.HalleyJsonResponseHandler;
import com.tencent.wecarnavi.navisdk.utils.okhttp.JsonResponseHandler;
import com.tencent.wecarnavi.navisdk.utils.okhttp.OkHttpUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用来合并归纳模块中散落的网络请求。
 * 执行的过程中：若网络未连接则等待连接时发出请求；若网络连接则在线程中执行。
 */

public class HttpRequestManager {

    private static final String TAG = "HttpRequestManager";

    /**
     * Handled by RequestHandlerCallback: builds a fresh RequestRunnable for the type, posts it and
     * stores it in runnables.
     */
    private static final int MSG_RETRIEVE = 1;
    /**
     * Handled by RequestHandlerCallback: re-posts the runnable already stored for the type; if it
     * has been removed, nothing is sent.
     */
    private static final int MSG_RETRY = 3;

    /**
     * Sent as the type field of every signed request body.
     */
    private static final int SIGN_DEFAULTVALUE = 1;
    /**
     * JSON field names for the car id and user id added to signed requests before signing.
     */
    private static final String WECARID = "wecarid";
    private static final String USERID = "userid";

    /**
     * Media type of the OkHttp request body built from the signed JSON parameters.
     */
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    public static final MediaType OCTET_STREAM_MEDIA_TYPE = MediaType.parse("application/octet-stream");

    /**
     * 请求任务
     */
    SparseArray<RequestTask> requestTasks = new SparseArray<>();

    /**
     * handler列表
     */
    SparseArray<Handler> handlers = new SparseArray<>();

    /**
     * runnable列表
     */
    SparseArray<RequestRunnable> runnables = new SparseArray<>();

    /**
     * 请求序列号列表
     */
    SparseArray<AtomicInteger> requestSeqNums = new SparseArray<>();

    /**
     * 网络状态监听列表
     */
    SparseArray<BroadcastReceiver> networkReceivers = new SparseArray<>();

    /**
     * 重试请求
     *
     * @param type          请求类型
     * @param requestSeqNum 请求的序列号
     */
    private void retryRequest(int type, int requestSeqNum) {
        LogUtils2.debug(TAG, "retryRequest requestSeqNum=" + requestSeqNum);

        final RequestTask requestTask = requestTasks.get(type);

        // Each send draws its number when its response handler is built. Starting from a counter
        // at 0, the first send carries 1 and the first retry carries 2. A failure seen with number
        // 3 stops retrying. Lower numbers retry via MSG_RETRY on the type's handler thread.
        if (requestSeqNum < 3) {
            obtainHandler(type).obtainMessage(HttpRequestManager.MSG_RETRY).sendToTarget();
        } else {
            // Giving up resets the counter and drops the runnable, so a stray MSG_RETRY finds
            // nothing to post. The task is then told of the failure.
            requestSeqNums.get(type).set(0);
            runnables.remove(type);
            requestTask.onRequestFailure();
        }
    }

    /**
     * 网络是否连接
     *
     * @param c Context
     * @return 若连接则true;否则false
     */
    public static boolean isNetworkAvailable(Context c) {
        boolean netAvailable = false;
        // A null context gives false, and so does having no active network.
        if (c != null) {
            ConnectivityManager connectivity = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
            netAvailable = activeNetwork != null && activeNetwork.isAvailable();
        }
        return netAvailable;
    }

    /**
     * 生成请求序列号
     *
     * @param type 请求的类型
     * @return 序列号
     */
    synchronized int generateRequestSeqNum(int type) {
        int newSeqNum = 0;
        AtomicInteger currReqSeqNum = requestSeqNums.get(type);

        // Returns 0 without counting when no counter exists for the type; otherwise increments the
        // type's counter and returns the new value, e.g. 0 becomes 1.
        if (currReqSeqNum != null) {
            LogUtils2.debug(TAG, "generateRequestSeqNum before. currReqSeqNum=" + currReqSeqNum);
            newSeqNum = currReqSeqNum.incrementAndGet();
            LogUtils2.debug(TAG, "generateRequestSeqNum end. currReqSeqNum=" + currReqSeqNum + ", newSeqNum=" + newSeqNum);
        }

        return newSeqNum;
    }

    /**
     * 获取handler
     *
     * @param type 请求的类型
     * @return 请求类型对应的handler
     */
    Handler obtainHandler(int type) {
        Handler handler = handlers.get(type);

        // A new HandlerThread named after the type replaces the handler when none exists or its
        // thread has died. Each type's work runs serially on its own thread, with messages going
        // to a RequestHandlerCallback bound to that type.
        if (handler == null || !handler.getLooper().getThread().isAlive()) {
            HandlerThread handlerThread = new HandlerThread(type + "");
            handlerThread.start();
            Looper looper = handlerThread.getLooper();
            RequestHandlerCallback callback = new RequestHandlerCallback(type);
            handler = new Handler(looper, callback);
            handlers.put(type, handler);
        } else {
            LogUtils2.debug(TAG, "handler is alive! ");
        }

        return handler;
    }

    /**
     * 判断网络是否可连接，连接则发送请求，否则注册网络监听
     *
     * @param type 请求类型
     */
    private void sendOrWaitForNetwork(int type) {
        // The application context from AppUtils serves both the connectivity check and the
        // receiver registration.
        Context context = AppUtils.getContext();
        RequestTask requestTask = requestTasks.get(type);

        if (requestTask != null) {
            // With a connection the request goes out at once on the calling thread, which is the
            // type's handler thread when reached through RequestRunnable.
            if (isNetworkAvailable(context)) {
                doQuery(type);
            } else {
                // Without a connection, a task that does not wait for the network is neither sent
                // nor given any callback.
                if (requestTask.waitForNetwork) {
                    BroadcastReceiver receiver = networkReceivers.get(type);
                    //如果receiver为空 则注册新的receiver
                    if (receiver == null) {
                        IntentFilter filter = new IntentFilter(
                                "android.net.conn.CONNECTIVITY_CHANGE");
                        receiver = new RequestTaskNetworkReceiver(type);
                        context.registerReceiver(receiver , filter);
                    }
                }
            }
        }
    }

    /**
     * Builds an https URL from host, the optional sub_url and path, signs the parameters, and
     * posts them through HalleyHttpClient. The reply arrives later through a HalleyRspHandler.
     * When no car account is present, nothing is posted and true is returned.
     */
    private boolean sendHalleyRequest(String host, String sub_url, String path, String key, Object value, int requestType)
            throws Exception {
        Uri.Builder builder = Uri.parse("").buildUpon();
        builder.scheme("https").authority(host);
        if (!TextUtils.isEmpty(sub_url)) {
            builder.appendPath(sub_url);
        }
        builder.appendPath(path);
        LogUtils2.debug(TAG, "sendHttp requestType=" + requestType + ",host=" + host + " ," +
                "path=" + path + " ," + key + "=" + value);
        // The signature covers only the path part, without the host. It is path alone, or
        // sub_url/path; e.g. sub_url v1 with path query gives v1/query.
        String uriSign = path;
        if (!TextUtils.isEmpty(sub_url)) {
            uriSign = sub_url + "/" + path;
        }

        JSONObject normalPara = new JSONObject();
        String userId = NaviCore.getAccountInfo().getUserId();
        // The caller's key-value pair is included only when the key is non-empty and the value
        // non-null.
        if (!TextUtils.isEmpty(key) && value != null) {
            normalPara.put(key, value);
        }
        normalPara.put("nonce", AccountManager.getInstance().getNonce());
        normalPara.put("sKey", AccountManager.getInstance().getSessionKey());
        normalPara.put("type", SIGN_DEFAULTVALUE);
        WeCarAccount curCarAccount = AccountManager.getInstance().getWeCarAccount();
        if (null != curCarAccount) {
            normalPara.put(WECARID, curCarAccount.getWeCarId());
            if (userId != null) {
                normalPara.put(USERID, userId);
            }
            // Signing runs after every other field is added, so the signature covers nonce, sKey,
            // type, wecarid, userid and the caller's pair; a field added after this line would not
            // be covered.
            normalPara.put("", SignatureUtils.sign(uriSign, normalPara));

            RequestParams requestParams = new RequestParams();
            // Copies each signed JSON field into RequestParams, which becomes the Halley post
            // body.
            Iterator<String> iterator = normalPara.keys();
            while (iterator.hasNext()) {
                String nextKey = iterator.next();
                requestParams.put(nextKey, normalPara.get(nextKey));
            }
            Map<String, Object> component = new RequestParams().put("Content-Type", "application/json; charset=utf-8")
                    .build();
            // Building the handler draws the next sequence number for this type, which later
            // decides whether a failure is retried.
            HalleyRspHandler halleyRspHandler = new HalleyRspHandler(requestType);
            final String imei = PackageUtils.getImei();
            // 请求体含会话密钥，不写入日志
            LogUtils2.debug(TAG, "post httpRequest=" + builder.toString() +
                    " ,requestSeqNum=" + halleyRspHandler.requestSeqNum + "" +
                    " ," +
                    "imei = " + imei);
            // An exception thrown by the post call itself is logged and turned into false.
            try {
                HalleyHttpClient.getInstance().post(builder.toString(), component, requestParams.build(), halleyRspHandler, "");
                return true;
            } catch (Exception e) {
                LogUtils2.error(TAG, "httpClient.post exception occured! ", e);
                return false;
            }
        }
        return true;
    }

    /**
     * Follows the same URL, signing and car-account rules as sendHalleyRequest. Here the signed
     * parameters are serialized as one JSON body and posted with OkHttpUtils through a
     * PlateRspHandler.
     */
    private boolean sendOkHttpRequest(String host, String sub_url, String path, String key, Object value, int requestType) throws Exception {
        HttpUrl.Builder builder = new HttpUrl.Builder()
                .scheme("https")
                .host(host);
        if (!TextUtils.isEmpty(sub_url)) {
            builder.addPathSegment(sub_url);
        }
        builder.addPathSegment(path);
        LogUtils2.debug(TAG, "sendHttp requestType=" + requestType + ",host=" + host + " ," +
                "path=" + path + " ," + key + "=" + value);

        HttpUrl httpUrl = builder.build();
        String uriSign = path;
        if (!TextUtils.isEmpty(sub_url)) {
            uriSign = sub_url + "/" + path;
        }

        JSONObject normalPara = new JSONObject();
        String userId = NaviCore.getAccountInfo().getUserId();
        if (!TextUtils.isEmpty(key) && value != null) {
            normalPara.put(key, value);
        }
        normalPara.put("nonce", AccountManager.getInstance().getNonce());
        normalPara.put("sKey", AccountManager.getInstance().getSessionKey());
        normalPara.put("type", SIGN_DEFAULTVALUE);
        WeCarAccount curCarAccount = AccountManager.getInstance().getWeCarAccount();
        if (null != curCarAccount) {
            normalPara.put(WECARID, curCarAccount.getWeCarId());
            if (userId != null) {
                normalPara.put(USERID, userId);
            }
            normalPara.put("", SignatureUtils.sign(uriSign, normalPara));


            OkHttpUtils httpUtils = new OkHttpUtils();
            httpUtils.addHeader("Content-Type", "application/json");
            PlateRspHandler plateRspHandler = new PlateRspHandler(requestType);
            // The body is the whole signed JSON object, including the session key and nonce, which
            // is why only the URL and sequence number are logged.
            String jsonString = normalPara.toString();
            RequestBody requestBody = RequestBody.create(JSON_MEDIA_TYPE, jsonString);
            // 请求体含会话密钥，不写入日志
            LogUtils2.debug(TAG, "post httpRequest=" + httpUrl.toString() +
                    " ,requestSeqNum=" + plateRspHandler.requestSeqNum + "");
            try {
                httpUtils.post(httpUrl, plateRspHandler, requestBody);
                return true;
            } catch (Exception e) {
                LogUtils2.error(TAG, "httpClient.post exception occured! ", e);
                return false;
            }
        }

        return true;
    }

    /**
     * Reads the stored task for the type and sends it with Halley or OkHttp as NaviCore's config
     * selects. Returns false when there is no task, when host or path is empty, or when sending
     * throws. Otherwise it returns true once a send method has run.
     */
    private boolean doQuery(int type) {
        RequestTask requestTask = requestTasks.get(type);
        if (requestTask != null) {
            String host = requestTask.host;
            String url = requestTask.subUrl;
            String methodName = requestTask.path;
            String key = requestTask.key;
            Object value = requestTask.value;

            // A task missing host or path is not sent; the false result keeps a waiting network
            // receiver registered.
            if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(methodName)) {
                try {
                    if (NaviCore.getConfig().isHalleyEnabled()) {
                        sendHalleyRequest(host, url, methodName, key, value, type);
                    } else {
                        sendOkHttpRequest(host, url, methodName, key, value, type);
                    }
                } catch (Exception e) {
                    LogUtils2.error(TAG, "doQuery exception:", e);
                    return false;
                }
                return true;
            }
        }

        return false;
    }

    private void handleResponse(JSONObject responseResult, int requestType, int requestSeqNum) {
        boolean result = false;
        boolean shouldRetry = false;
        if (null != responseResult) {
            LogUtils2.debug(TAG, responseResult + "");
            // A missing err field reads as -1 and is treated like any other error code.
            int errCode = responseResult.optInt("err", -1);
            if (errCode == 0) {
                result = true;
            } else if (errCode == 5) { // key过期
                if (responseResult.has("sKey") && responseResult.has("nonce")) {
                    try {
                        // If either field cannot be read, the exception is printed and the request
                        // ends as failed instead of retrying.
                        AccountManager.getInstance().updateSessionKey(responseResult.getString("sKey"), responseResult.getLong("nonce"));
                        shouldRetry = true;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // A retry after a key refresh still counts toward the limit of three checked in
        // retryRequest.
        if (shouldRetry) {//错误码为5时，去重试
            HttpRequestManager.this.retryRequest(requestType, requestSeqNum);
        } else {
            // Any other outcome ends the request. The counter is reset and the runnable removed.
            // The task receives the result, false for a null reply or non-zero err, together with
            // the raw response.
            AtomicInteger currentRequestSeq = requestSeqNums.get(requestType);
            if (null != currentRequestSeq)
                currentRequestSeq.set(0);
            HttpRequestManager.this.runnables.remove(requestType);
            RequestTask requestTask = requestTasks.get(requestType);
            if (null != requestTask) {
                requestTask.onRequestResult(result,responseResult);
            }
        }
    }

    /**
     * 请求回调
     */
    class PlateRspHandler extends JsonResponseHandler {
        /**
         * Fixed at construction, so callbacks report the number of the send that created this
         * handler, not the latest one.
         */
        final int requestSeqNum;
        final int type;

        PlateRspHandler(int requestType) {
            this.type = requestType;
            requestSeqNum = generateRequestSeqNum(type);
        }

        @Override
        public void onSuccess(JSONObject responese) {
            handleResponse(responese, type, requestSeqNum);
        }

        /**
         * A transport failure goes to retryRequest with this send's number, so the limit of three
         * applies.
         */
        @Override
        public void onFailure(Throwable e) {
            e.printStackTrace();
            LogUtils2.error("BaseRspHandler", "send car plate request fail!", e);
            //请求失败，去重试。
            HttpRequestManager.this.retryRequest(type, requestSeqNum);
        }
    }

    //Halley请求回调
    class HalleyRspHandler extends HalleyJsonResponseHandler {
        /**
         * Drawn at construction like PlateRspHandler's, so Halley and OkHttp sends share the same
         * per-type counter.
         */
        final int requestSeqNum;
        final int type;

        HalleyRspHandler(int requestType) {
            this.type = requestType;
            requestSeqNum = generateRequestSeqNum(type);
        }

        @Override
        public void onSuccess(JSONObject responese) {
            handleResponse(responese, type, requestSeqNum);
        }

        /**
         * Same retry rule as PlateRspHandler.onFailure.
         */
        @Override
        public void onFailure(Throwable e) {
            e.printStackTrace();
            LogUtils2.error("HalleyRspHandler", "send car plate request fail!", e);
            //请求失败，去重试。
            HttpRequestManager.this.retryRequest(type, requestSeqNum);
        }
    }

    //用作处理Http请求的Handler回调
    class RequestHandlerCallback implements Handler.Callback {
        /**
         * Bound to one type; every message on that type's handler is handled for it.
         */
        final int type;

        public RequestHandlerCallback(int type) {
            this.type = type;
        }

        @Override
        public boolean handleMessage(Message message) {
            LogUtils2.info(TAG, "handleMessage, what=" + message.what + " ,type=" + type);
            switch (message.what) {
                case HttpRequestManager.MSG_RETRY:
                    RequestRunnable runnable = HttpRequestManager.this.runnables.get(type);
                    if (runnable != null) {
                        // Re-posting runs the whole send-or-wait decision again on the same thread
                        // after this message returns.
                        Handler handler = obtainHandler(type);
                        handler.post(runnable);
                    } else
                        LogUtils2.info(TAG, "Runnable has been removed!");
                    break;
                case HttpRequestManager.MSG_RETRIEVE:
                    resetRunnable(type);
                    break;
            }
            return true;
        }

        /**
         * 重置runnable
         */
        void resetRunnable(int type) {
            LogUtils2.debug(TAG, "resetRunnable, type:" + type);
            RequestRunnable runnable = new RequestRunnable(type);
            LogUtils2.debug(TAG, "create new Runnable, type=" + type);

            // The runnable is posted before being stored, but both happen on this handler's own
            // thread. The posted run therefore starts only after this message returns, when the
            // stored entry is already in place for later MSG_RETRY messages.
            Handler handler = obtainHandler(type);
            handler.post(runnable);
            HttpRequestManager.this.runnables.put(type, runnable);
        }

    }

    /**
     * 网络状态监听
     */
    class RequestTaskNetworkReceiver extends BroadcastReceiver {
        final int type;

        RequestTaskNetworkReceiver(int type) {
            this.type = type;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Here doQuery runs on the thread that delivers the broadcast, not on the type's
            // handler thread. Only a successful dispatch unregisters; otherwise the receiver stays
            // and tries again on the next connectivity change.
            if (isNetworkAvailable(context)) {
                if (doQuery(type)) {//网络恢复，重新发送该类型对应的请求
                    try {
                        // Errors from unregistering, such as the receiver already being
                        // unregistered, are printed and ignored.
                        context.unregisterReceiver(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Posted to the type's handler thread; each run checks the network again, so a MSG_RETRY
     * replays the full send-or-wait path.
     */
    class RequestRunnable implements Runnable {
        final int type;

        RequestRunnable(int type) {
            this.type = type;
        }

        @Override
        public void run() {
            LogUtils2.debug(TAG, "run. type=" + type);

            sendOrWaitForNetwork(type);
        }
    }

}
