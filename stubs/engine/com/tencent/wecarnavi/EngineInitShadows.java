/**
 * Stand-in for the native engine's init and the route matcher (Pangu, RmJni, the offline data
 * service), as Robolectric shadows on 001_com's test class path.
 */
package com.tencent.wecarnavi;

import android.os.Handler;
import android.os.Looper;

import com.tencent.map.geolocation.databus.DataBus;
import com.tencent.map.geolocation.routematch.bean.init.LocationConfig;
import com.tencent.map.geolocation.routematch.jni.RmJni;
import com.tencent.map.geolocation.routematch.jni.TxFusionSignal;
import com.tencent.pangu.Pangu;
import com.tencent.pangu.mapbase.ServiceConfig;
import com.tencent.pangu.mapbase.HttpInterface;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.MatchLocationInfo;
import com.tencent.pangu.mapbase.common.PosPoint;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.offlinedata.DownloadConstants;
import com.tencent.pangu.offlinedata.DownloadConstants.DownloadStatusConstants;
import com.tencent.pangu.offlinedata.DownloadConstants.SortPriorityConstants;
import com.tencent.pangu.offlinedata.DownloadDataItem;
import com.tencent.pangu.offlinedata.DownloadListener;
import com.tencent.pangu.offlinedata.NaviVoiceList;
import com.tencent.pangu.offlinedata.NaviVoiceListener;
import com.tencent.pangu.offlinedata.OfflineDataService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.IntPredicate;

/**
 * The engine's init calls on the start's path (TSDM.initialize), answered as a working engine
 * does, so that location and Pangu report ready and their follow-ups run.
 */
public final class EngineInitShadows {
    private EngineInitShadows() {
    }

    /** Native handles: each engine object set up gets a new, non-zero one. */
    static final AtomicLong HANDLES = new AtomicLong(0x1000);

    /**
     * The route matcher's natives (RmJni): init sets up the fusion location engine and the matcher
     * for the config and hands back their two handles; a GNSS fix (setGnssLocation) is matched
     * with no road data here, so the match result, sent on the data bus as the matcher sends it
     * (type 7), is the fix itself: its position, course, speed, accuracy and time, marked as an
     * available location when the fix carries an accuracy, and outdoors (an empty building id); a
     * running cruise scene reports from it, and a recording track service records it.
     */
    @Implements(value = RmJni.class, isInAndroidSdk = false)
    public static class ShadowRmJni {
        @Implementation
        protected static long[] init(LocationConfig config) {
            return new long[]{HANDLES.incrementAndGet(), HANDLES.incrementAndGet()};
        }

        @Implementation
        protected static void setGnssLocation(TxFusionSignal signal) {
            PosPoint pos = new PosPoint();
            pos.setGeoCoordinate(new GeoCoordinate(signal.longitude, signal.latitude));
            pos.setAlt((float) signal.altitude);
            pos.setCourse(signal.bearing);
            // The signal's speed is in km/h, as the match position's readers take it.
            pos.setSpeed(signal.speed);
            pos.setPosAcc(signal.accuracy);
            pos.setTimestamp(signal.timestamp);
            MatchLocationInfo match = new MatchLocationInfo();
            match.setOriginPos(pos);
            match.getRoadResult().setMatchPos(pos.clone());
            match.setTimestamp(signal.timestamp);
            match.getExtraInfo().setLocationAvailable(signal.accuracy > 0 ? 1 : 0);
            match.getExtraInfo().setBuildingId("");
            DataBus.getDataBus().notifyListenersByJniDirect(7, match);
            EngineCruiseShadows.matched(pos);
            EngineTrackShadows.matched(pos);
        }
    }

    /**
     * Pangu's native init (Pangu.init): it makes the engine's root folder and reports success, or
     * an error when the folder can't be made; and the offline data service it then hands out
     * (getNativeOfflineDataService), on the offline data folder and HTTP client given to init.
     */
    @Implements(value = Pangu.class, isInAndroidSdk = false)
    public static class ShadowPangu {
        private static String offlineDataPath;
        /** The engine's cache root, under which the track recorder keeps its record files. */
        static String cacheRoot;
        private static HttpInterface http;

        /**
         * On a car Pangu's init outlasts the splash and policy pages, so the main screen is up
         * before Pangu reports ready; the start (StartApp) holds it until the main screen is
         * created.
         */
        private static boolean held;

        static void hold(boolean hold) {
            synchronized (ShadowPangu.class) {
                held = hold;
                ShadowPangu.class.notifyAll();
            }
        }

