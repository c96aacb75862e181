/*
 * Requests offline cell location data in the background and reports the result through a callback.
 * downloadBlockData checks the cell, then hands a DownloadTask to the shared thread pool. The task
 * reads recent cached locations and known block ids from the CacheStore, posts them with the cell
 * identity as a compressed, encrypted JSON body, and decodes the reply. The callback is held only
 * through a weak reference, so the task never keeps it alive; if it has been collected, the
 * outcome is only logged.
 */
package c.t.m.location;

import com.tencent.map.geolocation.offline.TxCacheLocationDao;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 离线数据请求管理器，负责向服务器请求离线补盲数据
 */
public class OfflineDownloadManager {

    public static final String serviceUrl = UrlConfig.offlineLocUrl;
    // 缓存仓库
    public CacheStore cacheStore;
    // 离线定位补盲数据请求客户端
    public final DefaultHttpClient httpClient;

    public OfflineDownloadManager(CacheStore cacheStore) {
        // One HTTP client is created per manager and shared by every task it launches.
        this.cacheStore = cacheStore;
        this.httpClient = new DefaultHttpClient();
    }

    /**
     * 向服务器请求离线补盲数据
     *
     * @param cellInfo 当前基站信息
     */
    public void downloadBlockData(final CellInfo cellInfo, DownloadCallback2 downloadCallback) {
        if (Logger2.isEnabled()) {
            Logger2.debug("OfflineDownloadManager", "downLoadOfflineBlockData, cellInfo: " + cellInfo);
        }
        // An invalid cell only logs a warning; no task runs and the callback is never called.
        if (cellInfo.isValid()) {
            // 获取下载回调的弱引用
            WeakReference<DownloadCallback2> mDownLoadCallbackWeakReference = new WeakReference<>(downloadCallback);
            // The request work and both callback paths live in DownloadTask.runInner, not in this
            // method.
            ThreadPoolUtil.execute(new DownloadTask(cellInfo, mDownLoadCallbackWeakReference, httpClient));
        } else {
            if (Logger2.isEnabled()) {
                Logger2.warn("OfflineDownloadManager", "download ignore, cellInfo validate: " + cellInfo.isValid());
            }
        }
    }

    public class DownloadTask extends BaseRunnable {
        public CellInfo cellInfo;
        public WeakReference<DownloadCallback2> callbackRef;
        public List<String> blockIds;
        public List<TxCacheLocationDao> cachedLocations;
        public DefaultHttpClient httpClient;

        public DownloadTask(CellInfo cellInfo, WeakReference<DownloadCallback2> callbackRef, DefaultHttpClient httpClient) {
            super();
            this.cellInfo = cellInfo;
            this.callbackRef = callbackRef;
            this.httpClient = httpClient;
        }

