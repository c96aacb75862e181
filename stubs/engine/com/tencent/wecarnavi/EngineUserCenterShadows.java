/**
 * Stand-in for the native user centre (com.tencent.tsdm.usercenter.UserCenter, the user asset
 * store and the sign-in service it hands out), as Robolectric shadows on 001_com's test class path.
 */
package com.tencent.wecarnavi;

import android.graphics.Bitmap;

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
import com.tencent.tsdm.usercenter.UserAssetsService;
import com.tencent.tsdm.usercenter.UserCenter;
import com.tencent.tsdm.usercenter.UserCenterService;
import com.tencent.tsdm.usercenter.callback.FetchScanBindCallback;
import com.tencent.tsdm.usercenter.callback.QRCodeCallback;
import com.tencent.tsdm.usercenter.loginconstansts.AppScanBindReq;
import com.tencent.tsdm.usercenter.loginconstansts.AppScanBindRsp;
import com.tencent.tsdm.usercenter.loginconstansts.QRCodeReq;
import com.tencent.tsdm.usercenter.loginconstansts.QRCodeRsp;
import com.tencent.tsdm.usercenter.userassets.DataEntry;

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
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;


/**
 * The user centre's natives on the start's path: its init (UserCenter.init, called from TSDM with
 * the cache folder) succeeds and names the folder of the asset store's file; the asset store
 * (getNativeUserAssetsService) keeps every asset by its kind (domain) and key (busiKey) in
 * user_assets.json there, so what is saved outlives the page and the process, as the native
 * store's file does. The sign-in service (getNativeUserCenterService) hands out sign-in QR codes
 * for the phone app to scan; with no phone here, none is ever scanned and each expires.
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
     * entries of the domain of the entry handed in, in the class of that entry.
     */
    @Implements(value = UserAssetsService.class, isInAndroidSdk = false)
    public static class ShadowUserAssetsService {

        @Implementation
        protected ArrayList<DataEntry> getLocalAssets(DataEntry entry) {
            ArrayList<DataEntry> assets = new ArrayList<>();
            synchronized (EngineUserCenterShadows.class) {
                JsonObject domain = read().getAsJsonObject(entry.domain);
                if (domain != null) {
                    for (Map.Entry<String, JsonElement> saved : domain.entrySet()) {
                        assets.add(GSON.fromJson(saved.getValue(), entry.getClass()));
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
                domain.add(entry.busiKey, GSON.toJsonTree(entry));
                write(store);
            }
        }

        @Implementation
        protected void removeLocalAssets(DataEntry entry) {
            synchronized (EngineUserCenterShadows.class) {
                JsonObject store = read();
                JsonObject domain = store.getAsJsonObject(entry.domain);
                if (domain != null && domain.remove(entry.busiKey) != null) {
                    write(store);
                }
            }
        }
    }

    /**
     * The sign-in service (UserCenterService): a QR code asked for (generateMobileMapQRCode) is a
     * new sign-in code drawn as a PNG image (a data URL, as the page loads it), valid for the
     * seconds of the setting usercenter.qrcode.seconds (120 by default); the wait for its scan
     * (requestFetchScanBind) ends, unscanned, when the newest code expires, with the engine's
     * timeout (7005). Both answer from the engine's thread.
     */
    @Implements(value = UserCenterService.class, isInAndroidSdk = false)
    public static class ShadowUserCenterService {
        private static final ScheduledExecutorService ENGINE = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread thread = new Thread(r, "usercenter-engine");
            thread.setDaemon(true);
            return thread;
        });
        private volatile long expiresAt;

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
                expiresAt = System.currentTimeMillis() + seconds * 1000L;
                completion.OnQRCodeResult(new ReturnMessage(), rsp);
            });
        }

        @Implementation
        protected void requestFetchScanBind(AppScanBindReq req, FetchScanBindCallback completion) {
            long wait = Math.max(0, expiresAt - System.currentTimeMillis());
            ENGINE.schedule(() -> {
                AppScanBindRsp rsp = new AppScanBindRsp();
                rsp.errCode = 7005;
                rsp.errMsg = "二维码超时";
                completion.OnScanBindResult(new ReturnMessage(7005, rsp.errMsg), rsp);
            }, wait, TimeUnit.MILLISECONDS);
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
