/*
 * Wraps one APK file given at construction: getLatest always returns that same file, and update
 * returns null instead of a pending task.
 */
package com.tencent.tai.pal.apiholder.pluginManager;

import com.tencent.tai.pal.apiholder.pluginLoader.BaseUpdater;

import java.io.File;
import java.util.concurrent.Future;

/***
 * 直接使用的固定路径的文件的更新器。
 *
 */
public class FixedPathPmUpdater implements BaseUpdater {
    private final File apk;

    public FixedPathPmUpdater(File apk) {
        this.apk = apk;
    }
    @Override
    public File getLatest() {
        return apk;
    }
    // 固定路径无需更新，不返回任务
    @Override
    public Future<File> update() {
        return null;
    }
}
