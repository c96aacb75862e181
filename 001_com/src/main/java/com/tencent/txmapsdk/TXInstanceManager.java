/*
 * Holds the reference-counted lifetime of the SDK's global native state. The first acquire runs
 * the native local config check, and also a remote config check against URL slot 5 when no config
 * provider is registered. When release brings the count to zero, it frees native callbacks, resets
 * the shared singletons and clears the static instance. The next getInstance then builds a fresh
 * manager. Each acquire that returned after counting should be matched by one release.
 */
package com.tencent.txmapsdk;

import android.content.Context;
import android.content.res.AssetManager;

import com.tencent.mapsdk2.api.TencentMapOptions;
import com.tencent.mapsdk2.internal.util.TXStorageManager;
import com.tencent.mapsdk2.internal.util.log.TXLogUtil;
import com.tencent.mapsdk2.jni.TXCoreJni;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class TXInstanceManager {
    public int refCount = 0;
    public static TXInstanceManager instance = null;
    public static byte[] lock = new byte[1];

    public static TXInstanceManager getInstance(){
        synchronized(lock) {
            if (instance == null) {
                instance = new TXInstanceManager();
            }
            return instance;
        }
    }

    /**
     * Every line, the last included, gets a trailing newline, and the reader is closed once the
     * stream is exhausted.
     */
    public static String readStream(InputStream inputStream) throws Exception{
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        String line = "";
        StringBuilder sb = new StringBuilder();
        while ((line = reader.readLine()) != null) {
            sb.append(line).append("\n");
        }
        reader.close();
        return sb.toString();
    }

    /**
     * Returns an empty string when the asset is missing or cannot be read.
     */
    public String readBundleConfigVersion(Context context) {
        String string = "";
        try {
            AssetManager manager = context.getAssets();
            InputStream stream = manager.open("txmapsdk/bundle_config_version.json");
            string = readStream(stream);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            TXLogUtil.logInfoWithTag("[Config]", "json parse fail! " + e.toString());
            e.printStackTrace();
        }

        return string;
    }

    public boolean release(){
        refCount--;
        TXLogUtil.logWarn("[TXInstance] delete: " + refCount);
        // Clamping to zero keeps extra release calls from driving the count negative; each one
        // repeats the teardown.
        if(refCount <= 0){
            refCount = 0;
            TXCoreJni.nativeReleaseGlobalCallbacks();

            ResettableSingleton.getInstance().release();
            ReforwardRequestManager.getInstance().release();
            MapSdkManager.getInstance().release();
            OfflineDataManager.getInstance().reset();
            BitmapCache.getInstance().reset();

            synchronized(lock) {
                instance = null;
            }
        }

        return refCount == 0;
    }

    public boolean acquire(Context context, TencentMapOptions options){
        // A null context returns false without touching the count.
        if(context == null){
            return false;
        }
        refCount++;
        TXLogUtil.logWarn("[TXInstance] add: " + refCount);
        // Only the first acquire runs the config checks; later ones just count and return false.
        if(refCount == 1){
            TXCoreJni.nativeExceuteLocalConfigCheck(options == null ? "" : options.getAppKey(),
                    TXStorageManager.getInstance().getCfgPath(),
                    TXStorageManager.getInstance().getCfgPath(),
                    readBundleConfigVersion(context),OfflineDataManager.getInstance().getUnzipCallback(context));
            TXLogUtil.logWarn("[TXInstance] ExceuteLocalConfigCheck done");

            String url = MapHolder.getUrl(5);
            if (ProviderRegistry.getInstance().getConfigProvider() == null) {
                TXCoreJni.nativeSetCSFileUpdateReqID(options == null ? "" : options.getsID());
                String qimei36 = ProviderRegistry.getInstance().getDeviceInfoProvider().getQImei36();

                url = (url.contains("?"))? url + "&" + "suid="+qimei36 : url + "?" + "suid="+qimei36;

                TXCoreJni.nativeExceuteRemoteConfigCheck(2000,url);
            }
            return true;
        } else {
            return false;
        }
    }
}
