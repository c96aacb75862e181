/*
 * Keeps the car plate in step with a server: a query fetches the stored plate and saves it to
 * settings, and an upload sends the local plate. Each request type, "query" or "upload", has its
 * own HandlerThread and Handler. Public calls post a message, the handler callback creates a
 * MyRunnable, and that runnable sends a signed JSON POST whose CarPlateRspHandler decides to
 * notify, retry or drop. Per-type state is kept in maps shared across these threads: the request
 * in progress, an attempt counter, and any connectivity receiver waiting for a network. A
 * persisted pending-upload flag makes later requestCarPlate calls re-upload instead of querying.
 */
package com.tencent.wecarnavi.navisdk.utils.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.tencent.wecarbase.cloud.SessionKeyStore;
import com.tencent.wecarbase.auth.SignatureUtils;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.wecarnavi.navisdk.NaviSdk;
import com.tencent.wecarnavi.navisdk.utils.http.BaseRspHandler;
import com.tencent.wecarnavi.navisdk.utils.http.NaviHttpClient;

public class CarPlateSyncManager {


    /**
     * Body type for the POST; sendHttpRequest also sets a Content-Type header separately.
     */
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");


    static final String TAG = CarPlateSyncManager.class.getSimpleName();


    /**
     * Server host, fixed once in the static block from the test-environment setting when the class
     * loads; a later change to that setting does not move it.
     */
    static final String HOST;

    /**
     * One request of a given type, carrying the plate to upload (empty for queries) and the
     * caller's callback (null for uploads). It is what gets posted to the type's handler, and a
     * retry reposts the instance kept in runnables.
     */
    class MyRunnable implements Runnable {
        final String plate;
        final String requestType;
        final CarPlateSyncCallback callback;

        /**
         * Waits for connectivity to return so that a request deferred for lack of network can be
         * sent.
         */
        class RequestTaskNetworkReceiver extends BroadcastReceiver {
            @Override
            public void onReceive(Context ctxt, Intent intent) {
                // Fires on every connectivity broadcast and resends only once a network is
                // present. It then unregisters itself, so it resends at most once.
                if (isNetworkAvailable(ctxt)) {
                    // Removes the map entry only if it still points at this receiver, so a newer
                    // receiver registered for the same type is not dropped.
                    if (receivers.get(requestType) == this) {
                        receivers.remove(requestType);
                    }
                    try {
                        AppUtils.getContext().unregisterReceiver(this);
                    } catch (Exception e) {
                        Logger2.error(TAG, "unregisterReceiver exception:", e);
                    }
                    // Sends straight away instead of going back through run(), since the network
                    // has just been seen as available.
                    if (requestType.equals("upload")) {
                        doUpdateCarPlate();
                    } else if (requestType.equals("query")) {
                        doQueryCarPlate();
                    }
                }
            }
        }

        /**
         * Handles one HTTP reply. Each instance takes the next sequence number for its type when
         * built, so the number counts sends since the type's last reset and drives the retry
         * limit.
         */
        class CarPlateRspHandler extends BaseRspHandler {
            final String requestType;
            final int requestSeqNum;

            CarPlateRspHandler(String requestType) {
                this.requestType = requestType;
                requestSeqNum = generateRequestSeqNum(requestType);
                Logger2.debug("BaseRspHandler", "new MyJsonRspHandler, requestSeqNum=" + requestSeqNum);
            }

