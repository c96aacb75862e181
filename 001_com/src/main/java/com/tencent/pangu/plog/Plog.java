/*
 * Wraps a native logger instance identified by an int id obtained from init or initWithName, and
 * every logging and configuration call passes that id to native code. Each level method builds a
 * TaggedLogger that holds the tag list and forwards the message, level, source file, line and
 * function to nativeLog. The upload variants add an "emit" tag and set the access-log flag.
 * Callback overloads call nativeTestLevel first so the message is built only when the level is
 * enabled, while string overloads always call nativeLog.
 */
package com.tencent.pangu.plog;

import java.util.ArrayList;
import java.util.Arrays;

/*
* Use Plog like this:
*
*   1. LoggingSettings settings = new LoggingSettings(name, level, log_directory);
*      Plog plog = new Plog(settings);
*      plog.setDestination(LogDest.LOG_TO_CONSOLE | LogDest.LOG_TO_FILE); // optional
*
*      for (i: ...) {
*        plog.v(tag, "...");
*        plog.d(tag, "...");
*        plog.e(tag, "...");
*      }
*
*   2. Plog plog = Plog.withName("name_is_opened");
*      plog.setDestination(LogDest.LOG_TO_CONSOLE | LogDest.LOG_TO_FILE); // optional
*
*/
public class Plog {
  /**
   * Both return the instance id that is stored in instanceId; getLoggerConfig treats an id of 0 as
   * no instance.
   */
  private static native int init(LoggingSettings setting);
  private static native int initWithName(String name);

  /*
   * level: see Level
   * tagLog: tags of the message
   * file: source file name
   * line: line in the source file
   * fname: function name
   * needAccessLog: true for emit (upload) logs
   */
  public static native void nativeLog(int logInstanceId,
                                      int level,
                                      String msg,
                                      ArrayList<String> tagLog,
                                      String file,
                                      int line,
                                      String fname,
                                      boolean needAccessLog);

  public static native boolean nativeTestLevel(int logInstanceId, int level);


  /**
   * Stays 0 until a native init assigns an id; getLoggerConfig returns null while it is 0, but the
   * log methods still pass 0 through to native code.
   */
  private int instanceId = 0;

  /**
   * Severity rises from VERBOSE (-2) to NONE (4), and these values are what nativeTestLevel and
   * nativeLog receive as the level.
   */
  public class Level {
    public final static int VERBOSE = -2;
    public final static int DEBUG = -1;
    public final static int INFO = 0;
    public final static int WARNING = 1;
    public final static int ERROR = 2;
    public final static int FATAL = 3;
    public final static int NONE = 4;
  };

  /**
   * Destination flags are combined with OR: LOG_TO_FILE is 1 and LOG_TO_CONSOLE is 2, so
   * LOG_DEFAULT is 3.
   */
  public class LogDest {
    public final static int LOG_TO_FILE = 0x01;
    public final static int LOG_TO_CONSOLE = 0x01 << 1;
    public final static int LOG_DEFAULT = LOG_TO_FILE | LOG_TO_CONSOLE;
  };

  public Plog() {}

  public Plog(LoggingSettings setting) {
    this.instanceId = init(setting);
  }

  /**
   * The default logLevel of 0 equals Level.INFO.
   */
  public static class AppenderSettingBase {
    public int logLevel = 0;
    public String formatter = null;
  }

  /**
   * Lets callers defer building a message, because the callback overloads call getMessage only
   * after nativeTestLevel reports that the level is enabled.
   */
  public interface MessageCallback {
    String getMessage();
  }

  public static native void setDestination(int logInstanceId, int logDestFlag);

  public static native void setLogLevel(int logInstanceId, int level);

  public int getInstanceID() {
    return this.instanceId;
  }

  /**
   * Built with the no-arg constructor and then given the id from initWithName, so this instance's
   * id comes from the name rather than from LoggingSettings.
   */
  public static Plog withName(String name) {
    Plog log = new Plog();
    log.instanceId = initWithName(name);
    return log;
  }

  public void setDestination(int logDestFlag) {
    setDestination(this.instanceId, logDestFlag);
  }

  public void setLogLevel(int logLevel) {
    setLogLevel(this.instanceId, logLevel);
  }

  /**
   * Returns null for an instance whose id is still 0, for example one made by new Plog() without
   * withName.
   */
  public LoggerConfig getLoggerConfig() {
    return instanceId != 0 ? new LoggerConfig(this.instanceId) : null;
  }

  /**
   * The two-argument overloads fill in "" for file, 0 for line and "" for function before they
   * delegate.
   */
  public void f(String tag, MessageCallback msgCallback) {
    f(tag, "", 0, "", msgCallback);
  }

  public void e(String tag, MessageCallback msgCallback) {
    e(tag, "", 0, "", msgCallback);
  }

  public void w(String tag, MessageCallback msgCallback) {
    w(tag, "", 0, "", msgCallback);
  }

  public void i(String tag, MessageCallback msgCallback) {
    i(tag, "", 0, "", msgCallback);
  }

  public void d(String tag, MessageCallback msgCallback) {
    d(tag, "", 0, "", msgCallback);
  }

  public void v(String tag, MessageCallback msgCallback) {
    v(tag, "", 0, "", msgCallback);
  }

  public void f(String tag, String msg) {
    f(tag, "", 0, "", msg);
  }

  public void e(String tag, String msg) {
    e(tag, "", 0, "", msg);
  }

