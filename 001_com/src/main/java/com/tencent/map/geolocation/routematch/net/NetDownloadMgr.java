/*
 * Singleton that runs the engine's network traffic. downloadRouteData queues a DownloadTask on a
 * thread pool; the task posts the body and picks its response handling from URL substrings before
 * calling the callback. uploadMonitorData sends monitor payloads to a Handler on the
 * "th_loc_extra" thread. The handler buffers them and flushes in batches at most every 5000 ms.
 * Each flushed MonitorUpload is encrypted and posted over a keep-alive client on another worker
 * thread.
 */
package com.tencent.map.geolocation.routematch.net;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import c.t.m.location.HttpTransport;
import c.t.m.location.ByteCodec;
import c.t.m.location.CodecUtil;
import c.t.m.location.HttpClient;
import c.t.m.location.Logger2;
import c.t.m.location.DefaultHttpClient;
import c.t.m.location.ThreadPoolUtil;
import c.t.m.location.WorkerThreads;
import c.t.m.location.BaseRunnable;
import c.t.m.location.MessageSender;
import c.t.m.location.Encryptor;
import c.t.m.location.UrlConfig;
import c.t.m.location.KeepAliveClient;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Function : 处理所有的请求，请求结果
 */
public class NetDownloadMgr {
    public static final String TAG = "NetDownloadMgr";

    public static final String POS_URL_YUNXI_COMPRESS = "yunxi.example/reqcomp";
    public static final String POS_URL_BACKFLOW_YAW = "cs.example/backflow/yaw";
    public static final String POS_URL_MONITOR = "mt.example/m1";

    public static final String CLOUD_YAW_URL = "navloc.example";
    public static final String YUNXI_URL = "yunxi.example/forkroad";
    public static final String YUNXI_URL_MIFG = "yunxi.example/mifg";

    /**
     * One transport shared by every DownloadTask that this instance creates.
     */
    private final HttpTransport mHttpClient = new DefaultHttpClient();

    private static volatile NetDownloadMgr mInstance;

    private NetDownloadMgr() {}

    /**
     * Double-checked locking on a volatile field; the instance is never cleared, so
     * destroy leaves it alive.
     */
    public static NetDownloadMgr getInstance() {
        if (mInstance == null) {
            synchronized (NetDownloadMgr.class) {
                if (mInstance == null) {
                    mInstance = new NetDownloadMgr();
                }
            }
        }
        return mInstance;
    }

    /**
     * Only logs; the handler, buffered uploads and clients stay in place, so later calls keep
     * working.
     */
    public synchronized void destroy() {
        Logger2.info(TAG, "destroy");

    }

    /**
     * 异步发起网络请求
     */
    public synchronized void downloadRouteData(String url, byte[] body, NetResultCallback<NetResponse> callback) {
        // The lock covers only queuing; the HTTP request and callback run later on a pool thread.
        ThreadPoolUtil.execute(new DownloadTask(url,body,callback,mHttpClient));
    }

    /**
     * Function : 下载定位相关的网络请求。
     */
    public static class DownloadTask extends BaseRunnable {

        /**
         * Result target; it receives at most one call per run, and none when the URL matches no
         * branch.
         */
        private NetResultCallback<NetResponse> callback;
        private byte[] param;
        private HttpTransport httpClient;
        private String url;

        /**
         * Stores references as given; the body array is not copied.
         */
        public DownloadTask(String url, byte[] param,NetResultCallback<NetResponse> callback, HttpTransport client) {
            this.param = param;
            this.callback = callback;
            this.httpClient = client;
            this.url = url;
        }

        @Override
        public void runInner() {
            // Only IOException is turned into onFail; other exceptions leave this block without a
            // callback.
            try {
                Logger2.info(TAG, "start request npd url: " + url);
                // Takes the "data_bytes" array out of the request result; it may be null and is
                // checked per branch below.
                byte[] body = httpClient.request(url, param).getByteArray("data_bytes");

                // Monitor responses are only logged and no callback fires; new String(body)
                // assumes a non-null body here.
                if (url.contains(UrlConfig.mtHost.replace("https://","") + "/m1")) {
                    Logger2.info(TAG, "mt.example: " + new String(body));
                    return;
                }

                // Compression endpoint: non-empty bodies are zlib-decompressed. An empty
                // decompression result gives onFail("unzip failed"), and an empty body gives
                // onFail("response is null").
                if (url.contains(UrlConfig.yunxiHost.replace("https://","") + "/reqcomp")) { //从压缩接口来的数据
                    if (body != null && body.length > 0) {
                        Logger2.info(TAG, "start to uncompress");
                        byte[] compress = CodecUtil.zlibDecompress(body);
                        if (compress == null || compress.length == 0) {
                            Logger2.info(TAG, "uncompress failed");
                            callback.onFail("unzip failed");
                            return;
                        }
                        Logger2.info(TAG, "uncompress success");
                        NetResponse response = new NetResponse();
                        response.responseData = compress;
                        callback.onSuccess(response);
                    }
                    else {
                        Logger2.info(TAG, "request failed");
                        callback.onFail("response is null");
                    }
                }
                else if (url.contains(UrlConfig.yunxiHost.replace("https://","") + "/forkroad")
                        || url.contains(UrlConfig.yunxiHost.replace("https://","") + "/mifg")) { // yunxi的数据
                    if (body != null && body.length > 0) {
                        NetResponse response = new NetResponse();
                        response.responseData = body;
                        callback.onSuccess(response);
                    }
                    else {
                        callback.onFail("response is null");
                    }
                }

                else if (url.contains(UrlConfig.cloudYawUrl.replace("https://",""))) {
                    if (body != null && body.length > 0) {
                        NetResponse response = new NetResponse();
                        response.responseData = body;
                        callback.onSuccess(response);
                    }
                    else {
                        callback.onFail("response2 is null");
                    }

                }
            }
            catch (IOException e) {
                // The message of the IOException becomes the failure reason.
                callback.onFail(e.getMessage());
            }
        }
    }

