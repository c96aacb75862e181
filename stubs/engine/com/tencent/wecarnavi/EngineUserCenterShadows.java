/**
 * Stand-in for the native user centre (com.tencent.tsdm.usercenter.UserCenter and the user asset
 * store it hands out), as Robolectric shadows on 001_com's test class path.
 */
package com.tencent.wecarnavi;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.pangu.mapbase.HttpInterface;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.tsdm.usercenter.UserAssetsService;
import com.tencent.tsdm.usercenter.UserCenter;
import com.tencent.tsdm.usercenter.userassets.DataEntry;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;

/**
 * The user centre's natives on the start's path: its init (UserCenter.init, called from TSDM with
 * the cache folder) succeeds and names the folder of the asset store's file; the asset store
 * (getNativeUserAssetsService) keeps every asset by its kind (domain) and key (busiKey) in
 * user_assets.json there, so what is saved outlives the page and the process, as the native
 * store's file does.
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
