package com.tencent.pangu.fendaren.internal.config;

import android.content.Context;

import com.tencent.pangu.fendaren.api.common.FendaRenCreatedResultInfo;
import com.tencent.pangu.fendaren.internal.config.data.MBResourceConfig;
import com.tencent.pangu.fendaren.internal.util.MBLogUtil;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Copies the bundled resource configs from the assets to the local config path
 */
public class MBConfigManager {
    private final static String TAG = "[MBCfgMgr]";

    private static byte[] sLock = new byte[1];
    private static  MBConfigManager sInstance;

    private MBResourceConfig mUpdateConfig = new MBResourceConfig();
    private MBResourceConfig mUpdateConfig_en = new MBResourceConfig("map_biz_resource_en.pat");
    private MBResourceConfig mUpdateConfig_tw = new MBResourceConfig("map_biz_resource_zh-tw.pat");
    private MBResourceConfig mUpdateConfig_overlay = new MBResourceConfig("default.zip");

    private boolean mUpdateChecked = false;
    private AtomicBoolean isCopying = new AtomicBoolean(false);

    private MBConfigManager(){
    }

    public static MBConfigManager getInstance() {
        synchronized(sLock){
            if (sInstance == null){
                sInstance = new MBConfigManager();
            }
            return sInstance;
        }
    }

    /**
     * Checks the four configs in a fixed order and stops at the first one whose check leaves
     * info.code non-zero.
     */
    public synchronized void checkLocalConfig(Context context, String rootPath, final FendaRenCreatedResultInfo info) {
        if (isCopying.get()) {
            return;
        }
        // The flag is set before the null and already-checked returns, and it is cleared again
        // on every return path, so a later call checks again.
        isCopying.set(true);
        try {
        if (context == null) {
            return;
        }
        MBLogUtil.i(TAG+"Check local config");
        // Once all four checks have passed, later calls do nothing, even if the local files
        // change.
        if (mUpdateChecked) {
            return;
        }
        //check config file exist in the application assetMgr
        mUpdateConfig.checkLocalExist(context, rootPath, info);
        if (info.code != 0) {
            return;
        }
        //check config file exist in the application assetMgr
        mUpdateConfig_en.checkLocalExist(context, rootPath, info);
        if (info.code != 0) {
            return;
        }
        //check config file exist in the application assetMgr
        mUpdateConfig_tw.checkLocalExist(context, rootPath, info);
        if (info.code != 0) {
            return;
        }

        //check the default zip file in the reserved assets
        mUpdateConfig_overlay.checkLocalExist(context, rootPath, info, true);
        if (info.code != 0) {
            return;
        }
        mUpdateChecked = true;
        } finally {
            isCopying.set(false);
        }
    }

    /**
     * Only clears the singleton; the next getInstance builds a fresh manager with new flags.
     */
    public void destroy() {
        synchronized(sLock){
            sInstance = null;
        }
    }
}
