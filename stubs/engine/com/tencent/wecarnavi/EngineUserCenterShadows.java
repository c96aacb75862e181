/**
 * Stand-in for the native user centre (com.tencent.tsdm.usercenter.UserCenter, the user asset
 * store and the sign-in service it hands out), as Robolectric shadows on 001_com's test class path.
 */
package com.tencent.wecarnavi;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.navicommon.utils.ZXingUtil;
import com.tencent.pangu.mapbase.HttpInterface;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.tsdm.usercenter.CustomVoiceService;
import com.tencent.tsdm.usercenter.ItineraryService;
import com.tencent.tsdm.usercenter.TeamVoteService;
import com.tencent.tsdm.usercenter.TrajectoryService;
import com.tencent.tsdm.usercenter.GroupService;
import com.tencent.tsdm.usercenter.UserAssetsService;
import com.tencent.tsdm.usercenter.UserCenter;
import com.tencent.tsdm.usercenter.UserCenterService;
import com.tencent.tsdm.usercenter.callback.FetchScanBindCallback;
import com.tencent.tsdm.usercenter.callback.GenerateQRCodeCallback;
import com.tencent.tsdm.usercenter.callback.QRCodeCallback;
import com.tencent.tsdm.usercenter.callback.SessionLogoutCallback;
import com.tencent.tsdm.usercenter.loginconstansts.AppScanBindReq;
import com.tencent.tsdm.usercenter.loginconstansts.AppScanBindRsp;
import com.tencent.tsdm.usercenter.loginconstansts.GenerateQRCodeReq;
import com.tencent.tsdm.usercenter.loginconstansts.QRCodeReq;
import com.tencent.tsdm.usercenter.loginconstansts.QRCodeRsp;
import com.tencent.tsdm.usercenter.loginconstansts.SessionLogoutReq;
import com.tencent.tsdm.usercenter.loginconstansts.SessionLogoutRsp;
import com.tencent.tsdm.usercenter.loginconstansts.UserAuth;
import com.tencent.tsdm.usercenter.userassets.AssetsConstants;
import com.tencent.tsdm.usercenter.userassets.AssetsCloudSyncListener;
import com.tencent.tsdm.usercenter.userassets.DataEntry;
import com.tencent.tsdm.usercenter.userassets.NativeFavoriteResultCallback;
import com.tencent.tsdm.usercenter.userassets.NativeRemoveResultCallback;
import com.tencent.tsdm.usercenter.userassets.PullRsp;
import com.tencent.tsdm.usercenter.userassets.SyncRsp;
import com.tencent.tsdm.usercenter.userassets.UserCommon;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;


/**
 * The user centre's natives on the start's path: its init (UserCenter.init, called from TSDM with
 * the cache folder) succeeds and names the folder of the asset store's file; the asset store
 * (getNativeUserAssetsService) keeps every asset by its kind (domain) and key (busiKey) in
 * user_assets.json there, so what is saved outlives the page and the process, as the native
 * store's file does. The sign-in service (getNativeUserCenterService) hands out sign-in QR codes
 * for the phone app to scan; a code is scanned only by the phone's part (ShadowUserCenterService.scan),
 * else it expires.
 */
public final class EngineUserCenterShadows {
    private EngineUserCenterShadows() {
    }

    /** The asset store's file, named by the user centre's init. */
    static volatile File storeFile;

    private static final Gson GSON = new Gson();

    /**
     * UserCenter's natives: init succeeds once the store's folder is there; the asset service it
     * then hands out is one store for the process.
     */
    @Implements(value = UserCenter.class, isInAndroidSdk = false)
    public static class ShadowUserCenter {
        private static UserAssetsService assetsService;
        private static UserCenterService userCenterService;
        private static GroupService groupService;

        @Implementation
        protected ReturnMessage init(String fileName, HttpInterface httpInterface) {
            File dir = new File(fileName);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                return new ReturnMessage(-1, "cannot create " + fileName);
            }
            storeFile = new File(dir, "user_assets.json");
            return new ReturnMessage();
        }

        @Implementation
        protected UserCenterService getNativeUserCenterService() {
            synchronized (ShadowUserCenter.class) {
                if (userCenterService == null) {
                    userCenterService = ReflectionHelpers.callConstructor(UserCenterService.class,
                            ReflectionHelpers.ClassParameter.from(HttpInterface.class, null));
                }
                return userCenterService;
            }
        }