        @Implementation
        protected static ReturnMessage init(HttpInterface httpInterface, String deviceId, String apikey, String root,
                ServiceConfig.AppConfig appConfig, long timeoutInMs) {
            synchronized (ShadowPangu.class) {
                long end = System.currentTimeMillis() + 60_000;
                while (held && System.currentTimeMillis() < end) {
                    try {
                        ShadowPangu.class.wait(1000);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        break;
                    }
                }
            }
            // TSDM passes the cache root, the offline data folder and Pangu's log root in the
            // three string arguments.
            offlineDataPath = apikey;
            cacheRoot = deviceId;
            http = httpInterface;
            File dir = new File(root);
            return dir.isDirectory() || dir.mkdirs() ? new ReturnMessage() : new ReturnMessage(-1, "cannot create " + root);
        }

        @Implementation
        protected OfflineDataService getNativeOfflineDataService() {
            return new OfflineDataService(offlineDataPath, http);
        }
    }

    /**
     * The offline data engine (pangu.offlinedata.OfflineDataService): init finishes on the main
     * thread and tells the download listener. Its data table is offlinedata.json beside this class
     * (the country's base data, provinces with their cities, sizes in bytes); the table's items,
     * the item of a district and an item by id are handed out as new objects with the engine's
     * state. A requested download waits in a queue, one at a time, moves its progress (per mille)
     * as the data comes in and ends downloaded, kept as a file in the offline data folder, so a
     * later service on that folder knows it downloaded. A pause keeps what came in (paused), a
     * resume queues it again to go on from there, a cancel drops it and a remove deletes its file
     * (not downloaded); a province's calls act on its cities.
     */
    @Implements(value = OfflineDataService.class, isInAndroidSdk = false)
    public static class ShadowOfflineDataService {
        /** The data coming in per tick of 200 ms (40 MB/s). */
        static final long BYTES_PER_TICK = 8L << 20;
        private static JSONArray table;

        private final Handler engine = new Handler(Looper.getMainLooper());
        private final Map<Integer, Integer> status = new HashMap<>();
        private final Map<Integer, Long> received = new HashMap<>();
        private final ArrayDeque<Integer> queue = new ArrayDeque<>();
        private int downloading;
        private File dataDir;
        private volatile boolean inited;
        private volatile DownloadListener listener;

        @Implementation
        protected void nativeNew(String dataPath, HttpInterface httpInterface) {
            dataDir = dataPath == null ? null : new File(dataPath);
        }

        @Implementation
        protected void init() {
            new Handler(Looper.getMainLooper()).post(() -> {
                inited = true;
                if (listener != null) {
                    listener.onInitFinished();
                }
            });
        }

        @Implementation
        protected boolean hasInited() {
            return inited;
        }

        @Implementation
        protected void setDownloadListener(DownloadListener downloadListener) {
            listener = downloadListener;
        }

        @Implementation
        protected ArrayList<DownloadDataItem> getDataTable() {
            ArrayList<DownloadDataItem> items = new ArrayList<>();
            for (int i = 0; i < table().length(); i++) {
                items.add(item(table().optJSONObject(i), DownloadConstants.DOWNLOAD_ID_DEFAULT));
            }
            return items;
        }

        @Implementation
        protected DownloadDataItem getDownloadDataItem(int downloadId) {
            return find(String.valueOf(downloadId));
        }

        @Implementation
        protected DownloadDataItem getDownloadDataItemByDistrictId(String districtId) {
            return find(districtId);
        }

        /**
         * Queues the item's data, or a province's cities, that are not yet downloaded or paused (a
         * paused one goes on from the data that came in); false for an unknown id or an item
         * already downloaded or queued.
         */
        @Implementation
        protected boolean requestDownload(int downloadId) {
            return eachCity(downloadId, id -> {
                int now = stateOf(id);
                if (now != DownloadStatusConstants.UnDownload && now != DownloadStatusConstants.DownloadPause) {
                    return false;
                }
                queue.add(id);
                tell(id, DownloadStatusConstants.DownloadWait);
                next();
                return true;
            });
        }

        @Implementation
        protected boolean resumeDownload(int downloadId) {
            return requestDownload(downloadId);
        }

        @Implementation
        protected boolean resumeAllDownload() {
            boolean resumed = false;
            for (int id : new ArrayList<>(status.keySet())) {
                resumed |= stateOf(id) == DownloadStatusConstants.DownloadPause && requestDownload(id);
            }
            return resumed;
        }

        /** Stops the item's (or a province's cities') download or wait, keeping what came in. */
        @Implementation
        protected boolean pauseDownload(int downloadId) {
            boolean paused = eachCity(downloadId, this::pause);
            next();
            return paused;
        }

        @Implementation
        protected boolean pauseAllDownload() {
            ArrayList<Integer> ids = new ArrayList<>(queue);
            ids.add(downloading);
            boolean paused = false;
            for (int id : ids) {
                paused |= pause(id);
            }
            next();
            return paused;
        }

