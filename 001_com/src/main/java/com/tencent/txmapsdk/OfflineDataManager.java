/*
 * Manages offline map configuration through one lazily built instance guarded by a static lock.
 * fetchVersions pushes stored satellite, DEM and scenic versions into an engine. Once per
 * instance, it also requests newer version strings over HTTP and saves the non-empty ones to
 * SdkPreferences. collectStyleFiles hashes each provider's local config file, initStyles lets each
 * provider initialize its files, and switchKey tracks a config key with flags for pending work.
 * reset drops the cached instance so the next getInstance builds a fresh one.
 */
package com.tencent.txmapsdk;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mapsdk2.api.TencentMapInitializer;
import com.tencent.mapsdk2.internal.config.TXCopyAssetsUnzipCallback;
import com.tencent.mapsdk2.internal.util.TXStorageManager;
import com.tencent.mapsdk2.internal.util.log.TXLogUtil;
import com.tencent.pangu.mapbase.HttpCallback;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class OfflineDataManager {
    public static OfflineDataManager instance;
    /**
     * A one-byte array used only as the monitor for the singleton, listener removal, key
     * switching, the unzip callback and reset.
     */
    public static byte[] lock = new byte[1];
    public String cfgKey;
    public boolean updating = false;
    public boolean requested = false;
    public boolean pendingReload = false;
    public boolean loading = false;
    public boolean pendingRetry = false;

    public ArrayList<NativeMapEngine> listeners = new ArrayList<>();
    public TXCopyAssetsUnzipCallback unzipCallback = null;

    public static OfflineDataManager getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new OfflineDataManager();
            }
            return instance;
        }
    }

    public void removeListener(NativeMapEngine nativeMapEngine) {
        // Emptiness is checked before taking the lock as a shortcut.
        if (this.listeners.isEmpty()) {
            return;
        }
        synchronized (lock) {
            this.listeners.remove(nativeMapEngine);
        }
    }

    /**
     * Returns true only when a key is already set and str is a different non-null key. With cfgKey
     * "a", switchKey("a") returns false with no change. switchKey("b") while updating and not
     * loading stores "b", sets pendingRetry and returns false. Otherwise switchKey("b") stores
     * "b", sets pendingReload, clears updating and returns true. A null cfgKey makes every call
     * return false without storing the key.
     */
    public boolean switchKey(String str) {
        synchronized (lock) {
            boolean switched = false;
            if (this.cfgKey != null && str != null && !this.cfgKey.equals(str)) {
                this.cfgKey = str;
                if (this.updating && !this.loading) {
                    this.pendingRetry = true;
                    return false;
                }
                this.pendingReload = true;
                this.updating = false;
                switched = true;
            }
            return switched;
        }
    }

    public TXCopyAssetsUnzipCallback getUnzipCallback(Context context) {
        synchronized (lock) {
            if (this.unzipCallback == null) {
                // Built from the application context and cached until reset.
                this.unzipCallback = new TXCopyAssetsUnzipCallback(context.getApplicationContext());
            }
            return this.unzipCallback;
        }
    }

    public void fetchVersions(final Context context, NativeMapEngine nativeMapEngine) {
        // Versions from TXStorageManager are sent to the given engine on every call, before the
        // one-time request.
        nativeMapEngine.setSatelliteServerVersion(TXStorageManager.getInstance().getSatVersion());
        nativeMapEngine.setDemServerVersion(TXStorageManager.getInstance().getDemVersion());
        nativeMapEngine.setHandDrawServerVersion(TXStorageManager.getInstance().getScenicVersion());
        // The request is sent at most once per instance; reset gives a new instance whose flag
        // starts false.
        if (!this.requested) {
            this.requested = true;
            String url = ServerEndpoints.confInfoEndpoint.getReforwardUrl();
            HostUrlManager.getInstance().isQuicSupported(8);
            HashMap<String, String> headers = HostUrlManager.getInstance().getHttpsHeader(url);
            TencentMapInitializer.getHttpClient().requestHttpGet(TxHttpClient.nextRequestId(), url, headers, new HttpCallback() {
                @Override
                public boolean onHttpError(int requestId, int errorCode) {
                    // Errors return false and leave requested set, so this instance does not
                    // request again.
                    return false;
                }

                @Override
                public boolean onHttpResponse(int requestId, int statusCode, byte[] bArr) {
                    // A null or empty body returns false and writes nothing.
                    if (bArr == null || bArr.length < 1) {
                        return false;
                    }
                    try {
                        String str = new String(bArr);
                        TXLogUtil.logError(str);
                        // Reads the "info" object and stores sat, dem2 and scenic as sat_version,
                        // dem_version and scenic_version. For example,
                        // {"info":{"sat":"x","dem2":""}} stores sat_version as x and skips
                        // dem_version because its value is empty.
                        JSONObject optJSONObject = new JSONObject(str).optJSONObject("info");
                        if (optJSONObject != null) {
                            String optString = optJSONObject.optString("sat");
                            String optString2 = optJSONObject.optString("dem2");
                            String optString3 = optJSONObject.optString("scenic");
                            if (!TextUtils.isEmpty(optString)) {
                                SdkPreferences.getInstance(context).writeString("sat_version", optString);
                            }
                            if (!TextUtils.isEmpty(optString2)) {
                                SdkPreferences.getInstance(context).writeString("dem_version", optString2);
                            }
                            if (!TextUtils.isEmpty(optString3)) {
                                SdkPreferences.getInstance(context).writeString("scenic_version", optString3);
                            }
                        }
                        // Returns true whether or not the body parsed.
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return true;
                    }
                }

                @Override
                public boolean onHttpResponseWithHeaders(int requestId, int statusCode, byte[] bArr, Map<String, List<String>> map) {
                    // Headers are ignored; the body is handled as in onHttpResponse.
                    return onHttpResponse(requestId, statusCode, bArr);
                }
            }, 3000);
        }
    }

    public Map<String, String> collectStyleFiles(Context context) {
        HashMap hashMap = new HashMap();
        // The provider list is chosen by host type, the same choice initStyles makes.
        ConfigListBase[] createProviders = MapHolder.isMobileHost() ? ProviderRegistry2.createProviders() : TaskArrayProvider.createTasks();
        if (createProviders == null) {
            return hashMap;
        }
        for (ConfigListBase configListBase : createProviders) {
            if (configListBase != null) {
                VersionedConfig[] configs = configListBase.getComponents();
                if (configs != null) {
                    for (int i = 0; i < configs.length; i++) {
                        File file = new File(TXStorageManager.getInstance().getCfgPath(), configs[i].getFileName());
                        String str = "";
                        // Missing or unreadable files map to an empty string; duplicate file names
                        // across providers keep the last hash.
                        if (file.exists()) {
                            try (FileInputStream fileInputStream = new FileInputStream(file)) {
                                // The buffer is sized from available() and filled by one read
                                // before hashing with HashUtils.digestHex.
                                byte[] bArr = new byte[fileInputStream.available()];
                                fileInputStream.read(bArr);
                                str = HashUtils.digestHex(bArr);
                                fileInputStream.close();
                            } catch (Exception unused) {
                            }
                        }
                        hashMap.put(configs[i].getFileName(), str);
                    }
                }
            }
        }
        return hashMap;
    }

    public void reset() {
        synchronized (lock) {
            // Only the cached callback and the static instance are cleared; an old reference keeps
            // its flags and listeners.
            this.unzipCallback = null;
            instance = null;
        }
    }

    public void initStyles(Context context) {
        if (context == null) {
            return;
        }
        ConfigListBase[] createProviders = MapHolder.isMobileHost() ? ProviderRegistry2.createProviders() : TaskArrayProvider.createTasks();
        // A null or empty provider list leaves styles untouched; null entries are skipped.
        if (createProviders == null || createProviders.length <= 0) {
            return;
        }
        for (ConfigListBase configListBase : createProviders) {
            if (configListBase != null) {
                configListBase.initAll(context);
            }
        }
    }
}
