/*
 * Maps an integer cosType to a bucket name, region and credential provider, and caches one
 * CosXmlService per key in the static cosServices map. Type 1, type 3 and every other value each
 * get their own bucket, so type 2 shares the default bucket with all unlisted values. Each service
 * is built once per key and reused for the life of the process; no entry is ever removed.
 */
package navi.cos;

import android.content.Context;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.navicommon.log.TLog;
import com.tencent.navipartner.cos.mobilemap.MobileMapTempCredentialProvider;
import com.tencent.navipartner.cos.tai.TaiCosCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.tencent.qcloud.core.logger.COSLogger;
import com.tencent.qcloud.core.logger.LogEntity;
import credential.LocalCredentialProvider;

import java.util.HashMap;
import java.util.Map;

public class CosServiceFactory {

    public static Map<String, CosXmlService> cosServices = new HashMap<>();

    /**
     * Static and set only once, so the SDK log listener is added a single time per process.
     */
    private static boolean logListenerAdded = false;

    public static String getBucketName(int cosType) {
        String bucketName;
        // Only 1 and 3 are special-cased; 2, 0, negatives and any other value all return the
        // default bucket.
        if (cosType == 1) {
            bucketName = "smart-navi-YOUR_APP_ID_1";
        } else if (cosType == 3) {
            bucketName = "csig-mmap-track-YOUR_APP_ID_2";
        } else {
            bucketName = "wecar-tacs-navi-fileupload-YOUR_APP_ID_2";
        }
        return bucketName;
    }

    public static CosXmlService getService(Context context, int cosType) {
        return getOrCreateService(context, cosType, null);
    }

    /**
     * Services are cached by the cosType-derived bucket name, except cosType 3, which is stored
     * under the caller's bucket when one is given. Lookup uses the same key, so a cached
     * service is found again.
     */
    public static CosXmlService getOrCreateService(Context context, int cosType, String bucketName) {
        TLog.d("CosFunctionManager", "getCosXmlService " + cosType);
        CosXmlService cosService;
        String key = (cosType == 3 && bucketName != null) ? bucketName : getBucketName(cosType);
        cosService = cosServices.get(key);
        // Because types other than 1 and 3 share one key, the credential provider is fixed by
        // whichever type creates the entry first: a call with cosType 0 followed by one with
        // cosType 2 returns the LocalCredentialProvider service to both.
        if (cosService == null) {
            CosXmlServiceConfig cosConfig = createServiceConfig(cosType);
            if (cosType == 2) {
                cosService = createService(context, cosConfig, new TaiCosCredentialProvider());
                cosServices.put(key, cosService);
            } else if (cosType == 3) {
                // The caller's bucketName, which may be null, is handed to the credential
                // provider.
                cosService = createService(context, cosConfig, new MobileMapTempCredentialProvider(bucketName));
                // A log listener is registered once, when the first type-3 service is created.
                if (!logListenerAdded) {
                    COSLogger.addLogListener(logEntity -> logCosEntry(logEntity));
                    logListenerAdded = true;
                }
                // 按调用方传入的桶名缓存
                cosServices.put(key, cosService);
            } else {
                cosService = createService(context, cosConfig, new LocalCredentialProvider());
                cosServices.put(key, cosService);
            }
        }
        return cosService;
    }

    public static CosXmlService createService(Context context,
                                              CosXmlServiceConfig cosConfig,
                                              QCloudCredentialProvider credentialProvider) {
        return new CosXmlService(context, cosConfig, credentialProvider);
    }

    public static CosXmlServiceConfig createServiceConfig(int cosType) {
        String region;
        // Type 3 uses ap-beijing and every other type ap-guangzhou.
        if (cosType == 3) {
            region = "ap-beijing";
        } else {
            region = "ap-guangzhou";
        }
        TLog.d("CosServiceFactory", "region:" + region + " cosType:" + cosType);
        // HTTPS on, QUIC off, debug output on, and timeouts of 10 000 ms to connect and 30 000 ms
        // on the socket.
        return new CosXmlServiceConfig.Builder()
                .setRegion(region)
                .setDebuggable(true)
                .isHttps(true)
                .enableQuic(false)
                .setConnectionTimeout(10 * 1000)
                .setSocketTimeout(30 * 1000)
                .builder();
    }

    public static void logCosEntry(LogEntity logEntity) {
        // Null entries are dropped; the rest go to the debug log in logcat form.
        if (logEntity != null) {
            TLog.d("CosLogListener", logEntity.getLogcatString());
        }
    }
}