        private boolean pause(int id) {
            int now = stateOf(id);
            if (now != DownloadStatusConstants.Downloading && now != DownloadStatusConstants.DownloadWait) {
                return false;
            }
            dequeue(id);
            tell(id, DownloadStatusConstants.DownloadPause);
            return true;
        }

        /** Drops the item's (or a province's cities') download, waiting or paused, and what came in. */
        @Implementation
        protected boolean cancelDownloading(int downloadId) {
            return eachCity(downloadId, id -> {
                int now = stateOf(id);
                return (now == DownloadStatusConstants.Downloading || now == DownloadStatusConstants.DownloadWait
                        || now == DownloadStatusConstants.DownloadPause) && drop(id);
            });
        }

        /** Deletes the item's (or a province's cities') data file and drops a download of it. */
        @Implementation
        protected boolean removeDownLoad(int downloadId) {
            return eachCity(downloadId, id -> {
                boolean had = stateOf(id) != DownloadStatusConstants.UnDownload;
                if (dataDir != null) {
                    new File(dataDir, id + ".dat").delete();
                }
                return had && drop(id);
            });
        }

        @Implementation
        protected boolean hasDownload(String districtId) {
            DownloadDataItem item = find(districtId);
            return item != null && item.getDataStatus() == DownloadStatusConstants.Downloaded;
        }

