/*
 * Connects the map engine's billboard requests to a recall web service and an image cache. When
 * the engine calls onBillBoardRequest with model ids, the poi ids, plus the current position and
 * route id when known, go out in one blocking POST. Each returned poster is then loaded
 * asynchronously through BillBoardCacheManager, and once every id has loaded, failed or been
 * skipped, the collected BillboardInfo list is posted to the main thread for setBillBoardInfoList.
 * nightMode and activeBoards are shared with setNightMode, which reloads every active board in the
 * new mode; submitOrReload rechecks the mode at completion so a batch loaded in a stale mode is
 * replaced by a reload.
 */
package com.tencent.tsdm.map.billboard;

import android.os.Handler;
import android.os.Looper;

import com.tencent.map.fusionlocation.model.TencentGeoLocation;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;
import com.tencent.mapsdk2.api.controllers.layers.BuildingController;
import com.tencent.mapsdk2.api.listeners.status.IBillBoardRequestListener;
import com.tencent.mapsdk2.api.models.data.BillboardInfo;
import com.tencent.pangu.mapbase.HttpInterface;
import com.tencent.tsdm.ILogger;
import com.tencent.tsdm.location.LocationService;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

public class PanguBillBoardManager implements IBillBoardRequestListener {
   
    private static final String TAG = "PanguBillBoardManager";

    /**
     * Volatile so a value set by setRecallUrl on one thread is seen by the thread that runs
     * requestRecall.
     */
    public static volatile String recallUrl =
            "https://carapi.example/pangu_infra/pangu_functions/billboard_info/recall";

    
    public static void setRecallUrl(String url) {
        // A null or empty argument restores the default address; requestRecall always signs its
        // fixed authPath whatever address is set here.
        recallUrl = (url == null || url.isEmpty())
                ? "https://carapi.example/pangu_infra/pangu_functions/billboard_info/recall"
                : url;
    }

    /**
     * One parsed recall entry: nightPosterUrl is null when the response has none, and classCode
     * falls back to 0; only this class can create instances.
     */
    public static class PosterInfo {
        public String posterUrl;
        public String nightPosterUrl;
        public int    classCode;

        private PosterInfo() {}
    }

    /**
     * Holds what reloadActiveBoards needs to fetch a board's image again in another mode without
     * calling the recall service.
     */
    public static class ActiveBoard {
        public BillboardInfo.ModelID modelId;
        public String posterUrl;
        public String nightPosterUrl;

        private ActiveBoard() {}
    }

    public final BuildingController buildingController;
    public final LocationService location;
    public final BillBoardCacheManager cacheManager;
    public ILogger logger;

    /** uniqueId 表，存储 activity_id，key=poiId，LRU 最多 500 条 */
    public final Map<String, String> uniqueIds = Collections.synchronizedMap(
            new LinkedHashMap<String, String>(16, 0.75f, true) {
                // The map is built in access order (third constructor argument true), so get also
                // refreshes an entry; inserting a 501st key drops the least recently read or
                // written one, and the synchronized wrapper matters because reads reorder the
                // list.
                @Override
                public boolean removeEldestEntry(Map.Entry<String, String> eldest) {
                    return size() > 500;
                }
            });

    /** 主线程 Handler，用于回调 setBillBoardInfoList */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Written by setNightMode and read on the threads that finish image loads, hence volatile.
     */
    public volatile boolean nightMode = false;

    /** 当前在场 Board 表，onBillBoardRequest 写入，setNightMode 遍历替换图片，线程安全 */
    public final Map<String, ActiveBoard> activeBoards = new ConcurrentHashMap<>();

    /**
     * logger must not be null since every method logs through it, while location may be null
     * because putCurrentLocation checks it; the cache manager is created and owned here.
     */
    public PanguBillBoardManager(BuildingController buildingController,
                                 String cacheDir,
                                 LocationService location,
                                 ILogger logger) {
        this.buildingController = buildingController;
        this.location = location;
        this.logger             = logger;
        this.cacheManager       = new BillBoardCacheManager(cacheDir, logger);
    }

    /** 注册到引擎，开始接收公告牌回调 */
    public void register() {
        // Until this runs the engine has no listener and onBillBoardRequest is never called;
        // unregister passes null to detach.
        buildingController.setBillBoardListener(this);
        logger.i(TAG, "[register] listener attached");
    }

    /** 从引擎注销，停止接收公告牌回调 */
    public void unregister() {
        buildingController.setBillBoardListener(null);
        logger.i(TAG, "[unregister] listener detached");
    }

