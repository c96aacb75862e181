/*
 * Static native entry points that set up and read the native logger configuration.
 */
package com.tencent.map.navigation.guidance;

import com.tencent.pangu.plog.LoggerConfig;

public class RGLoggerConfig {
  public native static LoggerConfig getLoggerConfig();

  public native static void initLogger(String filePath, int logLevelFile, int maxFileSize);
}
