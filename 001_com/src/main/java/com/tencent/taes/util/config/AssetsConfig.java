/*
 * Template for configs kept in app assets. init asks the subclass for the file name, reads that
 * asset's text through FileUtils with the shared context, and passes the raw text to
 * onCfgFileLoaded for parsing. Nothing is loaded until init runs.
 */
package com.tencent.taes.util.config;

import android.text.TextUtils;

import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.taes.util.FileUtils;

public abstract class AssetsConfig {
    private static final String TAG = "AssetsConfig";

    //配置文件名
    private String mConfigFileName;


    /**
     * 加载配置文件
     */
    private void loadConfigFile() {
        //读配置文件的内容
        mConfigFileName = getFileName();
        // Subclasses must return a non-empty name; null or empty throws here before any read.
        if (TextUtils.isEmpty(mConfigFileName)) {
            throw new NullPointerException("config file name can't be null!");
        }

        String fileContent = loadDefaultCfg(mConfigFileName);

        /**子类实现后续的文件内容解析**/
        onCfgFileLoaded(fileContent);
    }


    /**
     * 初始化入口
     */
    public void init() {

        loadConfigFile();
    }


    // 从assets读取文件内容
    public String loadDefaultCfg(String fileName) {
        return FileUtils.readAssets(ContextHolder.getContext(), fileName);
    }

    // 获取文件名称
    public abstract String getFileName();

    /**
     * 配置文件内容读取完成后回调
     * 子类对返回的内容进行解析
     */
    public abstract void onCfgFileLoaded(String fileContent);


}
