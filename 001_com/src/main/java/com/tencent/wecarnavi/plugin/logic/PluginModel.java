package com.tencent.wecarnavi.plugin.logic;

import android.content.Context;
import android.util.Log;

import com.tencent.wecarnavi.navisdk.utils.common.FileUtils;

import java.io.File;

/**
 * 插件路径管理
 */
public class PluginModel {
    private static final String ROOT_PATH = "plugin";
    private static final String OPTDEX = "optDex";
    private static final String JAR = "jar";

    private Context mContext;
    private String mPrivatePath;
    private String mPrivateOptDexPath;
    private String mPrivateJarPath;

    public PluginModel(Context context) {
        mContext = context;
        // 获取插件根路径
        File rootFile = new File(mContext.getFilesDir().getAbsolutePath(), ROOT_PATH);
        mPrivatePath = rootFile.getAbsolutePath();

        // 获取odex路径
        File privateOptDex = new File(rootFile, OPTDEX);
        if (!privateOptDex.exists()) {
            // A mkdirs failure is only logged; later loading then fails inside DexClassLoader
            // instead.
            final boolean mkdir = privateOptDex.mkdirs();
            if (!mkdir) {
                Log.e(PluginModel.class.getSimpleName(), "PulginModel mkdirs:" + privateOptDex.getAbsolutePath() + " failed");
            }
        }
        mPrivateOptDexPath = privateOptDex.getAbsolutePath();

        // 获取jar区域
        File privateJar = new File(rootFile, JAR);
        if (!privateJar.exists()) {
            final boolean mkdir = privateJar.mkdirs();
            if (!mkdir) {
                Log.e(PluginModel.class.getSimpleName(), "PulginModel mkdirs:" + privateJar.getAbsolutePath() + " failed");
            }
        }
        mPrivateJarPath = privateJar.getAbsolutePath();
    }

    /**
     * 获取对应OPTDEX路径
     *
     * @param jarPath 暂时不需要
     * @return 对应OPTDEX 路径
     */
    public String getOptDexPath(String jarPath) {
        // The directory is recreated here since clearFiles() may have removed it after
        // construction.
        File privateOptDex = new File(mPrivateOptDexPath);
        if (!privateOptDex.exists()) {
            final boolean mkdir = privateOptDex.mkdirs();
            if (!mkdir) {
                Log.e(PluginModel.class.getSimpleName(), "PulginModel mkdirs:" + privateOptDex.getAbsolutePath() + " failed");
            }
        }

        return mPrivateOptDexPath;
    }

    /**
     * 获取对应jar路径
     *
     * @param assetsName assets下插件名
     * @return 对应插件地址
     */
    public String getJarPath(String assetsName) {
        // ".jar" is replaced with ".dex" anywhere in the name, e.g. "a.jar" -> "a.dex"; other
        // names are kept unchanged.
        File privateJar = new File(mPrivateJarPath, assetsName.replace(".jar", ".dex"));
        if (!privateJar.getParentFile().exists()) {
            final boolean mkdir = privateJar.getParentFile().mkdirs();
            if (!mkdir) {
                Log.e(PluginModel.class.getSimpleName(), "getJarPath mkdirs:" + privateJar.getParentFile().getAbsolutePath() + " failed");
            }
        }

        return privateJar.getAbsolutePath();
    }

    /**
     * 清除文件路径下所有文件
     */
    public void clearFiles() {
        // Deletes the root including optDex and jar; they are recreated lazily by the path
        // getters.
        File privateRoot = new File(mPrivatePath);
        FileUtils.delete(privateRoot, true);
    }

}
