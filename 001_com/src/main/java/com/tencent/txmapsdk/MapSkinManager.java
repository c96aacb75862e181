/*
 * Manages map skin resources below the storage config path. installMapSkin copies a skin directory
 * into "mapskin/<id>" together with a "<id>__mapconfig.dat" config file and records the version in
 * preferences under the caller's tag. uninstallMapSkin deletes those files and the related
 * preference keys. initMapSkin extracts a skin package into "mapskinNew/<id>" on a new thread,
 * checks the required files, runs native icon generation, copies the outputs and reports through
 * the init listener. A static per-id state map is set as the init steps go; unknown ids read as 0.
 */
package com.tencent.txmapsdk;

import android.content.Context;

import com.tencent.mapsdk2.api.listeners.status.IMapSkinInitListener;
import com.tencent.mapsdk2.api.listeners.status.IMapSkinUpdateListener;
import com.tencent.mapsdk2.internal.util.TXStorageManager;
import com.tencent.mapsdk2.internal.util.log.TXLogUtil;
import com.tencent.mapsdk2.jni.TXCoreJni;

import java.io.File;
import java.util.HashMap;

public class MapSkinManager {
    public static MapSkinManager instance = null;
    public static final byte[] lock = new byte[1];
    /**
     * Holds the last non-null listener passed to initMapSkin; background results go to whatever
     * this field holds when they finish, so a later call can redirect an earlier call's result.
     */
    public IMapSkinInitListener initListener;
    public IMapSkinUpdateListener updateListener;
    public static HashMap<Integer, Integer> skinStates = new HashMap<>();