    /**
     * Encryptor used by every MonitorUpload for its payload before posting.
     */
    private Encryptor mtEncryRsaAes = ByteCodec.getEncryptor();
    /**
     * Keep-alive client used by every MonitorUpload post.
     */
    private KeepAliveClient httpKeepAlive = new KeepAliveClient();

    public Encryptor getMtEncryRsaAes() {
        return mtEncryRsaAes;
    }

    //mt进行数据的上报
    public synchronized void uploadMonitorData(String url, byte[] bytes) {
        // synchronized on the instance, so the lazy handler creation below happens only once.
        try {
            Logger2.debug(TAG, "uploadMonitorData");
            // The handler is bound to this worker thread's looper, so the buffer in MonitorHandler
            // is only touched from that thread.
            HandlerThread th = WorkerThreads.getThread("th_loc_extra");
            if (mLogHandler == null) {
                mLogHandler = new MonitorHandler(th.getLooper());
            }
            MonitorUpload upload = new MonitorUpload(url, bytes);
            // MSG_WTITER_BUF is the message that buffers an upload.
            MessageSender.send(mLogHandler, MonitorHandler.MSG_WTITER_BUF, 0, 0, upload);
        } catch (Throwable e) {
            // Any Throwable is logged and swallowed; the payload is then lost.
            Logger2.error(TAG, "uploadMonitorData error.", e);
        }
    }


    /**
     * Created lazily by uploadMonitorData and never cleared.
     */
    private MonitorHandler mLogHandler;


    /**
     * Inner class so that run can use the outer instance's encryptor and keep-alive client.
     */
    public class MonitorUpload implements Runnable{
        private String url;
        private byte[] bytes;

        public MonitorUpload(String url, byte[] bytes) {
            this.url = url;
            this.bytes = bytes;
        }

        @Override
        public void run() {
            Logger2.info(TAG, "body 1 : " + bytes.length);
            // The upload is skipped when encryption yields null or an empty array.
            bytes = mtEncryRsaAes.encrypt(bytes, true);
            Logger2.info(TAG, "body 2 : " + (bytes == null ? 0 : bytes.length));
            if(bytes == null || bytes.length <= 0){
                return;
            }
            // The result is only logged; no retry is made.
            httpKeepAlive.post(url, bytes, 0, new HttpClient.ResponseCallback() {
                @Override
                public void onSuccessed(String s) {
                    Logger2.debug(TAG, "onSuccessed: " + s);
                }

                @Override
                public void onFailed(String s) {
                    Logger2.debug(TAG, "onFailed: " + s);
                }
            });
        }

        /**
         * Moves encryption and posting off the handler thread onto "th_loc_task_t_consume".
         */
        public void uploadSelf() {
            Logger2.info(TAG, "uploadSelf");
            WorkerThreads.post("th_loc_task_t_consume", this);
        }
    }

    /**
     * 数据上报消息队列
     */
    public class MonitorHandler extends Handler {
        /**
         * Message that adds a MonitorUpload to the buffer.
         */
        public static final int MSG_WTITER_BUF = 0x7531;
        /**
         * Message that flushes the buffer; at most one is kept pending.
         */
        public static final int MSG_UPLOAD_BUF = 0x7532;


        /**
         * Uploads waiting for the next flush.
         */
        private ArrayList<MonitorUpload> monitorUploads = new ArrayList<>();
        /**
         * Minimum gap between flushes, in milliseconds.
         */
        private long uploadInterval = 5000;
        /**
         * Time of the last flush; 0 means none has happened yet.
         */
        private long uploadTime = 0;

        public MonitorHandler(@NonNull Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what){
                // No break: the first two branches fall through into MSG_UPLOAD_BUF, which flushes
                // at once. Only the third branch returns, leaving the item in the buffer.
                case MSG_WTITER_BUF: {
                    Logger2.info(TAG, "case--MSG_WTITER_BUF");
                    MonitorUpload upload = (MonitorUpload) msg.obj;
                    monitorUploads.add(upload);
                    // The first upload ever schedules a delayed flush and then flushes immediately
                    // through fall-through; that flush removes the delayed message.
                    if (uploadTime == 0) {
                        Logger2.info(TAG, "MSG_WTITER_BUF-uploadtime = 0, upload");
                        sendEmptyMessageDelayed(MSG_UPLOAD_BUF, uploadInterval);
                    }
                    else if (System.currentTimeMillis() - uploadTime > uploadInterval) {
                        Logger2.info(TAG, "MSG_WTITER_BUF-uploadtime > 5, upload");
                    }
                    else {
                        Logger2.info(TAG, "MSG_WTITER_BUF-uploadtime in 5, cached, size: " + monitorUploads.size());
                        return;
                    }
                }
                case MSG_UPLOAD_BUF: {
                    // Drops any pending flush message, so only the one scheduled at the end of
                    // this case remains.
                    removeMessages(MSG_UPLOAD_BUF);
                    uploadTime = System.currentTimeMillis();
                    Logger2.info(TAG, "case--MSG_UPLOAD_BUF");
                    for (int i = 0; i < monitorUploads.size(); i++) {
                        monitorUploads.get(i).uploadSelf();
                    }
                    monitorUploads.clear();
                    // Reschedules itself, so a flush runs every 5000 ms from now on, even when the
                    // buffer is empty.
                    sendEmptyMessageDelayed(MSG_UPLOAD_BUF, uploadInterval);
                    break;
                }
            }
        }

    }


}