  public void w(String tag, String msg) {
    w(tag, "", 0, "", msg);
  }

  public void i(String tag, String msg) {
    i(tag, "", 0, "", msg);
  }

  public void d(String tag, String msg) {
    d(tag, "", 0, "", msg);
  }

  public void v(String tag, String msg) {
    v(tag, "", 0, "", msg);
  }

  /**
   * The level check runs before getMessage, so the message is not built when FATAL is filtered
   * out; a null callback therefore fails only once the level passes.
   */
  public void f(String tag, String file, int line, String function, MessageCallback msgCallback) {
    if (nativeTestLevel(this.instanceId, Level.FATAL)) {
      new TaggedLogger(tag).log(msgCallback.getMessage(), Level.FATAL, file, line, function);
    }
  }

  public void e(String tag, String file, int line, String function, MessageCallback msgCallback) {
    if (nativeTestLevel(this.instanceId, Level.ERROR)) {
      new TaggedLogger(tag).log(msgCallback.getMessage(), Level.ERROR, file, line, function);
    }
  }

  public void w(String tag, String file, int line, String function, MessageCallback msgCallback) {
    if (nativeTestLevel(this.instanceId, Level.WARNING)) {
      new TaggedLogger(tag).log(msgCallback.getMessage(), Level.WARNING, file, line, function);
    }
  }

  public void i(String tag, String file, int line, String function, MessageCallback msgCallback) {
    if (nativeTestLevel(this.instanceId, Level.INFO)) {
      new TaggedLogger(tag).log(msgCallback.getMessage(), Level.INFO, file, line, function);
    }
  }

  public void d(String tag, String file, int line, String function, MessageCallback msgCallback) {
    if (nativeTestLevel(this.instanceId, Level.DEBUG)) {
      new TaggedLogger(tag).log(msgCallback.getMessage(), Level.DEBUG, file, line, function);
    }
  }

  public void v(String tag, String file, int line, String function, MessageCallback msgCallback) {
    if (nativeTestLevel(this.instanceId, Level.VERBOSE)) {
      new TaggedLogger(tag).log(msgCallback.getMessage(), Level.VERBOSE, file, line, function);
    }
  }

  /**
   * The string overloads skip nativeTestLevel and pass every message to nativeLog.
   */
  public void f(String tag, String file, int line, String function, String msg) {
    new TaggedLogger(tag).log(msg, Level.FATAL, file, line, function);
  }

  public void e(String tag, String file, int line, String function, String msg) {
    new TaggedLogger(tag).log(msg, Level.ERROR, file, line, function);
  }

  public void w(String tag, String file, int line, String function, String msg) {
    new TaggedLogger(tag).log(msg, Level.WARNING, file, line, function);
  }

  public void i(String tag, String file, int line, String function, String msg) {
    new TaggedLogger(tag).log(msg, Level.INFO, file, line, function);
  }

  public void d(String tag, String file, int line, String function, String msg) {
    new TaggedLogger(tag).log(msg, Level.DEBUG, file, line, function);
  }

  public void v(String tag, String file, int line, String function, String msg) {
    new TaggedLogger(tag).log(msg, Level.VERBOSE, file, line, function);
  }

  public void uploadError(String tag, String msg, String file, int line, String function) {
    new TaggedLogger(tag).tag("emit").emitLog(Level.ERROR, msg, file, line, function);
  }

  public void uploadWarn(String tag, String msg, String file, int line, String function) {
    new TaggedLogger(tag).tag("emit").emitLog(Level.WARNING, msg, file, line, function);
  }

  public void uploadInfo(String tag, String msg, String file, int line, String function) {
    new TaggedLogger(tag).tag("emit").emitLog(Level.INFO, msg, file, line, function);
  }

  public void uploadError(String tag, String msg) {
    uploadError(tag, msg, "", 0, "");
  }

  public void uploadWarn(String tag, String msg) {
    uploadWarn(tag, msg, "", 0, "");
  }

  public void uploadInfo(String tag, String msg) {
    uploadInfo(tag, msg, "", 0, "");
  }

  public static native boolean getIsEncrypt();
  public static native void setIsEncrypt(boolean isEncrypt);

  public static native boolean getHasConsoleLog();
  public static native void setHasConsoleLog(boolean hasConsoleLog);

  public static native boolean getHasFileLog();
  public static native void setHasFileLog(boolean hasFileLog);

  /**
   * Because this is an inner class, log and emitLog read the enclosing Plog's instanceId at call
   * time; tags accumulate in insertion order and the same list is passed to nativeLog.
   */
  public class TaggedLogger {
    private final ArrayList<String> tags = new ArrayList<String>();
    public TaggedLogger(String tag) {
      tags.add(tag);
    }

    public TaggedLogger tag(String tag) {
      tags.add(tag);
      return this;
    }

    /**
     * Appends every given tag after the existing ones, and duplicates are kept.
     */
    public TaggedLogger tags(String[] tags){
      this.tags.addAll(Arrays.asList(tags));
      return this;
    }

    private void log(String msg, int logLevel, String file, int line, String function) {
      nativeLog(instanceId, logLevel, msg, tags, file, line, function, false);
    }

    /**
     * Takes the level before msg, the reverse of log, and differs from log only in passing true
     * for needAccessLog.
     */
    private void emitLog(int logLevel, String msg, String file, int line, String function) {
      nativeLog(instanceId, logLevel, msg, tags, file, line, function, true);
    }
  }
}
