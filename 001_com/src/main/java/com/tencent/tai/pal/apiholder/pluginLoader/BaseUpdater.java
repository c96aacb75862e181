/*
 * getLatest returns the current file directly; update returns a Future that completes with a file.
 */
package com.tencent.tai.pal.apiholder.pluginLoader;

import java.io.File;
import java.util.concurrent.Future;

/**
 * 插件更新器：提供最新的插件apk
 */
public interface BaseUpdater {

    File getLatest();

    Future<File> update();
}