    /**
     * Created lazily under the static lock, so concurrent first calls share one instance.
     */
    public static MapSkinManager getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new MapSkinManager();
            }
            return instance;
        }
    }

    /**
     * Init works in the "mapskinNew" tree, while install and uninstall use the separate "mapskin"
     * tree from getSkinRelPath.
     */
    public static String getSkinDir(int skinId) {
        return getNewSkinRelPath(skinId);
    }

    /**
     * The bundle config version read from the context is handed to native code, which derives the
     * tag from it.
     */
    public String getBaseConfigTag(Context context) {
        String version = TXInstanceManager.getInstance().readBundleConfigVersion(context);
        return TXCoreJni.nativeGetBaseMapConfigTag(version);
    }

    public synchronized void setSkinState(int skinId, int state) {
        skinStates.put(skinId, state);
    }

    public void setUpdateSkinId(int skinId, Context context) {
        TXLogUtil.logWarn("[TXMapSkin] setMapSkinForUpdate: " + skinId);
        // A negative id clears the stored update skin; otherwise id 5 is stored as "mapskin_5",
        // the same key form that uninstall removes.
        if (skinId < 0) {
            SdkPreferences.getInstance(context).removeKey("mapskin_update_id");
        } else {
            SdkPreferences.getInstance(context).writeString("mapskin_update_id", "mapskin_" + Integer.toString(skinId));
        }
    }

    public boolean uninstallMapSkin(int id, Context context) {
        TXLogUtil.logWarn("[TXMapSkin] uninstallMapSkin: " + id);
        if (id < 0 || context == null) {
            TXLogUtil.logWarn("[TXMapSkin] Failed to uninstall map skin: " + id);
            return false;
        }
        // The result depends only on these argument and path checks; the outcome of the deletions
        // below is not inspected.
        String cfgPath = TXStorageManager.getInstance().getCfgPath();
        if (cfgPath == null) {
            TXLogUtil.logWarn("[TXMapSkin] Failed to uninstall map skin:[" + id + "] Invalid cfg path");
            return false;
        }
        String skinIconPath = cfgPath + File.separator + getSkinRelPath(id);
        FileUtil2.deleteRecursively(skinIconPath);
        String skinConfigPath = cfgPath + File.separator + getConfigFileName(id);
        File skinConfigFile = new File(skinConfigPath);
        FileUtil2.deleteFile(skinConfigFile);
        String key = "mapskin_" + id;
        SdkPreferences.getInstance(context).removeKey(key);
        String skinId = SdkPreferences.getInstance(context).readString("mapskin_update_id");
        // The update skin setting is cleared only when it names the skin being removed.
        if (key.equals(skinId)) {
            SdkPreferences.getInstance(context).removeKey("mapskin_update_id");
        }
        return true;
    }

    public void initMapSkin(final int skinId, final String skinCfgPath, IMapSkinInitListener listener) {
        if (skinId < 0) {
            TXLogUtil.logInfo("[TXMapSkin] init map skin failed, invalid skin id:" + skinId);
            if (listener != null) {
                listener.onMapSkinInit(false, skinId);
            }
            return;
        }
        // A call that finds state 1 reports failure to its own listener at once and sets state 3,
        // so a further call starts a fresh init.
        if (getSkinState(skinId) == 1) {
            TXLogUtil.logInfo("[TXMapSkin] map skin:" + skinId + "being init or init");
            // init结果必须调用通知接口
            if (listener != null) {
                listener.onMapSkinInit(false, skinId);
            }
            setSkinState(skinId, 3);
            return;
        }
        // The state is set before the thread starts, so a call that follows this one sees 1.
        setSkinState(skinId, 1);
        TXLogUtil.logInfo("[TXMapSkin] init map skin, skinid:" + skinId + ", skinpath:" + skinCfgPath);
        // A null listener leaves the previous one in place, and that one receives this init's
        // result.
        if (listener != null) {
            this.initListener = listener;
            TXLogUtil.logWarn("[TXMapSkin] initMapSkin, listener:" + this.initListener + ", skin:" + skinId);
        }
        final int skinIdBack = skinId;
        Thread iconInitThread = new Thread(new Runnable() {
            @Override
            public void run() {
                String basePath = TXStorageManager.getInstance().getCfgPath();
                if (basePath != null) {
                    String separator = File.separator;
                    if (!basePath.endsWith(separator)) {
                        basePath = basePath + separator;
                    }
                    // The trailing separator added above makes this e.g. "<cfg>/mapskinNew/7".
                    String baseCfgPath = basePath + getSkinDir(skinIdBack);
                    File baseCfgFile = new File(baseCfgPath);
                    // Any earlier extraction is removed first, so old files cannot mix with the
                    // new package.
                    if (baseCfgFile.exists()) {
                        TXLogUtil.logWarn("[TXMapSkin] exist skin:" + skinIdBack + " icon and config, delete");
                        FileUtil2.deleteRecursively(baseCfgPath);
                    }
                    // 解压
                    File zipFile = new File(skinCfgPath);
                    if (!zipFile.exists()) {
                        TXLogUtil.logWarn("[TXMapSkin] zip file is not exist:" + skinCfgPath);
                        notifyInitResult(MapSkinManager.this, false, skinIdBack);
                        setSkinState(skinIdBack, 3);
                        return;
                    }
                    if (!ZipUtil.unzipFile(zipFile, baseCfgPath)) {
                        TXLogUtil.logWarn("[TXMapSkin] unzip failed, src path:" + skinCfgPath + ",dst path:" + baseCfgPath);
                        notifyInitResult(MapSkinManager.this, false, skinIdBack);
                        setSkinState(skinIdBack, 3);
                        return;
                    }

                    // The package must contain this nested archive; it is extracted into a
                    // "closedroadicons" subdirectory.
                    String closeRoadPath = baseCfgPath+separator+"closedroadicons.zip";
                    File roadClosureZip = new File(closeRoadPath);
                    if (!roadClosureZip.exists()) {
                        TXLogUtil.logWarn("[TXMapSkin] road closure res not exist:"+closeRoadPath);
                        notifyInitResult(MapSkinManager.this, false, skinIdBack);
                        setSkinState(skinIdBack, 3);
                        return;
                    }
                    String closeUnzipPath = baseCfgPath+separator+"closedroadicons";
                    if (!ZipUtil.unzipFile(roadClosureZip, closeUnzipPath)) {
                        TXLogUtil.logWarn("[TXMapSkin] unzip failed, src path:" + closeRoadPath + ",dst path:" + closeUnzipPath);
                        notifyInitResult(MapSkinManager.this, false, skinIdBack);
                        setSkinState(skinIdBack, 3);
                        return;
                    }

                    // 生成结果目录不存在则创建
                    String baseIconPath = baseCfgPath + separator + "icon_incr.dat";
                    String outputIcon = baseCfgPath + separator + "icon_incr";
                    String outputData = baseCfgPath + separator + "data_icon";
                    File basePathFile = new File(baseCfgPath, "mapconfig_crc.bin.xz");
                    File basePathFile101 = new File(baseCfgPath, "icon_incr.dat");
                    File iconFolder = new File(outputIcon);
                    File dataFolder = new File(outputData);
                    // Both files must come from the package; mapconfig_crc.bin.xz is only checked
                    // for here, not used.
                    if (!basePathFile.exists() || !basePathFile101.exists()){
                        TXLogUtil.logWarn("[TXMapSkin] file exit invalid,cfg:"+basePathFile.exists()+",icon:"+basePathFile101.exists());
                        notifyInitResult(MapSkinManager.this, false, skinIdBack);
                        setSkinState(skinIdBack, 3);
                        return;
                    }
                    // The native generator's output directories are created if the package did not
                    // provide them.
                    if (!iconFolder.exists()) {
                        TXLogUtil.logWarn("[TXMapSkin] icon folder create:" + outputIcon);
                        iconFolder.mkdirs();
                    }
                    if (!dataFolder.exists()) {
                        TXLogUtil.logWarn("[TXMapSkin] cfg data folder create:" + outputData);
                        dataFolder.mkdirs();
                    }
                    // The native call gets the "generate" mode, an empty string, icon_incr.dat as
                    // both path arguments, and the two output directories.
                    if (TXCoreJni.nativeMapIconIncr("generate", "", baseIconPath, baseIconPath, outputIcon, outputData)) {
                        TXLogUtil.logWarn("[TXMapSkin] generate icon succeed, skin id:" + skinIdBack);
                        boolean iconCopy = FileUtil2.copyFiles(outputIcon, baseCfgPath);
                        // The non-short-circuit & makes the data copy run even when the icon copy
                        // fails; both must succeed.
                        boolean copyResult = iconCopy & FileUtil2.copyFiles(outputData, baseCfgPath);
                        if (!copyResult) {
                            TXLogUtil.logWarn("[TXMapSkin] generate icon succeed, copy to skin dir failed, skin id:" + skinIdBack);
                            // On this branch the state changes before the listener runs; on the
                            // other failure branches the listener runs first, so getSkinState
                            // called from the callback still returns 1 there.
                            setSkinState(skinIdBack, 3);
                            notifyInitResult(MapSkinManager.this, false, skinIdBack);
                        } else {
                            TXLogUtil.logWarn("[TXMapSkin] generate icon succeed, copy to skin dir succeed, skin id:" + skinIdBack);
                            setSkinState(skinIdBack, 2);
                            notifyInitResult(MapSkinManager.this, true, skinIdBack);
                        }
                    } else {
                        TXLogUtil.logWarn("[TXMapSkin] generate icon failed, skin id:" + skinIdBack);
                        notifyInitResult(MapSkinManager.this, false, skinIdBack);
                        // 初始化失败，则状态更新
                        setSkinState(skinIdBack, 3);
                    }
                } else {
                    TXLogUtil.logWarn("[TXMapSkin] Failed to init map skin, invalid cfg path：" + skinIdBack);
                    notifyInitResult(MapSkinManager.this, false, skinIdBack);
                    setSkinState(skinIdBack, 3);
                }
            }
        });
        iconInitThread.start();
    }

    public void setUpdateListener(IMapSkinUpdateListener listener) {
        synchronized (this) {
            this.updateListener = listener;
        }
    }


    /**
     * Static wrapper that the init thread calls with the enclosing instance.
     */
    public static void notifyInitResult(MapSkinManager manager, boolean result, int skinId) {
        manager.dispatchInitResult(result, skinId);
    }

    /**
     * Reads initListener at call time, so it uses whatever listener was most recently stored.
     */
    public final void dispatchInitResult(boolean result, int skinId) {
        if (this.initListener != null) {
            this.initListener.onMapSkinInit(result, skinId);
        }
    }

    public boolean installMapSkin(final int id, int version, final String tag, String src, Context context) {
        TXLogUtil.logWarn("[TXMapSkin] installMapSkin: " + id + " " + version + " " + tag + " " + src);
        // Every argument is checked before the file system is touched; a negative id or version or
        // an empty tag or source fails.
        if (id < 0 || version < 0 || context == null || FileNameUtils.isNullOrEmpty(tag)
                || FileNameUtils.isNullOrEmpty(src)) {
            TXLogUtil.logWarn("[TXMapSKin] Failed to install map skin, invalid param: " + id + "," + version + "," + tag + "," + src);
            return false;
        }

        String cfgPath = TXStorageManager.getInstance().getCfgPath();
        if (cfgPath == null) {
            TXLogUtil.logWarn("[TXMapSkin] Failed to install map skin, invalid cfg path：" + id + "," + version);
            return false;
        }
        String baseCfgPath = cfgPath + File.separator + getSkinRelPath(id);
        File baseCfgFile = new File(baseCfgPath);

        // An existing directory is replaced only when the stored version for the tag (default -1)
        // is lower: stored 3 with new 3 returns true without copying, with new 4 the directory is
        // deleted and copied again. A missing directory is always copied.
        if (baseCfgFile.exists()) {
            // 判断版本号 小于已经有的版本号，不覆盖；大于，覆盖
            int versionDst = SdkPreferences.getInstance(context).readInt(tag, -1);
            if (versionDst >= version) {
                TXLogUtil.logWarn("[TXMapSkin] No need to install: " + id + "," + version + "-" + versionDst);
                return true;
            }
            FileUtil2.deleteRecursively(baseCfgPath);
        }
        // 复制，同步读写
        return copySkinAndConfig(src, baseCfgPath, cfgPath, id, tag, version, context);
    }

    public static boolean copySkinAndConfig(String src, String baseCfgPath, String cfgPath, int id, String tag, int version, Context context) {
        // The skin resources are copied first, then the config file; the tag's version is written
        // only when both copies succeed.
        boolean factoryCopied = FileUtil2.copyFiles(src, baseCfgPath);
        if (factoryCopied) {
            boolean streamCopied = copySkinConfig(cfgPath, baseCfgPath, id);
            if (streamCopied) {
                SdkPreferences.getInstance(context).writeInt(tag, version);
                return true;
            } else {
                TXLogUtil.logWarn("[TXMapSKin] Failed to copy skin config: " + id);
                return false;
            }
        } else {
            TXLogUtil.logWarn("[TXMapSKin] Failed to copy skin resources: " + id);
            return false;
        }
    }

    /**
     * Copies "mapconfig.dat" from the skin directory to the config root under a per-id name, e.g.
     * id 7 gives "7__mapconfig.dat", the file uninstall deletes.
     */
    public static boolean copySkinConfig(String configPath, String baseCfgPath, int id) {
        if (id < 0) {
            TXLogUtil.logInfo("[TXMapSkin] Invalid skin id: " + id);
            return false;
        }
        if (FileNameUtils.isNullOrEmpty(configPath)) {
            TXLogUtil.logInfo("[TXMapSkin] Invalid cfg path: " + configPath);
            return false;
        }
        if (FileNameUtils.isNullOrEmpty(baseCfgPath)) {
            TXLogUtil.logInfo("[TXMapSkin] Invalid src path: " + baseCfgPath);
            return false;
        }
        String src = baseCfgPath + File.separator + "mapconfig.dat";
        String dst = configPath + File.separator + getConfigFileName(id);
        return FileUtil2.copyFile(src, dst);
    }

    public String getStylizationConfigTag(Context context) {
        String version = TXInstanceManager.getInstance().readBundleConfigVersion(context);
        return TXCoreJni.nativeGetStylizationConfigTag(version);
    }

    /**
     * Used both when the config is copied in and when it is deleted, so both sides use the same
     * name.
     */
    public static String getConfigFileName(int id) {
        return Integer.toString(id) + "__" + "mapconfig.dat";
    }

    public static String getSkinRelPath(int id) {
        return "mapskin" + File.separator + Integer.toString(id);
    }

    public static String getNewSkinRelPath(int id) {
        return "mapskinNew" + File.separator + Integer.toString(id);
    }

    // Unknown skins report state 0
    public synchronized int getSkinState(int id) {
        Integer skinState = skinStates.get(id);
        if (skinState == null) {
            skinState = 0;
        }
        return skinState;
    }
}