    @Override
    public void onBillBoardRequest(List<BillboardInfo.ModelID> ids) {
        // An empty or null request returns before activeBoards is cleared, so the boards of the
        // previous request stay active and nothing is submitted.
        if (ids == null || ids.isEmpty()) return;
        logger.i(TAG, "[onBillBoardRequest] size=" + ids.size());
        // Boards of the previous request are dropped so a later mode switch reloads only this
        // request's boards, which reappear here one by one as their images load.
        activeBoards.clear();

        // 第一阶段：同步批量请求后台，获取海报 URL 列表
        List<String> poiIds = new ArrayList<>(ids.size());
        for (BillboardInfo.ModelID id : ids) {
            poiIds.add(id.model_poi_id);
        }
        // Blocks this thread for the network call; on any failure the map is empty, so every id
        // takes the no-poster path below and an empty list ends in the "all failed" log.
        Map<String, PosterInfo> posterMap = requestRecall(poiIds);

        // 第二阶段：并行下载图片，全部完成后一次性 setBillBoardInfoList
        int total = ids.size();
        // Counts skipped ids and finished loads alike, and only the increment that reaches total
        // submits, so submission happens once: with 3 ids where one has no URL, the loop counts 1
        // and the last of the two callbacks counts 3 and submits. If no id has a URL, submission
        // happens inside this loop.
        AtomicInteger finishedCount = new AtomicInteger(0);
        List<BillboardInfo> results = new ArrayList<>(total);
        // The mode the images of this request are loaded in; see submitOrReload.
        final boolean requestNight = nightMode;

        for (final BillboardInfo.ModelID id : ids) {
            PosterInfo posterInfo = posterMap.get(id.model_poi_id);
            if (posterInfo == null || posterInfo.posterUrl == null || posterInfo.posterUrl.isEmpty()) {
                logger.w(TAG, "[onBillBoardRequest] no poster url for poiId=" + id.model_poi_id);
                if (finishedCount.incrementAndGet() == total) {
                    submitOrReload(results, requestNight);
                }
                continue;
            }
            // 用 poiId 与后台返回的 classCode 构造 ModelID
            final BillboardInfo.ModelID modelId = new BillboardInfo.ModelID(id.model_poi_id, posterInfo.classCode);
            // The callbacks below capture results, finishedCount and requestNight, so concurrent
            // requests each fill and count their own list.
            cacheManager.loadImageAsync(
                    modelId.model_poi_id,
                    modelId.model_class_code,
                    posterInfo.posterUrl,
                    posterInfo.nightPosterUrl,
                    requestNight,
                    new BillBoardCacheManager.LoadCallback() {
                        @Override
                        public void onImageReady(String imageDataPath) {
                            logger.i(TAG, "[onImageReady] poiId=" + modelId.model_poi_id
                                    + " classCode=" + modelId.model_class_code
                                    + " path=" + imageDataPath);
                            // The file checksum is computed before taking the lock so disk reads
                            // do not hold other callbacks up.
                            long crcCode = calcCrc32(imageDataPath);
                            // Loads can complete concurrently, and submitBillBoards copies this
                            // same list under the same lock.
                            synchronized (results) {
                                BillboardInfo info = new BillboardInfo();
                                info.mModelIds.add(modelId);
                                info.mImageDataPath = imageDataPath;
                                info.mCount = 1;
                                info.mImageType = 0;
                                info.mCrcCode = crcCode;
                                results.add(info);
                            }
                            // 记录活跃 Board，供 setNightMode 后替换图片
                            ActiveBoard ab = new ActiveBoard();
                            ab.modelId = modelId;
                            ab.posterUrl = posterInfo.posterUrl;
                            ab.nightPosterUrl = posterInfo.nightPosterUrl;
                            // Keyed by poi id, so when one request holds the same poi twice only
                            // the last image to load stays active, though both entries are
                            // submitted.
                            activeBoards.put(modelId.model_poi_id, ab);
                            finishOne();
                        }
                        @Override
                        public void onImageFailed() {
                            logger.w(TAG, "[onImageFailed] poiId=" + modelId.model_poi_id);
                            finishOne();
                        }
                        // Failure and success both count toward total, so one failed image never
                        // holds back the batch.
                        private void finishOne() {
                            if (finishedCount.incrementAndGet() == total) {
                                submitOrReload(results, requestNight);
                            }
                        }
                    });
        }
    }