        @Override
        public void runInner() {
            // Any exception from the cache, JSON, codec or network steps becomes a handleFailure
            // call with its message. An exception thrown by onSuccess is caught here too, so
            // onFailure can follow a success call.
            try {
                // 缓存轨迹点
                cachedLocations = cacheStore.queryRecentLocations(System.currentTimeMillis());
                // 所有的补盲块
                blockIds = cacheStore.getBlockIds();
                if (Logger2.isEnabled()) {
                    Logger2.debug("OfflineDownloadManager", "allCachedLocationData: " + cachedLocations);
                    Logger2.debug("OfflineDownloadManager", "mAllBlockIds: " + blockIds);
                }
                // The request is skipped, with no callback at all, only when either list is null
                // or both are empty; one empty list still sends a request.
                if (cachedLocations == null
                        || blockIds == null
                        || (cachedLocations.isEmpty() && blockIds.isEmpty())) {
                    if (Logger2.isEnabled()) {
                        Logger2.debug("OfflineDownloadManager", "donot to  request download");
                    }

                    return;
                }
                JSONObject jsonBody = new JSONObject();
                jsonBody.put("uid", KvStore.get("LocationSDK", "location_qimei_16", ""));
                // 缓存的轨迹点
                JSONArray locArr = new JSONArray();
                for (TxCacheLocationDao locationItem : cachedLocations) {
                    JSONObject locJson = new JSONObject();
                    // Each cached location string must be lat,lng. A string with no comma or a
                    // non-numeric part throws, which ends the run through handleFailure.
                    String[] locationStrArr = locationItem.getLocation().split(",");
                    locJson.put("lat", Double.valueOf(locationStrArr[0]));
                    locJson.put("lng", Double.valueOf(locationStrArr[1]));
                    locArr.put(locJson);
                }
                jsonBody.put("loc", locArr);
                // cellId 数据
                JSONObject cellJson = new JSONObject();
                cellJson.put("mcc", cellInfo.mcc);
                cellJson.put("mnc", cellInfo.mnc);
                cellJson.put("lac", cellInfo.lac);
                cellJson.put("cid", cellInfo.cid);
                jsonBody.put("cell", cellJson);
                // 离线数据包id
                JSONArray idArr = new JSONArray();
                for (String blockId : blockIds) {
                    idArr.put(blockId);
                }
                jsonBody.put("id", idArr);
                if (Logger2.isEnabled()) {
                    Logger2.debug("OfflineDownloadManager", "offline req json: " + jsonBody);
                }
                // The body is UTF-8 encoded, zlib-compressed and then encrypted; the reply goes
                // through the reverse steps, decoded and then decompressed.
                byte[] jsonBuffer = CodecUtil.zlibCompress(jsonBody.toString().getBytes("UTF-8"));
                jsonBuffer = DeviceState.getInstance().getRequestEncoder().encrypt(jsonBuffer, false);
                byte[] data = httpClient.request(getUrl(), jsonBuffer).getByteArray("data_bytes");
                // A reply with no bytes or fewer than 16 bytes is reported as a null response
                // without being decoded.
                if (data != null && data.length >= 16) {
                    data = PayloadDecoder.decode(data);
                    data = CodecUtil.zlibDecompress(data);

                    JSONObject resp = new JSONObject(new String(data));
                    // Only status 0 counts as success, and the callback then gets the whole
                    // response JSON serialised again as a string. Any other status is passed on as
                    // text, for example "fail code: 3".
                    int code = resp.getInt("status");
                    // 下载成功
                    if (code == 0) {
                        handleSuccess(resp.toString());
                    } else {
                        handleFailure("fail code: " + code);
                    }
                } else {

                    handleFailure("response is null");
                }

            } catch (Exception e) {
                handleFailure(e.getMessage());
            }
        }

        /**
         * Reads UrlConfig.offlineLocUrl at request time, so each run uses its current value.
         */
        public final String getUrl() {
            String mCurUrl = UrlConfig.offlineLocUrl;
            if (Logger2.isEnabled()) {
                Logger2.verbose("REPLACE_URL", "OfflineDownloadManager cur_url: " + mCurUrl);
            }
            return mCurUrl;
        }

        /**
         * 结果回调
         *
         * @param response 正常回调的响应信息
         */
        public final void handleSuccess(String response) {
            if (Logger2.isEnabled()) {
                Logger2.debug("OfflineDownloadManager", "handleSuccess, respJson: " + response);
            }
            // A null reference or an already collected callback drops the response with only a
            // warning log.
            if (callbackRef != null) {
                DownloadCallback2 iDownLoadCallback = callbackRef.get();
                if (iDownLoadCallback != null) {
                    iDownLoadCallback.onSuccess(response);
                } else {
                    Logger2.warn("OfflineDownloadManager", "handleSuccess iDownLoadCallback is null");
                }
            } else {
                Logger2.warn("OfflineDownloadManager", "handleSuccess mDownLoadCallbackWeakReference is null");
            }
        }

        /**
         * 结果回调
         *
         * @param errorMessage 失败信息
         */
        public final void handleFailure(String errorMessage) {
            if (Logger2.isEnabled()) {

                Logger2.debug("OfflineDownloadManager", "handleFail: " + errorMessage);
            }
            // The lookup is the same as in handleSuccess; errorMessage can be null when the caught
            // exception carried no message.
            if (callbackRef != null) {
                DownloadCallback2 iDownLoadCallback = callbackRef.get();
                if (iDownLoadCallback != null) {
                    iDownLoadCallback.onFailure(errorMessage);
                } else {
                    Logger2.warn("OfflineDownloadManager", "handleFail iDownLoadCallback is null");
                }
            } else {
                Logger2.warn("OfflineDownloadManager", "handleFail mDownLoadCallbackWeakReference is null");
            }
        }
    }

    /**
     * 请求回调
     */
    public interface DownloadCallback2 {

        // 请求失败
        void onFailure(String errorInfo);

        // 请求成功
        void onSuccess(String response);
    }

}