        @Implementation
        protected GroupService getNativeGroupService() {
            synchronized (ShadowUserCenter.class) {
                if (groupService == null) {
                    groupService = ReflectionHelpers.callConstructor(GroupService.class,
                            ReflectionHelpers.ClassParameter.from(HttpInterface.class, null));
                }
                return groupService;
            }
        }

        @Implementation
        protected UserAssetsService getNativeUserAssetsService() {
            synchronized (ShadowUserCenter.class) {
                if (assetsService == null) {
                    assetsService = ReflectionHelpers.callConstructor(UserAssetsService.class,
                            ReflectionHelpers.ClassParameter.from(String.class, ""),
                            ReflectionHelpers.ClassParameter.from(HttpInterface.class, null));
                }
                return assetsService;
            }
        }

        @Implementation
        protected CustomVoiceService getNativeCustomVoiceService() {
            return EngineUserServicesShadows.service(CustomVoiceService.class);
        }

        @Implementation
        protected ItineraryService getNativeItineraryService() {
            return EngineUserServicesShadows.service(ItineraryService.class);
        }

        @Implementation
        protected TrajectoryService getNativeTrajectoryService() {
            return EngineUserServicesShadows.service(TrajectoryService.class);
        }

        @Implementation
        protected TeamVoteService getNativeTeamVoteService() {
            return EngineUserServicesShadows.service(TeamVoteService.class);
        }
    }

    /**
     * The user asset store (UserAssetsService): an entry is written under its domain and busiKey
     * (a second write of the same key replaces the first), removed by them, and read back as all
     * entries of the domain of the entry handed in, in the class of that entry. Signed in (init
     * with the user), a domain syncs to the user's cloud store, kept for the run, and pulls from it
     * (pull, sync), worked on the cloud's thread and answered on the listener on the main thread,
     * where the app's listeners refresh their pages. An entry removed while signed in stays marked
     * deleted (DATA_DEL, a logical delete), unread, so a pull doesn't bring back its cloud copy,
     * until the next sync drops it from the store and the cloud.
     */
    @Implements(value = UserAssetsService.class, isInAndroidSdk = false)
    public static class ShadowUserAssetsService {
        private static final ScheduledExecutorService CLOUD = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread thread = new Thread(r, "userassets-cloud");
            thread.setDaemon(true);
            return thread;
        });
        private static final AtomicLong REQUESTS = new AtomicLong();
        /** The signed-in user the store syncs for (init with a user of type 1); null for the car alone. */
        private static volatile String user;
        /** Each user's cloud store: the assets by domain and busiKey as the user's last sync left them. */
        private static final Map<String, JsonObject> USER_CLOUDS = new HashMap<>();

        /** The assets of a domain in the cloud store of that user (a copy). */
        public static JsonObject cloudAssets(String userId, String domain) {
            synchronized (EngineUserCenterShadows.class) {
                JsonObject cloud = USER_CLOUDS.get(userId);
                JsonObject assets = cloud == null ? null : cloud.getAsJsonObject(domain);
                return assets == null ? new JsonObject() : assets.deepCopy();
            }
        }

        /**
         * The phone's part: the user's phone app syncs an asset of the domain (an entry in the
         * store's JSON) to the user's cloud store, as a newer version of the entry of its busiKey.
         */
        public static void phoneSync(String userId, String domain, JsonObject entry) {
            synchronized (EngineUserCenterShadows.class) {
                JsonObject cloud = domain(USER_CLOUDS.computeIfAbsent(userId, k -> new JsonObject()), domain);
                String key = entry.get("busiKey").getAsString();
                JsonObject synced = entry.deepCopy();
                synced.addProperty("version", Math.max(version(cloud.get(key)), version(entry)) + 1);
                synced.addProperty("syncTime", System.currentTimeMillis());
                cloud.add(key, synced);
            }
        }

        @Implementation
        protected void init(UserCommon userCommon) {
            user = userCommon.userType == 1 ? userCommon.userId : null;
        }

        /**
         * The cloud's assets of the domain come into the store: those it lacks, and those of a
         * newer version in the cloud (synced since by another device).
         */
        @Implementation
        protected void pull(String params, AssetsCloudSyncListener listener) {
            String owner = user;
            long request = REQUESTS.incrementAndGet();
            CLOUD.execute(() -> {
                PullRsp rsp = new PullRsp();
                rsp.domain = params;
                rsp.retMessage = owner == null ? new ReturnMessage(-1, "未登录") : new ReturnMessage();
                if (owner != null) {
                    synchronized (EngineUserCenterShadows.class) {
                        JsonObject store = read();
                        JsonObject local = domain(store, params);
                        JsonObject cloud = domain(USER_CLOUDS.computeIfAbsent(owner, k -> new JsonObject()), params);
                        for (Map.Entry<String, JsonElement> saved : cloud.entrySet()) {
                            JsonElement mine = local.get(saved.getKey());
                            if (mine == null || version(saved.getValue()) > version(mine)) {
                                local.add(saved.getKey(), saved.getValue().deepCopy());
                            }
                        }
                        rsp.pullCount = cloud.size();
                        write(store);
                    }
                }
                if (listener != null) {
                    new Handler(Looper.getMainLooper()).post(() -> listener.onPullResult(request, rsp));
                }
            });
        }

        /**
         * The store's assets of the domain merge with the user's cloud copy, the newer version
         * winning: a cloud entry the store lacks, or of a newer version (synced since by another
         * device), comes into the store; then those marked deleted drop, and those the store changed
         * go up, stamped as synced now in a new version, so both copies hold the same.
         */
        @Implementation
        protected void sync(String params, AssetsCloudSyncListener listener) {
            String owner = user;
            long request = REQUESTS.incrementAndGet();
            CLOUD.execute(() -> {
                SyncRsp rsp = new SyncRsp();
                rsp.domain = params;
                rsp.retMessage = owner == null ? new ReturnMessage(-1, "未登录") : new ReturnMessage();
                if (owner != null) {
                    synchronized (EngineUserCenterShadows.class) {
                        JsonObject store = read();
                        JsonObject local = domain(store, params);
                        JsonObject cloud = domain(USER_CLOUDS.computeIfAbsent(owner, k -> new JsonObject()), params);
                        long now = System.currentTimeMillis();
                        for (Map.Entry<String, JsonElement> saved : cloud.entrySet()) {
                            JsonElement mine = local.get(saved.getKey());
                            if (mine == null || version(saved.getValue()) > version(mine)) {
                                local.add(saved.getKey(), saved.getValue().deepCopy());
                            }
                        }
                        local.entrySet().removeIf(saved -> deleted(saved.getValue()));
                        for (Map.Entry<String, JsonElement> saved : local.entrySet()) {
                            JsonObject entry = saved.getValue().getAsJsonObject();
                            if (!entry.equals(cloud.get(saved.getKey()))) {
                                entry.addProperty("syncTime", now);
                                entry.addProperty("version", version(entry) + 1);
                            }
                        }
                        USER_CLOUDS.get(owner).add(params, local.deepCopy());
                        rsp.syncCount = local.size();
                        write(store);
                    }
                }
                if (listener != null) {
                    new Handler(Looper.getMainLooper()).post(() -> listener.onSyncResult(request, rsp));
                }
            });
        }

        private static JsonObject domain(JsonObject store, String name) {
            JsonObject domain = store.getAsJsonObject(name);
            if (domain == null) {
                domain = new JsonObject();
                store.add(name, domain);
            }
            return domain;
        }

        private static boolean deleted(JsonElement entry) {
            JsonElement status = entry.getAsJsonObject().get("status");
            return status != null && status.getAsInt() == AssetsConstants.DataStatus.DATA_DEL;
        }

        private static long version(JsonElement entry) {
            JsonElement version = entry == null ? null : entry.getAsJsonObject().get("version");
            return version == null ? 0 : version.getAsLong();
        }

        @Implementation
        protected ArrayList<DataEntry> getLocalAssets(DataEntry entry) {
            ArrayList<DataEntry> assets = new ArrayList<>();
            synchronized (EngineUserCenterShadows.class) {
                JsonObject domain = read().getAsJsonObject(entry.domain);
                if (domain != null) {
                    for (Map.Entry<String, JsonElement> saved : domain.entrySet()) {
                        if (!deleted(saved.getValue())) {
                            assets.add(GSON.fromJson(saved.getValue(), entry.getClass()));
                        }
                    }
                }
            }
            return assets;
        }

        @Implementation
        protected void updateLocalAssets(DataEntry entry) {
            synchronized (EngineUserCenterShadows.class) {
                JsonObject store = read();
                JsonObject domain = store.getAsJsonObject(entry.domain);
                if (domain == null) {
                    domain = new JsonObject();
                    store.add(entry.domain, domain);
                }
                // The store keeps the version it last synced, which the app's copy may lack.
                JsonObject saved = GSON.toJsonTree(entry).getAsJsonObject();
                saved.addProperty("version", Math.max(version(domain.get(entry.busiKey)), entry.version));
                domain.add(entry.busiKey, saved);
                write(store);
            }
        }

        /** A route made a favourite: the engine names the favourite after the route, on its own thread. */
        @Implementation
        protected void favoriteRoute(String route, NativeFavoriteResultCallback callback) {
            CLOUD.execute(() -> new Handler(Looper.getMainLooper()).post(() -> callback.onResult(new ReturnMessage(), "fav-" + route)));
        }

        /** A favourite taken back: the engine drops a favourite it named (fav-...), on its own thread. */
        @Implementation
        protected void removeFavoriteRoute(String favId, NativeRemoveResultCallback callback) {
            ReturnMessage answer = favId.startsWith("fav-") ? new ReturnMessage() : new ReturnMessage(-1, "无此收藏");
            CLOUD.execute(() -> new Handler(Looper.getMainLooper()).post(() -> callback.onResult(answer)));
        }

        /** Signed in, the entry is marked deleted for the next sync to push; else it goes at once. */
        @Implementation
        protected void removeLocalAssets(DataEntry entry) {
            synchronized (EngineUserCenterShadows.class) {
                JsonObject store = read();
                JsonObject domain = store.getAsJsonObject(entry.domain);
                JsonElement saved = domain == null ? null : domain.get(entry.busiKey);
                if (saved != null) {
                    if (user != null) {
                        saved.getAsJsonObject().addProperty("status", AssetsConstants.DataStatus.DATA_DEL);
                    } else {
                        domain.remove(entry.busiKey);
                    }
                    write(store);
                }
            }
        }
    }

    /**
     * The sign-in service (UserCenterService): a QR code asked for (generateMobileMapQRCode) is a
     * new sign-in code drawn as a PNG image (a data URL, as the page loads it), valid for the
     * seconds of the setting usercenter.qrcode.seconds (120 by default). The wait for its scan
     * (requestFetchScanBind) ends when a phone scans the newest code (scan(), the phone's part,
     * called by a test or a try) with the user signed in on a new session; unscanned, when the
     * code expires, with the engine's timeout (7005). A session logout (requestSessionLogout)
     * closes the session asked for. All answer from the engine's thread.
     */
    @Implements(value = UserCenterService.class, isInAndroidSdk = false)
    public static class ShadowUserCenterService {
        private static final ScheduledExecutorService ENGINE = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread thread = new Thread(r, "usercenter-engine");
            thread.setDaemon(true);
            return thread;
        });
        private static volatile long expiresAt;
        /** The newest code, the user who scanned it (null until then) and the app's wait for the scan. */
        private static String newestCode;
        private static String scannedBy;
        private static FetchScanBindCallback waiting;
        /** The users by name (id kept for the run), and the open sessions with their user's id. */
        private static final Map<String, Long> USERS = new HashMap<>();
        private static final Map<String, Long> SESSIONS = new HashMap<>();

        /**
         * The phone's part: the user of this name, signed in on the phone, scans the newest code
         * shown; the car's wait for the scan (now or when it asks) signs the user in.
         */
        public static void scan(String name) {
            synchronized (ShadowUserCenterService.class) {
                if (newestCode == null || System.currentTimeMillis() >= expiresAt) {
                    throw new IllegalStateException("no valid sign-in code is shown");
                }
                scannedBy = name;
                if (waiting != null) {
                    FetchScanBindCallback completion = waiting;
                    waiting = null;
                    newestCode = null;
                    scannedBy = null;
                    ENGINE.execute(() -> signIn(name, completion));
                }
            }
        }

        /** Whether a session of that id is open (signed in and not logged out). */
        public static boolean sessionOpen(String loginSessionId) {
            synchronized (ShadowUserCenterService.class) {
                return SESSIONS.containsKey(loginSessionId);
            }
        }

        private static void signIn(String name, FetchScanBindCallback completion) {
            AppScanBindRsp rsp = new AppScanBindRsp();
            synchronized (ShadowUserCenterService.class) {
                Long userId = USERS.get(name);
                if (userId == null) {
                    userId = 10001L + USERS.size();
                    USERS.put(name, userId);
                }
                rsp.userId = userId;
                rsp.loginSessionId = UUID.randomUUID().toString();
                SESSIONS.put(rsp.loginSessionId, userId);
            }
            rsp.errCode = 0;
            rsp.errMsg = "ok";
            rsp.appType = "map_car";
            rsp.name = name;
            rsp.avatar = WechatLinkServer.headImage(name);
            rsp.authInfo = new UserAuth();
            rsp.authInfo.openId = "openid-" + rsp.userId;
            rsp.authInfo.unionId = "unionid-" + rsp.userId;
            rsp.authInfo.accessToken = UUID.randomUUID().toString();
            rsp.authInfo.refreshToken = UUID.randomUUID().toString();
            rsp.authInfo.expireAt = System.currentTimeMillis() / 1000 + 7200;
            rsp.authInfo.refreshExpireAt = System.currentTimeMillis() / 1000 + 30 * 86400;
            completion.OnScanBindResult(new ReturnMessage(), rsp);
        }

        @Implementation
        protected void generateMobileMapQRCode(QRCodeReq req, QRCodeCallback completion) {
            int seconds = Integer.getInteger("usercenter.qrcode.seconds", 120);
            String code = "carmap-login:" + req.bid + ":" + UUID.randomUUID();
            ENGINE.execute(() -> {
                QRCodeRsp rsp = new QRCodeRsp();
                Bitmap qr = ZXingUtil.generateQRCode(code, 240, 240);
                if (qr == null) {
                    rsp.errMsg = "QR code not drawn";
                    completion.OnQRCodeResult(new ReturnMessage(-1, rsp.errMsg), rsp);
                    return;
                }
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                qr.compress(Bitmap.CompressFormat.PNG, 100, png);
                rsp.errCode = 0;
                rsp.errMsg = "ok";
                rsp.data = "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray());
                rsp.expireSeconds = seconds;
                synchronized (ShadowUserCenterService.class) {
                    expiresAt = System.currentTimeMillis() + seconds * 1000L;
                    newestCode = code;
                    scannedBy = null;
                }
                completion.OnQRCodeResult(new ReturnMessage(), rsp);
            });
        }

        @Implementation
        protected void generateQRCode(GenerateQRCodeReq req, GenerateQRCodeCallback completion) {
            ENGINE.execute(() -> EngineGroupShadows.qrCode(req, completion));
        }

        @Implementation
        protected void requestFetchScanBind(AppScanBindReq req, FetchScanBindCallback completion) {
            synchronized (ShadowUserCenterService.class) {
                if (scannedBy != null) {
                    String name = scannedBy;
                    newestCode = null;
                    scannedBy = null;
                    ENGINE.execute(() -> signIn(name, completion));
                    return;
                }
                waiting = completion;
            }
            long wait = Math.max(0, expiresAt - System.currentTimeMillis());
            ENGINE.schedule(() -> {
                synchronized (ShadowUserCenterService.class) {
                    if (waiting != completion) {
                        return;
                    }
                    waiting = null;
                }
                AppScanBindRsp rsp = new AppScanBindRsp();
                rsp.errCode = 7005;
                rsp.errMsg = "二维码超时";
                completion.OnScanBindResult(new ReturnMessage(7005, rsp.errMsg), rsp);
            }, wait, TimeUnit.MILLISECONDS);
        }

        @Implementation
        protected void requestSessionLogout(SessionLogoutReq req, SessionLogoutCallback completion) {
            ENGINE.execute(() -> {
                SessionLogoutRsp rsp = new SessionLogoutRsp();
                synchronized (ShadowUserCenterService.class) {
                    SESSIONS.remove(req.loginSessionId);
                }
                rsp.errCode = 0;
                rsp.errMsg = "ok";
                rsp.ssid = req.loginSessionId;
                completion.OnSessionLogoutResult(new ReturnMessage(), rsp);
            });
        }
    }

    private static JsonObject read() {
        try {
            if (storeFile != null && storeFile.isFile()) {
                return JsonParser.parseString(new String(Files.readAllBytes(storeFile.toPath()),
                        StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException | RuntimeException e) {
            System.err.println("user assets unreadable: " + e);
        }
        return new JsonObject();
    }

    private static void write(JsonObject store) {
        if (storeFile == null) {
            return;
        }
        try {
            Files.write(storeFile.toPath(), GSON.toJson(store).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            System.err.println("user assets not written: " + e);
        }
    }
}