    /**
     * 同步批量请求指定 poiId 的海报外链 URL。
     * 在回调线程内执行，connect 与 read 超时各 5s。
     *
     * @param poiIds poiId 字符串列表
     * @return key=poiId 的 PosterInfo，仅包含 data.billboard_info_list 中带 poster_url 的记录
     */
    public final Map<String, PosterInfo> requestRecall(List<String> poiIds) {
        Map<String, PosterInfo> result = new HashMap<>();
        HttpURLConnection conn = null;
        try {
            JSONObject body = new JSONObject();
            // The request body looks like {"poi_id_list":[...],
            // "current_location":{"lat":..,"lng":..}, "main_route_id":".."}, the last two only
            // when putCurrentLocation finds them.
            body.put("poi_id_list", new JSONArray(poiIds));
            putCurrentLocation(body);
            byte[] bodyBytes = body.toString().getBytes(StandardCharsets.UTF_8);
            // 秒级时间戳
            int tsSeconds = (int) (System.currentTimeMillis() / 1000L);
            String authPath = "/pangu_infra/pangu_functions/billboard_info/recall";
            // The auth headers come from a timestamp in whole seconds and the fixed path, and are
            // set after Content-Type.
            Map<String, String> authHeader =
                    HttpInterface.Auth.createAuthHeader(tsSeconds, authPath);
            logger.i(TAG, "[requestRecall] url=" + recallUrl
                    + " body=" + body.toString() + " headers=" + authHeader.keySet());
            conn = (HttpURLConnection) new URL(recallUrl).openConnection();
            // Connect and read timeouts of 5000 ms each bound how long the engine callback thread
            // can block here.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");
            for (Map.Entry<String, String> entry : authHeader.entrySet()) {
                conn.setRequestProperty(entry.getKey(), entry.getValue());
            }
            // Output must be enabled before getOutputStream so the JSON body can be written with
            // the POST.
            conn.setDoOutput(true);
            try (OutputStream os = conn.getOutputStream()) {
                os.write(bodyBytes);
            }
            // Reading the status sends the request; only 200 is parsed, and any other code just
            // logs and returns the empty map.
            int httpCode = conn.getResponseCode();
            if (httpCode == HttpURLConnection.HTTP_OK) {
                String responseStr;
                try (Scanner sc = new Scanner(conn.getInputStream(), "UTF-8")) {
                    // The "\A" delimiter makes the whole stream a single token; an empty body
                    // gives "", which JSONObject rejects, so the catch below is reached.
                    responseStr = sc.useDelimiter("\\A").hasNext()
                            ? sc.next() : "";
                }
                logger.i(TAG, "[requestRecall] response=" + responseStr);
                // Expected response shape:
                // {"data":{"billboard_info_list":[{"poi_id":..,"display":[{"poster_url":..,"night_poster_url":..,"class_code":..,"activity_id":..}]}]}}.
                JSONObject root = new JSONObject(responseStr);
                JSONObject dataWrapper = root.optJSONObject("data");
                JSONArray infoList = (dataWrapper != null)
                        ? dataWrapper.optJSONArray("billboard_info_list") : null;
                if (infoList != null) {
                    for (int i = 0; i < infoList.length(); i++) {
                        JSONObject item = infoList.getJSONObject(i);
                        String poiId = item.optString("poi_id");
                        JSONArray displayArr = item.optJSONArray("display");
                        if (displayArr != null && displayArr.length() > 0) {
                            // Only the first display entry of each item is used; any further
                            // entries are ignored.
                            JSONObject display = displayArr.getJSONObject(0);
                            String posterUrl      = display.optString("poster_url");
                            String nightPosterUrl = display.optString("night_poster_url");
                            if (posterUrl != null && !posterUrl.isEmpty()) {
                                PosterInfo info = new PosterInfo();
                                info.posterUrl      = posterUrl;
                                info.nightPosterUrl = (nightPosterUrl != null && !nightPosterUrl.isEmpty()) ? nightPosterUrl : null;
                                info.classCode      = display.optInt("class_code", 0);
                                // A poi id listed twice keeps its later entry.
                                result.put(poiId, info);
                            }
                            String activityId = display.optString("activity_id");
                            if (activityId != null && !activityId.isEmpty()) {
                                // The activity id is kept even when the same entry had no poster
                                // URL, so getUniqueId can answer for boards that never show.
                                uniqueIds.put(poiId, activityId);
                            }
                        }
                    }
                }
            } else {
                logger.w(TAG, "[requestRecall] http " + httpCode);
            }
        } catch (Exception e) {
            // Errors are swallowed: entries parsed before a failure in the middle of the list are
            // still returned.
            logger.e(TAG, "[requestRecall] error msg=" + e.getMessage());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        logger.i(TAG, "[requestRecall] result size=" + result.size());
        return result;
    }

    /**
     * 计算图片文件的 CRC32，随公告牌信息一并传给引擎。
     *
     * @param filePath 图片文件路径
     * @return CRC32 校验值，文件不存在或读取失败返回 0
     */
    public final long calcCrc32(String filePath) {
        // Returns 0 both for a missing file and for a read error, so the engine receives 0 in
        // either case.
        File file = new File(filePath);
        if (!file.exists()) {
            return 0;
        }
        java.util.zip.CRC32 crc32 = new java.util.zip.CRC32();
        try (FileInputStream fis = new FileInputStream(file)) {
            byte[] buf = new byte[8192];
            int len;
            while ((len = fis.read(buf)) != -1) {
                crc32.update(buf, 0, len);
            }
        } catch (Exception e) {
            logger.w(TAG, "[calcCrc32] error path=" + filePath + " msg=" + e.getMessage());
            return 0;
        }
        return crc32.getValue();
    }

    /**
     * 获取公告牌的 unique_id（activity_id）。
     *
     * @param poiId 联合 poiId（model_poi_id）
     * @return activity_id，未缓存返回 null
     */
    public String getUniqueId(String poiId) {
        // A null key is turned away here; reading through uniqueIds also marks the entry as
        // recently used for the 500-entry eviction.
        if (poiId == null) {
            return null;
        }
        logger.i(TAG, "[getPerformanceUniqueId] poiId=" + poiId + " uniqueId=" + uniqueIds.get(poiId));
        return uniqueIds.get(poiId);
    }

    /**
     * Submits the results of a request, or, when the mode changed while its images loaded, reloads
     * every active board in the current mode instead, so no image of the old mode reaches the map.
     */
    private void submitOrReload(List<BillboardInfo> results, boolean loadedNight) {
        // The mode is read again when the batch finishes: a request started in day mode that
        // completes after a switch to night is not submitted, and all active boards, including
        // this request's, are reloaded as night images.
        final boolean isNight = nightMode;
        if (loadedNight == isNight) {
            postSubmitTask(results);
        } else {
            reloadActiveBoards(isNight);
        }
    }

    /** 调度到主线程执行 submitBillBoards */
    public final void postSubmitTask(List<BillboardInfo> billboards) {
        // The list is passed by reference and copied only when the main thread runs the task, so
        // setBillBoardInfoList always runs on the main looper.
        mainHandler.post(() -> submitBillBoards(billboards));
    }

    /**
     * 切换日/夜模式：重新加载在场 Board 的图片，全部结束后一次性更新地图。
     * posterUrl 为空时跳过该 Board。
     */
    public void setNightMode(final boolean isNight) {
        // Setting the same mode does nothing; the field is set before the reload so requests still
        // loading see the new mode in submitOrReload.
        if (nightMode == isNight) return;
        nightMode = isNight;
        reloadActiveBoards(isNight);
    }

    /**
     * Reloads the images of the active boards in the given mode and submits them all at once.
     */
    private void reloadActiveBoards(final boolean isNight) {
        final int activeCount = activeBoards.size();
        logger.i(TAG, "[setNightMode] isNight=" + isNight + " activeCount=" + activeCount);
        // With no active boards nothing is loaded or submitted, and setBillBoardInfoList is not
        // called.
        if (activeBoards.isEmpty()) return;

        // total is taken from a snapshot of the map, so boards added or removed meanwhile do not
        // change the visited count.
        final List<ActiveBoard> boards = new ArrayList<>(activeBoards.values());
        final int total = boards.size();
        final AtomicInteger finishedCount = new AtomicInteger(0);
        final List<BillboardInfo> results = new ArrayList<>(total);

        for (ActiveBoard ab : boards) {
            final ActiveBoard board = ab;
            // 无海报 URL：跳过该 Board
            if (board.posterUrl == null || board.posterUrl.isEmpty()) {
                if (finishedCount.incrementAndGet() == total) {
                    postSubmitTask(results);
                }
                continue;
            }
            // Each board is reloaded from the URLs saved in its ActiveBoard, with its stored class
            // code, in the requested mode.
            cacheManager.loadImageAsync(
                    board.modelId.model_poi_id,
                    board.modelId.model_class_code,
                    board.posterUrl,
                    board.nightPosterUrl,
                    isNight,
                    new BillBoardCacheManager.LoadCallback() {
                        @Override
                        public void onImageReady(String imageDataPath) {
                            logger.i(TAG, "[setNightMode] onImageReady poiId=" + board.modelId.model_poi_id
                                    + " path=" + imageDataPath);
                            long crcCode = calcCrc32(imageDataPath);
                            synchronized (results) {
                                BillboardInfo info = new BillboardInfo();
                                info.mModelIds.add(board.modelId);
                                info.mImageDataPath = imageDataPath;
                                info.mCount = 1;
                                info.mImageType = 0;
                                info.mCrcCode = crcCode;
                                results.add(info);
                            }
                            // The last callback to finish, whether a success or a failure, posts
                            // the whole list once.
                            if (finishedCount.incrementAndGet() == total) {
                                postSubmitTask(results);
                            }
                        }
                        @Override
                        public void onImageFailed() {
                            logger.w(TAG, "[setNightMode] onImageFailed poiId=" + board.modelId.model_poi_id);
                            if (finishedCount.incrementAndGet() == total) {
                                postSubmitTask(results);
                            }
                        }
                    });
        }
    }

    /**
     * 通过 BuildingController.setBillBoardInfoList 将下载好的公告牌图片信息传回引擎。
     */
    private void submitBillBoards(List<BillboardInfo> billboards) {
        BillboardInfo[] infoArray;
        // The copy is taken under the same lock the callbacks use, so no add can happen while the
        // array is built.
        synchronized (billboards) {
            infoArray = billboards.toArray(new BillboardInfo[0]);
        }
        // An empty batch never reaches the engine; this branch only logs.
        if (infoArray.length > 0) {
            for (BillboardInfo item : infoArray) {
                for (BillboardInfo.ModelID id : item.mModelIds) {
                    logger.i(TAG, "[submitResult] poiId=" + id.model_poi_id
                            + " classCode=" + id.model_class_code
                            + " path=" + item.mImageDataPath
                            + " crc=" + item.mCrcCode
                            + " type=" + item.mImageType
                            + " count=" + item.mCount);
                }
            }
            logger.i(TAG, "[setBillBoardInfoList] count=" + infoArray.length);
            try {
                // Errors thrown by the engine are logged and not passed on, so the main-thread
                // task ends normally.
                buildingController.setBillBoardInfoList(infoArray);
            } catch (Exception e) {
                logger.e(TAG, "[setBillBoardInfoList] error msg=" + e.getMessage());
            }
        } else {
            logger.w(TAG, "[setBillBoardInfoList] all failed, nothing to set");
        }
    }

/**
 * Adds the matched position and main route id to the request body when they are known; each field
 * is written only if its own source is non-null, and catching Throwable means a location error
 * leaves the body without them but never stops the recall request.
 */
public final void putCurrentLocation(JSONObject body) {
        try {
            if (location == null) {
                logger.w(TAG, "[putCurrentLocation] LocationService not ready");
                return;
            }
            MatchLocation matchLoc = location.getLastMatchLocation();
            if (matchLoc == null) {
                logger.w(TAG, "[putCurrentLocation] no last match location");
                return;
            }
            // 经纬度：从 MatchLocation 取最近一次的 TencentLocation
            TencentGeoLocation tencentGeoLoc = matchLoc.getLastTencentGeoLocation();
            if (tencentGeoLoc != null) {
                TencentLocation tencentLocation = tencentGeoLoc.getLocation();
                if (tencentLocation != null) {
                    JSONObject currentLocation = new JSONObject();
                    currentLocation.put("lat", tencentLocation.getLatitude());
                    currentLocation.put("lng", tencentLocation.getLongitude());
                    body.put("current_location", currentLocation);
                    logger.i(TAG, "[putCurrentLocation] lat=" + tencentLocation.getLatitude()
                            + " lng=" + tencentLocation.getLongitude());
                }
            }
            // 主路线ID，为空时不写入
            String mainRouteId = matchLoc.getMainRouteId();
            if (mainRouteId != null && !mainRouteId.isEmpty()) {
                body.put("main_route_id", mainRouteId);
                logger.i(TAG, "[putCurrentLocation] main_route_id=" + mainRouteId);
            }
        } catch (Throwable e) {
            logger.w(TAG, "[putCurrentLocation] error msg=" + e.getMessage());
        }
    }
}
