package com.tencent.pangu.plog;

/*
* LoggingSettings contains initialization parameters and format.
*/
public class LoggingSettings {
  /**
   * Values for formatterType.
   */
  public final static int TEXT_FORMATTER = 0;
  public final static int EMPTY_FORMATTER = 1;

  public String name; // logger name
  public int logLevel; // see Plog.Level
  public String logDir; // log directory
  /**
   * 8 * 1024 = 8192 bytes.
   */
  public int mmapSize = 8 * 1024; // mmap size
  /**
   * 200 * 1024 * 1024 = 209715200 bytes.
   */
  public int rotateSize = 200 * 1024 * 1024; // log size
  public int rotateTime = 5;
  public boolean enableZlib = true; // open zlib compress
  public int formatterType = TEXT_FORMATTER; // see TEXT_FORMATTER / EMPTY_FORMATTER

  public LoggingSettings(String name, int level, String logDir) {
    this.name = name;
    this.logLevel = level;
    this.logDir = logDir;
  }
}
