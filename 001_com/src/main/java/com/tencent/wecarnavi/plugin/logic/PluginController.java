package com.tencent.wecarnavi.plugin.logic;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.wecarnavi.plugin.base.IPlugin;

import dalvik.system.DexClassLoader;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 插件控制类
 */
public class PluginController {

    private static final String PLUGIN_MAIN_CLASS = "com.tencent.wecarnavi.plugin.Plugin";
    private static final String SP_PLUGIN = "pluginController_plugin_sp_mode";
    private static final String SP_VERSION_NAME = "plugin_sp_version_name";

    private PluginModel mPluginModel;
    private Context mContext;
    private PluginContext mPluginContext;
    private AtomicBoolean hasInit = new AtomicBoolean(false);

    /**
     * Holder idiom: the singleton is created lazily and thread-safely on first getInstance().
     */
    static class LayzerHolder {
        private static final PluginController sInstance = new PluginController();
    }

    public static PluginController getInstance() {
        return LayzerHolder.sInstance;
    }

    // 私有构造函数
    private PluginController() {
    }

    /**
     * 初始化可做反射或私有化Model
     *
     * @param context 当前作用域上下文
     */
    public void init(Context context) {
        // Only the first call initializes; later calls with another context are ignored.
        if (hasInit.compareAndSet(false, true)) {
            mContext = context.getApplicationContext();
            mPluginModel = new PluginModel(mContext);
            mPluginContext = new PluginContext(mContext);

            SharedPreferences plugin_sp = mContext.getSharedPreferences(SP_PLUGIN, Context.MODE_PRIVATE);
            // 首次启动时清空插件路径
            if (plugin_sp.getBoolean(SP_VERSION_NAME, true)) {
                mPluginModel.clearFiles();
                plugin_sp.edit().putBoolean(SP_VERSION_NAME, false).commit();
            }
        }
    }

    /**
     * 根据jar路径加载插件
     *
     * @param jarPath 对应用户私有path
     * @return plugin 获取对应实例
     */
    public IPlugin loadPlugin(final String jarPath) {
        IPlugin iPlugin = null;
        // Returns null for a missing file or any load failure, including a missing entry class or
        // one not implementing IPlugin.
        if (new File(jarPath).exists()) {
            final String privateOptDex = mPluginModel.getOptDexPath(jarPath);
            try {
                // Parent is the app class loader so the plugin resolves IPlugin to the same class
                // as the host.
                DexClassLoader dexClassLoader = new DexClassLoader(jarPath, privateOptDex, null, mContext.getClassLoader());
                Class<?> targetClass = dexClassLoader.loadClass(PLUGIN_MAIN_CLASS);
                iPlugin = (IPlugin) targetClass.newInstance();
            } catch (Throwable e) {
                e.printStackTrace();
                iPlugin = null;
            }
        }
        return iPlugin;
    }

    /**
     * 拷贝插件到用户私有path并获取plugin实例
     *
     * @param assetsName 插件路径
     * @return plugin 获取对应实例
     */
    public IPlugin loadPluginFromAssets(String assetsName) {
        IPlugin iPlugin = null;
        if (TextUtils.isEmpty(assetsName)) {
            return null;
        }
        // Only the base name is kept, so assets with the same name in different folders share one
        // cached file.
        String fileName = assetsName.replaceAll("\\\\", "/");
        int lastIndex = fileName.lastIndexOf("/");
        if (lastIndex > 0) {
            fileName = fileName.substring(lastIndex + 1);
        }
        String jarPath = mPluginModel.getJarPath(fileName);

        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        try {
            InputStream is = mContext.getAssets().open(assetsName);
            File file = new File(jarPath);
            // Copies only when absent or sizes differ; available() is treated as the full asset
            // length, so a same-sized changed asset is not refreshed.
            if (!file.exists() || file.length() != is.available()) {
                bis = new BufferedInputStream(is);
                bos = new BufferedOutputStream(new FileOutputStream(file));
                byte[] buffer = new byte[8096];
                int count;
                while ((count = bis.read(buffer)) > 0) {
                    bos.write(buffer, 0, count);
                }
                bos.flush();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (null != bis) {
                try {
                    bis.close();
                } catch (IOException e) {
                }
            }
            if (null != bos) {
                try {
                    bos.close();
                } catch (IOException e) {
                }
            }
        }

        iPlugin = loadPlugin(jarPath);

        return iPlugin;
    }

}