        /**
         * The navi voice list of the voice key (voices.json), answered on the engine's thread:
         * its groups with their voices, each pack's voiceUrl on the voice-pack store's stand-in
         * (VoicePackServer) and its size and MD5 those of the file served there; an unknown key
         * gets an error and no list.
         */
        @Implementation
        protected void requestNaviVoiceList(String key, NaviVoiceListener naviVoiceListener) {
            JSONArray groups = VoicePackServer.voices().optJSONArray(key);
            if (groups == null) {
                engine.post(() -> naviVoiceListener.onResult(new ReturnMessage(-1, "no voices for " + key), null));
                return;
            }
            NaviVoiceList list = new NaviVoiceList();
            list.groupList = new ArrayList<>();
            try {
                String address = VoicePackServer.start().address();
                for (int g = 0; g < groups.length(); g++) {
                    JSONObject entry = groups.optJSONObject(g);
                    NaviVoiceList.NaviVoiceGroup group = new NaviVoiceList.NaviVoiceGroup();
                    group.groupName = entry.optString("groupName");
                    group.groupType = entry.optInt("groupType");
                    group.voiceList = new ArrayList<>();
                    JSONArray voices = entry.optJSONArray("voices");
                    for (int v = 0; v < voices.length(); v++) {
                        JSONObject voice = voices.optJSONObject(v);
                        NaviVoiceList.NaviVoiceItem item = new NaviVoiceList.NaviVoiceItem();
                        item.voiceId = voice.optLong("id");
                        item.title = voice.optString("title");
                        item.voiceType = voice.optInt("voiceType");
                        item.voiceUrl = address + VoicePackServer.fileOf(voice);
                        byte[] pack = VoicePackServer.pack(VoicePackServer.fileOf(voice));
                        item.voiceSize = pack.length;
                        StringBuilder md5 = new StringBuilder();
                        for (byte b : MessageDigest.getInstance("MD5").digest(pack)) {
                            md5.append(String.format("%02x", b));
                        }
                        item.voiceMd5 = md5.toString();
                        group.voiceList.add(item);
                    }
                    list.groupList.add(group);
                }
            } catch (IOException | NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
            engine.post(() -> naviVoiceListener.onResult(new ReturnMessage(), list));
        }

        /** The action on the item, or on each city of a province: whether it did anything. */
        private boolean eachCity(int downloadId, IntPredicate action) {
            DownloadDataItem item = getDownloadDataItem(downloadId);
            if (item == null) {
                return false;
            }
            if (item.getSubList() == null) {
                return action.test(downloadId);
            }
            boolean done = false;
            for (DownloadDataItem city : item.getSubList()) {
                done |= city.getDownloadId() != downloadId && action.test(city.getDownloadId());
            }
            return done;
        }

        /** The item leaves the queue and, if under way, its download stops. */
        private void dequeue(int id) {
            queue.remove(id);
            if (downloading == id) {
                engine.removeCallbacksAndMessages(null);
                downloading = 0;
            }
        }

        /** The item is not downloaded: out of the queue, what came in is gone; the next one goes on. */
        private boolean drop(int id) {
            dequeue(id);
            received.remove(id);
            tell(id, DownloadStatusConstants.UnDownload);
            next();
            return true;
        }

        private void next() {
            if (downloading != 0 || queue.isEmpty()) {
                return;
            }
            downloading = queue.poll();
            tell(downloading, DownloadStatusConstants.Downloading);
            engine.postDelayed(this::tick, 200);
        }

        /** The next piece of the download under way comes in; at its end the data is unpacked. */
        private void tick() {
            int id = downloading;
            long size = getDownloadDataItem(id).getDataSize();
            long got = Math.min(size, received.getOrDefault(id, 0L) + BYTES_PER_TICK);
            received.put(id, got);
            if (listener != null) {
                listener.onDownloadProgress(id, (int) (got * 1000 / size));
            }
            if (got < size) {
                engine.postDelayed(this::tick, 200);
                return;
            }
            tell(id, DownloadStatusConstants.Unzipping);
            try {
                if (dataDir != null && (dataDir.isDirectory() || dataDir.mkdirs())) {
                    new File(dataDir, id + ".dat").createNewFile();
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            tell(id, DownloadStatusConstants.Downloaded);
            received.remove(id);
            downloading = 0;
            if (listener != null) {
                listener.onDownloadFinished(id);
            }
            next();
        }

        private void tell(int downloadId, int dataStatus) {
            status.put(downloadId, dataStatus);
            if (listener != null) {
                listener.onDownloadStatusChanged(downloadId, dataStatus);
            }
        }

        /** A city's state: set by a download, else downloaded when its file is in the folder. */
        private int stateOf(int downloadId) {
            Integer now = status.get(downloadId);
            if (now != null) {
                return now;
            }
            return dataDir != null && new File(dataDir, downloadId + ".dat").isFile()
                    ? DownloadStatusConstants.Downloaded : DownloadStatusConstants.UnDownload;
        }

        /** The item with that district id at any level of the table, or null. */
        private DownloadDataItem find(String districtId) {
            for (DownloadDataItem item : getDataTable()) {
                if (item.getDistrictId().equals(districtId)) {
                    return item;
                }
                for (DownloadDataItem city : item.getSubList() == null
                        ? new ArrayList<DownloadDataItem>() : item.getSubList()) {
                    if (city.getDistrictId().equals(districtId)) {
                        return city;
                    }
                }
            }
            return null;
        }

        /**
         * A table entry as the engine hands it out: a city with its state and progress; a province
         * with its cities (led by the province's own row, unless it only groups cities), the sum of
         * their sizes and a state taken from theirs.
         */
        private DownloadDataItem item(JSONObject entry, int parent) {
            int id = entry.optInt("id");
            DownloadDataItem item = named(id, parent, entry);
            JSONArray cities = entry.optJSONArray("cities");
            if (cities == null) {
                item.setDataSize(entry.optLong("size"));
                item.setDataStatus(stateOf(id));
                item.setHasDownloadSize(received.getOrDefault(id, 0L));
                item.setDownloadProgress((int) (item.getHasDownloadSize() * 1000 / item.getDataSize()));
                item.setSortPriority(item.isCountry() ? SortPriorityConstants.Base : SortPriorityConstants.Normal);
                return item;
            }
            ArrayList<DownloadDataItem> subList = new ArrayList<>();
            int downloaded = 0;
            int busy = DownloadStatusConstants.UnDownload;
            for (int i = 0; i < cities.length(); i++) {
                DownloadDataItem city = item(cities.optJSONObject(i), id);
                subList.add(city);
                item.setDataSize(item.getDataSize() + city.getDataSize());
                downloaded += city.getDataStatus() == DownloadStatusConstants.Downloaded ? 1 : 0;
                if (city.getDataStatus() == DownloadStatusConstants.Downloading
                        || city.getDataStatus() == DownloadStatusConstants.DownloadWait && busy == 0) {
                    busy = city.getDataStatus();
                }
            }
            item.setDataStatus(busy != 0 ? busy : downloaded == cities.length() ? DownloadStatusConstants.Downloaded
                    : downloaded > 0 ? DownloadStatusConstants.PartDownloaded : DownloadStatusConstants.UnDownload);
            item.setSortPriority(item.isCombineProvince() ? SortPriorityConstants.CapitalCity : SortPriorityConstants.Normal);
            if (!item.isCombineProvince()) {
                DownloadDataItem whole = named(id, id, entry);
                whole.setDataSize(item.getDataSize());
                whole.setDataStatus(item.getDataStatus());
                subList.add(0, whole);
            }
            item.setSubList(subList);
            return item;
        }

        private static DownloadDataItem named(int id, int parent, JSONObject entry) {
            DownloadDataItem item = new DownloadDataItem();
            item.setDownloadId(id);
            item.setParentDownloadId(parent);
            item.setDistrictId(String.valueOf(id));
            item.setDistrictName(entry.optString("name"));
            item.setPinyin(entry.optString("pinyin"));
            return item;
        }

        private static synchronized JSONArray table() {
            if (table == null) {
                try (InputStream in = EngineInitShadows.class.getResourceAsStream("offlinedata.json")) {
                    table = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                } catch (Exception e) {
                    throw new IllegalStateException("offlinedata.json", e);
                }
            }
            return table;
        }
    }
}