            @Override
            public void onReceiveJson(JSONObject response) {
                // notify means the callback hears of success; retry means the stored runnable is
                // posted again with the same plate.
                boolean notify = false;
                boolean retry = false;
                String newPlate = null;

                if (response != null) {
                    Logger2.debug("BaseRspHandler", "onRevJson: err=" + response.optInt("err", -1));
                    int errCode = response.optInt("err", -1);
                    // err 0 is success; for a query the plate is read from info.plate.
                    if (errCode == 0) {
                        notify = true;
                        if (requestType.equals("query")) {
                            // If info is missing, getJSONObject throws; the exception is caught
                            // and success is still reported, with a null plate.
                            try {
                                JSONObject infoJson = response.getJSONObject("info");
                                if (infoJson != null && infoJson.has("plate")) {
                                    newPlate = infoJson.optString("plate");
                                    // Accepts an empty plate or one of at least seven characters
                                    // and saves it to settings. Anything else, for example a
                                    // five-character string, becomes null, and the callback still
                                    // fires with null.
                                    if (newPlate != null && (newPlate.equals("") || !(newPlate.length() < 7))) {
                                        NaviSdk.getSettings().setCarPlate(newPlate, false);
                                        Logger2.info("BaseRspHandler", "save CarPlate from server! newPlate=" + newPlate);
                                    } else {
                                        newPlate = null;
                                        Logger2.info("BaseRspHandler", "get car plate response invalid! newPlate=" + newPlate);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (errCode == 5 && response.has("sKey") && response.has("nonce")) {
                        // the server issued a new session key; retry with it
                        retry = true;
                        try {
                            SessionKeyStore.getInstance().updateSessionKey(response.getString("sKey"), response.getLong("nonce"));
                        } catch (JSONException e) {
                            // If the new key or nonce cannot be read, the reply ends as a plain
                            // failure: no retry and no callback.
                            e.printStackTrace();
                            notify = false;
                            retry = false;
                        }
                    }
                }

                // Any other err code, or a null response, arrives here with both flags false:
                // state is reset and no callback fires.
                if (retry){
                    doRetry();
                } else {

                    // Clearing the counter and the runnables entry ends this request, so a new
                    // type-1 message may create a runnable and a pending retry message finds
                    // nothing to repost.
                    requestSeqNums.get(requestType).set(0);
                    runnables.remove(requestType);
                    // Only a successful upload clears the persisted pending-upload flag.
                    if (notify && requestType.equals("upload")) {
                        setSyncing(false);
                    }
                    if (callback != null && notify) {
                        callback.onCarPlateReceived(newPlate);
                    }
                }
            }

            private void doRetry() {
                // Passes this send's sequence number so retryRequest can stop once the limit is
                // reached.
                retryRequest(MyRunnable.this.requestType, requestSeqNum, plate);
            }

            @Override
            public void onFailure(Throwable error) {
                error.printStackTrace();
                Logger2.error("BaseRspHandler", "send car plate request fail!", error);

                // Failed uploads are retried up to the limit, while failed queries are dropped. In
                // both cases onCarPlateFailed fires below, even when a retry is still to come.
                if (requestType.equals("upload")) {
                    doRetry();
                } else {
                    requestSeqNums.get(requestType).set(0);
                    runnables.remove(requestType);
                }

                if (callback != null) {
                    callback.onCarPlateFailed();
                }
            }
        }

        MyRunnable(String requestType, String plate, CarPlateSyncCallback callback) {
            this.plate = plate;
            this.requestType = requestType;
            this.callback = callback;
        }

        @Override
        public void run() {
            Logger2.debug(TAG, "run. type=" + requestType);

            // Queries wait for a network through ensureNetworkAndQuery; uploads go through
            // doUploadCarPlate, which waits the same way.
            if (requestType.equals("query")) {
                ensureNetworkAndQuery();
            } else if (requestType.equals("upload")) {
                doUploadCarPlate();
            }
        }

        /**
         * Posts one signed request to an HTTPS URL on host with path carinfo/uriString, putting
         * tmp under keyName in the JSON body. Each call builds a new CarPlateRspHandler, which
         * increments the type's sequence number, so every call counts as one attempt.
         */
        private void sendHttpRequest(String host, String uriString, String keyName,
                                     Object tmp, String requestType) throws Exception {
            HttpUrl.Builder httpUrlBuilder = new HttpUrl.Builder();
            httpUrlBuilder.scheme("https")
                    .host(host)
                    .addPathSegment("carinfo")
                    .addPathSegment(uriString);
            Logger2.debug(TAG, "sendHttp requestType=" + requestType + ",host=" + host + " ,path=" + uriString +
                    " ," + keyName + "=" + tmp);

            HttpUrl url = httpUrlBuilder.build();
            // The signed path must match the path segments added to the URL above.
            String uriPath = "/carinfo/" + uriString;

            JSONObject rootJson = new JSONObject();

            String userId = NaviSdk.getAccount().getUserId();
            rootJson.put(keyName, tmp);
            // The nonce and session key come from SessionKeyStore; an err 5 reply replaces them
            // before the retry.
            rootJson.put("nonce", SessionKeyStore.getInstance().getNonce());
            rootJson.put("sKey", SessionKeyStore.getInstance().getSessionKey());
            rootJson.put("type", 1);
            rootJson.put("wecarid", SessionKeyStore.getInstance().getDeviceInfo().getWeCarId());
            if (userId != null) {
                rootJson.put("userid", userId);
            }

            // The signature covers the path and every field put so far; sig is added afterwards,
            // so it is not part of what is signed.
            String sig = SignatureUtils.sign(uriPath, rootJson);

            rootJson.put("sig", sig);

            NaviHttpClient httpClient = new NaviHttpClient();
            httpClient.addHeader("Content-Type", "application/json");

            CarPlateRspHandler rspHandler = new CarPlateRspHandler(requestType);
            String message = rootJson.toString();

            RequestBody requestBody = RequestBody.create(JSON_MEDIA_TYPE, message);


            Logger2.debug(TAG, "post httpRequest=" + url.toString() +
                    " ,requestSeqNum=" + rspHandler.requestSeqNum);
            // Errors thrown by post are only logged; this method schedules no retry itself.
            try {
                httpClient.post(url, rspHandler, requestBody);
            } catch (Exception e) {
                Logger2.error(TAG, "httpClient.post exception occured! ", e);
            }
        }



        /**
         * Without a network, a receiver is registered to query later. It is tracked under the
         * "query" entry in receivers, so repeated calls register no further receiver.
         */
        private void ensureNetworkAndQuery() {

            Context context = AppUtils.getContext();

            if (isNetworkAvailable(context)) {
                doQueryCarPlate();
            } else if (receivers.get("query") == null) {
                IntentFilter networkIntentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
                RequestTaskNetworkReceiver queryReceiver = new RequestTaskNetworkReceiver();
                receivers.put("query", queryReceiver);
                context.registerReceiver(queryReceiver, networkIntentFilter);
            }
        }

        /**
         * Asks getBasicInfo for the plate field only.
         */
        private void doQueryCarPlate() {
            JSONArray displayArray = new JSONArray();
            displayArray.put("plate");
            try {
                sendHttpRequest(HOST, "getBasicInfo", "fields", displayArray, "query");
            } catch (Exception e) {
                Logger2.error(TAG, "doQueryCarPlate exception:", e);
            }
        }

        /**
         * Drops any receiver left waiting by an earlier upload before deciding afresh, so at most
         * one upload receiver is registered at a time.
         */
        private void doUploadCarPlate() {
            Context context = AppUtils.getContext();

            BroadcastReceiver receiver = receivers.get("upload");
            if (receiver != null) {
                receivers.remove("upload");
                try {
                    context.unregisterReceiver(receiver);
                } catch (Exception e) {
                    Logger2.error(TAG, "unregisterReceiver exception:", e);
                }
            }
            if (isNetworkAvailable(context)) {
                doUpdateCarPlate();
            } else {
                // Offline: the upload is sent once a connectivity broadcast reports a network.
                IntentFilter networkIntentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
                RequestTaskNetworkReceiver requestTaskNetworkReceiver = new RequestTaskNetworkReceiver();
                receivers.put("upload", requestTaskNetworkReceiver);
                context.registerReceiver(requestTaskNetworkReceiver, networkIntentFilter);
            }
        }

        /**
         * Marks the upload as pending, persisted through setSyncing, before sending. The mark
         * stays set until a successful reply clears it, so a later requestCarPlate, even after a
         * restart, resends the plate.
         */
        private void doUpdateCarPlate() {
            setSyncing(true);

            JSONObject obj = new JSONObject();
            try {
                obj.put("plate", plate);
                sendHttpRequest(HOST, "updateBasicInfo", "info", obj, "upload");
            } catch (Exception e) {
                Logger2.error(TAG, "doQueryCarPlate exception:", e);
            }
        }
    }

    static {
        if (NaviSdk.getSettings().isTestEnvironment()) {
            HOST = "wecarplat2.sparta.html5.qq.com";
        } else {
            HOST = "wecarplat.map.qq.com";
        }
    }


    /**
     * True while an upload is not yet confirmed; mirrored to settings by setSyncing and restored
     * in the constructor.
     */
    private final AtomicBoolean syncing = new AtomicBoolean(false);
    /**
     * Per-type attempt counters, created for both types in the constructor and reset to zero when
     * a request finishes or is dropped.
     */
    final HashMap<String, AtomicInteger> requestSeqNums = new HashMap(2);
    /**
     * One Handler per type, each on its own HandlerThread, created lazily by getHandler.
     */
    final HashMap<String, Handler> handlers = new HashMap(3);
    /**
     * The request in progress for each type. Its presence blocks a new query, and it is what a
     * retry message reposts.
     */
    final HashMap<String, MyRunnable> runnables = new HashMap(2);
    /**
     * The holder class builds the single instance on the first getInstance call, under the JVM's
     * class-initialisation locking.
     */
    private final static class SingletonHolder {
        private static final CarPlateSyncManager INSTANCE = new CarPlateSyncManager();
    }

    /**
     * Seeds both counters so requestSeqNums.get is non-null for the two known types, and reloads
     * the pending-upload flag from settings.
     */
    private CarPlateSyncManager() {
        requestSeqNums.put("query", new AtomicInteger(0));
        requestSeqNums.put("upload", new AtomicInteger(0));

        syncing.set(NaviSdk.getSettings().isCarPlateUploadPending());
    }

    public static CarPlateSyncManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public interface CarPlateSyncCallback {
        public void onCarPlateReceived(String carPlate);

        public void onCarPlateFailed();
    }

    /**
     * If an earlier upload is still pending, the stored plate is re-uploaded and this callback is
     * not used; otherwise a query is made that reports to the callback.
     */
    public void requestCarPlate(CarPlateSyncCallback callback) {
        if (this.syncing.get()) {
            uploadCarPlate(NaviSdk.getSettings().getCarPlate());
        } else {
            queryCarPlate(callback);
        }
    }

    /**
     * Writes to settings only when the value changes.
     */
    void setSyncing(boolean syncing) {
        if (syncing != this.syncing.get()) {
            this.syncing.set(syncing);
            NaviSdk.getSettings().setCarPlateUploadPending(syncing);
        }
    }


    /**
     * Connectivity receivers waiting to resend, at most one per type.
     */
    final HashMap<String, BroadcastReceiver> receivers = new HashMap(2);
    /**
     * Weak references to callbacks, read by notifyCarPlateResult. A callback with no other strong
     * reference may be collected, after which it receives nothing.
     */
    final HashMap<String, WeakReference<CarPlateSyncCallback>> callbacks = new HashMap(2);

    /**
     * Hands the callback to the query thread as message 1; the work runs there, not on the
     * caller's thread.
     */
    public void queryCarPlate(CarPlateSyncCallback callback) {
        Message msg = getHandler("query").obtainMessage(1, callback);
        msg.sendToTarget();
    }

    /**
     * Hands the plate to the upload thread as message 1; resetRunnable there decides whether a new
     * upload starts.
     */
    public void uploadCarPlate(String plate) {
        Message msg = getHandler("upload").obtainMessage(1, plate);
        msg.sendToTarget();
    }


    private void retryRequest(String requestType, int requestSeqNum, String plate) {
        Logger2.debug(TAG, "retryRequestCarPlate requestSeqNum=" + requestSeqNum);

        // Sequence numbers 1 to 4 repost the request; at 5 the request is dropped and its state
        // reset. So there are at most five attempts per request.
        if (requestSeqNum < 5) {
            // Message 3 reposts the runnable already stored for this type instead of building a
            // new one, so the same plate and callback are reused.
            Message msg = getHandler(requestType).obtainMessage(3, plate);
            msg.sendToTarget();
        } else {
            requestSeqNums.get(requestType).set(0);
            runnables.remove(requestType);
        }
    }


    /**
     * Returns false for a null context or when there is no active network, and otherwise the
     * active network's availability. "connectivity" is the system service name for
     * ConnectivityManager.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService("connectivity");
            NetworkInfo netInfo = connMgr.getActiveNetworkInfo();
            if (netInfo != null) {
                return netInfo.isAvailable();
            }
        }

        return false;
    }

    /**
     * Increments and returns the type's counter, for example from 0 to 1 on a first send; a type
     * without a counter gets 0.
     */
    synchronized int generateRequestSeqNum(String requestType) {
        int newSeqNum = 0;
        AtomicInteger withObj = requestSeqNums.get(requestType);

        if (withObj != null) {
            Logger2.debug(TAG, "generateRequestSeqNum before. currReqSeqNum=" + withObj);
            newSeqNum = withObj.incrementAndGet();

            Logger2.debug(TAG, "generateRequestSeqNum end. currReqSeqNum=" + withObj + ", newSeqNum=" + newSeqNum);
        }

        return newSeqNum;
    }

    synchronized Handler getHandler(String requestType) {
        Handler result = handlers.get(requestType);

        // A new HandlerThread is made if none exists or the old one has died. Access to the
        // handlers map is synchronized on this manager.
        if (result == null || !result.getLooper().getThread().isAlive()) {
            HandlerThread thread = new HandlerThread(requestType);
            thread.start();
            Looper looper = thread.getLooper();
            CarPlateHandlerCallback callback = new CarPlateHandlerCallback(requestType);


            // Messages to this handler are processed by CarPlateHandlerCallback on the new thread.
            result = new Handler(looper, callback);
            handlers.put(requestType, result);
        } else {
            Logger2.debug(TAG, "handler is alive! ");
        }

        return result;
    }

    /**
     * Passes a plate to the callback last stored under the query key, if it is still reachable. It
     * runs on the caller's thread and changes no request state.
     */
    public void notifyCarPlateResult(String carPlate) {
        final String requestType = "query";
        MyRunnable runnable = this.runnables.get(requestType);
        final WeakReference<CarPlateSyncCallback> callbackRef = this.callbacks.get("query");

        if (callbackRef != null && callbackRef.get() != null) {
            callbackRef.get().onCarPlateReceived(carPlate);
        }
    }

    /**
     * Runs on each type's handler thread and turns its messages into work on that thread.
     */
    class CarPlateHandlerCallback implements Handler.Callback {

        final String requestType;

        public CarPlateHandlerCallback(String requestType) {
            this.requestType = requestType;
        }

        @Override
        public boolean handleMessage(Message msg) {
            Logger2.info(TAG, "handleMessage, what=" + msg.what + " ,type=" + requestType);

            // 1: start a new request, 3: repost the pending request for a retry
            switch (msg.what) {
                case 1:
                    resetRunnable(requestType, msg.obj);
                    break;
                case 3:
                    // The runnable is looked up when the message is handled, so a request that
                    // finished in the meantime is not resent.
                    if (requestType.equals("upload") || requestType.equals("query")) {
                        Runnable runnable = runnables.get(requestType);
                        if (runnable != null) {
                            getHandler(requestType).post(runnable);
                        } else {
                            Logger2.info(TAG, "uploadRunnable has been removed!");
                        }
                    }
                    break;
            }

            return true;
        }

        /**
         * Decides whether to start a new request for the type; obj is the callback for queries and
         * the plate for uploads.
         */
        void resetRunnable(String requestType, Object obj) {
            Logger2.debug(TAG, "resetRunnable, type=" + requestType);

            MyRunnable uploadRunnable = runnables.get(requestType);
            boolean canCreateRunnable = false;
            if (requestType.equals("query")) {
                // A query starts only when none is in progress; the callback of a caller arriving
                // meanwhile is not kept or called.
                if (uploadRunnable == null) {
                    canCreateRunnable = true;
                } else {
                    canCreateRunnable = false;
                }
            } else if (requestType.equals("upload")) {
                String plate = null;
                if (obj instanceof String) {
                    plate = (String) obj;
                }

                // An upload starts if none is in progress or the pending one carries the same
                // plate, so uploading "X" twice posts a second runnable. A different plate
                // arriving while one is pending is ignored.
                if (uploadRunnable == null || (uploadRunnable != null && (plate != null && plate.equals(uploadRunnable.plate)))) {
                    canCreateRunnable = true;
                } else {
                    canCreateRunnable = false;
                }
            }

            if (!canCreateRunnable) {
                Logger2.debug(TAG, "uploadRunnable is already running!");
            } else {
                String plate = "";
                if (obj instanceof String) {
                    plate = (String) obj;
                }

                CarPlateSyncCallback callback = null;
                if (obj instanceof CarPlateSyncCallback) {
                    callback = (CarPlateSyncCallback) obj;
                }

                MyRunnable newRunnable = new MyRunnable(requestType, plate, callback);
                Logger2.debug(TAG, "create new Runnable, type=" + requestType + ", plate=" + plate);
                // Posting before storing works because this runs on the same handler thread: the
                // runnable cannot start until this message is handled and the entry is in place.
                getHandler(requestType).post(newRunnable);
                runnables.put(requestType, newRunnable);
                // The key is "query" for either type; for an upload the stored callback is null.
                callbacks.put("query", new WeakReference(callback));
            }
        }
    }

}
